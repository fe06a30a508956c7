/*
 * Phone tab of the account screen. It creates its own AccounTelAndBrandPresenter and starts the
 * load. From the results it shows only the masked number of the phone entry flagged as the current
 * login. Two rows route elsewhere: the data-package row goes through PageRouteHandler, and the
 * phone-fare row goes to the mobile recharge page. Disposables from the presenter and from page
 * routing are released together in onDestroyView.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.accountphone;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.PageRouteHandler;
import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.BroadBrandList;
import cn.com.chinatelecom.shtel.superapp.data.response.PhoneInforList;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.enums.RechargeTypeEnum;
import cn.com.chinatelecom.shtel.superapp.enums.WebPageEnum;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AccountPhoneChildInfo extends BaseFragment implements AccountTelAndBrandContract.View, View.OnClickListener {

    AccountTelAndBrandContract.Presenter presenter;

    private TextView account_info_phone_tv;
    private RelativeLayout rl_input_fare;
    private RelativeLayout rl_input_flux;

    /**
     * Holds only the disposables returned by page routing. The presenter keeps its own.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_account_info_phone;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        //通过id找到控件
        account_info_phone_tv = view.findViewById(R.id.account_info_phone_tv);
        // The field is named fare, but the view ID it is bound to is rl_input_tel_fare; onClick
        // matches on that ID.
        rl_input_fare = view.findViewById(R.id.rl_input_tel_fare);
        rl_input_flux = view.findViewById(R.id.rl_input_flux);
        // Registers itself through setPresenter, so presenter is set by the next line. Each tab
        // builds its own presenter, so each tab runs its own request.
        new AccounTelAndBrandPresenter(this, Repository.getInstance());
        presenter.subscribe();

        rl_input_fare.setOnClickListener(this);
        rl_input_flux.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_input_flux: //流量包
                loadWebUrl(WebPageEnum.DATA_PACKAGE);
                break;
            case R.id.rl_input_tel_fare: //充值话费
                gotoRechargePage(RechargeTypeEnum.MOBILE_PHONE_RECHARGE);
                break;
            default:
                break;
        }
    }

    /**
     * route may return null, and only a non-null disposable is kept for later disposal.
     */
    private void loadWebUrl(final WebPageEnum webPageEnum) {
        Disposable disposable = PageRouteHandler.of(webPageEnum).route();
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }


    private void gotoRechargePage(RechargeTypeEnum rechargeType) {
        Router.gotoRechargePage(rechargeType.getType());
    }

    @Override
    public void setPresenter(AccountTelAndBrandContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accountInfor(String accountName, String avatar) {

    }

    @Override
    public void phoneInfoList(List<PhoneInforList> phoneInforList) {
        // Reads size before the loop, so the list delivered by the presenter must not be null.
        LogUtils.e("phoneInforList", "phoneInforList:" + phoneInforList.size());
        for (PhoneInforList phoneInfor : phoneInforList) {
            // Stops at the first entry flagged as the current login. If none is flagged, the text
            // view keeps whatever it showed before.
            if (phoneInfor.isCurrentLogin()) {
                // The number is passed through EncryptUtils.encryptPhoneNo before being shown.
                account_info_phone_tv.setText(EncryptUtils.encryptPhoneNo(phoneInfor.getPhoneNum()));
                break;
            }
        }
    }

    @Override
    public void broadBrandList(List<BroadBrandList> broadBrandList) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes this tab's own presenter request and any pending route when the view goes away.
        presenter.unsubscribe();
        // Disposes any routing still pending, and keeps the container reusable if the view is
        // created again.
        compositeDisposable.clear();

    }
}
