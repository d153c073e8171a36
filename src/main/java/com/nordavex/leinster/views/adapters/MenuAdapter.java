/*
 * Drawer list adapter built once from MenuFactory's tabs. The constructor filters the tabs through
 * usableTabs before passing them to BaseListAdapter, so positions count only labelled tabs.
 * getView binds each row's icon and text through a ViewHolder cached in the row's tag.
 */
package com.nordavex.leinster.views.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordavex.leinster.R;
import com.nordavex.leinster.managers.MenuFactory;
import com.nordavex.leinster.managers.MenuTab;
import com.nordavex.leinster.views.widgets.HelveticaTextView;
import com.torbevel.avm.base.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer rows, one per tab in MenuFactory order, each with the tab's icon and label. A remote
 * tab without a label (the remote menu has no item at its position) gets no row.
 */
public class MenuAdapter extends BaseListAdapter<MenuTab> {

    public MenuAdapter() {
        // usableTabs is static because it runs before super returns, when no instance member may
        // be used.
        super(usableTabs());
    }

    private static List<MenuTab> usableTabs() {
        List<MenuTab> tabs = new ArrayList<MenuTab>();
        // Tabs are appended in the order values() returns them, so the drawer keeps MenuFactory's
        // order.
        for (MenuTab tab : new MenuFactory().values()) {
            // Only a null label drops a tab; any other label gets a row.
            if (tab.getMenuString() != null) {
                tabs.add(tab);
            }
        }
        return tabs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Rows are recycled. The holder is built once per inflated view and kept in its tag.
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the row keeps its layout
            // params and the ListView adds it itself.
            convertView = mInflater.inflate(R.layout.list_item_menu, parent, false);
            vh = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        MenuTab tab = getItem(position);
        // getItem indexes the filtered list. For example, if the third of five tabs has no label,
        // row 2 (counting from 0) shows the fourth tab.
        vh.iconImageView.setImageResource(tab.getDrawable());
        vh.nameTextView.setText(tab.getMenuString());

        // rootView is the convertView the holder was built from, so the recycled row is what comes
        // back.
        return vh.rootView;
    }

    private static class ViewHolder {
        public final LinearLayout rootView;
        public final ImageView iconImageView;
        public final HelveticaTextView nameTextView;

        private ViewHolder(LinearLayout rootView, ImageView iconImageView, HelveticaTextView nameTextView) {
            this.rootView = rootView;
            this.iconImageView = iconImageView;
            this.nameTextView = nameTextView;
        }

        /**
         * Finds the children once per inflated row; later binds reuse these references.
         */
        public static ViewHolder create(LinearLayout rootView) {
            ImageView iconImageView = (ImageView) rootView.findViewById(R.id.list_item_menu_icon_image_view);
            HelveticaTextView nameTextView = (HelveticaTextView) rootView.findViewById(R.id.list_item_menu_name_text_view);
            return new ViewHolder(rootView, iconImageView, nameTextView);
        }
    }
}
