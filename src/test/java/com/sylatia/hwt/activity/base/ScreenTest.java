package com.sylatia.hwt.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.main.MainActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the screen tests: visible texts, shown dialogs and the next started screen. */
public abstract class ScreenTest extends AppTestCase {

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The shown TextView (or Button) whose text is exactly text, or null. */
    public static TextView withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView hit = withText(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Waits for a shown dialog that shows text. */
    public static Dialog dialogWith(final String text) {
        final Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the button labelled button in the shown dialog that shows text. */
    public static void answer(String text, String button) {
        withText(dialogWith(text).getWindow().getDecorView(), button).performClick();
        idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lays out the screen's list and answers its row text, or null while it is not shown. */
    public static TextView listText(Activity screen, String text) {
        View list = ((EasyRecyclerView) screen.findViewById(R.id.recyclerView)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return withText(list, text);
    }

    /** Starts the app and opens the Me tab. */
    public static ActivityController<MainActivity> openMe() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        click(((ViewGroup) app.get().findViewById(R.id.ll_tabs)).getChildAt(3));
        shadowOf(app.get()).clearNextStartedActivities();
        return app;
    }

    /** The Me tab's menu row titled title. */
    public static View meRow(Activity main, String title) {
        return (View) withText(main.findViewById(R.id.ll_items), title).getParent();
    }

    /** The intent of the next screen started from from, checked to open screen. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
