/*
 * Static filters over choice items. Each returns a new ArrayList holding the matching items in
 * input order and leaves the input list unchanged. The private constructor blocks instantiation.
 */
package com.zalterix.baseic_ui_frame.choice;

import com.zalterix.baseic_ui_frame.choice.entity.PHChoiceItem;

import java.util.ArrayList;
import java.util.List;

class PHChoiceHelper {

    private PHChoiceHelper() {
    }

    /**
     * 把list中被选中的条目筛出来
     */
    static List<PHChoiceItem> getSelectedItems(List<PHChoiceItem> itemList) {
        // A null list throws NullPointerException at the loop, and an empty list yields an empty
        // result.
        List<PHChoiceItem> selectedItems = new ArrayList<>();
        for (PHChoiceItem item : itemList) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * 从list中筛选出可选中的，被选中的条目
     */
    static List<PHChoiceItem> getEnabledSelectedItems(List<PHChoiceItem> selectedItems) {
        // Only isEnabled is checked, so the caller must pass items already known to be selected,
        // as PHChoiceList does with its selected list.
        List<PHChoiceItem> enabledSelectedItems = new ArrayList<>();
        for (PHChoiceItem item : selectedItems) {
            if (item.isEnabled()) {
                enabledSelectedItems.add(item);
            }
        }
        return enabledSelectedItems;
    }

    /**
     * 从所有条目中筛出可选中的，被选中的条目
     */
    static List<PHChoiceItem> getEnabledSelectedItemsFromAllItem(List<PHChoiceItem> itemList) {
        // Applies both checks in one pass, for a full list not yet filtered by selection.
        List<PHChoiceItem> enabledSelectedItems = new ArrayList<>();
        for (PHChoiceItem item : itemList) {
            if (item.isEnabled() && item.isSelected()) {
                enabledSelectedItems.add(item);
            }
        }
        return enabledSelectedItems;
    }

}
