// Stand-in for the list ItemAnimator of PictureSelector 1.x (spelled widget.a by the callers; the name is ours), which no registry here serves.
package com.luck.picture.lib.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Animates added, removed, moved and changed list rows the default RecyclerView way. */
public class ListItemAnimator extends DefaultItemAnimator {
}
