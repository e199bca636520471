/*
 * Hosts one frame fragment at a time in flFrame. Four buttons swap in Three_Frame, Four_Frame,
 * Five_Frame or Six_Frame by replacing whatever is shown.
 */
package galaxy.photocollageeditor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Only a first start installs Three_Frame; a recreated activity gets back the frame that
		// was showing from the fragment manager.
		if (savedInstanceState == null) {
			showFrame(new Three_Frame());
		}
		findViewById(R.id.bThree).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFrame(new Three_Frame());
			}
		});
		findViewById(R.id.bFour).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFrame(new Four_Frame());
			}
		});
		findViewById(R.id.bFive).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFrame(new Five_Frame());
			}
		});
		findViewById(R.id.bSix).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFrame(new Six_Frame());
			}
		});
	}

	void showFrame(Fragment fragment) {
		// replace removes the fragment already in flFrame. No back-stack entry is added, so Back
		// leaves the activity rather than returning to the previous frame.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.flFrame, fragment).commit();
	}
}
