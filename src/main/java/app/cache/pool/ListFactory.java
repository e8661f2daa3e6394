/*
 * Supplies a new, empty ArrayList every time create is called.
 */
package app.cache.pool;

import java.util.ArrayList;

public class ListFactory implements Pools.Factory {
    @Override
    public Object create() {
        return new ArrayList();
    }
}
