/*
 * Starts ResultActivity under Robolectric with a fixed name, score and tally and with preset
 * default shared preferences. It checks the shown texts, the play-again button, when the claim
 * button shows, and the rate fallback.
 */
package com.app.freecoinsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    /**
     * settings holds key and value pairs that are stored as strings before the activity starts. An
     * odd count throws on the missing value.
     */
    private ResultActivity start(String score, String... settings) {
        android.content.SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (int i = 0; i < settings.length; i += 2) {
            editor.putString(settings[i], settings[i + 1]);
        }
        // commit writes synchronously, so the values are in place when setup runs onCreate.
        editor.commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("name", "Ann").putExtra("score", score).putExtra("outOf", "3/5");
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheResultAndPlayAgainGoesBack() {
        ResultActivity activity = start("300");
        assertEquals("Congratulation! Ann\nYou have completed the quiz.", activity.txtCongratulations.getText().toString());
        assertEquals("300", activity.txtScore.getText().toString());
        assertEquals("3/5", activity.txtCorrectly.getText().toString());

        activity.findViewById(R.id.btnPayAgain).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void claimButtonFollowsTheStoredSettings() {
        // Preferences are not cleared between start calls within one test, so each case keeps the
        // keys written before it; for example, the last case still has btn_text and link.
        assertEquals(View.GONE, start("300").btnDynamic.getVisibility());
        assertEquals(View.GONE, start("200", "is_score", "true").btnDynamic.getVisibility());

        // With is_score true, score 300 shows the button with btn_text and opens link, while score
        // 200 above hides it.
        ResultActivity shown = start("300", "is_score", "true", "btn_text", "Claim", "link", "https://quizgames.example/claim");
        assertEquals(View.VISIBLE, shown.btnDynamic.getVisibility());
        assertEquals("Claim", shown.btnDynamic.getText().toString());
        shown.btnDynamic.performClick();
        assertEquals("https://quizgames.example/claim", shadowOf(shown).getNextStartedActivity().getDataString());

        // show_btn true shows the button even with is_score false and a score of 0.
        assertEquals(View.VISIBLE, start("0", "is_score", "false", "show_btn", "true").btnDynamic.getVisibility());
    }

    @Test
    public void rateFallsBackToTheWebStorePage() {
        // With checkActivities(true), only intents that some registered activity handles can
        // start. The one browser added here accepts only VIEW intents with http data.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit startActivity adds the DEFAULT category, so the filter must list it to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        packageManager.addIntentFilterForActivity(browser, filter);

        ResultActivity activity = start("300");
        activity.findViewById(R.id.btnRate).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.app.freecoinsquiz",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
