/*
 * Final screen of the collage flow: it shows the saved image from Glob.uri_path, prints the saved
 * file path from Edit_Activity.filepath123, and lets the user send that file on. Every click goes
 * through onClick, which first builds one ACTION_SEND intent carrying the file and a caption. It
 * then finishes, restarts at Splash, sends to one fixed app package, or opens the system chooser.
 * Both static fields must be set before this activity starts.
 */
package galaxy.photocollageeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class Share_Activity extends Activity implements
		android.view.View.OnClickListener {

	ImageView iv_Final_Image, ivInstagram, ivWhatsapp, ivFacebook, ivShareMore,
			ivTwitter, ivBack, iv_home;

	TextView ic_path;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		// Views can only be found after setContentView has inflated the share layout, so binding
		// happens here and not in field initialisers.
		bindView();
	}

	private void bindView() {
		ic_path = (TextView) findViewById(R.id.tv_Title_Share);

		ivBack = (ImageView) findViewById(R.id.iv_Back_Share);
		ivBack.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_Home);
		iv_home.setOnClickListener(this);
		// ic_path is looked up a second time here, and this lookup is the view that receives the
		// path text.
		ic_path = (TextView) findViewById(R.id.ic_path);
		ic_path.setText(Edit_Activity.filepath123);
		ivInstagram = (ImageView) findViewById(R.id.iv_instagram);
		ivInstagram.setOnClickListener(this);
		ivWhatsapp = (ImageView) findViewById(R.id.iv_whatsapp);
		ivWhatsapp.setOnClickListener(this);
		ivFacebook = (ImageView) findViewById(R.id.iv_facebook);
		ivFacebook.setOnClickListener(this);
		ivShareMore = (ImageView) findViewById(R.id.iv_Share_More);
		ivShareMore.setOnClickListener(this);
		ivTwitter = (ImageView) findViewById(R.id.iv_Twitter);
		ivTwitter.setOnClickListener(this);
		SetImageView();
	}

/**
 * The image is loaded straight from the shared URI; nothing is decoded or scaled here first.
 */
void SetImageView() {
				
				iv_Final_Image = (ImageView) findViewById(R.id.iv_Show_Image);
				iv_Final_Image.setImageURI(Glob.uri_path);
			}

	@Override
	public void onClick(View v) {
		// The share intent is built before the switch so each share branch can reuse it; the
		// caption joins Glob.app_name and Glob.packge_name.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name+ " Create By : "
				+ Glob.packge_name);
		shareIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(Edit_Activity.filepath123)));

		switch (v.getId()) {

		case R.id.iv_Back_Share:
			finish();
			break;
		case R.id.iv_Home:
			// NEW_TASK with CLEAR_TASK clears the current task, so Splash becomes the only
			// activity in a fresh task and Back cannot return here.
			Intent intent3 = new Intent(getApplicationContext(), Splash.class);
			intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent3);
			finish();
			break;
	
		case R.id.iv_whatsapp:
			try {
				// setPackage limits the intent to that one app; if it is not installed,
				// startActivity throws ActivityNotFoundException, which the catch turns into a
				// toast.
				shareIntent.setPackage("com.whatsapp");
				startActivity(shareIntent);
			} catch (Exception e) {
				Toast.makeText(Share_Activity.this,
						"WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.iv_instagram:
			try {
				// Same single-package pattern as the branch above, with its own toast.
				shareIntent.setPackage("com.instagram.android");
				startActivity(shareIntent);
			} catch (Exception e) {
				Toast.makeText(Share_Activity.this,
						"Instagram doesn't installed", Toast.LENGTH_LONG)
						.show();
			}

			break;
		case R.id.iv_facebook:
			try {
				shareIntent.setPackage("com.facebook.katana");
				startActivity(shareIntent);
			} catch (Exception e) {
				Toast.makeText(Share_Activity.this,
						"Facebook doesn't installed", Toast.LENGTH_LONG).show();

			}
			break;
		case R.id.iv_Share_More:
			startActivity(Intent.createChooser(shareIntent,
					"Share Image using"));
			break;
		case R.id.iv_Twitter:
			try {

				shareIntent.setPackage("com.twitter.android");
				startActivity(shareIntent);
			} catch (Exception e) {
				Toast.makeText(Share_Activity.this, "Twitter doesn't installed",
						Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
