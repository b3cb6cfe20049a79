// Stand-in for VectorMaster (com.sdsmdg.harjot:vectormaster), which no registry serves: only the
// members SvgUtil.kt calls, written from its callers. Path data is parsed by AndroidX's PathParser.
package com.sdsmdg.harjot.vectormaster;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.core.graphics.PathParser;

import com.sdsmdg.harjot.vectormaster.models.PathModel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A Drawable read from a vector drawable XML resource (its size, viewport and paths with their
 * names and fill colours). Paths can be looked up by name and recoloured; they are drawn scaled from
 * the viewport to the bounds. A resource that is not a vector XML throws.
 */
public class VectorMasterDrawable extends Drawable {
    // Attribute ids in ascending order, as obtainAttributes expects.
    private static final int[] VECTOR_ATTRS = {android.R.attr.height, android.R.attr.width,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    private static final int[] PATH_ATTRS = {android.R.attr.name, android.R.attr.fillColor,
            android.R.attr.pathData};

    private final List<PathModel> pathModels = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width;
    private int height;
    private float viewportWidth;
    private float viewportHeight;
    private int alpha = 255;

    public VectorMasterDrawable(Context context, int resId) {
        Resources resources = context.getResources();
        XmlResourceParser parser = resources.getXml(resId);
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int event;
            while ((event = parser.next()) != XmlPullParser.START_TAG) {
                if (event == XmlPullParser.END_DOCUMENT) {
                    throw new IllegalArgumentException("Empty XML resource " + resId);
                }
            }
            if (!"vector".equals(parser.getName())) {
                throw new IllegalArgumentException("Not a vector drawable: " + parser.getName());
            }
            TypedArray vector = resources.obtainAttributes(attrs, VECTOR_ATTRS);
            height = vector.getDimensionPixelSize(0, 0);
            width = vector.getDimensionPixelSize(1, 0);
            viewportWidth = vector.getFloat(2, width);
            viewportHeight = vector.getFloat(3, height);
            vector.recycle();
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Every path element is read wherever it sits, with only its name, fill colour and
                // path data; group transforms, strokes, fillAlpha and clip paths, which
                // VectorMaster applies, are ignored.
                if (event == XmlPullParser.START_TAG && "path".equals(parser.getName())) {
                    TypedArray path = resources.obtainAttributes(attrs, PATH_ATTRS);
                    pathModels.add(new PathModel(path.getString(0),
                            PathParser.createPathFromPathData(path.getString(2)),
                            path.getColor(1, Color.TRANSPARENT)));
                    path.recycle();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read vector drawable " + resId, e);
        } finally {
            parser.close();
        }
    }

    /**
     * The first path with this android:name, or null when there is none.
     */
    public PathModel getPathModelByName(String name) {
        for (PathModel pathModel : pathModels) {
            if (name.equals(pathModel.getName())) {
                return pathModel;
            }
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / viewportWidth, bounds.height() / viewportHeight);
        for (PathModel pathModel : pathModels) {
            int color = pathModel.getFillColor();
            paint.setColor(color);
            paint.setAlpha(Color.alpha(color) * alpha / 255);
            canvas.drawPath(pathModel.getPath(), paint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
