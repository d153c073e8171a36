package com.torbevel.avm.utils.scaling;

import android.widget.ImageView;

/**
 * Class {@link SizeImage} - model, which contains width and height params.
 * SizeImage used for scaling bitmap. The reference which contains longest side
 * of view is scaled. The size of view can be scale if scaled param has value
 * different from null otherwise param should has null value.
 */
public class SizeImage {
    private Integer reqWidth;
    private Integer reqHeight;

    /**
     * {@link SizeImage} with int values used in width and height
     */
    public SizeImage(Integer reqWidth, Integer reqHeight) {
        super();
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }

    /**
     * {@link SizeImage} for scaling imageView
     */
    public SizeImage(ImageView imageView) {
        if (imageView.getDrawable() != null) {
            int sqLenghtX = imageView.getDrawable().getIntrinsicWidth();
            int sqLenghtY = imageView.getDrawable().getIntrinsicHeight();
            boolean scaleLength = sqLenghtX > sqLenghtY;

            // A square drawable, or a tie, is kept by height.
            if (scaleLength) {
                reqWidth = sqLenghtX;
                reqHeight = null;
            } else {
                reqHeight = sqLenghtY;
                reqWidth = null;
            }
        }
    }

    public Integer getReqWidth() {
        return reqWidth;
    }

    public Integer getReqHeight() {
        return reqHeight;
    }

    @Override
    public String toString() {
        return reqWidth + "_" + reqHeight;
    }

}
