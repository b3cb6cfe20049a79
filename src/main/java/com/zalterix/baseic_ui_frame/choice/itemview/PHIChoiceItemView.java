/*
 * Row views implement updateItem to redraw themselves from an item, its index and the total row
 * count.
 */
package com.zalterix.baseic_ui_frame.choice.itemview;

import com.zalterix.baseic_ui_frame.choice.entity.PHChoiceItem;

public interface PHIChoiceItemView {
    void updateItem(PHChoiceItem data, int position, int itemNumber);
}
