/*
 * Shows the details of one Player passed in through fragment arguments: name, height, age, weight,
 * position, a scrollable description and a photo. The player is cached from the bundle in
 * setArguments, so createInstance must be used, or arguments set, before the view is created.
 * onViewCreated binds the views through findViews, fills the text fields, and then requests the
 * photo through a Volley ImageLoader, scaling the returned bitmap to the screen width before
 * showing it.
 */
package com.nordavex.leinster.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.nordavex.leinster.R;
import com.nordavex.leinster.models.Player;
import com.nordavex.leinster.network.ImageLoaderFactory;
import com.nordavex.leinster.views.widgets.HelveticaTextView;
import com.torbevel.avm.base.menu.BaseMenuFragment;
import com.torbevel.avm.utils.Utils;
import com.torbevel.avm.utils.scaling.ScaleUtils;
import com.torbevel.avm.utils.scaling.SizeImage;

public class DetailPlayerFragment extends BaseMenuFragment {

    private static final String TAG = DetailPlayerFragment.class.getName();

    /**
     * Key under which createInstance stores the Player parcelable and setArguments reads it back.
     */
    public static final String KEY_BUNDLE_PLAYER = TAG + ".key_bundle_PLAYER";

    private HelveticaTextView nameTextView;

    private HelveticaTextView heightTextView;

    private HelveticaTextView ageTextView;

    private HelveticaTextView descriptionTextView;

    private HelveticaTextView weightTextView;

    private HelveticaTextView positionTextView;

    private HelveticaTextView teamTextView;

    private HelveticaTextView sportTextView;

    private ImageView imageImageView;

    private Player player;

    /**
     * Each fragment instance gets its own loader from the shared factory.
     */
    private final ImageLoader imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(1);

    /**
     * Wraps the player in a one-entry bundle so the framework can recreate the fragment with the
     * same arguments.
     */
    public static DetailPlayerFragment createInstance(Player player) {
        DetailPlayerFragment instance = new DetailPlayerFragment();
        Bundle bundle = new Bundle(1);
        bundle.putParcelable(KEY_BUNDLE_PLAYER, player);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Caches the player as soon as arguments arrive so onViewCreated can read it directly; args is
     * dereferenced here, so a null bundle throws.
     */
    public void setArguments(Bundle args) {
        super.setArguments(args);
        player = args.getParcelable(KEY_BUNDLE_PLAYER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();

        // Fullname and height go to setText unchanged, while the remaining fields pass through
        // Utils.validString first.
        nameTextView.setText(player.getFullname());
        heightTextView.setText(player.getHeight());
        // The int age is turned into a string before validation, so this field always receives a
        // non-null string such as "27".
        ageTextView.setText(Utils.validString(Integer.toString(player.getAge())));
        descriptionTextView.setText(Utils.validString(player.getDescription()));
        weightTextView.setText(Utils.validString(player.getWeight()));
        positionTextView.setText(Utils.validString(player.getPosition()));

        // The target size uses the screen width in pixels as its width and passes null as its
        // second value.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        final SizeImage sizeImage = new SizeImage(dm.widthPixels, null);

        // The image is requested by the player's image filename; the listener scales whatever
        // bitmap the response carries before setting it.
        imageLoader.get(player.getImageFilename(), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                imageImageView.setImageBitmap(ScaleUtils.scaleBitmap(response.getBitmap(), sizeImage));
            }

            // Failed loads are ignored, so the image view keeps whatever it showed before.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // Lets a long description scroll inside its own text view instead of being cut off.
        descriptionTextView.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Runs from onViewCreated, after the layout is inflated, so the looked-up views exist before
     * any text is set.
     */
    private void findViews() {
        imageImageView = (ImageView) findViewById(R.id.fragment_player_detail_image_image_view);

        nameTextView = (HelveticaTextView) findViewById(R.id.fragment_player_detail_name_text_view);
        heightTextView = (HelveticaTextView) findViewById(R.id.fragment_player_detail_height_text_view);
        ageTextView = (HelveticaTextView) findViewById(R.id.fragment_player_detail_age_text_view);
        weightTextView = (HelveticaTextView) findViewById(R.id.fragment_player_detail_weight_text_view);
        positionTextView = (HelveticaTextView) findViewById(R.id.fragment_player_detail_position_text_view);
        descriptionTextView = (HelveticaTextView) findViewById(R.id.fragment_player_detail_description_text_view);
    }
}
