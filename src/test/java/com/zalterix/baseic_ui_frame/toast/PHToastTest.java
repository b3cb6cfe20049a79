/*
 * Covers the toast helpers and the loading dialog they manage. Text toasts are checked through
 * Robolectric's toast record, and empty or null text must show nothing. Loading dialogs are read
 * back as the latest dialog: a new showLoading call creates a fresh dialog and closes the previous
 * one, the overloads without a context act on the dialog currently showing, and a cancel type
 * decides whether the back key closes it.
 */
package com.zalterix.baseic_ui_frame.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.zalterix.baseic_ui_frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PHToastTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Runs pending main-looper work so that posted toast and dialog calls take effect before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showSingleToastShowsTextAndEmptyTextNothing() {
        PHToast.showSingleToast(context, "");
        PHToast.showSingleToast(context, null);
        idle();
        // The count covers both calls above, so neither the empty string nor null may produce a
        // toast.
        assertEquals(0, ShadowToast.shownToastCount());
        PHToast.showSingleToast(context, "安装成功");
        idle();
        assertTrue(ShadowToast.showedCustomToast("安装成功", R.id.ph_toast_text));
    }

    @Test
    public void shotBigToastShowsTextAndEmptyTextNothing() {
        PHToast.shotBigToast(context, "");
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        PHToast.shotBigToast(context, "完成");
        idle();
        assertTrue(ShadowToast.showedCustomToast("完成", R.id.ph_toast_text));
        View view = ShadowToast.getLatestToast().getView();
        // The big toast also sets a tip image next to its text.
        assertNotNull(((android.widget.ImageView) view.findViewById(R.id.ph_toast_tip)).getDrawable());
    }

    @Test
    public void showLoadingWithAndWithoutMessageUpdateAndCancel() {
        // Confirms the loading animation asset parses before the dialog that uses it is tested.
        assertNotNull(LottieCompositionFactory.fromAssetSync(context, "lottie_json/ph_loading.json").getValue());
        PHToast.showLoading(context);
        idle();
        PHLoading first = (PHLoading) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // With no message given, the message view is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.loading_msg).getVisibility());

        PHToast.showLoading(context, "加载中");
        idle();
        PHLoading second = (PHLoading) ShadowDialog.getLatestDialog();
        // The second call builds a new dialog and closes the first one instead of reusing it.
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        TextView msg = second.findViewById(R.id.loading_msg);
        assertEquals("加载中", msg.getText().toString());

        // These overloads take no context and act on the dialog now showing: the first updates its
        // text, the second closes it.
        PHToast.showLoading("已完成50%");
        PHToast.cancelLoading();
        idle();
        assertEquals("已完成50%", msg.getText().toString());
        assertFalse(second.isShowing());
    }

    @Test
    public void showLoadingBackKeyCancelsWhenCancelTypeAllows() {
        List<String> cancelled = new ArrayList<>();
        PHToast.showLoading(context, d -> cancelled.add("1"));
        // With cancel type 0 the back key leaves the dialog open and skips its cancel listener.
        // This call also replaces the dialog from the line above without firing that dialog's
        // listener, which is why only one "1" is expected.
        PHToast.showLoading(context, "不可取消", 0, d -> cancelled.add("0"));
        idle();
        PHLoading locked = (PHLoading) ShadowDialog.getLatestDialog();
        locked.onBackPressed();
        assertTrue(locked.isShowing());
        PHToast.showLoading(context, d -> cancelled.add("1"));
        idle();
        // With the default cancel type the back key cancels the dialog and fires its listener
        // once.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertEquals(List.of("1"), cancelled);
    }
}
