/*
 * Holds one process-wide Volley request queue and builds image loaders on it, each with its own
 * in-memory bitmap cache keyed by URL. init must run with a context before any loader is created.
 * Until then createNewImageLoader throws and getRequestQueue returns null.
 */
package com.nordavex.leinster.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.torbevel.avm.utils.scaling.ScaleUtils;
import com.torbevel.avm.utils.scaling.SizeImage;

public class ImageLoaderFactory
{

    private static ImageLoaderFactory ourInstance = new ImageLoaderFactory();

    private RequestQueue requestQueue;

    public static ImageLoaderFactory getInstance()
    {
        return ourInstance;
    }

    private ImageLoaderFactory()
    {
    }

    public void init(Context context)
    {
        // Calling init again replaces the queue, but loaders created earlier keep the queue they
        // were built with.
        requestQueue = Volley.newRequestQueue(context);
    }

    public synchronized ImageLoader createNewImageLoader(final int cacheSize)
    {
        if (requestQueue == null)
        {
            throw new IllegalStateException("You must call init function!");
        }

        return new ImageLoader(requestQueue, new ImageLoader.ImageCache()
        {
            // LruCache's default sizeOf counts each entry as 1, so cacheSize is a number of
            // bitmaps, not bytes. Past that count, the least recently used bitmap is evicted.
            private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(cacheSize);

            public void putBitmap(String url, Bitmap bitmap)
            {
                mCache.put(url, bitmap);
            }

            public Bitmap getBitmap(String url)
            {
                return mCache.get(url);
            }

        });
    }

    public synchronized ImageLoader createNewImageLoader(final int cacheSize, final SizeImage sizeImage)
    {
        if (requestQueue == null)
        {
            throw new IllegalStateException("You must call init function!");
        }

        return new ImageLoader(requestQueue, new ImageLoader.ImageCache()
        {
            private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(cacheSize);

            public void putBitmap(String url, Bitmap bitmap)
            {
                // Bitmaps are scaled to sizeImage before they are cached, and scaled again on each
                // read.
                mCache.put(url, ScaleUtils.scaleBitmap(bitmap, sizeImage));
            }

            public Bitmap getBitmap(String url)
            {
                return ScaleUtils.scaleBitmap(mCache.get(url), sizeImage);
            }

        });
    }

    public RequestQueue getRequestQueue()
    {
        return requestQueue;
    }

}
