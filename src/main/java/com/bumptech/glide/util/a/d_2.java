/*
 * Builds object pools on a synchronized pool of a given size. Each pool creates instances through
 * a factory when the underlying pool is empty, and passes every released instance to a reset
 * callback before storing it. Pools of c_2 objects share one default callback, while list pools
 * (size 20 by default) get their own factory and callback. For instances that implement c_2, the
 * g_2 returned by b() gets a(false) on acquire and a(true) on release.
 */
package com.bumptech.glide.util.a;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.List;

public final class d_2 {
    private static final d_3<Object> a = new com.bumptech.glide.util.a.a_2();

    public interface a_2<T> {
        T a();
    }

    public interface c_2 {
        g_2 b();
    }

    public interface d_3<T> {
        void a(T t);
    }

    public static <T extends c_2> Pools.Pool<T> a(int size, a_2<T> factory) {
        return a(new Pools.SynchronizedPool(size), factory);
    }

    /**
     * The unchecked cast lets one shared callback instance serve every element type.
     */
    private static <T> d_3<T> b() {
        return (d_3<T>) a;
    }

    public static <T> Pools.Pool<List<T>> a() {
        return a(20);
    }

    public static <T> Pools.Pool<List<T>> a(int size) {
        return a(new Pools.SynchronizedPool(size), new com.bumptech.glide.util.a.b_2(),
                new com.bumptech.glide.util.a.c_2());
    }

    private static <T extends c_2> Pools.Pool<T> a(Pools.Pool<T> pool, a_2<T> factory) {
        return a(pool, factory, b());
    }

    private static <T> Pools.Pool<T> a(Pools.Pool<T> pool, a_2<T> factory, d_3<T> resetter) {
        return new b_2<>(pool, factory, resetter);
    }

    private static final class b_2<T> implements Pools.Pool<T> {
        private final a_2<T> a;
        private final Pools.Pool<T> c;
        private final d_3<T> b;

        b_2(Pools.Pool<T> pool, a_2<T> factory, d_3<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T acquire() {
            // Reuse a pooled instance if there is one, otherwise create a new one
            Object result = this.c.acquire();
            if (result == null) {
                result = this.a.a();
                // Level 2 is Log.VERBOSE, so a creation is logged only when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof c_2) {
                ((c_2) result).b().a(false);
            }
            return (T) result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof c_2) {
                ((c_2) instance).b().a(true);
            }
            // The callback runs before the instance goes back to the pool; when the pool is
            // already full, release returns false and the instance is not kept.
            this.b.a(instance);
            return this.c.release(instance);
        }
    }
}
