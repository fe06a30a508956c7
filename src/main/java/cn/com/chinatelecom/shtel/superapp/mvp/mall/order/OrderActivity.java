/*
 * Opens the order screen from its router path by handing OrderFragment's constructor to
 * addFragmentIfNotExists with the content container android.R.id.content; no presenter is made
 * here, because each order tab builds its own.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.order;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.chinatelecom.shtel.superapp.base.BaseActivity;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.MALL_ORDER)
public class OrderActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragmentIfNotExists(android.R.id.content, OrderFragment::new);
    }
}
