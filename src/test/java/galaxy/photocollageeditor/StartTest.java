/*
 * Follows the launch path from Splash to MainActivity and walks every frame choice. Each of the
 * four count buttons must show a grid of eight frames. Tapping item i must set Glob.pos to i and
 * start the set-photo screen for that count.
 */
package galaxy.photocollageeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as a launcher does, saves its first screen as target/screen.png, then chooses frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void launcherOpensFrameGridsAndEachFrameItsScreen() throws Exception {
		// The launch intent comes from the package's manifest, so it checks that Splash is the
		// launcher entry.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("galaxy.photocollageeditor");
		Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Lets MainActivity lay out and draw before its window is captured.
		shadowOf(Looper.getMainLooper()).idle();

		View screen = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the test's working directory.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		int[] buttons = { R.id.bThree, R.id.bFour, R.id.bFive, R.id.bSix };
		Class<?>[] screens = { Three_setPhoto.class, Four_SetPhoto.class, Five_setPhoto.class, Six_setPhoto.class };
		for (int b = 0; b < buttons.length; b++) {
			main.findViewById(buttons[b]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			GridView grid = (GridView) main.findViewById(R.id.grid_view1);
			assertEquals(8, grid.getChildCount());
			for (int i = 0; i < 8; i++) {
				// Passes i as both position and id, so any item-click handling sees the same
				// index.
				grid.performItemClick(grid.getChildAt(i), i, i);
				assertEquals(i, Glob.pos);
				assertEquals(screens[b].getName(),
						shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}
}
