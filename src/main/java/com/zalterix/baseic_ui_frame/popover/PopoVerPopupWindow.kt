/*
 * Provides a LinearLayout that inflates a list layout into itself and acts as the content of a
 * CommonPopWindow, showing Popover items through PopoVerPopupWindowAdapter. Callers supply rows
 * with setPopoVerList or setPopoVerData and receive taps through popoverItemClick. A tap reports
 * the position, stores it in the adapter as the selected row, redraws every row, then dismisses
 * the window. The PopupWindow reference arrives only through getChildView, so until that callback
 * has run, popupWindow is null and the dismiss step is skipped.
 */
package com.zalterix.baseic_ui_frame.popover

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zalterix.baseic_ui_frame.R
import com.zalterix.baseic_ui_frame.uiutils.CommonPopWindow
import com.zalterix.baseic_ui_frame.uiutils.ShapeUtils
import com.zalterix.phutils.PHSizeUtils

open class PopoVerPopupWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr), CommonPopWindow.ViewClickListener {
    private lateinit var mContext: Context
    /**
     * The setters clear and refill this list instead of keeping the caller's list, so later
     * changes to the caller's list do not reach the adapter.
     */
    private val popovers: ArrayList<Popover> = ArrayList()
    var popoverView: View
    private val popoVerPopupWindowAdapter: PopoVerPopupWindowAdapter by lazy {
        PopoVerPopupWindowAdapter()
    }

    private var popupWindow: PopupWindow? = null
    init {
        mContext = context
        // Inflating with this as the root attaches the layout to this view and returns the root,
        // so popoverView is this view itself.
        popoverView = LayoutInflater.from(context)
            .inflate(R.layout.ph_selector_popupwindow_layout, this)
        // init runs after inflation because it looks up the RecyclerView inside the inflated
        // layout.
        init()
    }

    private fun init() {
        val layoutManager = LinearLayoutManager(mContext)
        popoverView.findViewById<RecyclerView>(R.id.phSelectorPopupWindow)
            ?.setLayoutManager(layoutManager)
        popoverView.findViewById<RecyclerView>(R.id.phSelectorPopupWindow)
            ?.setAdapter(popoVerPopupWindowAdapter)
        //点击事件
        popoVerPopupWindowAdapter.setOnItemClickListener(
            OnItemClickListener { adapter, view, position ->
                popoverItemClick?.onPopoverItemClick(view, position)
                //更新选中状态
                popoVerPopupWindowAdapter.itemPosition = position
                // A full rebind is needed so that the previously selected row also redraws and
                // loses its selected state.
                popoVerPopupWindowAdapter.notifyDataSetChanged()
                // 这里也可以定制点击动态变化当前项的background和名称的颜色
                popupWindow?.dismiss()
            })

        // The list gets a white rounded background with a thin border behind the rows' own
        // backgrounds.
        popoverView.findViewById<RecyclerView>(R.id.phSelectorPopupWindow)?.setBackground(
            ShapeUtils.getDrawableList(
                PHSizeUtils.dp2px(context, 1f),
                PHSizeUtils.mm2px(context, 24f),
                resources.getColor(R.color.white),
                resources.getColor(R.color.white)
            )
        )
    }

    //如果需要展示图片
    fun setPopoVerData(popoVerList: ArrayList<Popover>,isHasIcon: Boolean) {
        // The icon flag is set before the data is replaced, so the rebind below already uses the
        // new layout.
        popoVerPopupWindowAdapter.hasIcon = isHasIcon
        popovers.clear()
        popovers.addAll(popoVerList)
        popoVerPopupWindowAdapter.setNewData(popovers)
        popoVerPopupWindowAdapter.notifyDataSetChanged()
    }

    fun setPopoVerList(popoVerList: ArrayList<Popover>) {
        popovers.clear()
        popovers.addAll(popoVerList)
        popoVerPopupWindowAdapter.setNewData(popovers)
        popoVerPopupWindowAdapter.notifyDataSetChanged()
    }

    /**
     * Changing the flag alone does not redraw visible rows, which is why a rebind follows.
     */
    fun hasIcon(isHasIcon: Boolean) {
        popoVerPopupWindowAdapter.hasIcon = isHasIcon
        popoVerPopupWindowAdapter.notifyDataSetChanged()
    }

    interface PopoverItemClick {
        fun onPopoverItemClick(view: View?, position: Int)
    }

    var popoverItemClick: PopoverItemClick? = null
    /**
     * Only the window is kept; the view and layout id that are passed in are ignored.
     */
    override fun getChildView(mPopupWindow: PopupWindow?, view: View?, mLayoutResId: Int) {
        popupWindow = mPopupWindow
    }
}
