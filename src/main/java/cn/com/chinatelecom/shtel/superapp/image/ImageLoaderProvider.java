/*
 * Hands out one shared GlideImageLoader, created on the first getImageLoader call, when the nested
 * holder class is initialized.
 */
package cn.com.chinatelecom.shtel.superapp.image;

public class ImageLoaderProvider {

    /**
     * The JVM initializes this holder only when IMAGE_LOADER is first read, and only once.
     */
    private static class ImageLoaderHolder {
        private static final ImageLoader IMAGE_LOADER = new GlideImageLoader();
    }

    public static ImageLoader getImageLoader() {
        return ImageLoaderHolder.IMAGE_LOADER;
    }
}
