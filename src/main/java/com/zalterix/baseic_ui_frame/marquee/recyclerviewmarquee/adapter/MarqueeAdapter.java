/*
 * Binds each string in a list to a row inflated from the marquee item layout, styling the row's
 * text view with a color resource and a size before setting the text. The setters only change
 * fields that convert reads, so new values reach rows bound after the change and not rows already
 * on screen.
 */
package com.zalterix.baseic_ui_frame.marquee.recyclerviewmarquee.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalterix.baseic_ui_frame.R;
import com.zalterix.phutils.PHSizeUtils;

import java.util.List;

public class MarqueeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds a color resource id rather than a color value; convert resolves it through the
     * context's resources on every bind.
     */
    private int yxtTextColor = R.color.c_595959;

    /**
     * Size in millimetres, converted to pixels and then to sp during each bind.
     */
    private int yxtTextSize = 35;


    public MarqueeAdapter(List<String> data) {
        super(R.layout.marquee_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView mTitle = helper.getView(R.id.tv_view);
        mTitle.setTextColor(getContext().getResources().getColor(this.getYxtTextColor()));
        // setTextSize takes sp, so the millimetre value goes mm to px to sp and the text keeps the
        // same physical size across screen densities.
        mTitle.setTextSize(PHSizeUtils.px2sp(getContext(),PHSizeUtils.mm2px(getContext(),this.getYxtTextSize())));
        mTitle.setText(item);
    }

    public int getYxtTextColor() {
        return yxtTextColor;
    }

    public void setYxtTextColor(int yxtTextColor) {
        this.yxtTextColor = yxtTextColor;
    }

    public int getYxtTextSize() {
        return yxtTextSize;
    }

    public void setYxtTextSize(int yxtTextSize) {
        this.yxtTextSize = yxtTextSize;
    }
}
