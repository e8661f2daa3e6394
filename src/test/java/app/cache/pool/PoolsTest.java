/*
 * Checks two pool behaviours: a pool from Pools.create hands back a returned item and uses each
 * item's guarded releasable to reject a second release or a second return until the item is
 * acquired again, and a TrackedPool resets a reused list so it comes back empty.
 */
package app.cache.pool;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    /**
     * A Poolable item whose GuardedReleasable throws IllegalStateException on a release it has
     * already seen.
     */
    public static class Item implements Pools.Poolable {
        public final Releasable releasable = new Releasable.GuardedReleasable();

        @Override
        public Releasable getReleasable() {
            return releasable;
        }
    }

    @Test
    public void objectsAreReusedAndASecondReleaseFailsUntilHandedOutAgain() {
        androidx.core.util.Pools.Pool<Item> pool = Pools.create(2, Item::new);
        Item item = pool.acquire();
        // Marks the item released before handing it back; the pool then accepts it.
        item.getReleasable().release();
        assertTrue(pool.release(item));
        try {
            item.getReleasable().release();
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            pool.release(item);
            fail();
        } catch (IllegalStateException expected) {
        }
        // Acquiring hands out the same object, and its releasable accepts one release again.
        assertSame(item, pool.acquire());
        item.getReleasable().release();
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void listsAreEmptiedOnReturn() {
        Pools.TrackedPool<List> pool = new Pools.TrackedPool<List>(
                new androidx.core.util.Pools.SimplePool<List>(1), new ListFactory(), new ListResetter());
        List list = pool.acquire();
        list.add("stale");
        pool.release(list);
        List again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }
}
