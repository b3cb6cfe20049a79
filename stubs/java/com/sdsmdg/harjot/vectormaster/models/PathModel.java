// Stand-in for VectorMaster (com.sdsmdg.harjot:vectormaster), which no registry serves: only the
// members SvgUtil.kt calls, written from its callers.
package com.sdsmdg.harjot.vectormaster.models;

import android.graphics.Path;

/**
 * One path of a {@link com.sdsmdg.harjot.vectormaster.VectorMasterDrawable}: its android:name, its
 * shape in viewport units and its fill colour, which the drawable's next draw uses.
 */
public class PathModel {
    private final String name;
    private final Path path;
    /**
     * VectorMaster's PathModel also holds stroke and trim-path attributes; only the fill colour
     * can change here.
     */
    private int fillColor;

    public PathModel(String name, Path path, int fillColor) {
        this.name = name;
        this.path = path;
        this.fillColor = fillColor;
    }

    public String getName() {
        return name;
    }

    public Path getPath() {
        return path;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
