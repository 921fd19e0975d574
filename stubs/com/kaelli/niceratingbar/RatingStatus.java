// Stand-in for NiceRatingBar (com.kaelli.niceratingbar), which no registry here serves: written from the app's callers.
package com.kaelli.niceratingbar;

/** Whether taps on the stars change the rating. */
public enum RatingStatus { Enable, Disable }
