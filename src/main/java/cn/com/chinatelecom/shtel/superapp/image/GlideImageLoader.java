package cn.com.chinatelecom.shtel.superapp.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * ImageLoader backed by Glide; the request follows the lifecycle of the view's host.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void loadImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
