/*
 * Decodes a picture file at a reduced power-of-two sample size and turns the result upright, using
 * either the ORIENTATION column that MediaStore reports for a content URI or the file's EXIF
 * orientation tag. A caller decodes with decodeSampledBitmap and then hands the bitmap to one of
 * the rotate methods, and both return a mutable ARGB_8888 copy. Both rotate methods may overwrite
 * the static imageWidth and imageHeight with the size the bitmap had before turning.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Static, so each rotate call overwrites what the previous call stored; rotateByUriOrientation
	 * sets them only when its query finds exactly one row.
	 */
	static int imageWidth, imageHeight;

	/**
	 * Rotates by the MediaStore ORIENTATION column only when the query yields exactly one row,
	 * otherwise, a missing cursor included, no rotation is applied. The result is always a
	 * mutable ARGB_8888 copy.
	 */
	public static Bitmap rotateByUriOrientation(Context context, Uri uri,
			Bitmap bitmap) {

		ContentResolver cr = context.getContentResolver();
		Matrix matrix = new Matrix();

		Cursor cursor = cr.query(uri, new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
				null, null, null);

		if (cursor != null && cursor.getCount() == 1) {
			cursor.moveToFirst();

			float rotation = cursor.getInt(0);

			imageWidth = bitmap.getWidth();
			imageHeight = bitmap.getHeight();

			if (rotation > 0) {

				matrix.preRotate(rotation);
				// Rotating through the matrix swaps the sides for 90 and 270, so a 2000 by 1500
				// bitmap turned 90 degrees comes out 1500 by 2000.
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth,
						imageHeight, matrix, false);
			}

		}
		if (cursor != null)
			cursor.close();

		bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

		return bitmap;

	}

	public static Bitmap decodeSampledBitmap(File tempImage, int minHeight,
											 int minWidth) {

		Bitmap bitmap = null;
		int sampleSize = 1;

		// Two streams are opened because the bounds pass reads through the first one, and a
		// FileInputStream cannot be rewound for the pixel pass.
		try (FileInputStream bounds = new FileInputStream(tempImage);
				FileInputStream pixels = new FileInputStream(tempImage)) {
			BitmapFactory.Options o = new BitmapFactory.Options();

			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(bounds, null, o);

			// largest power-of-two sample size that keeps both sides at or above the minimum
			while (o.outWidth / sampleSize / 2 >= minWidth
					&& o.outHeight / sampleSize / 2 >= minHeight)
				sampleSize *= 2;

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// For a 4000 by 3000 file with minWidth 710 and minHeight 1100, the loop doubles once
			// to 2 and stops because 3000 / 2 / 2 = 750 is below 1100, which gives a 2000 by 1500
			// bitmap.
			o2.inSampleSize = sampleSize;

			bitmap = BitmapFactory.decodeStream(pixels, null, o2);

		} catch (IOException e) {

		}

		return bitmap;

	}

	public static Bitmap rotateByExif(File tempImage, Bitmap bitmap) {

		try {

			String path = tempImage.getAbsolutePath();
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);

			int angle = 0;

			switch (orientation) {
			case ExifInterface.ORIENTATION_NORMAL:
				// Normal orientation is set to 1, which the angle > 1 test below treats like 0, so
				// the bitmap is not turned.
				angle = 1;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				angle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				angle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				angle = 270;
				break;
			default:
				break;
			}

			Matrix matrix = new Matrix();
			imageWidth = bitmap.getWidth();
			imageHeight = bitmap.getHeight();

			if (angle > 1) {

				matrix.preRotate(angle);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth,
						imageHeight, matrix, false);

			}

			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

			return bitmap;

		} catch (IOException e) {

			return null;
		}
	}

}
