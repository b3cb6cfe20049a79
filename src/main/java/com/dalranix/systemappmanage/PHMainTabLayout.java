/*
 * Bottom tab bar for the main screen that changes how each tab icon is loaded. Integer resources
 * go through an SVG skin conversion and fall back to the plain resource. Strings starting with
 * "http" are loaded as remote images.
 */
package com.dalranix.systemappmanage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalranix.systemappmanage.tab.PHCommonTabLayout;
import com.zalterix.basic_frame.application.AppManager;
import com.zalterix.basic_frame.imageload.loader.PHImageLoader;

/**
 * 描述 : 主页 下面 四个选项卡
 */
public class PHMainTabLayout extends PHCommonTabLayout {

    public PHMainTabLayout(Context context) {
        super(context);
    }

    public PHMainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PHMainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageRes(ImageView imageRes, Object res) {
        // FIT_XY stretches the icon to the view's bounds on both axes, whatever its aspect ratio.
        imageRes.setScaleType(ImageView.ScaleType.FIT_XY);
        if (res instanceof Integer ) {

           // If the SVG skin conversion throws for any reason, the raw resource is set directly
           // instead.
           try {
               Drawable drawable = SvgUtil.convertSvg2SkinDrawable(getContext(), (Integer) res, "skin", "skin1");
               imageRes.setImageDrawable(drawable);
           }catch (Exception e){
               imageRes.setImageResource((Integer) res);
           }

        } else if (res instanceof String && ((String) res).startsWith("http")) {
            // Values of any other type, and strings that do not start with "http", leave the
            // ImageView unchanged.
            PHImageLoader.with(AppManager.getAppManager().getNowContext()).url((String) res).scale(4).into(imageRes);
        }
    }
}
