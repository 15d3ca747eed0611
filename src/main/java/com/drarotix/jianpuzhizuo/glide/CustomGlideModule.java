/*
 * Configures Glide at startup with a 20 MiB in-memory LRU cache and a disk cache directory named
 * "HYManagerImages". The disk cache goes to external cache storage when SDCardUtils reports the
 * card mounted, and to internal cache otherwise. No extra components are registered.
 */
package com.drarotix.jianpuzhizuo.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;
import com.drarotix.jianpuzhizuo.utils.SDCardUtils;

public final class CustomGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Apply options to the builder here.
        int memoryCacheSize = 20 * 1024 * 1024;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        if (SDCardUtils.isMounted()){
            // The same 20 * 1024 * 1024 = 20971520 bytes also caps the disk cache. This factory
            // still falls back to internal storage if no external cache directory is available.
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, "HYManagerImages", memoryCacheSize));
        }else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "HYManagerImages", memoryCacheSize));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // register ModelLoaders here.
    }

}
