// Stand-in for the list item animator of PictureSelector 1.x (the callers spell it widget.a; its real name is
// unknown, so the name is ours); the library is not served by any registry here.
package com.luck.picture.lib.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Animates added, removed, moved and changed list rows the default RecyclerView way. */
public class ListItemAnimator extends DefaultItemAnimator {
}
