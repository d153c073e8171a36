/*
 * Shows a grid of photos loaded by a MediaController and opens GalleryActivity at the tapped
 * photo. onCreate registers the controller as a closeable, and onViewCreated binds the grid,
 * attaches the adapter, installs the handlers and then starts the photos task. The handler puts
 * the returned list into the adapter, and the click listener sends that whole list, plus the
 * tapped position, to the gallery.
 */
package com.nordavex.leinster.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nordavex.leinster.GalleryActivity;
import com.nordavex.leinster.R;
import com.nordavex.leinster.models.Photo;
import com.nordavex.leinster.models.PhotosResponse;
import com.nordavex.leinster.network.MediaController;
import com.nordavex.leinster.views.adapters.PhotoAdapter;
import com.torbevel.avm.base.menu.BaseMenuFragment;
import com.torbevel.avm.webservice.handler.SimpleControllerHandler;

import java.util.List;

public class PhotosFragment extends BaseMenuFragment {

    private final MediaController mediaController = new MediaController();

    private final PhotoAdapter photoAdapter = new PhotoAdapter();

    private GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before onViewCreated starts the photos task on this controller.
        addCloseable(mediaController);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grid_view, null);
    }

     @Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
         super.onViewCreated(view, savedInstanceState);

         findViews();

         // Attaching the adapter first means the result handler only needs to replace its
         // collection.
         gridView.setAdapter(photoAdapter);

         // Handlers are set before executeTaskPhotos so the response is always delivered to this
         // fragment's adapter.
         setListeners();

         mediaController.executeTaskPhotos();
     }

    private void setListeners() {
         // Uses the child fragment manager, unlike GameDetailFragment, which passes
         // getFragmentManager.
         mediaController.setTaskPhotosHandler(new SimpleControllerHandler<List<Photo>, Void>(getActivity(), getChildFragmentManager()) {
             @Override
             protected void onPostExecute(List<Photo> photos) {
                 // Whatever list arrives replaces the grid's contents; the progress bar is then
                 // hidden.
                 photoAdapter.setCollection(photos);
                 hideProgressBar();
             }
         });

        // The gallery receives every photo, not just the tapped one, so it can page between them;
        // tapping the third cell sends position 2 and the gallery starts there.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), GalleryActivity.class);

                // The list is wrapped in a PhotosResponse so it can travel as a single intent
                // extra.
                PhotosResponse photosResponse = new PhotosResponse();
                photosResponse.setPhotos(photoAdapter.getCollection());
                intent.putExtra(PhotosResponse.KEY_INTENT, photosResponse);
                intent.putExtra(GalleryActivity.KEY_INTENT_CURRENT_POSITION, position);

                startActivity(intent);
            }
        });
    }

    private void findViews() {
         gridView = (GridView) findViewById(R.id.fragment_grid_view_grid_view);
    }
}
