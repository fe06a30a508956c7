/*
 * Screen reached through the RECHARGE_CARD router path. It sets up the toolbar, adds the card
 * recharge fragment if it is not already there, and pairs it with a new RechargeCardPresenter
 * backed by the shared repository.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.recharge.card;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.RECHARGE_CARD)
public class RechargeCardActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.recharge_card_title);
        setDividerColor(R.color.black_21);


        RechargeCardFragment rechargeCardFragment = addFragmentIfNotExists(RechargeCardFragment::new);
        // The presenter is not stored here; its constructor registers it with the fragment through
        // setPresenter.
        new RechargeCardPresenter(rechargeCardFragment, Repository.getInstance());
    }
}
