/*
 * Entry point of the payment screen. ARouter fills paySource, rechargePayInfo and billPayInfo from
 * intent extras. onCreate then sets up the toolbar, logs the three values, attaches PayFragment,
 * and binds a PayPresenter that receives all three. The presenter reads only the info object that
 * matches paySource.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.pay;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.data.vo.BillPayInfo;
import cn.com.chinatelecom.shtel.superapp.data.vo.RechargePayInfo;
import cn.com.chinatelecom.shtel.superapp.enums.PaySourceEnum;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.PAY)
public class PayActivity extends AppBaseActivity {
    static final String TAG = "Pay";

    /**
     * These fields must stay non-private, because the generated injector in this package assigns
     * them directly.
     */
    @Autowired
    PaySourceEnum paySource;
    @Autowired(name = "rechargeInfo")
    RechargePayInfo rechargePayInfo;
    @Autowired(name = "billInfo")
    BillPayInfo billPayInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.recharge_pay);
        setDividerColor(R.color.gray_e5);

        LogUtils.i(TAG, "PaySource: " + paySource + ", rechargeInfo: " + rechargePayInfo + ", billInfo: " + billPayInfo);

        PayFragment payFragment = addFragmentIfNotExists(PayFragment::new);
        // The injected fields are passed in here, so they must already be populated by the time
        // onCreate reaches this line.
        new PayPresenter(payFragment, Repository.getInstance(), paySource, rechargePayInfo, billPayInfo);
    }
}
