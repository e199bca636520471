/*
 * Drives the edit and share screens under Robolectric. save() seeds Glob.bp with a 200 by 100 red
 * and blue image, adds the first sticker in Edit_Activity and presses Save. The tests then check
 * the written file, and that Share_Activity sends it to each share target or falls back with a
 * toast.
 */
package galaxy.photocollageeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditShareTest {

	/**
	 * The text that every targeted send intent must carry in EXTRA_TEXT.
	 */
	static final String TEXT = "Photo Collage Editor Create By : "
			+ "https://play.google.com/store/apps/details?id=galaxy.photocollageeditor";

	File save() {
		Glob.bp = SetPhotoTest.halves(200, 100);
		Activity edit = Robolectric.buildActivity(Edit_Activity.class).setup().get();
		// Runs posted work so that the sticker list is populated before it is counted.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup stickers = (ViewGroup) edit.findViewById(R.id.llStickers);
		assertEquals(Glob.mThumbIds_emogies.length, stickers.getChildCount());
		stickers.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A sticker is added as the second child of flEdit, above the collage at index 0.
		assertTrue(((ViewGroup) edit.findViewById(R.id.flEdit)).getChildAt(1) instanceof SandboxView);
		edit.findViewById(R.id.bSave).performClick();
		assertEquals(Share_Activity.class.getName(),
				shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		// Edit_Activity records where it wrote the image in filepath123, which the share screen
		// also shows.
		return new File(Edit_Activity.filepath123);
	}

	@Test
	public void saveWritesTheCollageWithItsStickerAndOpensShare() {
		File file = save();
		assertTrue(file.getParentFile().getName().equals(Glob.app_name));
		assertEquals(Uri.fromFile(file), Glob.uri_path);
		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		assertEquals(200, saved.getWidth());
		assertEquals(100, saved.getHeight());
		SetPhotoTest.assertColor(Color.RED, saved.getPixel(10, 50));
		SetPhotoTest.assertColor(Color.BLUE, saved.getPixel(190, 50));
		// Red and blue both have zero green, so strong green at the centre shows that the sticker
		// was drawn into the saved image.
		assertTrue(Color.green(saved.getPixel(100, 50)) > 200);
	}

	@Test
	public void shareSendsTheSavedImageToEachAppAndFallsBackWithAToast() {
		File file = save();
		Share_Activity share = Robolectric.buildActivity(Share_Activity.class).setup().get();
		assertEquals(file.getPath(), ((TextView) share.findViewById(R.id.ic_path)).getText().toString());
		assertNotNull(((ImageView) share.findViewById(R.id.iv_Show_Image)).getDrawable());

		// Each button is paired by index with the package its send intent must target.
		int[] buttons = { R.id.iv_whatsapp, R.id.iv_instagram, R.id.iv_facebook, R.id.iv_Twitter };
		String[] apps = { "com.whatsapp", "com.instagram.android", "com.facebook.katana", "com.twitter.android" };
		for (int i = 0; i < buttons.length; i++) {
			share.findViewById(buttons[i]).performClick();
			Intent sent = shadowOf(share).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals("image/*", sent.getType());
			assertEquals(apps[i], sent.getPackage());
			assertEquals(Uri.fromFile(file), sent.getParcelableExtra(Intent.EXTRA_STREAM));
			assertEquals(TEXT, sent.getStringExtra(Intent.EXTRA_TEXT));
		}
		share.findViewById(R.id.iv_Share_More).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());

		// Makes unresolvable intents throw, as on a device without the target app, so the first
		// share button shows its fallback toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		share.findViewById(R.id.iv_whatsapp).performClick();
		assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		share.findViewById(R.id.iv_Home).performClick();
		Intent home = shadowOf(share).getNextStartedActivity();
		assertEquals(Splash.class.getName(), home.getComponent().getClassName());
		// Home restarts the app from Splash in a fresh task, with exactly these two flags.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
		assertTrue(share.isFinishing());

		// A fresh screen is built because the previous one has already finished.
		Share_Activity back = Robolectric.buildActivity(Share_Activity.class).setup().get();
		back.findViewById(R.id.iv_Back_Share).performClick();
		assertTrue(back.isFinishing());
	}
}
