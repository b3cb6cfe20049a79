package com.zalterix.basic_frame.mvpbase;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    public static class ListFragment extends BaseFragment {
        @Override
        protected int getLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public Object getContract() {
            return null;
        }

        @Override
        public BasePresenter getPresenter() {
            return null;
        }
    }

    @Test
    public void inflatesLayoutAndKeepsHost() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListFragment fragment = new ListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.getView() instanceof TextView);
        assertSame(activity, fragment.getmContext());
        assertSame(activity, fragment.getmActivity());
    }
}
