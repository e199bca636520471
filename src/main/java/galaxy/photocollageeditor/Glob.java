/*
 * Holds app-wide state as public static fields that screens share: bitmaps handed from one step to
 * the next, selected positions, a name list, ad identifiers and fixed tables of drawable ids for
 * stickers and frame thumbnails. There are no methods, so any reader depends on some other code
 * having set a field first. Until assigned, object fields are null and ints are 0, and values last
 * only as long as the process.
 */
package galaxy.photocollageeditor;

import android.graphics.Bitmap;
import android.net.Uri;

public class Glob {

	public static int pos;

	/**
	 * A bitmap held in a static field stays reachable until it is set to null, so its pixel memory
	 * is kept for the life of the process.
	 */
	public static Bitmap bmp;
	public static Bitmap bmp1;
	public static Bitmap bmp2;
	public static Bitmap bp;
	/**
	 * Being protected, these two can be reached only from this package or from subclasses, unlike
	 * the public fields.
	 */
	protected static Bitmap pass_bm;
	protected static String pass_st;
	public static Bitmap bmp3;
	public static Bitmap bmp4;
	public static Bitmap bmp5;
	public static Bitmap bmp6;
	public static Bitmap bmp7;
	public static Bitmap bmp8;
	public static Bitmap bmp9;
	public static Bitmap bmp10;
	public static Bitmap bmpeffect;

	public static int view_pos;
	public static int img_pos;

	public static String app_name = "Photo Collage Editor";
	public static String packge_name = "https://play.google.com/store/apps/details?id=galaxy.photocollageeditor";
	public static Uri uri_path;
	/**
	 * All eight slots start as empty strings rather than null, so string calls on any slot do not
	 * throw before it is set.
	 */
	public static String[] name = { "", "", "", "", "", "", "", "" };
	public static int val = 0;

    public static String P_Name="galaxy.photocollageeditor";
	public static String Interstitial = "rca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public static String fb_Native = "YOUR_FB_NATIVE_PLACEMENT_ID";
	public static String fb_Intestitial = "rYOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	public static String fb_Banner = "rYOUR_FB_BANNER_PLACEMENT_ID";

	/**
	 * The sticker ids are not in numeric order, starting at s17, so a position maps to whatever id
	 * sits at that index; there are 34 entries, indexes 0 to 33.
	 */
	public static int mThumbIds_emogies[] = new int[] {
			R.drawable.s17,
			R.drawable.s18, R.drawable.s19, R.drawable.s20, R.drawable.s34,
			R.drawable.s32, R.drawable.s1, R.drawable.s2, R.drawable.s3,
			R.drawable.s4, R.drawable.s5, R.drawable.s6, R.drawable.s7,
			R.drawable.s8, R.drawable.s9, R.drawable.s10, R.drawable.s11,
			R.drawable.s12, R.drawable.s13, R.drawable.s14, R.drawable.s21,
			R.drawable.s22, R.drawable.s23, R.drawable.s24, R.drawable.s25,
			R.drawable.s26, R.drawable.s27, R.drawable.s15, R.drawable.s28,
			R.drawable.s29, R.drawable.s30, R.drawable.s31, R.drawable.s33,
			R.drawable.s16, };

	/**
	 * Entry i of each of the six frame arrays follows the same small_fra_(i+1) naming, so one
	 * position picks the matching thumbnail in every array.
	 */
	public static Integer[] one_frame = { R.drawable.small_fra_1,
			R.drawable.small_fra_2, R.drawable.small_fra_3,
			R.drawable.small_fra_4, R.drawable.small_fra_5,
			R.drawable.small_fra_6, R.drawable.small_fra_7,
			R.drawable.small_fra_8, };
	public static Integer[] two_frame = { R.drawable.small_fra_1_2,
			R.drawable.small_fra_2_2, R.drawable.small_fra_3_2,
			R.drawable.small_fra_4_2, R.drawable.small_fra_5_2,
			R.drawable.small_fra_6_2, R.drawable.small_fra_7_2,
			R.drawable.small_fra_8_2, };
	public static Integer[] three_frame = { R.drawable.small_fra_1_3,
			R.drawable.small_fra_2_3, R.drawable.small_fra_3_3,
			R.drawable.small_fra_4_3, R.drawable.small_fra_5_3,
			R.drawable.small_fra_6_3, R.drawable.small_fra_7_3,
			R.drawable.small_fra_8_3, };
	public static Integer[] four_frame = { R.drawable.small_fra_1_4,
			R.drawable.small_fra_2_4, R.drawable.small_fra_3_4,
			R.drawable.small_fra_4_4, R.drawable.small_fra_5_4,
			R.drawable.small_fra_6_4, R.drawable.small_fra_7_4,
			R.drawable.small_fra_8_4, };
	public static Integer[] five_frame = { R.drawable.small_fra_1_5,
			R.drawable.small_fra_2_5, R.drawable.small_fra_3_5,
			R.drawable.small_fra_4_5, R.drawable.small_fra_5_5,
			R.drawable.small_fra_6_5, R.drawable.small_fra_7_5,
			R.drawable.small_fra_8_5, };
	/**
	 * Each frame array has eight entries, so a position of 8 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Integer[] six_frame = { R.drawable.small_fra_1_6,
			R.drawable.small_fra_2_6, R.drawable.small_fra_3_6,
			R.drawable.small_fra_4_6, R.drawable.small_fra_5_6,
			R.drawable.small_fra_6_6, R.drawable.small_fra_7_6,
			R.drawable.small_fra_8_6, };

}
