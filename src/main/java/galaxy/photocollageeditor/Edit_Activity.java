/*
 * Shows the collage bitmap from Glob.bp with a row of sticker thumbnails; tapping one stacks a
 * movable sticker layer over the collage inside flEdit. Save renders flEdit with all its layers
 * into a JPEG on external storage. It then leaves the file's path in the static filepath123 and in
 * Glob.uri_path, and starts Share_Activity.
 */
package galaxy.photocollageeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Edit_Activity extends Activity {

	/**
	 * Set only after a successful save; until then it keeps whatever value it held before, null at
	 * first.
	 */
	public static String filepath123;
	FrameLayout flEdit;
	ImageView ivEdit;
	LinearLayout llStickers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_activity);
		flEdit = (FrameLayout) findViewById(R.id.flEdit);
		ivEdit = (ImageView) findViewById(R.id.ivEdit);
		ivEdit.setImageBitmap(Glob.bp);
		llStickers = (LinearLayout) findViewById(R.id.llStickers);
		// One tappable thumbnail per drawable id; the loop variable is final so each listener
		// captures its own id.
		for (final int sticker : Glob.mThumbIds_emogies) {
			ImageView ivSticker = new ImageView(this);
			ivSticker.setImageResource(sticker);
			ivSticker.setPadding(4, 4, 4, 4);
			ivSticker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addSticker(sticker);
				}
			});
			llStickers.addView(ivSticker);
		}
		findViewById(R.id.bSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	// The sticker lies centred on a clear layer of the collage's size, so
	// that the SandboxView which shows it can move it anywhere over it.
	void addSticker(int id) {
		Bitmap sticker = BitmapFactory.decodeResource(getResources(), id);
		// flEdit must already be laid out: with a width or height of 0, createBitmap throws.
		Bitmap layer = Bitmap.createBitmap(flEdit.getWidth(), flEdit.getHeight(), Bitmap.Config.ARGB_8888);
		new Canvas(layer).drawBitmap(sticker, (layer.getWidth() - sticker.getWidth()) / 2f,
				(layer.getHeight() - sticker.getHeight()) / 2f, null);
		flEdit.addView(new SandboxView(this, layer));
	}

	void save() {
		// The output has the collage bitmap's own pixel size, not the on-screen size of flEdit.
		Bitmap bitmap = Bitmap.createBitmap(Glob.bp.getWidth(), Glob.bp.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Maps screen pixels to collage pixels: a 540 px wide flEdit over a 1080 px wide collage
		// gives a factor of 2, so the collage and every sticker draw at double size.
		canvas.scale((float) bitmap.getWidth() / flEdit.getWidth(), (float) bitmap.getHeight() / flEdit.getHeight());
		// The FrameLayout draws its children in the order they were added, so later stickers land
		// on top.
		flEdit.draw(canvas);
		File folder = new File(Environment.getExternalStorageDirectory(), Glob.app_name);
		folder.mkdirs();
		// The millisecond timestamp gives each save a new name, so earlier collages are not
		// overwritten.
		File file = new File(folder, "Collage_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			// On failure the path fields keep their previous values and Share_Activity is not
			// opened.
			Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
			return;
		}
		filepath123 = file.getPath();
		Glob.uri_path = Uri.fromFile(file);
		startActivity(new Intent(Edit_Activity.this, Share_Activity.class));
	}
}
