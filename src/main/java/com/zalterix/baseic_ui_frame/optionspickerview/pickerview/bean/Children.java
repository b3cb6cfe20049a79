/*
 * Immutable holder of one name. toString returns just that name, which is the text a picker wheel
 * built with String.valueOf displays.
 */
package com.zalterix.baseic_ui_frame.optionspickerview.pickerview.bean;

/**
 * One entry of the option picker's list (e.g. a city); the picker shows its name.
 */
public class Children {

    private String name;

    public Children(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // The picker wheel shows toString() of each item.
    @Override
    public String toString() {
        return name;
    }
}
