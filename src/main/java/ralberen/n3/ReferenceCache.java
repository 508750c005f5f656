package ralberen.n3;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Utility Class which makes use of {@link SoftReference}s and the {@link ReferenceQueue}.
 * This class creates references of the {@link BufferRecycler} objects passed to
 * {@link #register(BufferRecycler)} and maintains a map of them.
 * <p>
 * Once any {@link SoftReference} has been cleared, its mapping gets removed from the
 * {@link #mapReference} by checking the queue every time {@link #register(BufferRecycler)}
 * gets called.
 */
public class ReferenceCache {

    /**
     * Map contains all the registered {@link SoftReference}s.
     * <p>
     * The thread safe {@link ConcurrentHashMap} is being used here.
     */
    public final Map<SoftReference<BufferRecycler>, Boolean> mapReference
            = new ConcurrentHashMap<SoftReference<BufferRecycler>, Boolean>();

    /**
     * the {@link ReferenceQueue} holds the collectible objects.
     */
    public final ReferenceQueue<BufferRecycler> referenceQueue
            = new ReferenceQueue<BufferRecycler>();

    /**
     * Singleton with lazy-loaded instance holder
     */
    public static final class Holder {
        /**
         * Created on first access to Holder; JVM class initialization guarantees a single instance
         * across threads.
         */
        public static final ReferenceCache INSTANCE = new ReferenceCache();
    }

    /**
     * Register reference the specified objects.
     *
     * @param object BufferRecycler The callback object.
     */
    public SoftReference<BufferRecycler> register(final BufferRecycler object) {
        // SoftReference does not override equals, so each call adds a new key even for an object
        // already registered. Holding the references in the map keeps them reachable, so they are
        // enqueued once cleared.
        final SoftReference<BufferRecycler> reference
                = new SoftReference<BufferRecycler>(object, referenceQueue);
        mapReference.put(reference, Boolean.TRUE);

        SoftReference<BufferRecycler> disRef;
        // Draining after the put removes entries whose recyclers were collected; the map shrinks
        // only when register is called.
        while ((disRef = (SoftReference<BufferRecycler>) referenceQueue.poll()) != null) {
            mapReference.remove(disRef);
        }
        return reference;
    }
}
