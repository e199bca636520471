/*
 * Drives the frame screens' photo flow under Robolectric: gallery or camera, then CropImage, then
 * the cell, plus gestures and the Next check. Helpers tap a cell's dialog, feed results back with
 * receiveResult, and render views into bitmaps so that colours can be checked. Every test works
 * from a red and blue halves image, so a photo's place, crop or turn shows up as which colour sits
 * at which pixel. The Glob photos are emptied before each test because the screens keep them
 * there.
 */
package galaxy.photocollageeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetPhotoTest {

	static final int RED = Color.RED, BLUE = Color.BLUE;
	File picked;

	@Before
	public void setUp() throws Exception {
		// Reports a camera so that the screens do not finish themselves in onCreate.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		emptyCells();
		// The 40 by 20 halves PNG in the cache dir stands as the photo a gallery would return.
		picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		OutputStream out = new FileOutputStream(picked);
		halves(40, 20).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** A bitmap red on its left half, blue on its right. */
	static Bitmap halves(int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(RED);
		// Only the right half turns blue: for w = 40, columns 20 to 39.
		for (int x = w / 2; x < w; x++)
			for (int y = 0; y < h; y++)
				bitmap.setPixel(x, y, BLUE);
		return bitmap;
	}

	static Activity open(Class<? extends Activity> screen, int pos) {
		// Set before the build, because onCreate reads frames[Glob.pos].
		Glob.pos = pos;
		return Robolectric.buildActivity(screen).setup().get();
	}

	static ViewGroup cell(Activity screen, int index) {
		// The cells are the children, in order, of rlMain's first child.
		ViewGroup cells = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.rlMain)).getChildAt(0);
		return (ViewGroup) cells.getChildAt(index);
	}

	/** Taps the cell, then the dialog's button; returns the intent that the screen started for a result. */
	static Intent tapCellThen(Activity screen, ViewGroup cell, int button) {
		cell.performClick();
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		return shadowOf(screen).getNextStartedActivityForResult().intent;
	}

	static CropImage crop(Intent cropIntent) {
		assertEquals(CropImage.class.getName(), cropIntent.getComponent().getClassName());
		CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
		// Lets CropImage finish loading its image before the test touches it.
		shadowOf(Looper.getMainLooper()).idle();
		return crop;
	}

	static View cropButton(CropImage crop, int index) {
		ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
		// The crop screen's buttons sit in the second child of its root, with the image in the
		// first.
		return ((ViewGroup) root.getChildAt(1)).getChildAt(index);
	}

	/** Presses the crop screen's button (0 Cancel, 1 Save) and hands its result back to the screen. */
	static void finishCrop(Activity screen, Intent cropIntent, CropImage crop, int button) {
		cropButton(crop, button).performClick();
		// Hands the crop screen's own result code and data back to the set-photo screen, as the
		// system would.
		shadowOf(screen).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Bitmap drawn(View view) {
		// The bitmap takes the view's laid-out size, so the view must already be measured.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void assertColor(int expected, int actual) {
		// Allows 40 in red and blue, ignores green and requires near-opaque alpha; on failure the
		// message is the actual colour in hex.
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 40 && Color.alpha(actual) > 200);
	}

	/** Taps the cell, "Gallery", and picks the test's image; returns the intent that the screen started to crop it. */
	Intent pickFromGallery(Activity screen, ViewGroup cell) {
		Intent pick = tapCellThen(screen, cell, R.id.bgallary1);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The screen copies this file Uri's content into its temp file and then starts the crop.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		return shadowOf(screen).getNextStartedActivityForResult().intent;
	}

	/** Fills a cell from the gallery with the picked image, the crop left whole. */
	void fill(Activity screen, ViewGroup cell) {
		Intent cropIntent = pickFromGallery(screen, cell);
		// Skips the crop screen and returns RESULT_OK with the same path, so the screen decodes
		// the whole uncropped image.
		shadowOf(screen).receiveResult(cropIntent, Activity.RESULT_OK,
				new Intent().putExtra(CropImage.IMAGE_PATH, cropIntent.getStringExtra(CropImage.IMAGE_PATH)));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cell.getChildAt(0) instanceof SandboxView);
	}

	@Test
	public void galleryPhotoIsCroppedToTheDraggedRectangleAndShownInTheCell() {
		// Cell index 1 of the three-cell screen is cell number 2, which the screen stores in
		// Glob.bmp1.
		Activity screen = open(Three_setPhoto.class, 0);
		ViewGroup cell = cell(screen, 1);
		Intent cropIntent = pickFromGallery(screen, cell);
		CropImage crop = crop(cropIntent);
		View image = ((ViewGroup) cropButton(crop, 0).getParent().getParent()).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// Drags from just right of the image's middle at the top to its bottom-right corner, so
		// the crop rectangle lies inside the blue half.
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, image.getWidth() / 2 + 10, 0, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, image.getWidth(), image.getHeight(), 0));
		finishCrop(screen, cropIntent, crop, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

		assertNotNull(Glob.bmp1);
		Bitmap shown = drawn(cell.getChildAt(0));
		// Samples about eight points across the middle row, and all of them must be blue.
		for (int x = 1; x < shown.getWidth(); x += shown.getWidth() / 8)
			assertColor(BLUE, shown.getPixel(x, shown.getHeight() / 2));
	}

	@Test
	public void cameraWritesThroughTheProviderIntoTheFileThatIsCropped() throws Exception {
		Activity screen = open(Four_SetPhoto.class, 0);
		ViewGroup cell = cell(screen, 0);
		Intent capture = tapCellThen(screen, cell, R.id.bcamera1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test expects no mounted external storage here, so the capture goes through the
		// internal provider.
		assertEquals(InternalStorageContentProvider.CONTENT_URI, output);
		Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(RED);
		OutputStream out = screen.getContentResolver().openOutputStream(output);
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// A camera that uses EXTRA_OUTPUT returns no data; the screen needs only RESULT_OK to
		// start cropping.
		shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);

		Intent cropIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
		CropImage crop = crop(cropIntent);
		finishCrop(screen, cropIntent, crop, 1);
		// The 30 by 30 red photo written through the provider comes back at its full width after a
		// crop left unchanged.
		assertEquals(30, Glob.bmp.getWidth());
		assertColor(RED, drawn(cell.getChildAt(0)).getPixel(5, 5));
	}

	@Test
	public void cancelledCropLeavesTheCellEmpty() {
		Activity screen = open(Five_setPhoto.class, 0);
		ViewGroup cell = cell(screen, 0);
		Intent cropIntent = pickFromGallery(screen, cell);
		CropImage crop = crop(cropIntent);
		// Button 0 is Cancel; its RESULT_CANCELED makes the screen return early.
		finishCrop(screen, cropIntent, crop, 0);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
		assertNull(Glob.bmp);
		assertEquals(0, cell.getChildCount());
	}

	static MotionEvent touch(int action, float... xy) {
		// The floats are x, y pairs: four values give two pointers, with ids 0 and 1.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void photoFollowsOneFingerAndTwoFingersZoomAndTurnIt() {
		Activity screen = open(Three_setPhoto.class, 0);
		ViewGroup cell = cell(screen, 0);
		fill(screen, cell);
		View photo = cell.getChildAt(0);
		float cx = photo.getWidth() / 2f, cy = photo.getHeight() / 2f;
		// Before any gesture the right, blue half lies at cx + 50.
		assertColor(BLUE, drawn(photo).getPixel((int) cx + 50, (int) cy));

		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx + 100, cy));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx + 100, cy));
		// Moving 100 pixels right puts the left, red half under cx + 50.
		assertColor(RED, drawn(photo).getPixel((int) cx + 50, (int) cy));

		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy));
		// A second finger goes down 200 pixels to the right of the first, as pointer index 1.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				cx, cy, cx + 200, cy));
		// The fingers end 50 apart and stacked vertically instead of 200 apart horizontally, so
		// the test expects the photo scaled down and turned a quarter turn.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx + 100, cy - 25, cx + 100, cy + 25));
		Bitmap turned = drawn(photo);
		// The shrunken photo no longer covers the corner, which stays transparent.
		assertEquals(0, Color.alpha(turned.getPixel(2, 2)));
		// Around the photo's new centre at cx + 100, red now lies above blue instead of to the
		// left of it.
		assertColor(RED, turned.getPixel((int) cx + 100, (int) cy - 10));
		assertColor(BLUE, turned.getPixel((int) cx + 100, (int) cy + 10));
	}

	@Test
	public void everyFrameNeedsEveryCellFilledBeforeItGoesOnToEdit() {
		Class<?>[] screens = { Three_setPhoto.class, Four_SetPhoto.class, Five_setPhoto.class, Six_setPhoto.class };
		for (int n = 0; n < screens.length; n++) {
			for (int pos = 0; pos < 8; pos++) {
				emptyCells();
				Activity screen = open((Class<? extends Activity>) screens[n], pos);
				assertNotNull(((ImageView) screen.findViewById(R.id.ivMain)).getDrawable());
				// Screen n has n + 3 cells; Next is tried just before the last one is filled, when
				// it must refuse.
				for (int c = 0; c < n + 3; c++) {
					if (c == n + 2) {
						screen.findViewById(R.id.ivNext).performClick();
						assertEquals("Insert Photo First", ShadowToast.getTextOfLatestToast());
						assertNull(ShadowAlertDialog.getLatestAlertDialog());
					}
					fill(screen, cell(screen, c));
				}
				// Drops the intents that the fills left queued, so the next one read is
				// Edit_Activity's.
				shadowOf(screen).clearNextStartedActivities();
				screen.findViewById(R.id.ivNext).performClick();
				ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(Edit_Activity.class.getName(),
						shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
				// Glob.bp must be a snapshot of rlMain, matching its width.
				assertEquals(screen.findViewById(R.id.rlMain).getWidth(), Glob.bp.getWidth());

				screen.findViewById(R.id.ivback).performClick();
				assertEquals(MainActivity.class.getName(),
						shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	/** The cells' photos stay in Glob from screen to screen: a new collage starts with none. */
	static void emptyCells() {
		Glob.bmp = Glob.bmp1 = Glob.bmp2 = Glob.bmp3 = Glob.bmp4 = Glob.bmp5 = Glob.bp = null;
		// Resets alert dialogs so getLatestAlertDialog returns null until this collage shows one.
		ShadowAlertDialog.reset();
	}
}
