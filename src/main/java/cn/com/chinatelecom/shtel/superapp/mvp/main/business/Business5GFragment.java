/*
 * Shows the 5G business page, which has six tappable entries and one optional advertisement image.
 * Five entries open a page through PageRouteHandler and one only shows a short toast. The
 * advertisement comes in through onAdvertisementUpdate or is restored from saved state, and
 * showAdvertisement draws it once both the view and the data exist. Any Disposable returned by a
 * route is kept in one CompositeDisposable, which is cleared when the view is destroyed.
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
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class Business5GFragment extends BaseFragment implements BusinessFragmentAdapter.AdvertisementUpdateListener {
    private static final String KEY_ADVERTISEMENT = "Advertisement5G";
    /**
     * Collects pending route work from both the entry clicks and the advertisement click; clear()
     * disposes it but leaves the container usable if the view is created again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ImageView advertisementIv;
    /**
     * Kept on the fragment instance, so it outlives a view being destroyed and rebuilt; null means
     * there is no advertisement and the image is hidden.
     */
    private Advertisement advertisement;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_business_mobile_5g;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        advertisementIv = view.findViewById(R.id.business_5g_advertisement_iv);
        view.findViewById(R.id.business_5g_update_layout).setOnClickListener((v) -> loadWebUrl(WebPageEnum.BUNISS_SHARED));
        view.findViewById(R.id.business_4g_to_5g_layout).setOnClickListener((v) -> loadWebUrl(WebPageEnum.PACKAGE_4G_TO_5G));
        view.findViewById(R.id.business_5g_benefits_package_layout).setOnClickListener((v) -> loadWebUrl(WebPageEnum.BENEFITS_PACKAGE_5G));
        view.findViewById(R.id.business_5g_new_layout).setOnClickListener((v) -> loadWebUrl(WebPageEnum.BUNISS_5G_SERVICE));
        // This entry does not route anywhere; it only shows a short toast.
        view.findViewById(R.id.business_5g_inter_round).setOnClickListener((v) -> ToastUtils.showShort("敬请期待"));
        view.findViewById(R.id.business_city_card).setOnClickListener((v) -> loadWebUrl(WebPageEnum.BUNISS_CITY_CARD));

        // Restores only while the field is still null, so an advertisement already delivered to
        // this instance beats the saved copy; if the key is missing, get returns null and the
        // image stays hidden.
        if (savedInstanceState != null && advertisement == null) {
            advertisement = (Advertisement) savedInstanceState.get(KEY_ADVERTISEMENT);
        }
        // Called even when nothing was restored, so the image visibility always follows the
        // current field.
        showAdvertisement();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written for a null advertisement; on restore the missing key reads back as
        // null.
        if (advertisement != null) {
            outState.putSerializable(KEY_ADVERTISEMENT, advertisement);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes route work started from this view so it does not keep running after the view is
        // gone.
        compositeDisposable.clear();
    }

    @Override
    public void onAdvertisementUpdate(Map<Integer, Advertisement> advertisementMap) {
        // advertisement slot 3 belongs to the 5G page
        advertisement = advertisementMap.get(BusinessAdvertisementConfig.FIVE_G);
        showAdvertisement();
    }

    private void showAdvertisement() {
        // Returns early before onViewCreated has set the image view. For example, an update that
        // arrives first only stores the advertisement, and onViewCreated draws it later.
        if (advertisementIv == null) {
            return;
        }
        if (advertisement != null) {
            advertisementIv.setVisibility(View.VISIBLE);
            ImageLoaderProvider.getImageLoader().loadImage(advertisement.getPictureUrl(), advertisementIv);
            // The lambda reads the field when clicked, so the click always routes to the newest
            // advertisement.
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
        // A route may return no Disposable; only non-null ones are tracked for clearing.
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

}
