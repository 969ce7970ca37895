/*
 * Runs HomeActivity under Robolectric, answers five questions with three right and two wrong, then
 * checks the ResultActivity intent and that the quiz is finishing.
 */
package com.app.freecoinsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void threeRightAnswersOfFiveGiveTheResultWithNameAndScore() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("name", "Ann");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        int[] answers = activity.getResources().getIntArray(R.array.answers);
        // The test relies on the resources holding exactly five questions, since only then does
        // the fifth click start the result.
        for (int question = 0; question < 5; question++) {
            // A wrong option is the button after the right one, wrapping past 3, so a right answer
            // of 3 gives button 0.
            int option = question < 3 ? answers[question] : (answers[question] + 1) % 4;
            activity.btnOptions[option].performClick();
        }

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Ann", result.getStringExtra("name"));
        assertEquals("300", result.getStringExtra("score"));
        assertEquals("3/5", result.getStringExtra("outOf"));
        assertTrue(activity.isFinishing());
    }
}
