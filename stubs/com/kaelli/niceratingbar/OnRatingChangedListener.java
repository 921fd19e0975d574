// Stand-in for NiceRatingBar (com.kaelli.niceratingbar), which no registry here serves: written from the app's callers.
package com.kaelli.niceratingbar;

/** Told the new rating after the user taps a star. */
public interface OnRatingChangedListener {
    void onRatingChanged(float rating);
}
