/*
 * Builds the mall tab: three shortcut entries, then a recommended-product list fed page by page
 * from the shared DataSource. onResume resets the page counter to 1 and reloads. The adapter's
 * load-more callback bumps the counter and fetches the next page. loadProducts merges each reply
 * into the adapter on the main thread. Every request is held in one CompositeDisposable that is
 * cleared when the view goes away.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.main.mall;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.CommodityAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.ProductData;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

/**
 * Mall tab: an entry to each zone, to the orders, and the paged list of recommended products. The
 * first page is requested again on every resume.
 */
public class MallFragment extends BaseFragment {

    /**
     * Only clear() is called on it, never dispose(), so the same container keeps accepting
     * requests after the view is rebuilt.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DataSource dataSource = Repository.getInstance();
    private CommodityAdapter commodityAdapter;
    /**
     * Last page requested; shared by onResume and the load-more callback.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mall;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The zone style is the parent category id the zone page lists.
        view.findViewById(R.id.mall_phone_layout).setOnClickListener(v -> Router.gotoPhoneAndZone(1));
        view.findViewById(R.id.mall_zone_layout).setOnClickListener(v -> Router.gotoPhoneAndZone(2));
        view.findViewById(R.id.mall_order_layout).setOnClickListener(v -> Router.gotoMallOrderPage());

        RecyclerView recommendRv = view.findViewById(R.id.mall_recommend_rv);
        recommendRv.setAdapter(commodityAdapter = new CommodityAdapter());
        commodityAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ProductData productData = commodityAdapter.getItem(position);
            // The detail page takes the sale id as a string.
            Router.gotoCommodityDetailPage(String.valueOf(productData.getSaleId()));
        });
        // Pre-increment: the counter moves to the next page before the request, e.g. after page 2
        // the next load asks for 3.
        commodityAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadProducts(++pageNo));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assigns and passes 1 in one step, so returning to the tab restarts from the first page
        // and the reply replaces the list.
        loadProducts(pageNo = 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing pending requests here keeps a late reply from touching the adapter after the
        // view is gone.
        compositeDisposable.clear();
    }

    private void loadProducts(int page) {
        Disposable disposable = dataSource.getProductItems(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productItems -> {
                    // Page 1 replaces the list, later pages are appended; loading more stops at
                    // the last page.
                    if (page == 1) {
                        commodityAdapter.setNewData(productItems.getData());
                    } else {
                        commodityAdapter.addData(productItems.getData());
                        commodityAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // Objects.equals tolerates null boxed values; e.g. current 3 of pages 3 turns
                    // loading more off, while current 2 of 3 keeps it on.
                    commodityAdapter.getLoadMoreModule().setEnableLoadMore(!Objects.equals(
                            productItems.getPageInfo().getCurrent(), productItems.getPageInfo().getPages()));
                }, throwable -> {
                    // Any failure, first page included, marks the load-more footer as failed and
                    // shows the error text.
                    commodityAdapter.getLoadMoreModule().loadMoreFail();
                    ToastUtils.showShort(throwable.getMessage());
                });
        compositeDisposable.add(disposable);
    }
}
