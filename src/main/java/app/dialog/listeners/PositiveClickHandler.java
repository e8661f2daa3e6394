package app.dialog.listeners;

import com.ixvofen.nudge.Alert;

/**
 * Called by Alert's positive button with the entered text (Alert passes "").
 */
public interface PositiveClickHandler extends Alert.PositiveListener {
    /**
     * Implementations should treat an empty text as normal, since Alert passes "".
     */
    void onPositiveClick(String text);
}
