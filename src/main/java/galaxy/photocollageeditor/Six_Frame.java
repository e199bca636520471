/*
 * Fragment that shows the six-photo frame thumbnails in a grid, built by ImageAdapter1 from
 * Glob.name and Glob.six_frame. Tapping a thumbnail records its position in the shared Glob.pos
 * and opens Six_setPhoto.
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

public class Six_Frame extends Fragment {

	public static final int REQUEST_GALLERY = 1;
	LinearLayout frame, frame1, framelayout;
	ImageView ivback;
	private InterstitialAd interstitial;

	GridView gridView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frame_six, container, false);
		ImageAdapter1 adapter = new ImageAdapter1(getActivity(), Glob.name ,Glob.six_frame);
		gridView = (GridView) rootView.findViewById(R.id.grid_view1);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> arg0, final View arg1,
					final int position, final long arg3) {

				Intent i = new Intent(getActivity(), Six_setPhoto.class);
				// Glob.pos is written before startActivity, so the value is already in place when
				// Six_setPhoto is created.
				Glob.pos = position;
				startActivity(i);

			}
		});

		
		return rootView;
	}
}
