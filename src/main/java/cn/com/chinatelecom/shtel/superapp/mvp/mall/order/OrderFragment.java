/*
 * Builds the order screen: a toolbar whose back button finishes the activity, a fixed tab strip
 * over a ViewPager of three AllOrderFragment pages, and a link that opens the online order web
 * page. Titles and pages live in two lists matched by index, and both are filled before the
 * ViewPager adapter is built from them. The online order request is kept in one field so
 * onDestroyView can dispose it.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.enums.WebPageEnum;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.order.orderfragments.AllOrderFragment;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.order.orderfragments.OrderVpAdapter;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {

    private TabLayout order_tl;
    private ViewPager order_vp;
    /**
     * Matched by index with fragmentList, so title i labels page i.
     */
    private List<String> tabtitle = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Holds only the most recent online-order request, so onDestroyView can dispose it.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.order_toolbar);
        //绑定返回事件
        toolbar.setNavigationOnClickListener(v -> {
            getActivity().finish();
        });

        order_tl = view.findViewById(R.id.order_tl);
        order_vp = view.findViewById(R.id.order_vp);
        // Both lists must be filled here, before the tab loop and the adapter read them.
        initViewTitle();
        initFragmentList();
        order_tl.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < tabtitle.size(); i++) {
            order_tl.addTab(order_tl.newTab().setText(tabtitle.get(i)));
        }
        //创建ViewPager适配器
        OrderVpAdapter orderVpAdapter = new OrderVpAdapter(getChildFragmentManager(), fragmentList, tabtitle);

        // Linking the tabs to the pager keeps the selected tab and the shown page in step in both
        // directions.
        order_vp.setAdapter(orderVpAdapter);
        //给TabLayout设置关联
        order_tl.setupWithViewPager(order_vp);
        //给TabLayout设置适配器
        order_tl.setTabsFromPagerAdapter(orderVpAdapter);

        view.findViewById(R.id.order_online_tv).setOnClickListener((v)->loadOnlineOrder());


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending URL lookup so that its callback won't open a web page after the view is
        // gone.
        disposeOnlineOrder();
    }

    /**
     *  初始化Fragment
     */
    private void initFragmentList() {
        // The lists are instance fields that outlive the view, so clearing them stops a recreated
        // view from stacking a second set of pages; the same holds for tabtitle.
        fragmentList.clear();
        // The status codes "1", "2" and "3" line up by index with the three titles, e.g. the
        // second page gets status "2" and the second title.
        fragmentList.add(AllOrderFragment.getInstance("1"));
        fragmentList.add(AllOrderFragment.getInstance("2"));
        fragmentList.add(AllOrderFragment.getInstance("3"));

    }

    /**
     *  初始化标题
     */
    private void initViewTitle() {
        tabtitle.clear();
        tabtitle.add("全部");
        tabtitle.add("待付款");
        tabtitle.add("已完成");

    }

    /**
     * Looks up the URL for the ORDER_INFO page on the io thread, then on the main thread opens it
     * as a web page titled with that page's name; a failure shows its message as a short toast.
     */
    private void loadOnlineOrder(){
        disposable = Repository.getInstance()
                .getBusinessUrl(WebPageEnum.ORDER_INFO.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url-> Router.gotoWebPage(WebPageEnum.ORDER_INFO.getName(), url),
                        throwable -> ToastUtils.showShort(throwable.getMessage()));
    }

    private void disposeOnlineOrder(){
        // The field stays null until the online-order link is first clicked, hence the check.
        if(disposable!=null && !disposable.isDisposed()) disposable.dispose();
    }
}
