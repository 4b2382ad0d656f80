/*
 * Click callback carrying the view, position and whether a camera entry is shown.
 */
package cc.zensator.photopicker.event;

import android.view.View;

public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}
