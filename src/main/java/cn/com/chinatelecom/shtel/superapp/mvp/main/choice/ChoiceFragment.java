/*
 * Builds a home page that shows a banner, several shortcut tiles, three scrolling lists and five
 * fixed bestseller slots. Views and click handlers are bound once in onViewCreated, and every
 * onResume reloads the page data. The data is fetched on an IO thread and delivered on the main
 * thread, where each section is sorted by weight and passed to its show method. Item clicks go
 * through router, which adds any returned Disposable to the shared CompositeDisposable alongside
 * the load subscription. That container is cleared in onDestroyView, and the banner's start and
 * stop follow onStart and onStop.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.main.choice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.PageRouteHandler;
import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.ChoiceBannerAdapter;
import cn.com.chinatelecom.shtel.superapp.adapter.ChoiceHomeVoListAdapter;
import cn.com.chinatelecom.shtel.superapp.adapter.ChoicePopularActivityAdapter;
import cn.com.chinatelecom.shtel.superapp.adapter.ChoiceRecommendAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.function.WeightableComparator;
import cn.com.chinatelecom.shtel.superapp.data.function.WeightableComparatorBnner;
import cn.com.chinatelecom.shtel.superapp.data.response.Advertisement;
import cn.com.chinatelecom.shtel.superapp.data.response.ChoiceCommodityConfig;
import cn.com.chinatelecom.shtel.superapp.data.response.ChoiceModuleConfig;
import cn.com.chinatelecom.shtel.superapp.data.response.Commodity;
import cn.com.chinatelecom.shtel.superapp.data.response.ModulePage;
import cn.com.chinatelecom.shtel.superapp.data.response.PageConfig;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.enums.WebPageEnum;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;
import cn.com.chinatelecom.shtel.superapp.mvp.main.MainActivity;
import cn.com.chinatelecom.shtel.superapp.util.CollectionUtils;
import cn.com.chinatelecom.shtel.superapp.util.ConvertUtils;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceFragment extends BaseFragment {

    /**
     * Shared by loadData and router; clear() in onDestroyView disposes the pending work but keeps
     * the container usable, so a recreated view can add to it again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DataSource dataSource;
    private Banner<Advertisement, BannerAdapter<Advertisement, ?>> banner;
    private TextView recommendTitleTv;
    private ChoiceRecommendAdapter recommendAdapter;
    private TextView popularActivityTitleTv;
    private ChoicePopularActivityAdapter popularActivityAdapter;
    private TextView bestsellersTitleTv;
    /**
     * The four bestseller arrays are parallel: index i in each refers to the same slot, 0 to 4.
     */
    private ViewGroup[] bestsellersLayouts;
    private ImageView[] bestsellersIvs;
    private TextView[] bestsellersTvs;
    private TextView[] bestsellersPriceTvs;
    private ChoiceHomeVoListAdapter choiceHomeVoListAdapter;

    public ChoiceFragment() {
        // The data source is fixed at construction, so every load of this fragment uses the same
        // Repository instance.
        dataSource = Repository.getInstance();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_choice;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        banner = view.findViewById(R.id.choice_banner);
        ChoiceBannerAdapter bannerAdapter = new ChoiceBannerAdapter();
        // The adapter starts empty; showBanner later supplies the advertisements through setDatas.
        banner.setAdapter(bannerAdapter);
        //设置指示器
        banner.setIndicator(new CircleIndicator(getContext()));

        view.findViewById(R.id.choice_business_layout).setOnClickListener(v -> gotoBusinessPage());
        view.findViewById(R.id.choice_recharge_layout).setOnClickListener(v -> Router.gotoRechargePage());
        view.findViewById(R.id.choice_data_package_layout).setOnClickListener(v -> PageRouteHandler.of(WebPageEnum.DATA_PACKAGE).route());
        view.findViewById(R.id.choice_home_service_layout).setOnClickListener(v -> PageRouteHandler.of(WebPageEnum.ACCOUNT_SERVICE_HOME).route());
        view.findViewById(R.id.choice_mall_layout).setOnClickListener(v -> PageRouteHandler.of(WebPageEnum.BUNISS_GOODS).route());
        view.findViewById(R.id.choice_point_layout).setOnClickListener(v -> Router.gotoPointPage());

        recommendTitleTv = view.findViewById(R.id.choice_recommend_title_tv);
        RecyclerView recommendRv = view.findViewById(R.id.choice_recommend_rv);
        recommendRv.setAdapter(recommendAdapter = new ChoiceRecommendAdapter());
        // The item is looked up from the adapter when clicked, so the click follows whatever list
        // the latest setNewData installed.
        recommendAdapter.setOnItemClickListener((adapter, view1, position) -> router(recommendAdapter.getItem(position)));
        //首页腰部广告栏
        RecyclerView homeWaistRv = view.findViewById(R.id.choice_homewaist_advolist);
        // This adapter only ever receives a one-element list from showHomeWaistAdVoList.
        homeWaistRv.setAdapter(choiceHomeVoListAdapter = new ChoiceHomeVoListAdapter());
        choiceHomeVoListAdapter.setOnItemClickListener((adapter, view1, position) -> router(choiceHomeVoListAdapter.getItem(position)));
        popularActivityTitleTv = view.findViewById(R.id.choice_popular_activity_title_tv);
        RecyclerView popularActivityRv = view.findViewById(R.id.choice_activity_rv);
        popularActivityRv.setAdapter(popularActivityAdapter = new ChoicePopularActivityAdapter());
        popularActivityAdapter.setOnItemClickListener((adapter, view12, position) -> router(popularActivityAdapter.getItem(position)));

        bestsellersTitleTv = view.findViewById(R.id.choice_bestsellers_title_tv);
        // All four arrays must keep the same length, because showBestsellers bounds its loop by
        // bestsellersLayouts.length alone and indexes the other three with the same i.
        bestsellersLayouts = new ViewGroup[]{
                view.findViewById(R.id.choice_bestseller1_layout),
                view.findViewById(R.id.choice_bestseller2_layout),
                view.findViewById(R.id.choice_bestseller3_layout),
                view.findViewById(R.id.choice_bestseller4_layout),
                view.findViewById(R.id.choice_bestseller5_layout)
        };
        bestsellersIvs = new ImageView[]{
                view.findViewById(R.id.choice_bestseller1_iv),
                view.findViewById(R.id.choice_bestseller2_iv),
                view.findViewById(R.id.choice_bestseller3_iv),
                view.findViewById(R.id.choice_bestseller4_iv),
                view.findViewById(R.id.choice_bestseller5_iv)
        };
        bestsellersTvs = new TextView[]{
                view.findViewById(R.id.choice_bestseller1_tv),
                view.findViewById(R.id.choice_bestseller2_tv),
                view.findViewById(R.id.choice_bestseller3_tv),
                view.findViewById(R.id.choice_bestseller4_tv),
                view.findViewById(R.id.choice_bestseller5_tv)
        };
        bestsellersPriceTvs = new TextView[]{
                view.findViewById(R.id.choice_bestseller1_price_tv),
                view.findViewById(R.id.choice_bestseller2_price_tv),
                view.findViewById(R.id.choice_bestseller3_price_tv),
                view.findViewById(R.id.choice_bestseller4_price_tv),
                view.findViewById(R.id.choice_bestseller5_price_tv)
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with banner.stop() in onStop, so the banner only runs while the fragment is
        // visible; showBanner also restarts it after new data arrives.
        banner.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        AlnoniaWebDissector.getInstance().trackPageView(this.getClass().getCanonicalName());
        // Runs on every resume, so the page refreshes each time it returns to the foreground, and
        // each call adds another subscription to compositeDisposable.
        loadData();
    }

    @Override
    public void onStop() {
        banner.stop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here keeps a late response or route result from touching views that have been
        // released.
        compositeDisposable.clear();
    }

    private void showBanner(List<Advertisement> advertisements) {
        banner.setDatas(advertisements);
        //点击跳转广告链接
        banner.setOnBannerListener((advertisement, position) -> router(advertisement));
        banner.start();
    }

    private void showRecommendList(String title, List<ModulePage> recommendList) {
        recommendTitleTv.setText(title);
        recommendAdapter.setNewData(recommendList);
    }

    private void showPopularActivities(String title, List<ModulePage> popularActivities) {
        popularActivityTitleTv.setText(title);
        popularActivityAdapter.setNewData(popularActivities);
    }

    private void showBestsellers(String title, List<Commodity> bestsellers) {
        bestsellersTitleTv.setText(title);
        // With a null or empty list only the title changes, and the slots keep whatever content
        // and click listeners an earlier load gave them.
        if (CollectionUtils.isEmpty(bestsellers)) {
            return;
        }
        // Fills min(5, size) slots; for example, 3 commodities fill slots 0 to 2, while slots 3
        // and 4 keep their earlier content.
        for (int i = 0; i < bestsellersLayouts.length && i < bestsellers.size(); i++) {
            Commodity commodity = bestsellers.get(i);
            // commodity is a fresh local on each pass, so each slot's listener opens its own
            // item's id.
            bestsellersLayouts[i].setOnClickListener(v -> Router.gotoCommodityDetailPage(commodity.getId()));
            LogUtils.i("PictureUrl", commodity.getPictureUrl());
            ImageLoaderProvider.getImageLoader().loadImage(commodity.getPictureUrl(), bestsellersIvs[i]);
            bestsellersTvs[i].setText(commodity.getName());
            // The price is converted with safeToInt and then formatted, and it is shown as a small
            // "¥" (size 12) followed by a larger amount (size 18).
            SpanUtils.with(bestsellersPriceTvs[i]).append("¥").setFontSize(12, true)
                    .append(FormatUtils.formatMoney(ConvertUtils.safeToInt(commodity.getPrice()), false)).setFontSize(18, true).create();
        }
    }

    private void loadData() {
        // The request runs on the IO scheduler and its result is observed on the main thread,
        // because every show method writes to views.
        Disposable disposable = dataSource.initChoicePage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(choicePageResponse -> {
                    List<Advertisement> advertisements = choicePageResponse.getAdvertisements();
                    // Each section is checked on its own, so a missing part of the response leaves
                    // only that section as it was.
                    if (advertisements != null) {
                        // 权重
                        Collections.sort(advertisements, new WeightableComparatorBnner());
                        showBanner(choicePageResponse.getAdvertisements());
                    }
                    ChoiceModuleConfig recommendConfig = choicePageResponse.getRecommendConfig();
                    // A null config or a null page list skips the section entirely, keeping its
                    // previous title and items.
                    if (recommendConfig != null) {
                        List<ModulePage> recommendList = recommendConfig.getModulePageList();
                        if (recommendList != null) {
                            //权重
                            Collections.sort(recommendList, new WeightableComparator());
                            showRecommendList(recommendConfig.getModuleName(), recommendList);
                        }
                    }
                    ChoiceModuleConfig popularActivityConfig = choicePageResponse.getPopularActivityConfig();
                    if (popularActivityConfig != null) {
                        List<ModulePage> popularActivities = popularActivityConfig.getModulePageList();
                        if (popularActivities != null) {
                            //权重
                            Collections.sort(popularActivities, new WeightableComparator());
                            showPopularActivities(popularActivityConfig.getModuleName(), popularActivities);
                        }
                    }
                    ChoiceCommodityConfig bestsellers = choicePageResponse.getBestsellers();
                    // Bestsellers are not sorted here; slots are filled in the order the
                    // commodities arrive.
                    if (bestsellers != null) {
                        showBestsellers(bestsellers.getModuleName(), bestsellers.getCommodities());
                    }
                    //首页加载商城的腰部数据
                    List<Advertisement> homeWaistAdVOList = choicePageResponse.getHomeWaistAdVOList();
                    // The non-empty check is required, because showHomeWaistAdVoList reads index 0
                    // with no bounds check.
                    if (homeWaistAdVOList != null && !homeWaistAdVOList.isEmpty()) {
                        showHomeWaistAdVoList(homeWaistAdVOList);
                    }
                }, throwable -> LogUtils.e("ChoiceFragment", "initChoicePage", throwable));
        compositeDisposable.add(disposable);
    }

    /**
     * 加载商城首页腰部数据
     */
    private void showHomeWaistAdVoList(List<Advertisement> homeWaistAdVOList) {
        // Only the first advertisement is shown; for example, a response with three waist ads
        // gives the adapter a list containing just the first.
        Advertisement advertisement = homeWaistAdVOList.get(0);
        List<Advertisement> advertisementList = new ArrayList<>();
        advertisementList.add(advertisement);
        choiceHomeVoListAdapter.setNewData(advertisementList);
    }

    private void gotoBusinessPage() {
        // getActivity() returns null once the fragment is detached, and null fails the instanceof
        // check, so the click then does nothing.
        Activity activity = getActivity();
        // The page switch only happens when the host is MainActivity; any other host ignores the
        // click.
        if(activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.showBusinessPage();
        }
    }

    private void gotoMallPage() {
        // Like gotoBusinessPage, this only takes effect when the host is a MainActivity.
        Activity activity = getActivity();
        if(activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.showMallPage();
        }
    }

    private void router(PageConfig pageConfig) {
        // route() may return null for routes that need no asynchronous work, so only a real
        // Disposable is tracked for clearing in onDestroyView.
        Disposable disposable = PageRouteHandler.of(pageConfig).route();
        if(disposable != null) {
            compositeDisposable.add(disposable);
        }
    }
}
