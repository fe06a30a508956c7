/*
 * Shows a tab strip over a ViewPager with one "全部" page plus one page per child category, each
 * page a PhoneAndZoneFragment. A MallZonePresenter must be built first: its constructor calls
 * setPresenter and getPrentLevel, so the presenter is set and parentCategoryId already holds the
 * presenter's level when onViewCreated asks for the child categories. The presenter answers on the
 * main thread through getPrentProductItem, which builds the tabs and pages. onDestroyView clears
 * the presenter's pending requests.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.zone;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.ProductPhoneOrZone;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.zone.phoneorzone.PhoneAndZoneFragment;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MallZoneFragment extends BaseFragment implements MallZoneContract.View {
    /**
     * Starts at 1 but is overwritten by getPrentLevel, so the id sent in onViewCreated is the
     * level the presenter was built with.
     */
    private int parentCategoryId = 1;
    private MallZoneContract.Presenter presenter;
    private TabLayout tl_phone_zone;
    private ViewPager mall_phone_zone_vp;
    /**
     * Parallel to fragmentList: index i of both lists describes the same page, and index 0 is
     * always the "全部" page.
     */
    private List<String> titleList=new ArrayList<String>();
    private List<Fragment> fragmentList=new ArrayList<Fragment>();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_phone_zone;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tl_phone_zone = view.findViewById(R.id.tl_phone_zone);
        mall_phone_zone_vp = view.findViewById(R.id.mall_phone_zone_vp);
        // Needs setPresenter to have run already, or this throws a NullPointerException; the int
        // id is sent as a string, for example 1 becomes "1".
        presenter.getProductOrZone(parentCategoryId + "");
        tl_phone_zone.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position=tab.getPosition();
                LogUtils.i("PositionTitle","滑动的下标"+position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void setPresenter(MallZoneContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getPrentProductItem(List<ProductPhoneOrZone> childCategories) {
        // A recreated view asks again, so the lists are rebuilt from empty.
        titleList.clear();
        fragmentList.clear();
        // The first tab shows all products of the parent category
        titleList.add("全部");
        tl_phone_zone.addTab(tl_phone_zone.newTab().setText("全部"));
        // The "全部" page lists the parent category itself at level 1.
        fragmentList.add(PhoneAndZoneFragment.getInstance(parentCategoryId,1));
        for(int i=0;i<childCategories.size();i++){
             titleList.add(childCategories.get(i).getName());
             tl_phone_zone.addTab(tl_phone_zone.newTab().setText(childCategories.get(i).getName()));
             // Each child page gets that child's own id and level, so for three children the pager
             // ends up with four pages.
             fragmentList.add(PhoneAndZoneFragment.getInstance(childCategories.get(i).getId(),childCategories.get(i).getLevel()));
        }
        // The adapter is built from the two lists just filled, so their order decides both tab
        // order and page order.
        MallZoneAdapter zoneAdapter=new MallZoneAdapter(getChildFragmentManager(),titleList,fragmentList);
        mall_phone_zone_vp.setAdapter(zoneAdapter);
        // Links the tab strip to the pager so that choosing a tab and swiping a page stay in step.
        tl_phone_zone.setupWithViewPager(mall_phone_zone_vp);
        tl_phone_zone.setTabsFromPagerAdapter(zoneAdapter);
    }

    @Override
    public void getPrentLevel(int level) {
        // Stores the level argument as the parent category id, which onViewCreated then sends to
        // the presenter.
        parentCategoryId = level;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's pending requests, so a late response can't reach the widgets of a
        // destroyed view.
        presenter.unsubscribe();
    }
}
