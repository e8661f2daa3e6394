/*
 * Tests ActivityNavigator, which keeps a list of live activities through BaseActivity's lifecycle,
 * reports the latest as top and launches screens from a short or full class name. Also tests
 * BaseActivity.isFastClick, which drops clicks within 800 ms of the last accepted one by keeping a
 * time in a view tag. The navigator is a singleton, so its list is emptied before each test.
 */
package com.syvevio.safevault.foundation.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.core.nav.ActivityNavigator;

import com.syvevio.safevault.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * A BaseActivity with an empty initView, so only the base class behaviour runs.
     */
    public static class Screen extends BaseActivity {
        @Override
        public void initView(Bundle savedInstanceState) {
        }
    }

    @Before
    public void forgetActivitiesOfEarlierTests() {
        // The singleton would still hold activities from earlier tests and upset the top and size
        // assertions.
        ActivityNavigator.getInstance().activities.clear();
    }

    @Test
    public void navigatorTracksLiveActivitiesLaunchesByNameAndBackClosesTheTop() {
        ActivityNavigator navigator = ActivityNavigator.getInstance();
        ActivityController<Screen> first = Robolectric.buildActivity(Screen.class).setup();
        ActivityController<Screen> second = Robolectric.buildActivity(Screen.class).setup();
        // The activity created most recently is the top.
        assertSame(second.get(), navigator.getTopActivity());

        // A name starting with "." gets the app package in front and "Activity" after it, so
        // ".activity.settings.Text" becomes com.syvevio.safevault.activity.settings.TextActivity.
        // It is started from the top activity.
        assertTrue(navigator.launchActivity(".activity.settings.Text", null, -1));
        Intent started = shadowOf(second.get()).getNextStartedActivity();
        assertEquals("com.syvevio.safevault", started.getComponent().getPackageName());
        assertEquals("com.syvevio.safevault.activity.settings.TextActivity", started.getComponent().getClassName());
        // A full name gets only the suffix: "org.example.Other" becomes
        // "org.example.OtherActivity", launched with the given Intent.
        navigator.launchActivity("org.example.Other", new Intent(), -1);
        assertEquals("org.example.OtherActivity", shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());

        // Back finishes the top activity. Its destroy drops it from the list, which makes the
        // first activity the top again.
        second.get().onBackPressed();
        assertTrue(second.get().isFinishing());
        second.pause().stop().destroy();
        assertSame(first.get(), navigator.getTopActivity());
        first.pause().stop().destroy();
        assertEquals(0, navigator.activities.size());
    }

    @Test
    public void clicksWithin800msOfTheLastAcceptedOneAreDropped() {
        View button = new View(RuntimeEnvironment.getApplication());
        // The first click is accepted and stores its time in the tag, so an immediate second click
        // is dropped.
        assertFalse(BaseActivity.isFastClick(button));
        assertTrue(BaseActivity.isFastClick(button));
        // A dropped click does not move the time of the last accepted one.
        long acceptedAt = System.currentTimeMillis() - 400;
        button.setTag(R.id.calorie_view_fast_multi_click, acceptedAt);
        assertTrue(BaseActivity.isFastClick(button));
        assertEquals(acceptedAt, button.getTag(R.id.calorie_view_fast_multi_click));
        // Exactly 800 ms ago counts as outside the window. The accepted click stores a new time,
        // so the next immediate click is dropped.
        button.setTag(R.id.calorie_view_fast_multi_click, System.currentTimeMillis() - 800);
        assertFalse(BaseActivity.isFastClick(button));
        assertTrue(BaseActivity.isFastClick(button));
    }
}
