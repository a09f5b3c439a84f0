/* Stand-in for Fresco's Fresco entry point (not served): keeps that it was initialized and with which config; no image pipeline is started. */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {

    private static volatile boolean initialized;
    private static ImagePipelineConfig config;

    private Fresco() {
    }

    public static synchronized void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
        config = imagePipelineConfig;
        initialized = true;
    }
}
