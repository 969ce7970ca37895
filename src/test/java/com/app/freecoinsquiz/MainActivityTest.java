/*
 * Drives MainActivity under Robolectric and checks several things: the start button's name check
 * and its delayed opening of HomeActivity, the privacy and rate buttons with and without an app to
 * handle them, and the banner container after a failed AdMob load. The field initializers build
 * and set up the activity.
 */
package com.app.freecoinsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own controller and activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final ShadowActivity shadow = shadowOf(activity);

    @Test
    public void startRunsTheAdChainThenOpensTheQuizOnceWithTheName() {
        // A name of only spaces is rejected the same way as an empty one.
        activity.editName.setText("  ");
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());

        activity.editName.setText("Ann");
        activity.findViewById(R.id.btnStart).performClick();
        // These idle times bracket MainActivity's wait before it opens the quiz: nothing has
        // started after 1 second, and the quiz has started after 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ann", intent.getStringExtra("name"));
        // A second null shows the quiz was started only once.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void policyOpensThePrivacyPageOrSaysThereIsNoBrowser() {
        activity.btnPolicy.performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.PRIVACY_LINK), intent.getDataString());

        // With checkActivities(true), startActivity throws when no activity matches the intent, as
        // on a device with no browser, and MainActivity answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.btnPolicy.performClick();
        assertEquals("You don't have any browser to open web page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStorePageOrSaysThereIsNoStore() {
        activity.btnRate.performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.app.freecoinsquiz", intent.getDataString());
        // The flags are compared exactly, so any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK,
                intent.getFlags());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.btnRate.performClick();
        assertEquals("Unable to find PlayStore app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedAdMobBannerIsJoinedByTheAudienceNetworkOneThatDestroyRemoves() {
        LinearLayout container = activity.findViewById(R.id.banner_container);
        // By the end of setup the stubbed AdMob banner has reported no fill and the Audience
        // Network banner has been added after it.
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(activity.adViewFb, container.getChildAt(1));

        // Destroying the activity takes the Audience Network banner out of the container and
        // leaves the AdMob view.
        controller.destroy();
        assertEquals(1, container.getChildCount());
    }
}
