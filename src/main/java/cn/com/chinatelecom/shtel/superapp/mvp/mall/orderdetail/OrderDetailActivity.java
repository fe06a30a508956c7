package cn.com.chinatelecom.shtel.superapp.mvp.mall.orderdetail;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;

/**
 * Hosts the order detail screen; onCreate adds nothing beyond the base activity.
 */
public class OrderDetailActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
