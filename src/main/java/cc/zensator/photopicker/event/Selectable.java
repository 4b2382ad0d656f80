/*
 * Selection contract over Photo items: toggle, clear, count and membership test.
 */
package cc.zensator.photopicker.event;

import cc.zensator.photopicker.entity.Photo;

public interface Selectable {

    void toggleSelection(Photo photo);

    void clearSelection();

    int getSelectedItemCount();

    boolean isSelected(Photo photo);

}
