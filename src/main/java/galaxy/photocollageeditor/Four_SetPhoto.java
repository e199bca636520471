/*
 * Lets the user fill the four photo slots of the frame picked on the previous screen, then passes
 * the finished composition on for editing. onCreate reads Glob.pos to pick one of eight layouts,
 * and wires each slot to selectImage, storing the slot number 1–4 in Glob.img_pos. A gallery pick
 * or camera shot is routed through the single temp file mFileTemp and then to CropImage. When
 * cropping returns, that file is decoded into the Glob bitmap for the stored slot and shown in a
 * SandboxView. finalclick requires all four bitmaps before it snapshots rlMain into Glob.bp and
 * opens Edit_Activity.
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

public class Four_SetPhoto extends Activity 
{
	/**
	 * Container for the whole collage; its drawing cache becomes the image handed to
	 * Edit_Activity.
	 */
	RelativeLayout rlMain;
	/**
	 * The four slot containers, always slots 1–4 in this order, although the view ids they are
	 * bound to differ per layout.
	 */
	LinearLayout llinner ,llinner1,llinner2,llinner3;
	ImageView ivMain;
	/**
	 * Single scratch file shared by camera capture, gallery copy and crop, so each new pick
	 * overwrites the previous one.
	 */
	File mFileTemp;
	Uri fileUri;
	private AdView mAdView;
	/**
	 * One dialog reused by every selectImage call; its content and listeners are reset each time
	 * it is shown.
	 */
	Dialog dialog;
	/**
	 * Holds only the most recently created SandboxView; earlier ones live on only inside their
	 * slot containers.
	 */
	SandboxView view;
	
	
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes for onActivityResult: a gallery or camera result leads to a crop request, and
	 * the crop result fills the slot.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Sets the shared Glob.val to 4 for other screens that read it.
		Glob.val=4;
		
		
		dialog = new Dialog(this);
		
		// finish() does not leave onCreate, so the layout setup below still runs before the
		// activity closes.
		if (!isDeviceSupportCamera()) 
		{
            Toast.makeText(getApplicationContext(), "Sorry! Your device doesn't support camera", Toast.LENGTH_LONG).show();
            finish();
        }
		// Glob.pos, the grid index set by Four_Frame, selects one of eight layout and frame pairs
		// (0–7); the checks are separate ifs, but at most one can match, so at most one layout is
		// inflated.
		if(Glob.pos==0)
		{
			setContentView(R.layout.four_setphoto);
			rlMain = (RelativeLayout) findViewById(R.id.rlMain);
			llinner = (LinearLayout)  findViewById(R.id.llinner1);
			llinner1 = (LinearLayout)  findViewById(R.id.llinner2);
			llinner2 = (LinearLayout)  findViewById(R.id.llinner3);
			llinner3 = (LinearLayout)  findViewById(R.id.llinner4);
			ivMain =  (ImageView) findViewById(R.id.ivMain);
			
			// The frame artwork matching this layout is shown in ivMain.
			Bitmap frameBitmap  = BitmapFactory.decodeResource(getResources(),R.drawable.frame_1_4);
			ivMain.setImageBitmap(frameBitmap);
			
		llinner.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
				selectImage();
				// selectImage only shows the dialog and returns at once, so img_pos is set before
				// the user chooses a source; onActivityResult reads it later to know which slot to
				// fill.
				Glob.img_pos = 1;
				
				
			}
		});
		
		llinner1.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 2;
			}
		});
		
		llinner2.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 3;
			}
		});
		llinner3.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 4;
			}
		});
		}
		if(Glob.pos == 1)
		{
			setContentView(R.layout.four_setphoto2);
			rlMain = (RelativeLayout) findViewById(R.id.rlMain);
			// Slot numbers follow the field order, not the view ids, so in this layout
			// llinner_inner is slot 1 and llinner1 is slot 3.
			llinner = (LinearLayout)  findViewById(R.id.llinner_inner);
			llinner1 = (LinearLayout)  findViewById(R.id.llinner_inner1);
			llinner2 = (LinearLayout)  findViewById(R.id.llinner1);
			llinner3 = (LinearLayout)  findViewById(R.id.llinner2);
			ivMain =  (ImageView) findViewById(R.id.ivMain);
			Bitmap frameBitmap  = BitmapFactory.decodeResource(getResources(),R.drawable.frame_2_4);
			ivMain.setImageBitmap(frameBitmap);
		
			
		llinner.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 1;
					
			}
		});
		
		llinner1.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 2;
			}
		});
		
		llinner2.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 3;
			}
		});
		llinner3.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 4;
			}
		});
		
		}
		
		if(Glob.pos == 2)
		{
			setContentView(R.layout.four_setphoto3);
			
			rlMain = (RelativeLayout) findViewById(R.id.rlMain);
			// In this layout slot 1 is the llMain1 view rather than an llinner view.
			llinner = (LinearLayout) findViewById(R.id.llMain1);
			llinner1 = (LinearLayout) findViewById(R.id.llinner2);
			llinner2 = (LinearLayout) findViewById(R.id.llinner3);
			llinner3 = (LinearLayout) findViewById(R.id.llinner4);
			ivMain =  (ImageView) findViewById(R.id.ivMain);
			
			Bitmap frameBitmap  = BitmapFactory.decodeResource(getResources(),R.drawable.frame_3_4);
			ivMain.setImageBitmap(frameBitmap);
			
		llinner.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
				selectImage();
				Glob.img_pos = 1;
				
				
			}
		});
		
		llinner1.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 2;
			}
		});
		
		llinner2.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 3;
			}
		});
		llinner3.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 4;
			}
		});
		}
		if(Glob.pos == 3)
		{
			setContentView(R.layout.four_setphoto4);
			
			rlMain = (RelativeLayout) findViewById(R.id.rlMain);
			// Here slot 2 is llinner21, and slots 3 and 4 are the llinner_inner views.
			llinner = (LinearLayout)  findViewById(R.id.llinner);
			llinner1 = (LinearLayout)  findViewById(R.id.llinner21);
			llinner2 = (LinearLayout)  findViewById(R.id.llinner_inner);
			llinner3 = (LinearLayout)  findViewById(R.id.llinner_inner1);
			ivMain =  (ImageView) findViewById(R.id.ivMain);
			
			Bitmap frameBitmap  = BitmapFactory.decodeResource(getResources(),R.drawable.frame_4_4);
			ivMain.setImageBitmap(frameBitmap);
			
		llinner.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
				selectImage();
				Glob.img_pos = 1;
				
				
			}
		});
		
		llinner1.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 2;
			}
		});
		
		llinner2.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 3;
			}
		});
		llinner3.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 4;
			}
		});
		}

		if(Glob.pos == 4)
		{
			setContentView(R.layout.four_setphoto5);
			
			rlMain = (RelativeLayout) findViewById(R.id.rlMain);
			// Same slot pattern as pos 3, except slots 1 and 2 are llinner1 and llinner2.
			llinner = (LinearLayout)  findViewById(R.id.llinner1);
			llinner1 = (LinearLayout)  findViewById(R.id.llinner2);
			llinner2 = (LinearLayout)  findViewById(R.id.llinner_inner);
			llinner3 = (LinearLayout)  findViewById(R.id.llinner_inner1);
			ivMain =  (ImageView) findViewById(R.id.ivMain);
			
			Bitmap frameBitmap  = BitmapFactory.decodeResource(getResources(),R.drawable.frame_5_4);
			ivMain.setImageBitmap(frameBitmap);
			
		llinner.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
				selectImage();
				Glob.img_pos = 1;
				
				
			}
		});
		
		llinner1.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 2;
			}
		});
		
		llinner2.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 3;
			}
		});
		llinner3.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 4;
			}
		});
		}
		if(Glob.pos == 5)
		{
			setContentView(R.layout.four_setphoto6);
			
			rlMain = (RelativeLayout) findViewById(R.id.rlMain);
			// Slot 1 is llinner4 here, followed by the three llinner_inner views as slots 2–4.
			llinner = (LinearLayout)  findViewById(R.id.llinner4);
			llinner1 = (LinearLayout)  findViewById(R.id.llinner_inner);
			llinner2 = (LinearLayout)  findViewById(R.id.llinner_inner1);
			llinner3 = (LinearLayout)  findViewById(R.id.llinner_inner2);
			ivMain =  (ImageView) findViewById(R.id.ivMain);
			
			Bitmap frameBitmap  = BitmapFactory.decodeResource(getResources(),R.drawable.frame_6_4);
			ivMain.setImageBitmap(frameBitmap);
			
		llinner.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
				selectImage();
				Glob.img_pos = 1;
				
				
			}
		});
		
		llinner1.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 2;
			}
		});
		
		llinner2.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 3;
			}
		});
		llinner3.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 4;
			}
		});
		}
		if(Glob.pos == 6)
		{
			setContentView(R.layout.four_setphoto7);
			
			rlMain = (RelativeLayout) findViewById(R.id.rlMain);
			// Same as pos 5, except slot 1 is llinner1.
			llinner = (LinearLayout)  findViewById(R.id.llinner1);
			llinner1 = (LinearLayout)  findViewById(R.id.llinner_inner);
			llinner2 = (LinearLayout)  findViewById(R.id.llinner_inner1);
			llinner3 = (LinearLayout)  findViewById(R.id.llinner_inner2);
			ivMain =  (ImageView) findViewById(R.id.ivMain);
			
			Bitmap frameBitmap  = BitmapFactory.decodeResource(getResources(),R.drawable.frame_7_4);
			ivMain.setImageBitmap(frameBitmap);
			
		llinner.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
				selectImage();
				Glob.img_pos = 1;
				
				
			}
		});
		
		llinner1.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 2;
			}
		});
		
		llinner2.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 3;
			}
		});
		llinner3.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 4;
			}
		});
		}
		if(Glob.pos == 7)
		{
			setContentView(R.layout.four_setphoto8);
			
			rlMain = (RelativeLayout) findViewById(R.id.rlMain);
			// Same id-to-slot order as pos 0: llinner1 to llinner4 become slots 1–4.
			llinner = (LinearLayout)  findViewById(R.id.llinner1);
			llinner1 = (LinearLayout)  findViewById(R.id.llinner2);
			llinner2 = (LinearLayout)  findViewById(R.id.llinner3);
			llinner3 = (LinearLayout)  findViewById(R.id.llinner4);
			ivMain =  (ImageView) findViewById(R.id.ivMain);
			
			Bitmap frameBitmap  = BitmapFactory.decodeResource(getResources(),R.drawable.frame_8_4);
			ivMain.setImageBitmap(frameBitmap);
			
		llinner.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
				selectImage();
				Glob.img_pos = 1;
				
				
			}
		});
		
		llinner1.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 2;
			}
		});
		
		llinner2.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 3;
			}
		});
		llinner3.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				
					selectImage();
					Glob.img_pos = 4;
			}
		});
		}
		
        
		// The temp file sits in external storage when it is mounted, otherwise in the app's
		// private files directory; selectImage's camera branch makes the same check so the capture
		// URI matches this location.
		String extStorageState = Environment.getExternalStorageState();
		if (extStorageState.equals(Environment.MEDIA_MOUNTED)) 
		{
			mFileTemp = new File(Environment.getExternalStorageDirectory(),TEMP_PHOTO_FILE_NAME);
		} 
		else 
		{
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
	}

	
	/**
	 * Reports whether the package manager lists the camera system feature.
	 */
	private boolean isDeviceSupportCamera() 
	{
        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) 
        {
            return true;
        } 
        return false;
    }
	
	/**
	 * Returns true only when there is an active network that is connected or connecting; with no
	 * active network getActiveNetworkInfo gives null and the result is false.
	 */
	public boolean isOnline() 
	{
	    ConnectivityManager cm =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) 
	    {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * Re-inflates the dialog's content on each call and attaches fresh listeners to the new
	 * buttons, so listeners from earlier calls are not kept.
	 */
	public void selectImage()
	{
		dialog.setContentView(R.layout.gal_cam_customdailog);
		// A transparent window background leaves only the dialog layout's own drawing visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    
		Button bGallery = (Button)dialog.findViewById(R.id.bgallary1);
	    Button bCamera = (Button)dialog.findViewById(R.id.bcamera1);
	    
	   
	    bGallery.setOnClickListener(new OnClickListener() 
	    {
			public void onClick(View v) 
			{
				try
				{
					// Asks any installed picker for an image; its content URI comes back under
					// REQUEST_CODE_GALLERY.
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
					photoPickerIntent.setType("image/*");
					startActivityForResult(photoPickerIntent,REQUEST_CODE_GALLERY);
				}
				catch(Exception e)
				{
					// If no app handles the pick intent, startActivityForResult throws; the toast
					// reports it, and the dialog is still dismissed below.
					Toast.makeText(getApplicationContext(), "No gallery app found", Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});

	    bCamera.setOnClickListener(new OnClickListener() 
	    {
			public void onClick(View v) 
			{
				
				try
				{
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					Uri mImageCaptureUri;
					// The camera writes to a file URI when external storage is mounted; otherwise
					// it gets the provider URI, because another app cannot write directly into
					// this app's private files directory.
					String extStorageState = Environment.getExternalStorageState();
					if (extStorageState.equals(Environment.MEDIA_MOUNTED))
					{
						mImageCaptureUri = Uri.fromFile(mFileTemp);
					}
					else
					{
						mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
					}
					cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
					cameraIntent.putExtra("return-data", true);
					cameraIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(cameraIntent, REQUEST_CODE_TAKE_PICTURE);
				
				} 
				catch (ActivityNotFoundException e) 
				{
					// If no camera app exists, the failure is only printed and no toast appears;
					// the dialog still closes.
					e.printStackTrace();
				}
				
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) 
	{
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        
        // A cancelled or failed result returns here, leaving the slot's current image and
        // Glob.img_pos as they were.
        if (resultCode != RESULT_OK) return;
 
        switch (requestCode) 
        {
            case REQUEST_CODE_TAKE_PICTURE:
            	
                // The camera has already written the photo to mFileTemp through EXTRA_OUTPUT, so
                // cropping can start directly.
                startCropImage();
                break;
 
            case REQUEST_CODE_GALLERY:
         
                try 
                {
                    // The picked content is copied into mFileTemp so the cropper always works on a
                    // plain file path; try-with-resources closes both streams before cropping
                    // starts.
                    try (InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
                            FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp))
                    {
                        copyStream(inputStream, fileOutputStream);
                    }
                    startCropImage();
                } 
                catch (Exception e) 
                {
                    // Any failure, such as missing intent data or an unreadable URI, shows this
                    // toast and starts no crop.
                    Toast.makeText(getApplicationContext(), "Image can't be opened", Toast.LENGTH_LONG).show();
                } 
                break;
 
            case REQUEST_CODE_CROP_IMAGE:
             
            	// A null path means the cropper returned no image, so no slot changes. Decoding
            	// below reads mFileTemp, the path given to CropImage in startCropImage, not the
            	// returned path.
            	String path = imageReturnedIntent.getStringExtra(CropImage.IMAGE_PATH);
            	if (path == null) 
            	{
 
                        return;
                }
                // img_pos 1–4 maps to Glob.bmp, bmp1, bmp2, bmp3 and to llinner through llinner3;
                // for example, a tap on llinner2 stored 3, so the crop fills Glob.bmp2. Each
                // slot's container is cleared first, so picking again replaces the image instead
                // of stacking a second view.
                if (Glob.img_pos == 1) 
                {
                	Bitmap bmp = BitmapFactory.decodeFile(mFileTemp.getPath());
            		Glob.bmp = bmp;
            		llinner.removeAllViews();
            		view = new SandboxView(this,Glob.bmp);
            		llinner.addView(view);
				}
                
            	if (Glob.img_pos == 2) 
                {
            		Bitmap bmp = BitmapFactory.decodeFile(mFileTemp.getPath());
	        		Glob.bmp1= bmp;
	        		llinner1.removeAllViews();
	        		view = new SandboxView(this,Glob.bmp1);
	        		llinner1.addView(view);
				}
                
            	if(Glob.img_pos==3)
                {
            		Bitmap bmp = BitmapFactory.decodeFile(mFileTemp.getPath());
	        		Glob.bmp2 = bmp;
	        		llinner2.removeAllViews();
	        		view = new SandboxView(this,Glob.bmp2);
	        		llinner2.addView(view);
				}
        		
            	if (Glob.img_pos == 4) 
        		{
            		Bitmap bmp = BitmapFactory.decodeFile(mFileTemp.getPath());
	        		Glob.bmp3 = bmp;
	        		llinner3.removeAllViews();
	        		view = new SandboxView(this,Glob.bmp3);
	        		llinner3.addView(view);
				}
        			
        		
                 break;
        } 
	}
	
	private void startCropImage() 
	{
        // The crop always runs on mFileTemp with scaling on, and its result arrives under
        // REQUEST_CODE_CROP_IMAGE.
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);
        intent.putExtra(CropImage.ASPECT_X, 0);
        intent.putExtra(CropImage.ASPECT_Y, 0);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }
	
	/**
	 * Copies in 1 KB chunks until read returns -1; for example, 2500 bytes are written as 1024,
	 * 1024 and 452. Neither stream is closed here, so the caller owns them.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException 
	{
        byte[] buffer = new byte[1024];  
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) 
        {
            output.write(buffer, 0, bytesRead);
        }
    }
	
	 /**
	  * Handles clicks on the ivNext and ivback views, switching on the clicked view's id.
	  */
	 public void finalclick(View v)  
	    {
		 	
	    	switch (v.getId()) {

		case R.id.ivNext:
			try
			{
				
				
	    		// All four slot bitmaps must be non-null; they are static Glob fields, so any
	    		// bitmap still held there also counts.
	    		if(Glob.bmp!=null && Glob.bmp1!=null && Glob.bmp2!=null && Glob.bmp3!=null)
	    		{
	    			
	    			
	    			new AlertDialog.Builder(this)
	    			.setTitle("Alert for Continue")
	    			.setMessage("Do you wish to continue for further editing Or Save this creation?")
	    			.setPositiveButton("Yes", new DialogInterface.OnClickListener()
	    			{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							
							Intent i = new Intent(Four_SetPhoto.this, Edit_Activity.class);
							// Enabling the drawing cache and then reading it captures rlMain as
							// one bitmap, including the slot images and the frame, which is stored
							// in Glob.bp.
							rlMain.setDrawingCacheEnabled(true);
							Glob.bp = rlMain.getDrawingCache();
							startActivity(i);
						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							dialog.dismiss();
							
						}
					}).setIcon(android.R.drawable.ic_dialog_alert)
					.show();
					
	    			
					
	    		}
	    		else
	    		{
	    			Toast.makeText(getApplicationContext(), "Insert Photo First", Toast.LENGTH_LONG).show();
	    		}
	    		
	    		
	    		
	    	}
	    	catch(Exception e)
	    	{
	    		
	    	}
		    
			break;
			case  R.id.ivback:
			Intent i = new Intent(getApplicationContext(),MainActivity.class);
			// CLEAR_TOP lets an existing MainActivity instance come forward and closes the
			// activities above it; this screen finishes first.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(i);
			break;

			
		}
			
	}
	

	@Override
	public void onBackPressed()
	{
		// Sends an "ACTION_CLOSE" broadcast for any receivers of that action before this screen
		// closes.
		sendBroadcast(new Intent("ACTION_CLOSE"));
		finish();
	}
	
	
}
