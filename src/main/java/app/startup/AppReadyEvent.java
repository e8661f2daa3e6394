/*
 * Marker subclass of Message2 that StartupInitializer posts once startup finishes.
 */
package app.startup;

import app.core.nav.Message2;

public class AppReadyEvent extends Message2 {
}
