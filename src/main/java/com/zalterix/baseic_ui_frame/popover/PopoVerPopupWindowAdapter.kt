/*
 * Binds each Popover into a row: it shows or hides the icon, sets the label and margins, marks the
 * selected row, and hides the divider under the last row. It also gives each row a state-list
 * background whose rounded corners depend on the row's place in the list. The first row rounds its
 * top, the last row rounds its bottom, middle rows are square, and a single row rounds both ends.
 * hasIcon and itemPosition are set from outside, and the owner must call notifyDataSetChanged for
 * a change to appear.
 */
package com.zalterix.baseic_ui_frame.popover

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalterix.baseic_ui_frame.R
import com.zalterix.phutils.PHSizeUtils

class PopoVerPopupWindowAdapter() :
    BaseQuickAdapter<Popover, BaseViewHolder>(
        R.layout.ph_selector_popupwindow_item_layout
    ) {
    /**
     * When false, every row hides its image and uses the wider left margin.
     */
    var hasIcon:Boolean = false
    /**
     * NO_POSITION means nothing is selected, since no row's layoutPosition is ever NO_POSITION.
     */
    var itemPosition: Int = RecyclerView.NO_POSITION
    /**
     * One LayoutParams object is shared by every row; convert changes its margins and assigns it
     * to each row's TextView, so all rows hold the same object.
     */
    var textLayoutParams :LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

    override fun convert(helper: BaseViewHolder, item: Popover) {
        // Without icons, the wider left margin keeps the text in place of the hidden image.
        if (!hasIcon) {
            helper.setGone(R.id.popupwindow_image, true)
            textLayoutParams.leftMargin = PHSizeUtils.mm2px(context,90f)
        } else {
            helper.setGone(R.id.popupwindow_image, false)
            // An image is set only when imageRes is not 0; otherwise a recycled row's old image
            // is cleared.
            if (item.imageRes != 0) {
                textLayoutParams.leftMargin = PHSizeUtils.mm2px(context,30f)
                helper.setImageResource(R.id.popupwindow_image, item.imageRes)
            } else {
                // leftMargin is not set in this branch, so the shared params keep the value left
                // by the previous binding.
                helper.setImageDrawable(R.id.popupwindow_image, null)
            }
        }
        // The right margin is the same whether or not an icon is shown.
        textLayoutParams.rightMargin = PHSizeUtils.mm2px(context,90f)

        helper.getView<TextView>(R.id.popupwindow_text).setLayoutParams(textLayoutParams)

        helper.setText(R.id.popupwindow_text, item.name)
        // With a single row, neither the selected state nor the divider depends on position; the
        // divider is simply hidden.
        if (data.size > 1) {
            helper.getView<TextView>(R.id.popupwindow_text)
                .setSelected(itemPosition == helper.layoutPosition)
            // Only the last row hides its divider; with 3 rows, rows 0 and 1 show it and row 2
            // hides it.
            if (helper.layoutPosition == data.size - 1) {
                helper.setGone(R.id.popover_line, true)
            } else {
                helper.setGone(R.id.popover_line, false)
            }
        } else {
            helper.setGone(R.id.popover_line, true)
        }
        // Corner choice example: with 3 rows, row 0 gets top radius 24mm and bottom radius 0, row
        // 1 gets 0 and 0, and row 2 gets 0 and 24mm.
        if (data.size > 1) {
            if (helper.layoutPosition == 0) {
                helper.getView<LinearLayout>(R.id.ll_popupwindow).setBackground(
                    getDrawableList(
                        PHSizeUtils.mm2px(context, 1f),
                        PHSizeUtils.mm2px(context, 24f).toFloat(),
                        0f,
                        context.resources.getColor(R.color.white),
                        context.resources.getColor(R.color.white),
                        context.resources.getColor(R.color.popupwindow_selected_color),
                        context.resources.getColor(R.color.white)
                    )
                )
            } else if (helper.layoutPosition == data.size - 1) {
                helper.getView<LinearLayout>(R.id.ll_popupwindow).setBackground(
                    getDrawableList(
                        PHSizeUtils.mm2px(context, 1f),
                        0f,
                        PHSizeUtils.mm2px(context, 24f).toFloat(),

                        context.resources.getColor(R.color.white),
                        context.resources.getColor(R.color.white),
                        context.resources.getColor(R.color.popupwindow_selected_color),
                        context.resources.getColor(R.color.white)
                    )
                )
            } else {
                helper.getView<LinearLayout>(R.id.ll_popupwindow).setBackground(
                    getDrawableList(
                        PHSizeUtils.mm2px(context, 1f),
                        0f,
                        0f,
                        context.resources.getColor(R.color.white),
                        context.resources.getColor(R.color.white),
                        context.resources.getColor(R.color.popupwindow_selected_color),
                        context.resources.getColor(R.color.white)
                    )
                )
            }
        } else {
            helper.getView<LinearLayout>(R.id.ll_popupwindow).setBackground(
                getDrawableList(
                    PHSizeUtils.mm2px(context, 1f),
                    PHSizeUtils.mm2px(context, 24f).toFloat(),
                    PHSizeUtils.mm2px(context, 24f).toFloat(),
                    context.resources.getColor(R.color.white),
                    context.resources.getColor(R.color.white),
                    context.resources.getColor(R.color.popupwindow_selected_color),
                    context.resources.getColor(R.color.white)
                )
            )
        }
    }

    /**
     * Builds three GradientDrawables that share the same corner radii and wraps them in a
     * StateListDrawable for the disabled, pressed and default states.
     */
    fun getDrawableList(
        strokeWidth: Int,
        topRadius: Float,
        bottomRadius: Float,
        strokeColor: Int,
        fillColor: Int,
        pressColor: Int,
        nomaleColor: Int
    ): StateListDrawable {
        // 左上、右上、右下、左下各两个值
        val radii = floatArrayOf(
            topRadius, topRadius, topRadius, topRadius,
            bottomRadius, bottomRadius, bottomRadius, bottomRadius
        )
        // For example, topRadius 24 and bottomRadius 0 give rounded top corners and square bottom
        // corners on all three shapes.
        val stateListDrawable = StateListDrawable()
        val pressshape = GradientDrawable()
        pressshape.setColor(pressColor)
        pressshape.cornerRadii = radii
        pressshape.setStroke(strokeWidth, strokeColor)
        //disable
        val norshape = GradientDrawable()
        norshape.setColor(nomaleColor)
        norshape.cornerRadii = radii
        // A stroke width of 0 draws no border, so the disabled shape has no outline.
        norshape.setStroke(0, strokeColor)
        //normal
        val shape = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                Color.BLACK,
                fillColor
            )
        )
        shape.setColor(fillColor)
        shape.cornerRadii = radii
        shape.setStroke(strokeWidth, strokeColor)
        // StateListDrawable uses the first entry that matches, so the empty state set must come
        // last; added first, it would match every state and hide the pressed color.
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), norshape)

        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressshape)
        //normal
        stateListDrawable.addState(intArrayOf(), shape)

        return stateListDrawable
    }
}
