/*
 * Loads a vector drawable resource through VectorMasterDrawable, paints the named paths with the
 * skin_main_color resource, and returns the result either as the drawable itself or drawn into a
 * Bitmap. The shorter overloads pass the single path name "skin". The vararg overloads recolor
 * each name in turn and skip names that match no path. The Bitmap variants end in drawable2Bitmap,
 * which draws onto a canvas sized to the drawable.
 */
package com.dalranix.systemappmanage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable
import com.sdsmdg.harjot.vectormaster.models.PathModel

import kotlin.jvm.JvmStatic

object SvgUtil {
    @JvmStatic
    fun convertSvg2SkinDrawable(context: Context, resID: Int): Drawable {
        return convertSvg2SkinDrawable(context, resID, "skin")
    }

    @JvmStatic
    fun convertSvg2SkinDrawable(context: Context, resID: Int, vararg names: String): Drawable {
        // A new VectorMasterDrawable is built on each call; if no names are passed, it is returned
        // without recoloring.
        val vectorMasterDrawable = VectorMasterDrawable(context, resID)
        for (name: String in names) {
            // A name that matches no path gives null and is skipped, so one wrong name does not
            // stop the others from being colored.
            val pathModel: PathModel? = vectorMasterDrawable.getPathModelByName(name)
            pathModel?.also {
                it.fillColor = context.resources.getColor(R.color.skin_main_color)
            }
        }
        return vectorMasterDrawable
    }

    @JvmStatic
    fun convertSvg2SkinBitmap(context: Context, resID: Int): Bitmap {
        return convertSvg2SkinBitmap(context, resID, "skin")
    }

    @JvmStatic
    fun convertSvg2SkinBitmap(context: Context, resID: Int, vararg names: String): Bitmap {
        val vectorMasterDrawable = VectorMasterDrawable(context, resID)
        for (name: String in names) {
            val pathModel: PathModel? = vectorMasterDrawable.getPathModelByName(name)
            pathModel?.also {
                it.fillColor = context.resources.getColor(R.color.skin_main_color)
            }
        }
        return drawable2Bitmap(vectorMasterDrawable)
    }

    private fun drawable2Bitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable that already holds a bitmap returns that same bitmap object without
        // drawing.
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }
        // Bitmap.createBitmap rejects a width or height of zero or less, so a drawable with no
        // intrinsic size is drawn into a 1x1 bitmap instead.
        val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        // Bounds are set to the full canvas so that the drawable fills the whole bitmap when
        // drawn.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
