/*
 * Lets the user fill the three photo slots of one chosen frame. onCreate picks a layout and frame
 * drawable from Glob.pos. It wires each slot so a tap opens a gallery-or-camera dialog and records
 * the slot number in Glob.img_pos. The chosen picture goes through one temp file, mFileTemp, and
 * into CropImage. On return it is decoded into Glob.bmp, bmp1 or bmp2 and shown in that slot as a
 * SandboxView. Once all three bitmaps are set, Next snapshots rlMain into Glob.bp and opens
 * Edit_Activity.
 */
package galaxy.photocollageeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Three_setPhoto extends Activity {
	/**
	 * One file is shared by gallery copies, camera output and crop input; its location is set at
	 * the end of onCreate, which selectImage and onActivityResult rely on.
	 */
	File mFileTemp;
	RelativeLayout rlMain;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	Uri fileUri;
	ImageView ivMain;
	/**
	 * These request codes tell the gallery, camera and crop results apart in onActivityResult.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Holds only the most recently created SandboxView; earlier ones stay in their slots.
	 */
	SandboxView view;
	Dialog dialog;
	LinearLayout llinner, llinner1, llinner2;
	private AdView mAdView;





	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.three_setphoto);
		Glob.val = 3;

		// These lookups point into the default three_setphoto layout, so every branch below that
		// calls setContentView has to look them up again.
		llinner = (LinearLayout) findViewById(R.id.llinner);
		rlMain = (RelativeLayout) findViewById(R.id.rlMain);
		llinner1 = (LinearLayout) findViewById(R.id.llinner1);
		llinner2 = (LinearLayout) findViewById(R.id.llinner2);
		ivMain = (ImageView) findViewById(R.id.ivMain);

		dialog = new Dialog(Three_setPhoto.this);
		// finish() only marks the activity for closing; the rest of onCreate still runs.
		if (!isDeviceSupportCamera()) {
			Toast.makeText(getApplicationContext(),
					"Sorry! Your device doesn't support camera",
					Toast.LENGTH_LONG).show();
			// closes this screen if the device doesn't have a camera
			finish();
		}


		// Positions 0, 3 and 6 keep the default layout and only swap the frame drawable, while 1,
		// 2, 4, 5 and 7 load their own layout first.
		if (Glob.pos == 0) {

			Bitmap b1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_1_3);
			ivMain.setImageBitmap(b1);
		}
		if (Glob.pos == 1) {
			setContentView(R.layout.three_setphoto2);
			llinner = (LinearLayout) findViewById(R.id.llinner);
			rlMain = (RelativeLayout) findViewById(R.id.rlMain);
			llinner1 = (LinearLayout) findViewById(R.id.llinner1);
			llinner2 = (LinearLayout) findViewById(R.id.llinner2);
			ivMain = (ImageView) findViewById(R.id.ivMain);
			Bitmap b1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_2_3);
			ivMain.setImageBitmap(b1);

			

			
			// The dialog does not block, so Glob.img_pos is stored right after it opens, well
			// before onActivityResult reads it.
			llinner.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 1;

				}
			});
			llinner1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 2;

				}
			});
			llinner2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 3;

				}
			});
		}
		if (Glob.pos == 2) {
			setContentView(R.layout.three_setphoto3);
			llinner = (LinearLayout) findViewById(R.id.llinner);
			rlMain = (RelativeLayout) findViewById(R.id.rlMain);
			llinner1 = (LinearLayout) findViewById(R.id.llinner1);
			llinner2 = (LinearLayout) findViewById(R.id.llinner2);
			ivMain = (ImageView) findViewById(R.id.ivMain);

			

			llinner.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 1;

				}
			});
			llinner1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 2;

				}
			});
			llinner2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 3;

				}
			});


			Bitmap b1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_3_3);
			ivMain.setImageBitmap(b1);
		}
		if (Glob.pos == 3) {


			Bitmap b1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_4_3);
			ivMain.setImageBitmap(b1);
		}
		if (Glob.pos == 4) {
			setContentView(R.layout.three_setphoto5);
			llinner = (LinearLayout) findViewById(R.id.llinner);
			rlMain = (RelativeLayout) findViewById(R.id.rlMain);
			llinner1 = (LinearLayout) findViewById(R.id.llinner1);
			llinner2 = (LinearLayout) findViewById(R.id.llinner2);
			ivMain = (ImageView) findViewById(R.id.ivMain);
			llinner.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 1;

				}
			});
			llinner1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 2;

				}
			});
			llinner2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 3;

				}
			});
			Bitmap b1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_5_3);
			ivMain.setImageBitmap(b1);
		}
		if (Glob.pos == 5) {
			setContentView(R.layout.three_setphoto6);
			llinner = (LinearLayout) findViewById(R.id.llinner);
			rlMain = (RelativeLayout) findViewById(R.id.rlMain);
			llinner1 = (LinearLayout) findViewById(R.id.llinner1);
			llinner2 = (LinearLayout) findViewById(R.id.llinner2);
			ivMain = (ImageView) findViewById(R.id.ivMain);
			llinner.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 1;

				}
			});
			llinner1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 2;

				}
			});
			llinner2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 3;

				}
			});
			Bitmap b1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_6_3);
			ivMain.setImageBitmap(b1);
		}
		if (Glob.pos == 6) {

			Bitmap b1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_7_3);
			ivMain.setImageBitmap(b1);
		}
		if (Glob.pos == 7) {
			setContentView(R.layout.three_setphoto8);
			// This layout names its slot containers linear, linear1 and linear2, so the same
			// fields are filled from different ids.
			llinner = (LinearLayout) findViewById(R.id.linear);
			rlMain = (RelativeLayout) findViewById(R.id.rlMain);
			llinner1 = (LinearLayout) findViewById(R.id.linear1);
			llinner2 = (LinearLayout) findViewById(R.id.linear2);
			ivMain = (ImageView) findViewById(R.id.ivMain);
			Bitmap b1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_8_3);
			ivMain.setImageBitmap(b1);
			llinner.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 1;

				}
			});
			llinner1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 2;

				}
			});
			llinner2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Glob.img_pos = 3;

				}
			});

		}

		// This block runs for every position and binds the three slots of whichever layout is
		// current, which is what wires positions 0, 3 and 6; it replaces any listener set above.
		llinner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectImage();
				Glob.img_pos = 1;

			}
		});
		llinner1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectImage();
				Glob.img_pos = 2;

			}
		});
		llinner2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectImage();
				Glob.img_pos = 3;

			}
		});
		// The temp file sits in the external storage root when media is mounted, otherwise in the
		// app's private files directory.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
	}
	
	/**
	 * Checks only that the package manager reports the camera feature; it does not open the
	 * camera.
	 */
	private boolean isDeviceSupportCamera() {
		return getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
	}
	/**
	 * Returns true only when an active network exists and is connected or connecting; with no
	 * active network, getActiveNetworkInfo gives null and this returns false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	
	/**
	 * Reuses the single Dialog created in onCreate, resetting its content and button listeners on
	 * each call; each button dismisses it after trying to start its activity.
	 */
	public void selectImage() {

		dialog.setContentView(R.layout.gal_cam_customdailog);
		// The transparent window background lets only the custom dialog layout draw.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Button bGallery1 = (Button) dialog.findViewById(R.id.bgallary1);
		Button bCamera1 = (Button) dialog.findViewById(R.id.bcamera1);

		bGallery1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
					photoPickerIntent.setType("image/*");
					startActivityForResult(photoPickerIntent,
							REQUEST_CODE_GALLERY);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "No gallery app found", Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();

			}
		});
		bCamera1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					Uri mImageCaptureUri;
					String state = Environment.getExternalStorageState();
					// When storage is mounted, the camera writes straight into mFileTemp;
					// otherwise it is pointed at InternalStorageContentProvider.CONTENT_URI.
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
		// Cancelled or failed results are ignored, so a slot keeps its previous picture.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_GALLERY:

				try {

					// The picked content is copied into mFileTemp because startCropImage gives
					// CropImage a file path, not a content URI; try-with-resources closes both
					// streams even if the copy throws.
					try (InputStream inputStream = getContentResolver()
							.openInputStream(data.getData());
							FileOutputStream fileOutputStream = new FileOutputStream(
									mFileTemp)) {
						copyStream(inputStream, fileOutputStream);
					}

					// Cropping starts only after a full copy; any failure, including null data,
					// ends in the toast.
					startCropImage();

				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Image can't be opened", Toast.LENGTH_LONG).show();
				}

				break;
			case REQUEST_CODE_TAKE_PICTURE:

				// The camera has already written to the EXTRA_OUTPUT location, so its result goes
				// straight to cropping.
				startCropImage();
				break;
			case REQUEST_CODE_CROP_IMAGE:

				// The returned path is only checked for null; the bitmap itself is decoded from
				// mFileTemp below.
				String path = data.getStringExtra(CropImage.IMAGE_PATH);
				if (path == null) {

					return;
				}
				// Example: after a tap on llinner1, img_pos is 2, so the crop is decoded into
				// Glob.bmp1 and llinner1's children are replaced; clearing first stops repeated
				// picks from stacking views.
				if (Glob.img_pos == 1) {
					Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp
							.getPath());
					Glob.bmp = bitmap;
					llinner.removeAllViews();
					view = new SandboxView(Three_setPhoto.this, Glob.bmp);
					llinner.addView(view);
				}
				if (Glob.img_pos == 2) {
					Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp
							.getPath());
					Glob.bmp1 = bitmap;
					llinner1.removeAllViews();
					view = new SandboxView(Three_setPhoto.this, Glob.bmp1);
					llinner1.addView(view);
				}
				if (Glob.img_pos == 3) {
					Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp
							.getPath());
					Glob.bmp2 = bitmap;
					llinner2.removeAllViews();
					view = new SandboxView(Three_setPhoto.this, Glob.bmp2);
					llinner2.addView(view);
				}


			}
		}
	}

	/**
	 * CropImage reads the image from mFileTemp, with SCALE on and both aspect extras set to 0; its
	 * result returns as REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);

		intent.putExtra(CropImage.ASPECT_X, 0);
		intent.putExtra(CropImage.ASPECT_Y, 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies until read returns -1, writing only bytesRead each pass, so a short last chunk is
	 * handled: 2500 bytes go out as 1024, 1024 and 452. Neither stream is closed here; the caller
	 * owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	public void finalclick(View v) {
		switch (v.getId()) {

		// FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and drops the activities
		// above it.
		case R.id.ivback:
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(i);
			break;

		case R.id.ivNext:
			try {
				// All three slot bitmaps must exist before moving on; otherwise the user is told
				// to insert photos.
				if (Glob.bmp != null && Glob.bmp1 != null && Glob.bmp2 != null) {
					new AlertDialog.Builder(this)
							.setTitle("Alert for Continue")
							.setMessage(
									"Do you wish to continue for further editing Or Save this creation?")
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {

											Intent i = new Intent(
													Three_setPhoto.this,
													Edit_Activity.class);
											// The drawing cache must be enabled before
											// getDrawingCache renders rlMain, with the frame and
											// all three slots, into one bitmap handed on through
											// Glob.bp.
											rlMain.setDrawingCacheEnabled(true);
											Glob.bp = rlMain.getDrawingCache();

											startActivity(i);

										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {

											dialog.dismiss();
										}
									}).setIcon(android.R.drawable.ic_dialog_alert)
							.show();

				} else {
					Toast.makeText(getApplicationContext(),
							"Insert Photo First", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
			}
		}
	}
	@Override
	public void onBackPressed() {
		// Broadcasts the ACTION_CLOSE action to any receiver registered for it, then finishes
		// without calling super.
		sendBroadcast(new Intent("ACTION_CLOSE"));
		finish();
	}

}
