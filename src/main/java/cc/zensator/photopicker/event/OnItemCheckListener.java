/*
 * Callback for a photo check at a position, given the current selected count, returning a boolean.
 */
package cc.zensator.photopicker.event;

import cc.zensator.photopicker.entity.Photo;

public interface OnItemCheckListener {

    boolean onItemCheck(int position, Photo photo, int selectedItemCount);

}
