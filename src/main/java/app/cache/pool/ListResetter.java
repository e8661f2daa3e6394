/*
 * Clears a List passed to reset; a non-List argument throws ClassCastException.
 */
package app.cache.pool;

import java.util.List;

public class ListResetter implements Pools.Resetter {
    @Override
    public void reset(Object instance) {
        ((List<?>) instance).clear();
    }
}
