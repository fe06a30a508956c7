/*
 * Shows the recharge page: rows that open recharge, card and bill routes, plus one advertisement
 * banner. The advertisement can arrive through onAdvertisementUpdate before or after the view
 * exists, so it is kept in a field. showAdvertisement draws it only while advertisementIv is
 * bound, and onViewCreated calls it again to draw whatever was stored meanwhile. The advertisement
 * survives recreation through instance state. Route subscriptions started from the banner are
 * collected and cleared with the view.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.main.business;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.chinatelecom.shtel.superapp.PageRouteHandler;
import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.Advertisement;
import cn.com.chinatelecom.shtel.superapp.data.response.BusinessAdvertisementConfig;
import cn.com.chinatelecom.shtel.superapp.enums.RechargeTypeEnum;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BusinessRechargeFragment extends BaseFragment implements BusinessFragmentAdapter.AdvertisementUpdateListener {

    /**
     * Bundle key under which this page's advertisement is saved and restored.
     */
    private static final String KEY_ADVERTISEMENT = "AdvertisementRecharge";

    /**
     * Bound in onViewCreated and nulled in onDestroyView; showAdvertisement treats null as no view
     * to draw into.
     */
    private ImageView advertisementIv;

    /**
     * Latest advertisement for RECHARGE_ID, or null when the map had none; it outlives the view so
     * it can be redrawn.
     */
    private Advertisement advertisement;

    /**
     * clear() disposes the held routes but leaves the container usable, so the next view of the
     * same fragment can add to it again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_business_recharge;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        advertisementIv = view.findViewById(R.id.business_recharge_advertisement_iv);
        view.findViewById(R.id.business_recharge_mobile_phone_layout).setOnClickListener(v -> gotoRechargePage(RechargeTypeEnum.MOBILE_PHONE_RECHARGE));
        view.findViewById(R.id.business_recharge_wired_phone_layout).setOnClickListener(v -> gotoRechargePage(RechargeTypeEnum.WIRE_PHONE_RECHARGE));
        view.findViewById(R.id.business_recharge_broadband_layout).setOnClickListener(v -> gotoRechargePage(RechargeTypeEnum.BROADBAND_RECHARGE));
        view.findViewById(R.id.business_recharge_card_layout).setOnClickListener(v -> Router.gotoRechargeCardPage());
        view.findViewById(R.id.business_bill_service_layout).setOnClickListener(v -> Router.gotoBillPage());

        // The saved advertisement is used only when the adapter handed on none since.
        if (savedInstanceState != null && advertisement == null) {
            // Bundle.get returns Object; the cast matches the putSerializable call in
            // onSaveInstanceState.
            advertisement = (Advertisement) savedInstanceState.get(KEY_ADVERTISEMENT);
        }
        showAdvertisement();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null advertisement is not saved, so a restore then yields null and the banner stays
        // hidden.
        if (advertisement != null) {
            outState.putSerializable(KEY_ADVERTISEMENT, advertisement);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes any banner route still running once its view is gone.
        compositeDisposable.clear();
        // An update that comes while there is no view only keeps the advertisement.
        advertisementIv = null;
    }


    @Override
    public void onAdvertisementUpdate(Map<Integer, Advertisement> advertisementMap) {
        // 充值
        advertisement = advertisementMap.get(BusinessAdvertisementConfig.RECHARGE_ID);
        // Without a view, showAdvertisement returns at once; the stored value is drawn on the next
        // onViewCreated.
        showAdvertisement();
    }

    private void showAdvertisement() {
        // 广告位展示，如果无广告，则不显示
        if (advertisementIv == null) {
            return;
        }

        // The click lambda reads the field when clicked, so it routes whatever advertisement is
        // current then, not the one present when the listener was set.
        if (advertisement != null) {
            advertisementIv.setVisibility(View.VISIBLE);
            ImageLoaderProvider.getImageLoader().loadImage(advertisement.getPictureUrl(), advertisementIv);
            advertisementIv.setOnClickListener(v -> {
                Disposable disposable = PageRouteHandler.of(advertisement).route();
                // route() may return null, which is not tracked.
                if (disposable != null) {
                    compositeDisposable.add(disposable);
                }
            });
        } else {
            advertisementIv.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转充值页面
     *
     * @param rechargeType 充值类型
     */
    private void gotoRechargePage(@NonNull RechargeTypeEnum rechargeType) {
        // Passes the enum's type value, not the enum itself, to the router.
        Router.gotoRechargePage(rechargeType.getType());
    }
}
