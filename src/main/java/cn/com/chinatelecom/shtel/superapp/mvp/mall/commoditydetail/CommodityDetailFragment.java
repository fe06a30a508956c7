/*
 * Renders the commodity detail screen as one vertical list. Its header row holds the picture
 * pager, name, price and the capacity and color selectors, and the section rows the presenter
 * supplies follow it. setPresenter must run before onViewCreated, which wires every view and ends
 * by calling subscribe; onDestroyView calls unsubscribe. Label picks, buy clicks and tab picks go
 * to the presenter, which answers through the show methods. Scrolling toggles the top bar and
 * moves the tab indicator, while a tab pick scrolls the list to the section offset the presenter
 * reports.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.commoditydetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.CommodityDetailAdapter;
import cn.com.chinatelecom.shtel.superapp.adapter.CommodityDetailBannerAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.function.WeightableComparator;
import cn.com.chinatelecom.shtel.superapp.data.response.SKU;
import cn.com.chinatelecom.shtel.superapp.data.vo.OrderSKU;
import cn.com.chinatelecom.shtel.superapp.util.CollectionUtils;
import cn.com.chinatelecom.shtel.superapp.util.ConvertUtils;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;
import cn.com.chinatelecom.shtel.superapp.widget.SpecificationView;
import cn.com.chinatelecom.shtel.superapp.widget.bean.Specification;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.List;

public class CommodityDetailFragment extends BaseFragment implements CommodityDetailContract.View {

    private static final String TAG = CommodityDetailFragment.class.getSimpleName();
    /**
     * Tab tags, read back in onTabSelected to choose the scroll target; the values only need to be
     * distinct.
     */
    private static final int TAG_COMMODITY = 1;
    private static final int TAG_DETAIL = 2;
    private static final int TAG_ASS = 3;
    private static final int TAG_PROBLEM = 4;

    private int tabVisibleHeight;

    private CommodityDetailContract.Presenter presenter;

    private TabLayout tabLayout;

    private ViewPager2 viewPager2;

    private CommodityDetailBannerAdapter bannerAdapter;

    private RecyclerView recyclerView;

    private CommodityDetailAdapter commodityDetailAdapter;

    private SpecificationView capacitySv;

    private SpecificationView colorSv;

    private TextView priceTv;

    private TextView nameTv;

    private TextView pictureCountTv;
    /**
     * Pixel distance from the list top at which a tab-selected row is placed; set from 48dp in
     * onViewCreated.
     */
    private int offset;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout commodity_detail_top_layout;
    private ImageView commodity_detail_top_back_iv;
    private ImageView commodity_detail_back_iv;

    /**
     * Pictures of the SKU last shown; its size is the total in the picture counter, so
     * showHeaderPart must set it before showBannerPosition runs.
     */
    private List<SKU.SKUPicture> pictureList;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_commodity_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init tabVisibleHeight
        tabVisibleHeight = ConvertUtils.dp2px(375);
        offset = ConvertUtils.dp2px(48);
        // find all views

        commodity_detail_top_layout = view.findViewById(R.id.commodity_detail_top_layout);
        // The header is inflated without a parent because the adapter hosts it as its header row;
        // its child views are looked up here, before it is attached.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_commodity_detail, null);
        viewPager2 = headerView.findViewById(R.id.commodity_detail_picture_vp);
        pictureCountTv = headerView.findViewById(R.id.commodity_detail_picture_count_tv);
        nameTv = headerView.findViewById(R.id.commodity_detail_name_tv);
        priceTv = headerView.findViewById(R.id.commodity_detail_price_tv);
        capacitySv = headerView.findViewById(R.id.commodity_detail_capacity_sv);
        colorSv = headerView.findViewById(R.id.commodity_detail_color_sv);
        recyclerView = view.findViewById(R.id.commodity_detail_rv);
        commodity_detail_back_iv = headerView.findViewById(R.id.commodity_detail_back_iv);
        // Kept as a field because both the scroll listener and the tab listener query and scroll
        // through it.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        tabLayout = view.findViewById(R.id.commodity_detail_tl);
        TextView buyNowTv = view.findViewById(R.id.commodity_detail_buy_now_tv);
        commodity_detail_top_back_iv = view.findViewById(R.id.commodity_detail_top_back_iv);
        commodity_detail_top_back_iv.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        // init view pager

        bannerAdapter = new CommodityDetailBannerAdapter();

        viewPager2.setAdapter(bannerAdapter);

        viewPager2.setUserInputEnabled(true);


        // init recycler view

        commodityDetailAdapter = new CommodityDetailAdapter();

        recyclerView.setAdapter(commodityDetailAdapter);

        // Adding the header shifts every data row down by getHeaderLayoutCount, which
        // onTabSelected adds back to the presenter's offsets.
        commodityDetailAdapter.addHeaderView(headerView);
        headerView.findViewById(R.id.commodity_detail_back_iv).setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        // init tab layout

        tabLayout.addTab(tabLayout.newTab().setText("商品").setTag(TAG_COMMODITY));
        tabLayout.addTab(tabLayout.newTab().setText("详情").setTag(TAG_DETAIL));
        tabLayout.addTab(tabLayout.newTab().setText("售后").setTag(TAG_ASS));
        tabLayout.addTab(tabLayout.newTab().setText("常见问题").setTag(TAG_PROBLEM));

        // click the buy now

        buyNowTv.setOnClickListener(v -> {
            presenter.buyNow();
        });

        // add scroll listener
        recyclerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // While the header row is first visible, the bar is hidden when the header's top
                // is exactly 0, and shown translucent with the header's back button once it has
                // moved. Past the header, the bar turns opaque and the header's back button is
                // hidden.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    // Child 0 is the header here, since adapter position 0 is the first visible
                    // item.
                    int distanceY = recyclerView.getChildAt(0).getTop();
                    commodity_detail_top_layout.setVisibility(View.GONE);
                    if (distanceY != 0) {
                        commodity_detail_top_layout.setBackgroundColor(Color.parseColor("#50FFFFFF"));
                        commodity_detail_top_layout.setVisibility(View.VISIBLE);
                        commodity_detail_back_iv.setVisibility(View.VISIBLE);
                        commodity_detail_back_iv.setBackgroundColor(Color.parseColor("#50FFFFFF"));
                    }
                } else {
                    commodity_detail_top_layout.setBackgroundColor(Color.parseColor("#ffffff"));
                    commodity_detail_back_iv.setVisibility(View.GONE);
                    commodity_detail_top_layout.setVisibility(View.VISIBLE);
                }
                // Moves only the indicator, using the first visible list position as the tab
                // index; it does not fire onTabSelected, so it cannot start a scroll of its own.
                tabLayout.setScrollPosition(linearLayoutManager.findFirstVisibleItemPosition(), 0, true);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a tag are ignored; every tab added above carries one.
                Integer tag = (Integer) tab.getTag();
                if (tag == null) {
                    return;
                }
                int position;
                int headerCount = commodityDetailAdapter.getHeaderLayoutCount();
                LogUtils.i(TAG, "headerCount: " + headerCount);

                switch (tag) {
                    case TAG_COMMODITY:
                        position = 0;
                        break;
                    case TAG_DETAIL:
                        // Example: with one header row and a detail offset of 0, the detail title
                        // is at adapter position 1; after 5 detail pictures, the after-sales
                        // offset is 6, so its title is at position 7.
                        position = headerCount + presenter.getDetailPosition();
                        break;
                    case TAG_ASS:
                        position = headerCount + presenter.getAssPosition();
                        break;
                    case TAG_PROBLEM:
                        position = headerCount + presenter.getProblemPosition();
                        break;
                    default:
                        position = 0;
                        break;
                }



                // The plain scroll brings the row into range; scrollToPositionWithOffset then pins
                // it offset pixels below the list top.
                recyclerView.scrollToPosition(position);
                linearLayoutManager.scrollToPositionWithOffset(position, offset);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });

        // Label picks are forwarded unchanged; the presenter decides what to redraw.
        capacitySv.setOnLabelSelectedListener(selectedLabel -> presenter.onSelectedCapacity(selectedLabel));
        colorSv.setOnLabelSelectedListener(selectedLabel -> presenter.onSelectedColor(selectedLabel));

        // Called last because the load results arrive through the show methods, which use the
        // views and adapters set up above.
        presenter.subscribe();
    }

    /**
     * px 和 dp 转换
     */
    public int dp2px(float dpValue) {
        // Rounds by adding 0.5 before truncating: 1dp at density 2.625 gives 2.625 + 0.5 = 3.125,
        // so 3.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the pending load, so no result is delivered to this fragment's views after they
        // are destroyed.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(CommodityDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showHeaderPart(SKU sku) {

        // The list is sorted in place with WeightableComparator, so the list returned by
        // getPictureList is itself reordered.
        pictureList = sku.getPictureList();
        if (!CollectionUtils.isEmpty(pictureList)) {
            Collections.sort(pictureList, new WeightableComparator());
        }
        LogUtils.i("1111",pictureList+"");
        bannerAdapter.setNewData(pictureList);
        bannerAdapter.notifyDataSetChanged();
        // Keeps the picture counter in step with swipes.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showBannerPosition(position);
            }
        });

        // Sets the counter for the current page now, because the callback fires only when the page
        // changes.
        showBannerPosition(viewPager2.getCurrentItem());

        nameTv.setText(sku.getResName());

        // The price string must parse as a long, or Long.valueOf throws NumberFormatException; the
        // currency sign is set at 12sp and the amount at 20sp.
        SpanUtils.with(priceTv)
                .append("¥")
                .setFontSize(12, true)
                .append(FormatUtils.formatMoney(Long.valueOf(sku.getPrice()), false))
                .setFontSize(20, true)
                .create();
    }

    @Override
    public void showCapacity(Specification selectedCapacitySpec) {
        capacitySv.setSpecification(selectedCapacitySpec);
    }

    @Override
    public void showColor(Specification selectedColorSpec) {

        colorSv.setSpecification(selectedColorSpec);
    }

    @Override
    public void showListPart(List<MultiItemEntity> list) {
        // Replaces only the data rows; the header row added in onViewCreated stays.
        commodityDetailAdapter.setNewData(list);
    }

    @Override
    public void showSubmitOrderUi(OrderSKU orderSKU) {
        Router.gotoSubmitOrderPage(orderSKU);
    }

    /**
     * The counter is 1-based: page 0 of 4 pictures shows 1/4.
     */
    private void showBannerPosition(int position) {
        StringBuilder builder = new StringBuilder().append(position + 1)
                .append("/")
                .append(pictureList.size());
        pictureCountTv.setText(builder.toString());
    }
}
