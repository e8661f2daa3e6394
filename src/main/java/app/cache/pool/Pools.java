package app.cache.pool;

import android.util.Log;

/**
 * Creates pools that mark their objects as released or in use.
 */
public final class Pools {

    /**
     * Shared resetter that leaves instances unchanged; it is cast to any element type, which is
     * sound only because it never reads the instance.
     */
    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public void reset(Object instance) {
            // Do nothing.
        }
    };

    /**
     * Pools created here never reset returned objects, but still flip the released flag on each
     * Poolable. The pool holds at most maxPoolSize idle instances.
     */
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> create(final int maxPoolSize, Factory<T> factory) {
        return new TrackedPool<>(new androidx.core.util.Pools.SimplePool<T>(maxPoolSize), factory, (Resetter<T>) (Resetter) noOpResetter);
    }

    /**
     * Factory used to create new instances.
     *
     * @param <T> The type of object that the factory can create.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Wraps another pool so every Poolable it hands out or takes back has its guard flag kept in
     * step with its pool state.
     */
    public static final class TrackedPool<T> implements androidx.core.util.Pools.Pool<T> {
        public final androidx.core.util.Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public TrackedPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(T instance) {
            // Marks the object released before the reset and before it goes back, so a late
            // release call on it throws. Assumes getReleasable returns a GuardedReleasable; any
            // other Releasable fails the cast.
            if (instance instanceof Poolable) {
                ((Releasable.GuardedReleasable) ((Poolable) instance).getReleasable()).released = true;
            }
            // Runs even when the inner pool is full and drops the instance, so reset must cope
            // with objects that are never reused.
            resetter.reset(instance);
            return pool.release(instance);
        }

        @Override
        public T acquire() {
            // A null here means the pool is empty, so a fresh object is built instead.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Applies to both reused and newly created objects, so each one leaves the pool with
            // released set to false.
            if (result instanceof Poolable) {
                ((Releasable.GuardedReleasable) ((Poolable) result).getReleasable()).released = false;
            }
            return result;
        }
    }

    /**
     * A Resetter allows for custom logic to be run when an object is added back to a pool.
     *
     * @param <T> The type of the object being reset.
     */
    public interface Resetter<T> {
        /**
         * Resets the state of the instance.
         *
         * @param instance The object being reset.
         */
        void reset(T instance);
    }

    public interface Poolable {
        Releasable getReleasable();
    }
}
