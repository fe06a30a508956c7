package cn.com.chinatelecom.shtel.superapp;

import android.app.Application;

import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.util.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Sets up the shared helpers before any screen runs: the app context first, since the cache,
 * toasts and the user store read it, then routing, the big image viewer and the tracker.
 */
public class App extends Application {

    /**
     * JVM system property that, when set (e.g. https://127.0.0.1:8443), points the tracker's
     * collector (beacons and rule config) there instead of its own hosts.
     */
    private static final String PROPERTY_TRACKER_URL = "superapp.trackerUrl";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ARouter.init(this);
        BigImageViewer.initialize(GlideImageLoader.with(this));
        String tracker = System.getProperty(PROPERTY_TRACKER_URL);
        AlnoniaWebDissector.getInstance().init(this, "superapp", tracker == null
                ? new String[] {"http://recv.tracker.example/gs.gif", "http://recv-backup.tracker.example/gs.gif"}
                : new String[] {tracker + "/gs.gif", tracker + "/backup/gs.gif"},
                tracker == null ? "https://cfg.tracker.example" : tracker);
        // An error that reaches no error callback, such as one of a call already disposed, is
        // only logged instead of crashing the app.
        RxJavaPlugins.setErrorHandler(throwable -> LogUtils.e("App", "Unhandled Rx error", throwable));
    }
}
