/*
 * Shows a paged product list for one category id and level, read from the fragment arguments. The
 * fragment creates its own PhoneAndZonePresenter, loads page 1 with a request that replaces the
 * list, and then loads later pages through the adapter's load-more module, which appends them.
 * pageNo is shared between the first request and the load-more listener. Tapping a product opens
 * its detail page by sale id.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.zone.phoneorzone;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.PhoneOrZoneCommodityAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.ProductData;
import cn.com.chinatelecom.shtel.superapp.data.response.ProductRocemItems;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;

import java.util.Objects;

public class PhoneAndZoneFragment extends BaseFragment implements PhoneAndZoneContract.View {

    private PhoneAndZoneContract.Presenter presenter;
    private static final String CATEGORY_ID_KEY = "ProductLivel";
    private static final String LEVEL_KEY = "Level";
    private int categoryId;
    private int level;
    /**
     * The number of the last page asked for: 1 for the first request, raised by one in each
     * load-more call and never lowered.
     */
    private int pageNo = 1;
    private RecyclerView recycler_phone_zone;
    private PhoneOrZoneCommodityAdapter phoneOrZoneCommodityAdapter;

    /**
     * The id and level travel in the argument Bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static PhoneAndZoneFragment getInstance(int categoryId,int level) {
        Bundle args = new Bundle();
        args.putInt(CATEGORY_ID_KEY, categoryId);
        args.putInt(LEVEL_KEY,level);
        PhoneAndZoneFragment phoneAndZoneFragment = new PhoneAndZoneFragment();
        phoneAndZoneFragment.setArguments(args);
        return phoneAndZoneFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_phone_zone_shop;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        if (null != args) {
            // A missing key falls back to 1; getInstance always writes both keys, so the fallback
            // only matters for Bundles built some other way.
            categoryId= args.getInt(CATEGORY_ID_KEY, 1);
            level=args.getInt(LEVEL_KEY,1);
        }
        recycler_phone_zone = view.findViewById(R.id.recycler_phone_zone);
        // The presenter's constructor calls setPresenter, so the presenter field is set before the
        // request just below.
        new PhoneAndZonePresenter(this, Repository.getInstance());
        phoneOrZoneCommodityAdapter =  new PhoneOrZoneCommodityAdapter();
        presenter.getProductOrZone(categoryId, level, pageNo);
        recycler_phone_zone.setAdapter(phoneOrZoneCommodityAdapter);
        phoneOrZoneCommodityAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            ProductData productData = phoneOrZoneCommodityAdapter.getItem(position);
            if (productData != null){
                // The sale id, not the list position, identifies the product for the detail page.
                Router.gotoCommodityDetailPage(String.valueOf(productData.getSaleId()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void getProductAndZoneItem(ProductRocemItems productItems,boolean isFirstPage) {
        // Load more stays enabled until the last page has been received
        if (Objects.equals(productItems.getPageInfo().getCurrent(), productItems.getPageInfo().getPages())) {
            phoneOrZoneCommodityAdapter.getLoadMoreModule().setEnableLoadMore(false);
        } else {
            phoneOrZoneCommodityAdapter.getLoadMoreModule().setEnableLoadMore(true);
            // The listener is replaced on every page; the pre-increment means the first load-more
            // call asks for page 2, the next for page 3.
            phoneOrZoneCommodityAdapter.getLoadMoreModule().setOnLoadMoreListener(()->presenter.getProductOrZoneLoadMore(categoryId, level, ++pageNo));
            // Ends the loading state, so reaching the end again asks for the next page.
            phoneOrZoneCommodityAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // true replaces the list (first page), false appends the next page
        if(isFirstPage) {
            // setNewData replaces whatever the adapter held, so a reloaded first page does not
            // pile up on the old rows.
            phoneOrZoneCommodityAdapter.setNewData(productItems.getData());
        }else{
            phoneOrZoneCommodityAdapter.addData(productItems.getData());
        }
    }

    @Override
    public void setPresenter(PhoneAndZoneContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
