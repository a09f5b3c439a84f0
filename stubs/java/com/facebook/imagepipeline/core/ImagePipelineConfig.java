/* Stand-in for Fresco's ImagePipelineConfig (not served): the settings handed to Fresco.initialize; here it only carries the context it was built for. */
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {

    private final Context context;

    private ImagePipelineConfig(Builder builder) {
        this.context = builder.context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;

        private Builder(Context context) {
            this.context = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
