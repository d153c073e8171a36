/*
 * Resizes bitmaps to a SizeImage request and checks whether a bitmap is large enough for one. A
 * request names a width, a height or both. With one side, the other side is derived to keep the
 * aspect ratio; with both, the bitmap is stretched to them. Requests are checked by
 * validateSizeImage, which rejects one with neither side, and all resizing ends in a matrix-scaled
 * Bitmap.createBitmap.
 */
package com.torbevel.avm.utils.scaling;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Class {@link ScaleUtils} - provide static method for scaling bitmap. Class
 * help scaling bitmap with sizeImage, because it change size by width or height
 * or both of them.
 * 
 * @see SizeImage
 */
public class ScaleUtils {

    /**
     * Scale input {@link Bitmap} with {@link SizeImage}. If bitmap is null or
     * sizeImage is null return original bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, SizeImage sizeImage) {
        if (bitmap != null && sizeImage != null) {
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();

            int newHeight = 0;
            int newWidth = 0;

            validateSizeImage(sizeImage);

            // Skips resizing when the bitmap already has the requested size: only height is
            // compared for a height-only request, only width for a width-only one, and both sides
            // when both are set.
            if (!(sizeImage.getReqHeight() != null ? (sizeImage.getReqWidth() == null ? bitmap
                    .getHeight() == sizeImage.getReqHeight()
                    : bitmap.getWidth() == sizeImage.getReqWidth()
                            && bitmap.getHeight() == sizeImage.getReqHeight())
                    : bitmap.getWidth() == sizeImage.getReqWidth())) {

                // A zero width or height would divide by zero in the aspect-ratio formulas below,
                // so the bitmap is returned unchanged.
                if (imageWidth == 0 || imageHeight == 0) {
                    return bitmap;
                }
                if (sizeImage.getReqHeight() == null) {
                    if (sizeImage.getReqWidth() != null) {
                        newWidth = sizeImage.getReqWidth();
                        // Keeps the aspect ratio with integer arithmetic. For example, 800x600
                        // with reqWidth 400 gives 600*400/800 = 300; any fraction is truncated.
                        newHeight = imageHeight * newWidth / imageWidth;
                    }

                } else {
                    if (sizeImage.getReqWidth() == null) {
                        newHeight = sizeImage.getReqHeight();
                        newWidth = imageWidth * newHeight / imageHeight;
                    } else {
                        // With both sides given, the aspect ratio is not kept and the bitmap is
                        // stretched to exactly reqWidth by reqHeight.
                        newHeight = sizeImage.getReqHeight();
                        newWidth = sizeImage.getReqWidth();
                    }
                }

                // The result is null if scaling runs out of memory, so callers of scaleBitmap can
                // receive null.
                bitmap = getResizedBitmap(bitmap, newHeight, newWidth);
            }

        }
        return bitmap;
    }

    /**
     * Check if {@link Bitmap} have bigger size then {@link SizeImage}
     */
    public static boolean compareBitmapWithSize(Bitmap bitmap,
            SizeImage sizeImage) {
        if (sizeImage != null) {

            validateSizeImage(sizeImage);

            // A null request skips this block and returns true at the end without looking at the
            // bitmap. A null bitmap with a request returns false.
            if (bitmap == null) {
                return false;
            }
            if (sizeImage.getReqHeight() == null
                    || sizeImage.getReqWidth() == null) {
                int sizeCoefficient = calculateDecreaseSizeCoefficient(
                        bitmap.getWidth(), bitmap.getHeight(), sizeImage);

                // True only when the bitmap side is at least twice the single requested side:
                // width 900 over reqWidth 400 gives 2, so true; width 700 gives 1, so false.
                return sizeCoefficient > 1;
            } else if (bitmap.getWidth() < sizeImage.getReqWidth()
                    || bitmap.getHeight() < sizeImage.getReqHeight()) {
                // With both sides set the coefficient is always 1, so this returns false whenever
                // either side is smaller than requested. A bitmap at least as large on both sides
                // falls through to true.
                int sizeCoefficient = calculateDecreaseSizeCoefficient(
                        bitmap.getWidth(), bitmap.getHeight(), sizeImage);

                return sizeCoefficient > 1;
            }
        }

        return true;
    }

    /**
     * Calculate how many times the image side exceeds the single requested side
     */
    public static int calculateDecreaseSizeCoefficient(int outWidth,
            int outHeight, SizeImage sizeImage) {
        int inSampleSize = 1;

        // sizeImage must not be null, because validation ignores null and the next line
        // dereferences it.
        validateSizeImage(sizeImage);

        if (sizeImage.getReqHeight() == null) {
            if (sizeImage.getReqWidth() != null) {
                if (outWidth > sizeImage.getReqWidth()) {
                    // Floor of the ratio: outWidth 1000 with reqWidth 300 gives 3. A side no
                    // larger than requested keeps 1, as does a request with both sides set.
                    inSampleSize = outWidth
                            / sizeImage.getReqWidth();
                }
            }
        } else {
            if (sizeImage.getReqWidth() == null) {
                if (outHeight > sizeImage.getReqHeight()) {
                    inSampleSize = outHeight
                            / sizeImage.getReqHeight();
                }
            }
        }

        return inSampleSize;
    }

    public static void validateSizeImage(SizeImage sizeImage) {
        if (sizeImage != null) {
            if (sizeImage.getReqHeight() == null
                    && sizeImage.getReqWidth() == null) {
                // A request with neither side gives nothing to scale by, so it is rejected instead
                // of being treated as a no-op.
                throw new IllegalStateException("Illegal sizeImage argument");
            }
        }
    }

    /**
     * Resize {@link Bitmap} with {@link SizeImage}
     */
    private static Bitmap getResizedBitmap(Bitmap bm, SizeImage sizeImage) {
        if (sizeImage != null && bm != null) {

            validateSizeImage(sizeImage);

            // Unboxing both sides requires a request with width and height set; a one-sided
            // request throws NullPointerException here.
            int newWidth = sizeImage.getReqWidth();
            int newHeight = sizeImage.getReqHeight();
            bm = getResizedBitmap(bm, newHeight, newWidth);
        }
        return bm;
    }

    /**
     * Resize {@link Bitmap} with width and height
     */
    private static Bitmap getResizedBitmap(Bitmap bm, int newHeight,
            int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // The float casts keep fractional factors; integer division would make any downscale
        // factor 0.
        float scaleWidth = ((float)newWidth) / width;
        float scaleHeight = ((float)newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = null;
        try {
            // Filtering is off, so the scaled pixels are not bilinear-filtered. On
            // OutOfMemoryError the method returns null instead of throwing.
            resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
                    matrix, false);

        } catch (OutOfMemoryError outOfMemoryError) {

        }
        return resizedBitmap;
    }
}
