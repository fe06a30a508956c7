/*
 * Shows the recommendation page: five rows that open web pages through PageRouteHandler, plus one
 * advertisement banner. An advertisement from onAdvertisementUpdate is stored in a field and drawn
 * by showAdvertisement once advertisementIv is bound; onViewCreated draws whatever arrived
 * earlier. The advertisement is saved to and restored from instance state. Every route disposable,
 * from rows or banner, goes into one CompositeDisposable that is cleared in onDestroyView.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.main.business;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class BusinessRecommendFragment extends BaseFragment implements BusinessFragmentAdapter.AdvertisementUpdateListener {

    /**
     * Bundle key for this page's saved advertisement.
     */
    private static final String KEY_ADVERTISEMENT = "AdvertisementRecommend";

    private ImageView advertisementIv;

    /**
     * Latest advertisement for RECOMMEND_ID, null when absent; kept across view recreation.
     */
    private Advertisement advertisement;

    /**
     * Shared by row and banner routes; clear() disposes them and keeps the container reusable.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_business_recommend;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        advertisementIv = view.findViewById(R.id.business_recommend_advertisement_iv);
        view.findViewById(R.id.business_package_survival_layout).setOnClickListener(v -> loadWebUrl(WebPageEnum.BUNISS_BEAUTIFUL_ROUNT));
        view.findViewById(R.id.business_roaming_layout).setOnClickListener(v -> loadWebUrl(WebPageEnum.BUNISS_SHARED));
        view.findViewById(R.id.business_4g_data_package_layout).setOnClickListener(v -> loadWebUrl(WebPageEnum.BUNISS_RESEL_CITY));
        view.findViewById(R.id.business_slave_card_layout).setOnClickListener(v -> loadWebUrl(WebPageEnum.BUNISS_LINE_BROAD));
        view.findViewById(R.id.business_package_handling_layout).setOnClickListener(v -> loadWebUrl(WebPageEnum.PACKAGE_HANDLING));

        // The saved advertisement is used only when the adapter handed on none since.
        if (savedInstanceState != null && advertisement == null) {
            // Cast back from the Serializable stored in onSaveInstanceState.
            advertisement = (Advertisement) savedInstanceState.get(KEY_ADVERTISEMENT);
        }
        showAdvertisement();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is stored for null, so restoring gives null and a hidden banner.
        if (advertisement != null) {
            outState.putSerializable(KEY_ADVERTISEMENT, advertisement);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes routes started from this view before it goes away.
        compositeDisposable.clear();
    }


    @Override
    public void onAdvertisementUpdate(Map<Integer, Advertisement> advertisementMap) {
        // 推荐
        advertisement = advertisementMap.get(BusinessAdvertisementConfig.RECOMMEND_ID);
        // Before the first view is bound, showAdvertisement returns early and the value waits for
        // onViewCreated.
        showAdvertisement();
    }

    private void showAdvertisement() {
        // 广告位展示，如果无广告，则不显示
        if (advertisementIv == null) {
            return;
        }

        // GONE rather than INVISIBLE, so the empty slot takes no space.
        if (advertisement != null) {
            advertisementIv.setVisibility(View.VISIBLE);
            ImageLoaderProvider.getImageLoader().loadImage(advertisement.getPictureUrl(), advertisementIv);
            // The field is read at click time, so the latest advertisement is routed.
            advertisementIv.setOnClickListener(v -> {
                Disposable disposable = PageRouteHandler.of(advertisement).route();
                if (disposable != null) {
                    compositeDisposable.add(disposable);
                }
            });
        } else {
            advertisementIv.setVisibility(View.GONE);
        }
    }

    /**
     * 加载url
     *
     * @param webPageEnum 界面枚举类型
     */
    private void loadWebUrl(WebPageEnum webPageEnum) {
        // route() may return null; only non-null disposables are tracked.
        Disposable disposable = PageRouteHandler.of(webPageEnum).route();
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

}
