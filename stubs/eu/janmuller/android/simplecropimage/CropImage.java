/*
 * Small working replacement for the CropImage activity of the simple-crop-image library
 * (eu.janmuller.android.simplecropimage), which no registry serves; written from this app's
 * callers. It shows the image at IMAGE_PATH and lets the user drag a rectangle over it (the
 * whole image until then); "Save" writes that region back to the same path and returns
 * RESULT_OK with IMAGE_PATH, "Cancel" returns RESULT_CANCELED. Every caller asks for a free
 * crop (SCALE true, ASPECT_X and ASPECT_Y 0), so those extras change nothing here.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

	public static final String IMAGE_PATH = "image-path";
	public static final String SCALE = "scale";
	public static final String ASPECT_X = "aspectX";
	public static final String ASPECT_Y = "aspectY";

	String mImagePath;
	Bitmap mBitmap;
	Rect mCrop;
	Matrix mMatrix = new Matrix();
	float mStartX, mStartY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mImagePath = getIntent().getStringExtra(IMAGE_PATH);
		mBitmap = BitmapFactory.decodeFile(mImagePath);
		if (mBitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		mCrop = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());

		View cropView = new View(this) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				float scale = Math.min((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight());
				mMatrix.setScale(scale, scale);
				mMatrix.postTranslate((w - mBitmap.getWidth() * scale) / 2, (h - mBitmap.getHeight() * scale) / 2);
			}

			@Override
			protected void onDraw(Canvas canvas) {
				canvas.drawBitmap(mBitmap, mMatrix, null);
				RectF shown = new RectF(mCrop);
				mMatrix.mapRect(shown);
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3);
				paint.setColor(Color.WHITE);
				canvas.drawRect(shown, paint);
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				float[] point = { event.getX(), event.getY() };
				Matrix inverse = new Matrix();
				mMatrix.invert(inverse);
				inverse.mapPoints(point);
				// Each drag here draws a new rectangle from where the finger went down. The
				// library's crop box instead keeps its place and is moved or resized by dragging
				// its inside or its edges.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mStartX = point[0];
					mStartY = point[1];
				} else {
					Rect drag = new Rect(Math.round(Math.min(mStartX, point[0])), Math.round(Math.min(mStartY, point[1])),
							Math.round(Math.max(mStartX, point[0])), Math.round(Math.max(mStartY, point[1])));
					if (drag.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight())) {
						mCrop = drag;
						invalidate();
					}
				}
				return true;
			}
		};

		Button cancel = new Button(this);
		cancel.setText("Cancel");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		Button save = new Button(this);
		save.setText("Save");
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveCrop();
			}
		});

		LinearLayout buttons = new LinearLayout(this);
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(save, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(cropView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(buttons);
		setContentView(root);
	}

	void saveCrop() {
		Bitmap cropped = Bitmap.createBitmap(mBitmap, mCrop.left, mCrop.top, mCrop.width(), mCrop.height());
		try {
			FileOutputStream out = new FileOutputStream(mImagePath);
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, mImagePath));
		finish();
	}
}
