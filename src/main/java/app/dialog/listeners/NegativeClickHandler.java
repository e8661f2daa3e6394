package app.dialog.listeners;

import com.ixvofen.nudge.Alert;

/**
 * Called by Alert's negative button.
 */
public interface NegativeClickHandler extends Alert.NegativeListener {
    /**
     * Takes no text, unlike the positive button's handler.
     */
    void onNegativeClick();
}
