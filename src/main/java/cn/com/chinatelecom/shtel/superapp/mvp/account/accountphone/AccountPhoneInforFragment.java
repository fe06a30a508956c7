/*
 * Account screen body: a header with avatar and nickname above a two-tab pager for phone and
 * broadband. The header is filled by the externally supplied PersonalInfoContract presenter
 * through showPersonalInfo and showAccountInfo. Each tab is a child fragment that loads its own
 * data. Tab titles and fragments are kept in two parallel lists whose indexes must match. The
 * pager adapter receives both lists, and the TabLayout is linked to the pager.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.accountphone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;
import cn.com.chinatelecom.shtel.superapp.mvp.mine.personalinfo.PersonalInfoContract;

import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AccountPhoneInforFragment extends BaseFragment implements PersonalInfoContract.View {


    private TabLayout account_infor_tl;
    private ViewPager account_infor_vp;
    private PersonalInfoContract.Presenter presenter;

    private TextView account_info_nickname_tv;
    private CircleImageView iv_account_head;
    /**
     * Filled in onViewCreated. Entry i here titles entry i of fragmentList.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_account_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        account_infor_tl = view.findViewById(R.id.account_infor_tl);
        account_infor_vp = view.findViewById(R.id.account_infor_vp);
        iv_account_head = view.findViewById(R.id.iv_account_head);
        account_info_nickname_tv = view.findViewById(R.id.account_info_nickname_tv);

        // Requires setPresenter to have been called by the hosting activity first.
        presenter.subscribe();
        // Titles and fragments are added in the same order, phone then broadband, so index 0 and
        // index 1 pair up in the adapter.
        initTitle();
        initFragment();
        account_infor_tl.setTabMode(TabLayout.MODE_FIXED);
        addTabTitle();
        final AccountVpAdapter accountVpAdapter = new AccountVpAdapter(getChildFragmentManager(), fragmentList, titleList);
        account_infor_vp.setAdapter(accountVpAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps tab
        // selection and page swipes in step.
        account_infor_tl.setupWithViewPager(account_infor_vp);
        account_infor_tl.setTabsFromPagerAdapter(accountVpAdapter);
    }

    private void addTabTitle() {
        for (int i = 0; i < titleList.size(); i++) {
            account_infor_tl.addTab(account_infor_tl.newTab().setText(titleList.get(i)));
        }
    }

    private void initFragment() {
        fragmentList.add(new AccountPhoneChildInfo());
        fragmentList.add(new AccountBroadBandChildInfor());

    }

    private void initTitle() {
        titleList.add("手机");
        titleList.add("宽带");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }


    @Override
    public void showPersonalInfo(String avatar, String nickname) {
        // A null avatar shows the default image. Any non-null value, including an empty string, is
        // handed to the image loader.
        if (avatar != null) {
            ImageLoaderProvider.getImageLoader().loadImage(avatar, iv_account_head);
        } else {
            iv_account_head.setImageResource(R.mipmap.ic_common_default_avatar);
        }
    }

    @Override
    public void showAccountInfo(String customerName, String phoneNo) {
        // A null or empty name leaves the current nickname text untouched. The phoneNo argument is
        // not used.
        if (!TextUtils.isEmpty(customerName)) {
            account_info_nickname_tv.setText(customerName);
        }
    }

    @Override
    public void setPresenter(PersonalInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
