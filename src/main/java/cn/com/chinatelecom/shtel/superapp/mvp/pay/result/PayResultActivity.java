/*
 * Shows the result of a payment: it sets a back icon and picks a success or failure toolbar title
 * from the payment result. It then adds the result fragment and creates the presenter, which
 * registers itself on that fragment through setPresenter and holds the same result.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.pay.result;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.vo.PayResult;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.PAY_RESULT)
public class PayResultActivity extends AppBaseActivity {

    PayResult payResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        // The presenter checks the same flag, so the title always matches the layout the fragment
        // shows.
        if (payResult.isSuccessful()) {
            setToolbarTitle(R.string.recharge_result_success_title);
        } else {
            setToolbarTitle(R.string.recharge_result_fail_title);
        }
        setDividerColor(R.color.gray_e5);
        // 添加布局到Activity中。
        PayResultFragment fragment = addFragmentIfNotExists(PayResultFragment::new);
        // 创建Presenter。
        new PayResultPresenter(fragment, payResult);
    }
}
