package app.cache.pool;

/**
 * Guards a pooled object against use after it has been released.
 */
public abstract class Releasable {

    /**
     * Private constructor, so GuardedReleasable is the only subclass.
     */
    private Releasable() { }

    public abstract void release();

    public static class GuardedReleasable extends Releasable {
        /**
         * Volatile so a flag set by the pool on one thread is seen by release on another.
         */
        public volatile boolean released;

        public GuardedReleasable() {
            super();
        }

        @Override
        public void release() {
            // Fails a second release of the same object until the pool hands it out again.
            if (released) throw new IllegalStateException("Already released");
        }
    }
}
