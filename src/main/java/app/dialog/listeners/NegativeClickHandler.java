package app.dialog.listeners;

import com.ixvofen.nudge.Alert;

/**
 * What an Alert's negative listener implements; Alert calls no member on it.
 */
public interface NegativeClickHandler extends Alert.NegativeListener {
}
