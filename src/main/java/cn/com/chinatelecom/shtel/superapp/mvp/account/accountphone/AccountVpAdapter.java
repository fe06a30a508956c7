package cn.com.chinatelecom.shtel.superapp.mvp.account.accountphone;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.chinatelecom.shtel.superapp.mvp.mall.order.orderfragments.OrderVpAdapter;

import java.util.List;

/**
 * The account info tabs' pages with their titles; title i labels page i.
 */
public class AccountVpAdapter extends OrderVpAdapter {

    public AccountVpAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
