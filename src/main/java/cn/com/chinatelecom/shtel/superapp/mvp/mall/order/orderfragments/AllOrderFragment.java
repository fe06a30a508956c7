/*
 * Shows one tab of orders, filtered by a status code passed in its arguments. On view creation it
 * builds an OrderPresenter, which sets the presenter field, and then loads page one. The presenter
 * calls back getOrderListData to replace or extend the list and to switch load-more on or off. Row
 * clicks either start a payment, whose result comes back through getPayInfo, or look up and open
 * an order detail web page.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.order.orderfragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.OrderListData;
import cn.com.chinatelecom.shtel.superapp.data.response.OrderListResponse;
import cn.com.chinatelecom.shtel.superapp.data.response.PayInfo;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.enums.PayEnum;
import cn.com.chinatelecom.shtel.superapp.enums.WebPageEnum;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.order.OrderContract;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.order.OrderPresenter;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class AllOrderFragment extends BaseFragment implements OrderContract.View {

    private RecyclerView recyclerView;

    private DataSource dataSource;
    private OrderItemListAdapter orderAdapter;
    private OrderContract.Presenter presenter;
    /**
     * This is the page number sent to the presenter; the load-more listener raises it and onResume
     * resets it to 1.
     */
    private int currentPage = 1;//当前页

    /**
     * Used when the fragment has no arguments or no status key.
     */
    private String orderStatus = "1";

    private static final String KEY_STATUS = "orderStatus";

    /**
     * Stores the status in the arguments Bundle, so the framework restores it when it rebuilds the
     * fragment.
     */
    public static AllOrderFragment getInstance(String status){
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STATUS, status);

        AllOrderFragment allOrderFragment = new AllOrderFragment();
        allOrderFragment.setArguments(bundle);
        return allOrderFragment;
    }

    private CompositeDisposable compositeDisposable;

    /**
     * The public no-argument constructor lets the framework recreate the fragment; the data source
     * and disposable set are made here, once per instance.
     */
    public AllOrderFragment(){
        dataSource = Repository.getInstance();
        compositeDisposable = new CompositeDisposable();
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_all_order_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments!=null){
            orderStatus =arguments.getString(KEY_STATUS,"1");
        }
        recyclerView = view.findViewById(R.id.order_recycler_list);

        // The presenter's constructor calls setPresenter(this), which fills the presenter field
        // used just below; without this line that call would throw.
        new OrderPresenter(this, Repository.getInstance());

        orderAdapter = new OrderItemListAdapter();

        //加载数据
        presenter.getOrderListForParams(currentPage,orderStatus);
        recyclerView.setAdapter(orderAdapter);
        //按钮点击
        orderAdapter.addChildClickViewIds(R.id.ll_order_stutas);
        //条目点击
        orderAdapter.addChildClickViewIds(R.id.rl_gotodetil);
        // Both registered child views land here, and position indexes the adapter's current data.
        orderAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            int viewId = childView.getId();
            if (viewId == R.id.ll_order_stutas) {
                OrderListData listData = orderAdapter.getItem(position);
                    // A row awaiting payment starts a payment only when it has an order number.
                    // Any other status opens the detail page, as does a click on the row body.
                    if (listData.getOrderStatusDesc().equals("待付款")){
                        // Sends type 0 and the mall cashier pay type; the presenter replies
                        // through getPayInfo.
                        if (!TextUtils.isEmpty(listData.getOrderNo())){
                            LogUtils.i("orderadapterItem","订单号:"+listData.getOrderNo());
                            //发送支付请求，获取支付链接信息
                            presenter.createPayOrder(0,listData.getOrderNo(), PayEnum.CASHIER_PAY_MALL.getType());
                        }

                    }else {
                        loadOrderDetail(listData.getCtccOrderNo());
                    }

            } else if (viewId == R.id.rl_gotodetil) {
                loadOrderDetail(orderAdapter.getItem(position).getCtccOrderNo());
            }
        });
    }

    @Override
    public void getOrderListData(OrderListResponse orderListResponse,boolean isFirst) {
        // The end is reached when the current page equals or exceeds the page count, parsed to
        // int, e.g. current 3 of 3 turns load-more off while current 1 of 3 keeps it on. A page
        // with null data leaves the load-more state unchanged.
        if(Objects.equals(orderListResponse.getPageInfo().getCurrent(), orderListResponse.getPageInfo().getPages())||Integer.parseInt(orderListResponse.getPageInfo().getCurrent().toString())>Integer.parseInt(orderListResponse.getPageInfo().getPages().toString())){
            orderAdapter.getLoadMoreModule().setEnableLoadMore(false);

        }else {
            if (orderListResponse.getData()!=null){
                    orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    // The listener is set again after each page. It raises currentPage before
                    // the request, e.g. from 1 to 2.
                    orderAdapter.getLoadMoreModule().setOnLoadMoreListener(()->{
                        presenter.loadOrderListMore(++currentPage,orderStatus);
                    });
                    // Marks the pending load-more as finished so the adapter can trigger the next
                    // one.
                    orderAdapter.getLoadMoreModule().loadMoreComplete();

            }
        }
        if(isFirst){
            orderAdapter.setNewData(orderListResponse.getData());
        }else {

            orderAdapter.addData(orderListResponse.getData());
        }

    }

    @Override
    public void getPayInfo(PayInfo payInfo) {
        LogUtils.i("PayInfo", payInfo.toString());
        String url = payInfo.getUrl();
        String html =payInfo.getHtml();
        // It is an error only when both the URL and the HTML are empty; otherwise both go to the
        // payment web page, even if one of them is empty.
        if (TextUtils.isEmpty(url)&&TextUtils.isEmpty(html)){
            ToastUtils.showShort("发起支付出错");
        }else {
            Router.gotoPayWebPage("支付订单",url,html);
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first, alongside the load in onViewCreated. The
        // reload replaces the list, so it starts again from the first page.
        currentPage = 1;
        presenter.getOrderListForParams(currentPage,orderStatus);
        super.onResume();
    }

    @Override
    public void setPresenter(OrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's pending requests so none of them call back into a destroyed view.
        presenter.unsubscribe();
    }

    /**
     * Fetches the ORDER_DETAIL URL for this order number off the main thread, then opens it as a
     * web page; errors show as a toast. The request goes into this fragment's own disposable set,
     * separate from the presenter's.
     */
    private void loadOrderDetail(String orderNo){
        WebPageEnum webPage = WebPageEnum.ORDER_DETAIL;
        Disposable disposable = dataSource.getBusinessUrl(webPage.getId(), orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url
                        -> Router.gotoWebPage(webPage.getName(), url), throwable -> ToastUtils.showShort(throwable.getMessage()));

        compositeDisposable.add(disposable);
    }
}
