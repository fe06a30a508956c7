/*
 * Supplies the four main-tab fragments to MainActivity's pager, creating a new fragment for each
 * position. FragmentStateAdapter calls createFragment whenever a page is needed, so every
 * requested position must be below getItemCount.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.mvp.main.business.BusinessFragment;
import cn.com.chinatelecom.shtel.superapp.mvp.main.choice.ChoiceFragment;
import cn.com.chinatelecom.shtel.superapp.mvp.main.mall.MallFragment;
import cn.com.chinatelecom.shtel.superapp.mvp.main.mine.MineFragment;

public class MainFragmentAdapter extends FragmentStateAdapter {

    private DataSource dataSource;

    public MainFragmentAdapter(@NonNull FragmentActivity fragmentActivity, DataSource dataSource) {
        super(fragmentActivity);
        this.dataSource = dataSource;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Positions 0 to 3 match the indicator order in MainActivity. Any other position throws
        // IllegalArgumentException, which cannot happen while getItemCount returns 4.
        switch (position) {
            case 0:
                fragment = new ChoiceFragment();
                break;
            case 1:
                fragment = new BusinessFragment();
                break;
            case 2:
                fragment = new MallFragment();
                break;
            case 3:
                fragment = new MineFragment();
                break;
            default:
                throw new IllegalArgumentException();
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Must equal the number of switch cases and MainActivity's indicator count.
        return 4;
    }
}
