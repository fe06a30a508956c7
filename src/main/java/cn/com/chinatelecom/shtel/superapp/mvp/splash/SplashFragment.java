/*
 * Shows the splash advertisement image and carries out the navigation the splash presenter
 * chooses. Once its view exists it starts the presenter's ad load and permission request, and it
 * disposes them in onDestroyView. Each navigation method opens its target and then calls
 * finishActivity.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.chinatelecom.shtel.superapp.Callback;
import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;

public class SplashFragment extends BaseFragment implements SplashContract.View {
    private ImageView advertisementIv;
    private SplashContract.Presenter presenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_splash;
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        advertisementIv = view.findViewById(R.id.splash_advertisement_iv);
        // The presenter waits for both the ad load and the permission result before starting its
        // countdown, so the order of these two calls does not change when navigation happens.
        presenter.subscribe();
        presenter.requestPermissions(this);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super disposes the pending load, the permission request and the
        // countdown timer, so their callbacks do not reach a view that is being destroyed.
        presenter.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAdvertisement(String advertisementUrl) {
        // A null or empty picture URL falls back to the bundled splash image. The click listener
        // is attached in both cases, and the presenter decides whether a click opens anything.
        if (TextUtils.isEmpty(advertisementUrl)) {
            showDefaultAdvertisement();
        } else {
            ImageLoaderProvider.getImageLoader().loadImage(advertisementUrl, advertisementIv);
        }
        advertisementIv.setOnClickListener(view -> {
            presenter.openAdvertisement();
        });
    }

    @Override
    public void showDefaultAdvertisement() {
        advertisementIv.setImageResource(R.mipmap.ic_splash);
    }

    @Override
    public void showAgreePrivacyUi() {
        Router.gotoAgreePrivacyPage();
        finishActivity();
    }

    @Override
    public void showLoginUi() {
        Router.gotoLoginSelectPage();
        finishActivity();
    }

    @Override
    public void showMainUi() {
        Router.gotoMainPage();
        finishActivity();
    }

    @Override
    public void showNativeUi(Callback callback) {
        callback.callback();
        finishActivity();
    }

    @Override
    public void showWebUi(String title, String contentUrl) {
        Router.gotoWebPage(title, contentUrl);
        finishActivity();
    }

    @Override
    public void close() {
        finishActivity();
    }
}
