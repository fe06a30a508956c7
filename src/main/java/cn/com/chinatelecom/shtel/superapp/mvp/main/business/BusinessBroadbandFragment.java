/*
 * Shows the broadband business page, which has six entries and one optional advertisement image.
 * Each entry opens its own WebPageEnum page through PageRouteHandler. The advertisement is taken
 * from the map passed to onAdvertisementUpdate or restored from the saved Bundle, then drawn by
 * showAdvertisement. Route Disposables go into a CompositeDisposable that onDestroyView clears, so
 * routing cannot outlive the view.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.main.business;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.chinatelecom.shtel.superapp.PageRouteHandler;
import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.Advertisement;
import cn.com.chinatelecom.shtel.superapp.data.response.BusinessAdvertisementConfig;
import cn.com.chinatelecom.shtel.superapp.enums.WebPageEnum;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BusinessBroadbandFragment extends BaseFragment implements BusinessFragmentAdapter.AdvertisementUpdateListener {
    private static final String KEY_ADVERTISEMENT = "AdvertisementBroadband";
    /**
     * Shared by loadWebUrl and the advertisement click listener; after onDestroyView clears it, it
     * can still take new work.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ImageView advertisementIv;
    /**
     * Lives on the fragment instance rather than the view, so onAdvertisementUpdate can set it
     * before the view exists.
     */
    private Advertisement advertisement;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_business_broadband;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        advertisementIv = view.findViewById(R.id.business_broadband_advertisement_iv);
        view.findViewById(R.id.business_broadband_fusion_layout).setOnClickListener((v) -> loadWebUrl(WebPageEnum.BUNISS_LINE_BROAD));
        view.findViewById(R.id.business_broadband_handle_layout).setOnClickListener((v) -> loadWebUrl(WebPageEnum.FUSION));
        view.findViewById(R.id.business_broadband_addon_layout).setOnClickListener((v) -> loadWebUrl(WebPageEnum.BROADBAND_ADDON));
        view.findViewById(R.id.business_broadband_move_layout).setOnClickListener((v) -> loadWebUrl(WebPageEnum.BROADBAND_MOVE));
        view.findViewById(R.id.business_broadband_speed_up_layout).setOnClickListener((v) -> loadWebUrl(WebPageEnum.BROADBAND_SPEED_UP));
        view.findViewById(R.id.business_broadband_renew_layout).setOnClickListener((v) -> loadWebUrl(WebPageEnum.BROADBAND_RENEW));

        // The null check keeps a fresher advertisement already on this instance instead of
        // overwriting it with the saved one; an absent key gives null, which hides the image.
        if (savedInstanceState != null && advertisement == null) {
            advertisement = (Advertisement) savedInstanceState.get(KEY_ADVERTISEMENT);
        }
        // Runs even without restored data, so a view built with no advertisement starts out
        // hidden.
        showAdvertisement();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipping null keeps the Bundle free of this key, and it reads back as null.
        if (advertisement != null) {
            outState.putSerializable(KEY_ADVERTISEMENT, advertisement);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending route work tied to the destroyed view.
        compositeDisposable.clear();
    }

    @Override
    public void onAdvertisementUpdate(Map<Integer, Advertisement> advertisementMap) {
        // advertisement slot 5 belongs to the broadband page
        advertisement = advertisementMap.get(BusinessAdvertisementConfig.BROADBAND);
        // A missing slot hides the image.
        showAdvertisement();
    }

    private void showAdvertisement() {
        // Bails out while the image view is unset. An update that arrives before onViewCreated is
        // only stored here and drawn when the view is created.
        if (advertisementIv == null) {
            return;
        }
        if (advertisement != null) {
            advertisementIv.setVisibility(View.VISIBLE);
            ImageLoaderProvider.getImageLoader().loadImage(advertisement.getPictureUrl(), advertisementIv);
            // The click reads the advertisement field at the moment of the tap, not when the
            // listener was set.
            advertisementIv.setOnClickListener((v) -> {
                Disposable disposable = PageRouteHandler.of(advertisement).route();
                if (disposable != null) {
                    compositeDisposable.add(disposable);
                }
            });
        } else {
            advertisementIv.setVisibility(View.GONE);
        }
    }

    private void loadWebUrl(WebPageEnum webPageEnum) {
        Disposable disposable = PageRouteHandler.of(webPageEnum).route();
        // Routes that hand back no Disposable are skipped; only real ones are tracked.
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

}
