package cn.com.chinatelecom.shtel.superapp.mvp.mall.zone;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.chinatelecom.shtel.superapp.mvp.mall.order.orderfragments.OrderVpAdapter;

import java.util.List;

/**
 * The zone's pages with their tab titles; title i labels page i.
 */
public class MallZoneAdapter extends OrderVpAdapter {

    public MallZoneAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, fragments, titles);
    }
}
