/*
 * Hosts the phone balance screen with a blue toolbar, white title and white back icon, then
 * attaches a BillBalanceFragment to a BillBalancePresenter backed by the shared Repository. The
 * divider takes the same colour as the toolbar, so no contrasting line shows under it.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.balance;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.BILL_BALANCE)
public class BillBalanceActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setTitle("话费查询");
        getToolbar().setBackgroundColor(getColor(R.color.blue_bill_balance));
        getToolbar().setNavigationIcon(R.mipmap.ic_common_back_white);
        getToolbar().setTitleTextColor(getResources().getColor(R.color.white));
        setDividerColor(R.color.blue_bill_balance);

        BillBalanceFragment fragment = addFragmentIfNotExists(BillBalanceFragment::new);
        new BillBalancePresenter(fragment, Repository.getInstance());
    }
}
