/*
 * Checks that a power-connected broadcast reaches a receiver that posts a Placeholder event on the
 * default EventBus as a sticky event. Subscriber counts its deliveries. The default bus is
 * process-wide, so registrations and sticky events are cleared in finally to keep later tests
 * unaffected.
 */
package com.syvevio.safevault.bd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.subscribe.placeholder.Placeholder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChargeChangeReceiverTest {

    public static class Subscriber {
        public int events;

        /**
         * With sticky = true, registering also delivers the latest sticky Placeholder already on
         * the bus.
         */
        @Subscribe(sticky = true)
        public void onChargeChange(Placeholder event) {
            events++;
        }
    }

    @Test
    public void aChargerBroadcastPostsAPlaceholderOnTheBus() {
        EventBus bus = EventBus.getDefault();
        Subscriber early = new Subscriber();
        Subscriber late = new Subscriber();
        bus.register(early);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
            // Broadcast delivery is queued on the main looper, so it must run before counting.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, early.events);
            // Sticky: a screen that subscribes afterwards still gets the last change.
            bus.register(late);
            // A count of 1 proves the event was posted sticky, because a plain post never reaches
            // a subscriber registered after it.
            assertEquals(1, late.events);
        } finally {
            bus.unregister(early);
            bus.unregister(late);
            // Otherwise the stored event would be delivered to subscribers in later tests.
            bus.removeAllStickyEvents();
        }
    }
}
