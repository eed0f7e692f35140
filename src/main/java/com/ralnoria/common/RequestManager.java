/*
 * Owns one process-wide Volley request queue backed by a disk cache, plus an image loader with an
 * in-memory bitmap cache. getInstance builds it lazily from the application context. The
 * constructor sets the cache directory, lets setNetwork create and start the queue, then hands
 * that queue to the image loader. addToRequestQueue drops requests while the remote config demands
 * a hard upgrade.
 */
package com.ralnoria.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.ImageLoader;
import com.ralnoria.BWApp;

import java.io.File;

import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public final class RequestManager {

    private static RequestManager mInstance;
    private ImageLoader mImageLoader;
    private File cacheDir;
    private RequestQueue mRequestQueue;

    private RequestManager() {
        //Defeat instantiation
    }

    @kotlin.Deprecated(message = "Use Hilt to inject this dependency instead. See DeliveryCountryViewModel for an example")
    public static RequestManager getInstance() {
        if (mInstance == null) {
            mInstance = new RequestManager(BWApp.getAppContext());
        }
        return mInstance;
    }

    private RequestManager(final Context applicationContext) {
        // Bitmap cache limit in bytes, since sizeOf counts bytes: 30 * 1024 * 1024 = 31,457,280.
        final int maxMemory = (30 * 1024 * 1024);

        // Must be set before setNetwork, which builds the disk cache in this directory. setNetwork
        // must in turn run before the image loader is created, which would otherwise get a null
        // queue.
        cacheDir = new File(applicationContext.getCacheDir(), "volley");
        setNetwork(new BasicNetwork(new OkHttpStack(applicationContext)));
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(maxMemory) {

                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // A 1000 x 1000 ARGB_8888 bitmap counts as 4,000,000 bytes, so about seven
                    // such images fit.
                    return value.getByteCount();
                }
            };

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Empties the disk cache, then stops and restarts the same queue rather than building a new
     * one.
     */
    public void restart() {
        clearCache();
        mRequestQueue.stop();
        mRequestQueue.start();
    }

    public void clearCache() {
        mRequestQueue.getCache().clear();
    }

    public ImageLoader getImageLoader() {
        return this.mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // While a hard upgrade is required the request is never queued, so none of its listeners
        // are called.
        if (!BWRemoteConfig.getInstance().getHardUpgrade()) {
            this.mRequestQueue.add(req);
        }
    }

    public void setNetwork(Network network) {
        synchronized (this) {
            if (mRequestQueue != null) {
                mRequestQueue.stop();
                mRequestQueue = null;
            }
            // Each new queue gets a fresh cache object over the same directory, capped at 90 MiB
            // (94,371,840 bytes).
            final Cache cache = new DiskBasedCache(cacheDir, 90 * 1024 * 1024);
            mRequestQueue = new RequestQueue(cache, network);
            mRequestQueue.start();
        }
    }

    public void cancelAllQueuedRequests() {
        synchronized (this) {
            if (mRequestQueue != null) {
                try {
                    // The filter accepts every request, so all of them are cancelled; failures are
                    // only logged.
                    mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                        @Override
                        public boolean apply(Request<?> request) {
                            return true;
                        }
                    });
                } catch (Exception ex) {
                    Timber.e(ex, "Error cancelling requests");
                }
            }
        }
    }
}
