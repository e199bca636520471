/*
 * Shows a grid of four-photo frame layouts and, when a cell is tapped, records that cell's index
 * in the shared Glob.pos and opens Four_SetPhoto, which reads the index to choose its layout.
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

public class Four_Frame extends Fragment
{
	GridView gridView;
	LinearLayout frame,frame1;
	LinearLayout framelayout;
	ImageView ivback;
	public static final int REQUEST_GALLERY = 1;
	 private InterstitialAd interstitial;

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.frame_four, container, false);
		
	
        // The grid's cells are built from the shared Glob.name and Glob.four_frame data, so the
        // cell order here defines what each index means.
        ImageAdapter1 ia= new ImageAdapter1(getActivity(), Glob.name, Glob.four_frame);
        
                gridView = (GridView) rootView.findViewById(R.id.grid_view1);
		gridView.setAdapter(ia);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,int pos, long arg3) 
					{
						Intent i = new Intent(getActivity(), Four_SetPhoto.class);
						// Glob.pos must be written before startActivity because Four_SetPhoto
						// reads it in onCreate; the index is 0-based, so tapping the first cell
						// gives 0 and selects the four_setphoto layout.
						Glob.pos = pos;
						startActivity(i);
						
					}
				});
		return rootView;
	}
	
	
}
