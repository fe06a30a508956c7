/*
 * Broadband tab of the account screen. It creates its own AccounTelAndBrandPresenter, which
 * registers back through setPresenter. It starts the load, then lists broadband numbers in an
 * adapter. Of the view callbacks, it uses only broadBrandList and ignores the account and phone
 * data. Tapping a row asks the presenter to open that broadband account's detail page. Tapping the
 * input row opens the broadband recharge page.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.accountphone;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.BroadBrandList;
import cn.com.chinatelecom.shtel.superapp.data.response.PhoneInforList;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.enums.RechargeTypeEnum;

import java.util.List;

public class AccountBroadBandChildInfor extends BaseFragment implements AccountTelAndBrandContract.View, View.OnClickListener {


    private RelativeLayout rl_input_broad_brand;
    private RecyclerView review_broadbrand;
    AccountTelAndBrandContract.Presenter presenter;
    private boolean showFlag = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_account_info_broadband;
    }

    private AccountBroadBrandAdapter accountBroadBrandAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        review_broadbrand = view.findViewById(R.id.review_broadbrand);
        rl_input_broad_brand = view.findViewById(R.id.rl_input_broad_brand);
        // The constructor calls setPresenter on this fragment, which is what makes presenter
        // non-null on the next line.
        new AccounTelAndBrandPresenter(this, Repository.getInstance());
        // The adapter is created only after this call. Results are posted to the main thread,
        // though, so they arrive after this method returns and the adapter exists.
        presenter.subscribe();
        accountBroadBrandAdapter = new AccountBroadBrandAdapter();
        review_broadbrand.setAdapter(accountBroadBrandAdapter);
        rl_input_broad_brand.setOnClickListener(this);
        // The row position maps straight onto the presenter's broadband list, because this
        // adapter's data is that same list and it has no header.
        accountBroadBrandAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            presenter.gotoBroadbandAccountInfo(position);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void accountInfor(String accountName, String avatar) {

    }

    @Override
    public void phoneInfoList(List<PhoneInforList> phoneInforList) {


    }

    @Override
    public void broadBrandList(List<BroadBrandList> broadBrandList) {
        showFlag = true;
        // Replaces the adapter's data wholesale with the list delivered by the presenter.
        accountBroadBrandAdapter.setNewData(broadBrandList);
    }

    @Override
    public void setPresenter(AccountTelAndBrandContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_input_broad_brand:
                // The enum is converted to its type value by gotoRechargePage before routing.
                gotoRechargePage(RechargeTypeEnum.BROADBAND_RECHARGE);
                break;
            default:
                break;
        }
    }

    private void gotoRechargePage(RechargeTypeEnum rechargeType) {
        Router.gotoRechargePage(rechargeType.getType());
    }
}
