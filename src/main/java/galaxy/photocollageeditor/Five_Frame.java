/*
 * Shows the five-photo frame choices as a grid in a fragment and opens Five_setPhoto for the
 * tapped one. The grid's images come from the shared Glob.name and Glob.five_frame data, and the
 * chosen index is passed on through the static Glob.pos rather than the intent.
 */
package galaxy.photocollageeditor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.InterstitialAd;

public class Five_Frame extends Fragment{
    public static final int REQUEST_GALLERY = 1;
    ImageView ivback;
    LinearLayout framelayout;
    LinearLayout frame, frame1;
    GridView gridView;
    private InterstitialAd interstitial;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false leaves attaching to the fragment manager, which adds the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.frame_five, container, false);

        ImageAdapter1 imageAdapter1=new ImageAdapter1(getActivity(),Glob.name,Glob.five_frame);


        gridView = (GridView) rootView.findViewById(R.id.grid_view1);
        gridView.setAdapter(imageAdapter1);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent myIntent = new Intent(getActivity(), Five_setPhoto.class);
                // Set before startActivity so the shared index already holds this tap when the new
                // activity starts.
                Glob.pos=position;
                startActivity(myIntent);
            }
        });
        return rootView;
    }
}
