/*
 * Vertical LinearLayout that shows one child view per choice item and toggles selection on tap,
 * allowing a single choice unless multi-choice is on. setItemList validates and copies the items,
 * seeds the selected list from items already marked selected, then updateItemView reuses, creates
 * or trims children to match. A tap maps the child's index back to its item, updates the item's
 * selected flag and the selected list, fires the listener once per changed item, and refreshes
 * every row. The view creator must be set before any setItemList that needs new children.
 */
package com.zalterix.baseic_ui_frame.choice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalterix.baseic_ui_frame.choice.entity.PHChoiceItem;
import com.zalterix.baseic_ui_frame.choice.itemview.PHIChoiceItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：可选列表的View
 */

public class PHChoiceList extends LinearLayout {

    /**
     * 默认单选
     */
    private boolean isMultiChoice = false;

    /**
     * 所有的条目
     */
    private List<PHChoiceItem> itemList = new ArrayList<>();
    /**
     * 已被选中的条目
     */
    private List<PHChoiceItem> selectedItemList = new ArrayList<>();

    /**
     * view生产者
     */
    private PHIChoiceItemViewCreator itemViewCreator;

    /**
     * Optional; when null, selection changes happen without any notification.
     */
    private OnChoiceListener onChoiceListener;

    public PHChoiceList(Context context) {
        this(context, null);
    }

    public PHChoiceList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PHChoiceList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * This flag is read only when a new list is validated and on each tap, so set it before
     * setItemList. Switching to single choice does not clear selections that already exist.
     */
    public void setMultiChoice(boolean multiChoice) {
        isMultiChoice = multiChoice;
    }

    public void setOnChoiceListener(OnChoiceListener onChoiceListener) {
        this.onChoiceListener = onChoiceListener;
    }

    /**
     * A null or empty list is ignored, and so is a list with more than one enabled selected item
     * in single choice. In those cases the old items and views stay.
     */
    public void setItemList(List<PHChoiceItem> list) {
        if (!checkItemListValid(list)) {
            return;
        }
        // Only the references are copied, so the selection flags changed here also show on the
        // caller's item objects.
        itemList.clear();
        itemList.addAll(list);
        //筛选出被选中的元素，可选中的稍后再筛选
        this.selectedItemList = PHChoiceHelper.getSelectedItems(list);
        updateItemView();
    }

    /**
     * 返回所有被选中的，不过可能有些是不可用的，慎用
     */
    public List<PHChoiceItem> getSelectedItemList() {
        // Returns the live internal list, not a copy. Each tap changes it in place, and each
        // accepted setItemList replaces it, so a list returned earlier stops tracking selection.
        return selectedItemList;
    }

    /**
     * 返回可用且被选中的List
     */
    public List<PHChoiceItem> getEnabledSelectedItemList() {
        // Builds a fresh filtered list on every call, so edits to the result leave the selection
        // unchanged.
        return PHChoiceHelper.getEnabledSelectedItems(selectedItemList);
    }

    public void setItemViewCreator(PHIChoiceItemViewCreator itemViewerCreater) {
        this.itemViewCreator = itemViewerCreater;
    }

    private boolean checkItemListValid(List<PHChoiceItem> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        // Disabled selected items do not count toward the single-choice limit. Example: three
        // items marked selected, of which only one is enabled, still passes.
        List<PHChoiceItem> enabledSelectedItemList = PHChoiceHelper.getEnabledSelectedItemsFromAllItem(list);
        //不是多选的情况下，最多只能有一个可用、已被选中的条目，否则false
        return isMultiChoice || enabledSelectedItemList.size() <= 1;
    }

    private void updateItemView() {
        // Children stay index-aligned with items because getView reuses child i when it exists and
        // otherwise appends a new one.
        for (int i = 0; i < itemList.size(); i++) {
            PHChoiceItem item = itemList.get(i);
            PHIChoiceItemView itemView = getView(i);
            // Every row is refreshed, not only changed ones, and gets its index and the total item
            // count.
            itemView.updateItem(item, i, itemList.size());
        }
        //把多余的ItemView给删掉
        if (itemList.size() < getChildCount()) {
            // Example: 5 children and 3 items removes 2 views starting at index 3.
            removeViews(itemList.size(), getChildCount() - itemList.size());
        }
    }

    /**
     * 获取position处的ItemView，不存在则创建
     */
    private PHIChoiceItemView getView(int position) {
        PHIChoiceItemView itemView;
        // A reused child must implement PHIChoiceItemView, or the cast throws ClassCastException.
        if (position < getChildCount()) {
            itemView = (PHIChoiceItemView) getChildAt(position);
        } else {
            // Throws NullPointerException if no creator was set, and the created object must also
            // be a View for the cast below.
            itemView = itemViewCreator.createChoiceItemView();
            View view = (View) itemView;
            // The position is read at click time through indexOfChild rather than captured here. A
            // detached view gives -1, which onItemSelected ignores.
            view.setOnClickListener(v -> onItemSelected(indexOfChild(v)));
            addView(view);
        }
        return itemView;
    }

    /**
     * 条目选中
     */
    private void onItemSelected(int position) {
        // Rejects -1 from a detached view and any index past the last item.
        if (position < 0 || position >= itemList.size()) {
            return;
        }
        PHChoiceItem item = itemList.get(position);
        // A disabled item ignores taps and keeps its current selected or unselected state.
        if (!item.isEnabled()) {
            return;
        }
        // contains uses equals, so two items that are equal by equals count as one here.
        if (selectedItemList.contains(item)) {
            item.setSelected(false);
            selectedItemList.remove(item);
            sendItemSelectedCallback(item);
        } else {
            // 不允许多选的话，删除掉所有其他的再添加新的
            if (!isMultiChoice) {
                // Only enabled selected items are cleared. Disabled ones stay in the selected
                // list, so getSelectedItemList can hold several items even in single choice.
                List<PHChoiceItem> enabledSelectedItems = PHChoiceHelper.getEnabledSelectedItems(selectedItemList);
                if (!enabledSelectedItems.isEmpty()) {
                    for (PHChoiceItem tmp : enabledSelectedItems) {
                        tmp.setSelected(false);
                        sendItemSelectedCallback(tmp);
                    }
                    // 把可用的都移除掉
                    selectedItemList.removeAll(enabledSelectedItems);
                }
            }
            // 再添加新的
            item.setSelected(true);
            selectedItemList.add(item);
            sendItemSelectedCallback(item);
        }
        // Redraws after all flag changes so every row shows the new state.
        updateItemView();
    }

    private void sendItemSelectedCallback(PHChoiceItem item) {
        if (onChoiceListener != null) {
            // Reports the item's flag after the change, so a deselection arrives with false.
            onChoiceListener.onItemSelected(item.isSelected(), item);
        }
    }

    /**
     * Called once per item whose flag changed. In single choice, moving the selection gives one
     * false call, then one true call.
     */
    public interface OnChoiceListener {
        void onItemSelected(boolean isSelected, PHChoiceItem item);
    }

}
