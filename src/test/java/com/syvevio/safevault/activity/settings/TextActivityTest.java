/*
 * Checks TextActivity, which takes a title string resource id under "TITLE" and an asset file name
 * under "CONTENT". The title goes to tv_text_title and the asset's text to mainWords. A new intent
 * updates the same screen, the toolbar back view finishes it, and a missing asset leaves the text
 * empty.
 */
package com.syvevio.safevault.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syvevio.safevault.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /**
     * The title is passed as a resource id int and the content as an asset path.
     */
    private static Intent intent(int title, String content) {
        return new Intent(RuntimeEnvironment.getApplication(), TextActivity.class)
                .putExtra("TITLE", title).putExtra("CONTENT", content);
    }

    private static String text(TextActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTitleAndAssetTextReappliesANewIntentAndBackFinishes() {
        ActivityController<TextActivity> controller =
                Robolectric.buildActivity(TextActivity.class, intent(R.string.settings_title_privacy, "privacy.txt")).setup();
        TextActivity activity = controller.get();
        assertEquals(activity.getString(R.string.settings_title_privacy), text(activity, R.id.tv_text_title));
        // Only the opening line of the privacy.txt asset is checked.
        assertTrue(text(activity, R.id.mainWords).startsWith("Privacy Policy\n"));

        // The intent is delivered to the running instance, so the same activity object shows the
        // new title.
        controller.newIntent(intent(R.string.app_name, "privacy.txt"));
        assertEquals(activity.getString(R.string.app_name), text(activity, R.id.tv_text_title));

        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_ic_toolbar_back_black_pressed).performClick();
        assertTrue(activity.isFinishing());
        // ButterKnife's debounced clicks are off app-wide until the main thread runs again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMissingAssetLeavesTheTextEmpty() {
        TextActivity activity = Robolectric.buildActivity(TextActivity.class,
                intent(R.string.settings_title_privacy, "missing.txt")).setup().get();
        // A missing asset leaves the body empty and the title is still set.
        assertEquals("", text(activity, R.id.mainWords));
        assertEquals(activity.getString(R.string.settings_title_privacy), text(activity, R.id.tv_text_title));
    }
}
