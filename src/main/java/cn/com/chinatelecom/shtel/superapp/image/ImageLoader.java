/*
 * Declares one operation that loads an image, given as a URL string, into an ImageView.
 */
package cn.com.chinatelecom.shtel.superapp.image;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(String url, ImageView imageView);
}
