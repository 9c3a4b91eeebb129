/*
 * Checks BaseFragmentActivity's fragment handling with a small screen whose two fragment classes
 * share one layout. The test pushes Second over First, removes it, and recreates the activity. It
 * expects First visible again, and after that a new Second can be added and a new First shown.
 */
package com.sylatia.haoxilib.activity;

import android.os.Bundle;
import android.view.View;

import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A fragment screen that keeps its fragments across a recreation. */
public class BaseFragmentActivityTest extends AppTestCase {

    public static class First extends BaseFragment {
        protected int getLayoutId() {
            return R.layout.view_nomore;
        }

        protected void initView(View view, Bundle savedInstanceState) {
        }
    }

    /**
     * Second differs from First only by class, which gives the screen a second fragment to stack.
     */
    public static class Second extends First {
    }

    public static class Screen extends BaseFragmentActivity {
        protected int getContentViewId() {
            return R.layout.activity_fragment;
        }

        protected int getFragmentContentId() {
            return R.id.contentView;
        }

        protected void initView() {
        }

        protected void initData() {
            // First is added only when getFragments() answers null, so a recreated screen whose
            // manager restored fragments does not add another.
            if (getSupportFragmentManager().getFragments() == null) addFragment(new First());
        }

        protected void addEvent() {
        }
    }

    @Test
    public void theFragmentBackOnTopIsShownAfterRecreationAndFragmentsCanBeAddedAgain() {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        screen.get().addFragment(new Second());
        // Fragment transactions commit on the main looper, so it is idled before each next step or
        // check.
        shadowOf(getMainLooper()).idle();
        screen.get().removeFragment();
        shadowOf(getMainLooper()).idle();
        screen.recreate();
        shadowOf(getMainLooper()).idle();
        Screen again = screen.get();
        assertFalse(again.getCurrentFragment("First").isHidden());
        again.addFragment(new Second());
        shadowOf(getMainLooper()).idle();
        // Showing a new First instance must leave the existing First visible, as the second
        // assertion checks.
        again.showFragment(new First());
        shadowOf(getMainLooper()).idle();
        assertFalse(again.getCurrentFragment("First").isHidden());
    }
}
