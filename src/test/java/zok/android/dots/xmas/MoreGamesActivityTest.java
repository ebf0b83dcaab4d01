/*
 * Opens the more-games screen with the intent the home screen's child-locked button starts, then
 * checks the five game rows, that the math row's icon and title are right, and that tapping it
 * opens its store page, or nothing when no store app exists.
 */
package zok.android.dots.xmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesActivityTest {

    @Test
    public void listsTheGamesAndOpensTheStore() {
        Intent intent = HomeActivityTest.tapThrice(HomeActivityTest.launch(), R.id.more_button);
        MoreGamesActivity activity = Robolectric.buildActivity(MoreGamesActivity.class, intent).setup().get();
        ViewGroup list = activity.findViewById(R.id.root);
        List<ViewGroup> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Separators have no click listener, so this keeps only the game rows.
            if (list.getChildAt(i).hasOnClickListeners()) {
                items.add((ViewGroup) list.getChildAt(i));
            }
        }
        assertEquals(5, items.size());

        // The third row is the math game; child 0 is its icon and child 1 the text column whose
        // first child is the title.
        ViewGroup math = items.get(2);
        assertEquals(R.drawable.kids_numbers_and_math_icon,
                shadowOf(((ImageView) math.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals("Numbers and Math", ((TextView) ((ViewGroup) math.getChildAt(1)).getChildAt(0)).getText());
        math.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=zok.android.numbers", store.getDataString());

        // With no store app, a tap does nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities(true) was set just above, so the store start throws and openStorePage
        // swallows it.
        math.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
