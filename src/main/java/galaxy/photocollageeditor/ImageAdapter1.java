/*
 * Feeds a GridView with square image cells, one per drawable id in imageIds, reusing cells the
 * grid hands back.
 */
package galaxy.photocollageeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class ImageAdapter1 extends BaseAdapter {

	Context mContext;
	Integer[] imageIds;

	public ImageAdapter1(Context context, String[] names, Integer[] imageIds) {
		mContext = context;
		this.imageIds = imageIds;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imageIds[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			// 96 dp in pixels, e.g. 288 px at density 3.0; only new cells are sized, because
			// recycled ones keep their layout params.
			int size = (int) (96 * mContext.getResources().getDisplayMetrics().density);
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new GridView.LayoutParams(size, size));
		}
		imageView.setImageResource(imageIds[position]);
		return imageView;
	}
}
