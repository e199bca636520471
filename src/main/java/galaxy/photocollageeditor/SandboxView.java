/*
 * All placement lives in one Matrix: onSizeChanged resets it, and onTouchEvent composes each move
 * onto it relative to the previous event, held in the last* fields. onDraw and isOpaqueAt both
 * read the same matrix, so hit tests follow every move, zoom and turn.
 */
package galaxy.photocollageeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap through a matrix, at first scaled to cover the view and
 * centred: one finger moves it, two fingers zoom and turn it about their
 * midpoint. A touch that starts where the bitmap is transparent, or off it,
 * goes on to the views beneath.
 */
public class SandboxView extends View {

	Bitmap bitmap;
	Matrix matrix = new Matrix();
	Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	float lastX, lastY, lastDistance, lastAngle;
	int lastCount;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Math.max makes the bitmap cover the view: a 1000x500 bitmap in a 500x500 view gets scale
		// max(0.5, 1) = 1 and shifts by (500 - 1000) / 2 = -250 in x. Any resize resets the matrix
		// and drops earlier user moves.
		float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false on ACTION_DOWN means this view receives none of the gesture's later
		// events.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !isOpaqueAt(event.getX(), event.getY())) {
			return false;
		}
		// Pointers past the second are ignored; with two, the anchor is their midpoint and the
		// angle runs from finger 0 to finger 1.
		int count = Math.min(event.getPointerCount(), 2);
		float x = event.getX(0);
		float y = event.getY(0);
		float distance = 0;
		float angle = 0;
		if (count == 2) {
			float dx = event.getX(1) - x;
			float dy = event.getY(1) - y;
			distance = (float) Math.hypot(dx, dy);
			angle = (float) Math.toDegrees(Math.atan2(dy, dx));
			x += dx / 2;
			y += dy / 2;
		}
		// Only a move with the same finger count as the previous event changes the matrix. An
		// event that changes the count just records new reference values below, so switching the
		// anchor to the midpoint does not make the image jump.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastCount) {
			matrix.postTranslate(x - lastX, y - lastY);
			// The lastDistance check avoids dividing by zero; fingers going from 100 to 150 px
			// apart scale by 1.5 about their midpoint.
			if (count == 2 && lastDistance > 0) {
				matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
				matrix.postRotate(angle - lastAngle, x, y);
			}
			invalidate();
		}
		lastX = x;
		lastY = y;
		lastDistance = distance;
		lastAngle = angle;
		lastCount = count;
		return true;
	}

	/**
	 * Maps the touch back into bitmap pixels through the inverse matrix; the int cast picks the
	 * pixel that contains the point.
	 */
	boolean isOpaqueAt(float x, float y) {
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		float[] point = { x, y };
		inverse.mapPoints(point);
		int px = (int) point[0];
		int py = (int) point[1];
		return px >= 0 && py >= 0 && px < bitmap.getWidth() && py < bitmap.getHeight()
				&& Color.alpha(bitmap.getPixel(px, py)) != 0;
	}
}
