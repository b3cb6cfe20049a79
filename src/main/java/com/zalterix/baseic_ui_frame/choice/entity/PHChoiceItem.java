/*
 * Plain mutable holder with no validation or listeners. The title may be null, and selected and
 * enabled are independent, so an item can be selected while disabled.
 */
package com.zalterix.baseic_ui_frame.choice.entity;

/**
 * One row of PHChoiceList: a title with selected and enabled states. A new item is enabled and not
 * selected.
 */
public class PHChoiceItem {

    private String title;

    private boolean selected = false;

    private boolean enabled = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
