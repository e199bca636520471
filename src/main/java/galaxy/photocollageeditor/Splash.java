/*
 * Forwards at once to MainActivity and finishes, so this screen is never kept on the back stack.
 */
package galaxy.photocollageeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(Splash.this, MainActivity.class));
		finish();
	}
}
