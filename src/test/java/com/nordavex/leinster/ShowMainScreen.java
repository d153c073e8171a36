/*
 * Launches the app against the stub server and waits until the game panel's first team name is
 * filled. It then prints the title, every drawer row and the panel text. With native graphics mode
 * it renders the window's decor view into bitmaps, once as shown and once with the drawer open.
 */
package com.nordavex.leinster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nordavex.leinster.managers.MenuTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: starts the stub server, launches the app from its launcher and
 * prints what the main screen shows, writing target/main-screen.png and
 * target/main-screen-drawer.png. Not part of the test suite (its name ends in no "Test").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMainScreen {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void show() throws IOException {
        MainActivity main = app.launch().get();
        ListView menu = main.findViewById(R.id.activity_main_menu_list_view);
        // Waiting for the team name makes the printout and the first image include the filled game
        // panel.
        AppRule.waitUntil(() -> ((TextView) main.findViewById(R.id.activity_main_team_1_text_view)).length() > 0);

        System.out.println("Title: " + main.getTitle());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            System.out.println("Menu row " + i + ": " + ((MenuTab) menu.getAdapter().getItem(i)).getMenuString());
        }
        System.out.println("Game panel: "
                + ((TextView) main.findViewById(R.id.activity_main_team_1_text_view)).getText() + " - "
                + ((TextView) main.findViewById(R.id.activity_main_team_2_text_view)).getText() + ", "
                + ((TextView) main.findViewById(R.id.activity_main_date_text_view)).getText());

        save(main.getWindow().getDecorView(), "target/main-screen.png");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(main.findViewById(R.id.left_drawer), false);
        AppRule.waitUntil(() -> true);
        save(main.getWindow().getDecorView(), "target/main-screen-drawer.png");
    }

    private static void save(View view, String path) throws IOException {
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + path);
    }
}
