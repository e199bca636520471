package galaxy.photocollageeditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets a camera app write the photo it takes into this app's internal
 * storage, when no external storage is mounted: every Uri of
 * CONTENT_URI's authority opens getFilesDir()/temp_photo.jpg, the very
 * file that the setPhoto screens crop.
 */
public class InternalStorageContentProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://galaxy.photocollageeditor/");

	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * Uri and mode are not consulted: any Uri under the authority, opened for reading or writing,
	 * gets the same file read-write, created if absent. Its name must match the screens' mFileTemp
	 * in getFilesDir(), or the camera's photo never reaches the crop.
	 */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = new File(getContext().getFilesDir(), Five_setPhoto.TEMP_PHOTO_FILE_NAME);
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE
				| ParcelFileDescriptor.MODE_CREATE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
