/*
 * Lets the user fill the six cells of a chosen frame with photos, then passes the composed collage
 * on for editing. onCreate draws frames[Glob.pos] and makes each cell open a gallery-or-camera
 * dialog that records the cell's number in Glob.img_pos. The picked or taken photo lands in
 * mFileTemp and goes through CropImage. onActivityResult then decodes the cropped file into the
 * matching Glob bitmap field and shows it as a SandboxView in that cell. finalclick goes on only
 * once all six Glob bitmaps are set, and hands a snapshot of rlMain to Edit_Activity through
 * Glob.bp.
 */
package galaxy.photocollageeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Six_setPhoto extends Activity {
	/**
	 * Same name as the file that InternalStorageContentProvider opens in getFilesDir(), so a
	 * camera writing through that provider fills mFileTemp when no external storage is mounted.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes that onActivityResult tells apart; the gallery and camera results both lead on
	 * to a crop request.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * One shared file for every photo: the gallery copy, the camera output and the crop all use
	 * it, so only one cell can be in progress at a time.
	 */
	File mFileTemp;
	Dialog dialog;
	ImageView ivMain;
	/**
	 * Parallel to cells: llinner[i] holds the view for cells[i], which is cell number i + 1 in
	 * Glob.img_pos.
	 */
	LinearLayout[] llinner = new LinearLayout[6];
	RelativeLayout rlMain;
	SandboxView view;
	int[] cells = { R.id.llinner, R.id.llinner1, R.id.llinner2, R.id.llinner3, R.id.llinner4, R.id.llinner5 };
	/**
	 * Eight frame drawings, and Glob.pos picks one of them, so Glob.pos must be 0 to 7 when
	 * onCreate runs.
	 */
	int[] frames = { R.drawable.frame_1_6, R.drawable.frame_2_6, R.drawable.frame_3_6, R.drawable.frame_4_6,
			R.drawable.frame_5_6, R.drawable.frame_6_6, R.drawable.frame_7_6, R.drawable.frame_8_6 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.six_setphoto);
		Glob.val = 6;
		dialog = new Dialog(this);
		rlMain = (RelativeLayout) findViewById(R.id.rlMain);
		ivMain = (ImageView) findViewById(R.id.ivMain);
		Bitmap b1 = BitmapFactory.decodeResource(getResources(), frames[Glob.pos]);
		ivMain.setImageBitmap(b1);
		for (int i = 0; i < cells.length; i++) {
			// Cells are numbered from 1: the third cell (i = 2) stores 3, which onActivityResult
			// maps to Glob.bmp2 and llinner[2].
			final int img_pos = i + 1;
			llinner[i] = (LinearLayout) findViewById(cells[i]);
			llinner[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectImage();
					// It is set after the dialog is shown but before either of its buttons can be
					// pressed, so the later result still goes to this cell.
					Glob.img_pos = img_pos;
				}
			});
		}
		if (!isDeviceSupportCamera()) {
			Toast.makeText(getApplicationContext(),
					"Sorry! Your device doesn't support camera",
					Toast.LENGTH_LONG).show();
			// closes this screen if the device doesn't have a camera
			finish();
		}
		// Uses external storage when it is mounted, else the internal files dir. The camera button
		// makes the same choice for its output Uri, so the file the camera writes is the file that
		// gets cropped.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
	}

	private boolean isDeviceSupportCamera() {
		return getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
	}

	public void selectImage() {
		// The single Dialog built in onCreate is refilled on each tap, replacing the previous
		// cell's button listeners.
		dialog.setContentView(R.layout.gal_cam_customdailog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Button bGallery = (Button) dialog.findViewById(R.id.bgallary1);
		Button bCamera = (Button) dialog.findViewById(R.id.bcamera1);

		bGallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
					photoPickerIntent.setType("image/*");
					startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "No gallery app found", Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});
		bCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					Uri mImageCaptureUri;
					String state = Environment.getExternalStorageState();
					// A mounted volume gets a plain file Uri; otherwise the camera writes through
					// InternalStorageContentProvider, which opens the internal copy of the same
					// file.
					if (Environment.MEDIA_MOUNTED.equals(state)) {
						mImageCaptureUri = Uri.fromFile(mFileTemp);
					} else {
						mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
					intent.putExtra("return-data", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, captures and crops all end here, so the cell keeps whatever it showed
		// before.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// The picked photo is copied into mFileTemp because CropImage works on a file
				// path; both streams are closed before cropping starts.
				try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
					Five_setPhoto.copyStream(inputStream, fileOutputStream);
				}
				startCropImage();
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Image can't be opened", Toast.LENGTH_LONG).show();
			}
			break;
		case REQUEST_CODE_TAKE_PICTURE:
			// The camera has already written into mFileTemp through EXTRA_OUTPUT, so cropping can
			// begin at once.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {
				return;
			}
			// Decodes mFileTemp rather than the returned path, because startCropImage handed
			// mFileTemp's path to CropImage as the image to crop.
			Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
			switch (Glob.img_pos) {
			case 1:
				Glob.bmp = bitmap;
				break;
			case 2:
				Glob.bmp1 = bitmap;
				break;
			case 3:
				Glob.bmp2 = bitmap;
				break;
			case 4:
				Glob.bmp3 = bitmap;
				break;
			case 5:
				Glob.bmp4 = bitmap;
				break;
			case 6:
				Glob.bmp5 = bitmap;
				break;
			}
			// Clears the cell's earlier photo view so it shows only the new SandboxView.
			llinner[Glob.img_pos - 1].removeAllViews();
			view = new SandboxView(this, bitmap);
			llinner[Glob.img_pos - 1].addView(view);
			break;
		}
	}

	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		// CropImage reads and saves this path, which is why the crop result is later decoded from
		// mFileTemp.
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);
		intent.putExtra(CropImage.ASPECT_X, 0);
		intent.putExtra(CropImage.ASPECT_Y, 0);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	public void finalclick(View v) {
		switch (v.getId()) {
		case R.id.ivNext:
			// Checks Glob's six bitmaps, not this screen's views; they are class fields of Glob
			// and outlive this screen.
			if (Glob.bmp != null && Glob.bmp1 != null && Glob.bmp2 != null && Glob.bmp3 != null
					&& Glob.bmp4 != null && Glob.bmp5 != null) {
				new AlertDialog.Builder(this)
						.setTitle("Alert for Continue")
						.setMessage("Do you wish to continue for further editing Or Save this creation?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent i = new Intent(Six_setPhoto.this, Edit_Activity.class);
								// The composed rlMain, with the frame and every cell, is handed to
								// Edit_Activity as a drawing-cache snapshot in Glob.bp.
								rlMain.setDrawingCacheEnabled(true);
								Glob.bp = rlMain.getDrawingCache();
								startActivity(i);
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setIcon(android.R.drawable.ic_dialog_alert)
						.show();
			} else {
				Toast.makeText(getApplicationContext(), "Insert Photo First", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.ivback:
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Finishes this screen and clears the stack down to MainActivity, so this screen is
			// not returned to.
			finish();
			startActivity(i);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Sends the ACTION_CLOSE broadcast, then closes only this screen.
		sendBroadcast(new Intent("ACTION_CLOSE"));
		finish();
	}
}
