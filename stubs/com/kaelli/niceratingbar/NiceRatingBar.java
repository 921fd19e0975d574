// Stand-in for NiceRatingBar (com.kaelli.niceratingbar), which no registry here serves: written from the app's callers.
package com.kaelli.niceratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars in a row. While enabled (the default), tapping star n sets the rating to n and tells
 * the listener; setRating shows a rating without telling it.
 */
public class NiceRatingBar extends LinearLayout {
    private static final int STARS = 5;

    private RatingStatus ratingStatus = RatingStatus.Enable;
    private float rating;
    private OnRatingChangedListener onRatingChangedListener;

    public NiceRatingBar(Context context) {
        this(context, null);
    }

    public NiceRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            ImageView star = new ImageView(context);
            int value = i + 1;
            star.setOnClickListener(v -> onStarTapped(value));
            addView(star);
        }
        showRating();
    }

    public void setRatingStatus(RatingStatus ratingStatus) {
        this.ratingStatus = ratingStatus;
    }

    /** Kept between 0 and 5; shown rounded to whole stars. */
    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        showRating();
    }

    public void setOnRatingChangedListener(OnRatingChangedListener onRatingChangedListener) {
        this.onRatingChangedListener = onRatingChangedListener;
    }

    private void onStarTapped(int value) {
        if (ratingStatus == RatingStatus.Disable) return;
        setRating(value);
        if (onRatingChangedListener != null) onRatingChangedListener.onRatingChanged(rating);
    }

    private void showRating() {
        int full = Math.round(rating);
        for (int i = 0; i < STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i < full ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
    }
}
