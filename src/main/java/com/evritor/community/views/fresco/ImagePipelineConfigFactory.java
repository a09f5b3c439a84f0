/*
 * Builds a Fresco image pipeline config with the builder's default settings for the given context.
 */
package com.evritor.community.views.fresco;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class ImagePipelineConfigFactory {

    public static ImagePipelineConfig getOkHttpImagePipelineConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context).build();
    }
}
