package cn.com.chinatelecom.shtel.superapp;

import android.app.Application;

import cn.com.chinatelecom.shtel.superapp.util.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;

/**
 * Sets up the shared helpers before any screen runs: the app context first, since the cache,
 * toasts and the user store read it, then routing and the big image viewer.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ARouter.init(this);
        BigImageViewer.initialize(GlideImageLoader.with(this));
    }
}
