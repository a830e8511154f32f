/*
 * Drives the app's start in Robolectric: each launch builds LauncherActivity from the launcher
 * intent, runs the main looper past the splash, and reads which activity it started. The first
 * launch must reach GuideActivity, whose enter button shows only on the third page and opens
 * MainActivity. A second launch in the same test must then go straight to MainActivity, so the two
 * launches only mean something in this order.
 */
package com.dorteto.where;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorteto.where.activity.MainActivity;
import com.dorteto.where.activity.guide.GuideActivity;
import com.dorteto.where.activity.guide.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start. The first launch shows the guide, whose last page goes on to MainActivity; a later launch skips it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent launchAndGetNext() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Advances the main looper 2.5 seconds so the splash's pending work runs; if nothing was
        // started by then, getNextStartedActivity returns null and the caller's getComponent
        // throws.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsGuideAndLaterLaunchGoesStraightOn() {
        Intent first = launchAndGetNext();
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, first).setup().get();
        // The enter button is hidden (GONE) until the pager reaches its last page.
        View enter = guide.findViewById(R.id.btn_back);
        assertEquals(View.GONE, enter.getVisibility());
        ((ViewPager) guide.findViewById(R.id.mViewPager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Relaunches without resetting anything, so the result depends on the guide having been
        // finished above.
        Intent later = launchAndGetNext();
        assertEquals(MainActivity.class.getName(), later.getComponent().getClassName());
    }
}
