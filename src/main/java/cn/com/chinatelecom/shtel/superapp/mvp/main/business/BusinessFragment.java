/*
 * Drives a business page that shows either the logged-in phone number's balances or a selected
 * broadband account's details, plus a shortcut banner and a pager of category pages. A radio group
 * switches isBroadbandMode. Each mode's loader fetches through the repository on the io scheduler,
 * receives results on the main thread and then calls its show method, which returns early when the
 * other mode is active. Phone data and the broadband device list each keep a status field so
 * requests are not repeated, and per-account broadband details are cached in broadbandInfoCache.
 * All subscriptions share one CompositeDisposable that is cleared with the view, and a
 * FixedNetBindEvent from the event bus resets the broadband state.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.main.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.chinatelecom.shtel.superapp.PageRouteHandler;
import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.BroadbandAccountAdapter;
import cn.com.chinatelecom.shtel.superapp.adapter.ShortcutBannerAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.response.Advertisement;
import cn.com.chinatelecom.shtel.superapp.data.response.BroadbandInfo;
import cn.com.chinatelecom.shtel.superapp.data.response.BusinessAdvertisementConfig;
import cn.com.chinatelecom.shtel.superapp.data.response.ModulePage;
import cn.com.chinatelecom.shtel.superapp.data.response.PhoneBusinessData;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;
import cn.com.chinatelecom.shtel.superapp.event.FixedNetBindEvent;
import cn.com.chinatelecom.shtel.superapp.util.CollectionUtils;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;
import cn.com.chinatelecom.shtel.superapp.widget.BusinessIndicatorView;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessFragment extends BaseFragment {

    /**
     * Status values shared by phoneStatus and broadbandStatus. Both fields start at NOT_LOAD
     * because int fields default to zero. Error paths drop back to NOT_LOAD so a later call tries
     * again.
     */
    private static final int NOT_LOAD = 0;
    private static final int LOADING = 1;
    private static final int LOAD_SUCCESS = 2;

    private TextView accountTv;
    private Spinner spinner;

    private TextView billBalanceTv;
    private TextView voiceBalanceTv;
    private TextView dataBalanceTv;
    private TextView pointBalanceTv;
    private ViewGroup telephonePackageLayout;

    private TextView speedTv;
    private TextView balanceTv;
    private TextView packageTv;
    private ViewGroup broadbandPackageLayout;
    private ViewGroup loginLayout;
    private ViewGroup bindLayout;
    private TextView notSupportTv;
    private ImageView hiIv;

    /**
     * Holds every request and shortcut-route subscription. It is cleared rather than disposed in
     * onDestroyView, so it stays usable when the view is created again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DataSource dataSource = Repository.getInstance();

    private BusinessFragmentAdapter fragmentAdapter;

    /**
     * False for the phone tab, true for the broadband tab. showPhoneInfo, showBroadbandInfo and
     * showNoBroadband check it, so a late response for the hidden tab does not repaint the visible
     * layout.
     */
    private boolean isBroadbandMode = false;
    private int broadbandStatus;
    private int phoneStatus;
    private Banner banner;
    private ViewPager2 viewPager2;
    private BusinessIndicatorView[] businessIndicatorViews;

    private BroadbandAccountAdapter accountAdapter;

    /**
     * Last successful phone response. While it is null, showPhoneInfo fills the balance panel with
     * dashes.
     */
    private PhoneBusinessData phoneBusinessData = null;
    /**
     * Account picked in the spinner or taken from a fresh device list. It is null before any list
     * arrives and after a bind event.
     */
    private String currentBroadbandAccount = null;
    /**
     * Accounts from the last device-list response, or null before any response and after a bind
     * event. A null or empty list together with broadbandStatus == LOAD_SUCCESS is read as "no
     * broadband".
     */
    private List<String> devices = null;
    /**
     * Broadband details keyed by account. Entries are added only on success, so an account whose
     * request failed is requested again the next time it is loaded.
     */
    private Map<String, BroadbandInfo> broadbandInfoCache = new ArrayMap<>();

    private User user = User.getInstance();

    /**
     * True from onResume until onDestroyView. While it is true, loadBroadbandDevices requests the
     * list even when one is already loading or loaded, so each resume refreshes the accounts.
     */
    private boolean loadBroadBandFlag = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_business;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows the fragment's lifetime, not the view's, so bind events that arrive
        // while the view is gone still reset the broadband fields.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RadioGroup rg = view.findViewById(R.id.business_type_rg);
        hiIv = view.findViewById(R.id.business_hi_iv);
        accountTv = view.findViewById(R.id.business_account_tv);
        spinner = view.findViewById(R.id.business_account_spinner);
        telephonePackageLayout = view.findViewById(R.id.business_telephone_package_layout);
        billBalanceTv = view.findViewById(R.id.business_bill_balance_tv);
        voiceBalanceTv = view.findViewById(R.id.business_voice_balance_tv);
        dataBalanceTv = view.findViewById(R.id.business_data_balance_tv);
        pointBalanceTv = view.findViewById(R.id.business_point_balance_tv);
        broadbandPackageLayout = view.findViewById(R.id.business_broadband_package_layout);
        speedTv = view.findViewById(R.id.business_broadband_speed_tv);
        balanceTv = view.findViewById(R.id.business_broadband_balance_tv);
        packageTv = view.findViewById(R.id.business_broadband_package_tv);
        loginLayout = view.findViewById(R.id.business_login_layout);
        bindLayout = view.findViewById(R.id.business_bind_layout);
        notSupportTv = view.findViewById(R.id.business_not_support_tv);
        banner = view.findViewById(R.id.business_banner);

        // onIndicatorViewClicked uses each entry's array index as the pager position, so the order
        // here decides which page each indicator opens.
        businessIndicatorViews = new BusinessIndicatorView[]{
                view.findViewById(R.id.business_recommend_biv),
                view.findViewById(R.id.business_recharge_biv),
                view.findViewById(R.id.business_mobile_5g_biv),
                view.findViewById(R.id.business_smart_home_biv),
                view.findViewById(R.id.business_broadband_biv),
                view.findViewById(R.id.business_vas_biv)
        };
        viewPager2 = view.findViewById(R.id.business_vp);

        // A tab switch only flips the mode and calls the matching loader. That loader reuses
        // loaded state or cached data before requesting, and ends in the matching show method.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.business_phone_rb:
                    isBroadbandMode = false;
                    loadPhoneBusinessData();
                    break;
                case R.id.business_broadband_rb:
                    isBroadbandMode = true;
                    loadBroadbandBusinessData(currentBroadbandAccount);
                    break;
            }
        });

        accountAdapter = new BroadbandAccountAdapter();
        spinner.setAdapter(accountAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // currentBroadbandAccount changes only when the adapter returns a String.
                // Otherwise the previously chosen account is loaded again.
                Object item = accountAdapter.getItem(position);
                if (item instanceof String) {
                    currentBroadbandAccount = (String) item;
                }
                loadBroadbandBusinessData(currentBroadbandAccount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The banner starts with an empty list, and loadShortcuts later supplies the paged
        // shortcuts.
        ShortcutBannerAdapter bannerAdapter = new ShortcutBannerAdapter(new ArrayList<>());
        banner.setAdapter(bannerAdapter);
        banner.setIndicator(new RoundLinesIndicator(getContext()));
        bannerAdapter.setOnShortcutClickListener((v, modulePage) -> {
            // Routing may return a subscription. Keeping it in compositeDisposable cancels it with
            // the view. A null result means there is nothing to track.
            Disposable disposable = PageRouteHandler.of(modulePage).route();
            if (disposable != null) {
                compositeDisposable.add(disposable);
            }
        });

        loginLayout.setOnClickListener(v -> {
            Router.gotoLoginSelectPage();
        });

        bindLayout.setOnClickListener(v -> {
            Router.gotoBindFixedNetAccountPage(false);
        });

        fragmentAdapter = new BusinessFragmentAdapter(this);
        viewPager2.setAdapter(fragmentAdapter);
        // Swiping is turned off, so pages change only through the indicator views.
        viewPager2.setUserInputEnabled(false);
        for (BusinessIndicatorView biv : businessIndicatorViews) {
            biv.setOnClickListener(v -> {
                onIndicatorViewClicked(v);
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AlnoniaWebDissector.getInstance().trackPageView(this.getClass().getCanonicalName());

        // Paints the phone header at once from stored data. It returns immediately in broadband
        // mode.
        showPhoneInfo();
        // Must be set before loadData, so that loadBroadbandDevices skips its status check and
        // fetches a fresh list.
        loadBroadBandFlag = true;
        loadData();
        if (isBroadbandMode){
            LogUtils.i("Load More", "  current  "+currentBroadbandAccount);
            // In broadband mode the current account is loaded or taken from the cache.
            // showBroadbandAccountData then shows cached details or dashes while requests are
            // still running.
            loadBroadbandBusinessData(currentBroadbandAccount);
            showBroadbandAccountData();
        }else {
            loadPhoneBusinessData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("Load More", " onDestroyView ");
        // A device list left at LOADING by this cancel is still fetched again, because the next
        // onResume raises the flag before calling loadData.
        loadBroadBandFlag = false;
        // Cancels pending requests so their callbacks never touch the destroyed views.
        compositeDisposable.clear();
        // A phone request cancelled here is made again when the view is back.
        if (phoneStatus == LOADING) {
            phoneStatus = NOT_LOAD;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread like the request callbacks, so these fields are only changed there.
     * With the status at NOT_LOAD and devices null, loadBroadbandBusinessData stops treating an
     * old empty list as "no broadband" and the next device request fetches the new accounts. The
     * screen itself is not repainted here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FixedNetBindEvent event) {
        broadbandStatus = NOT_LOAD;
        currentBroadbandAccount = null;
        devices = null;
        broadbandInfoCache.clear();
    }

    private void onIndicatorViewClicked(View v) {
        // Checks the clicked indicator and unchecks all others. setCurrentItem with false jumps
        // without animation. For example, clicking the fifth view (index 4) shows page 4.
        for (int i = 0; i < businessIndicatorViews.length; i++) {
            BusinessIndicatorView view = businessIndicatorViews[i];
            if (view == v) {
                view.setChecked(true);
                viewPager2.setCurrentItem(i, false);
            } else {
                view.setChecked(false);
            }
        }
    }

    private void loadData() {
        // Logged-out users skip both account requests but still get shortcuts and advertisements.
        if (User.getInstance().isLogin()) {
            loadPhoneBusinessData();
            loadBroadbandDevices();
        }
        loadShortcuts();
        loadAdvertisement();
    }

    private void loadPhoneBusinessData() {
        // Requests only when nothing is loaded or loading and the user is logged in. Otherwise it
        // just repaints from phoneBusinessData. After a failure the status returns to NOT_LOAD and
        // the repaint uses the earlier data, or dashes if there is none.
        if (phoneStatus == NOT_LOAD && User.getInstance().isLogin()) {
            phoneStatus = LOADING;
            Disposable disposable = dataSource.getPhoneBusinessData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(phoneBusinessData -> {
                        phoneStatus = LOAD_SUCCESS;
                        this.phoneBusinessData = phoneBusinessData;
                        showPhoneInfo();
                    }, throwable -> {
                        phoneStatus = NOT_LOAD;
                        showPhoneInfo();
                    });
            compositeDisposable.add(disposable);
        } else {
            showPhoneInfo();
        }
    }

    private void loadShortcuts() {
        Disposable disposable = dataSource.getBusinessShortcuts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modulePages -> {
                    // Split the shortcuts into banner pages of eight each
                    List<List<ModulePage>> datas = new ArrayList<>();
                    for (int i = 0, count = modulePages.size(); i < count; i++) {
                        List<ModulePage> data;
                        // Every index that is a multiple of eight starts a new page, and other
                        // indexes append to the last page. For example, 19 shortcuts give pages of
                        // 8, 8 and 3, and an empty list gives no pages.
                        if (i % 8 == 0) {
                            data = new ArrayList<>();
                            datas.add(data);
                        } else {
                            data = datas.get(datas.size() - 1);
                        }
                        data.add(modulePages.get(i));
                    }
                    // Replaces the banner's pages. On error the failure is only logged and the
                    // banner keeps what it showed before.
                    banner.setDatas(datas);
                }, throwable -> LogUtils.e("BusinessFragment", "getBusinessShortcuts", throwable));
        compositeDisposable.add(disposable);
    }

    private void loadBroadbandBusinessData(String account) {
        // Checks run in this order: a loaded but empty device list shows the no-broadband layout;
        // a null account shows the broadband layout with dashes; a cached account shows its cached
        // details. Only an uncached account starts a request.
        if (broadbandStatus == LOAD_SUCCESS && CollectionUtils.isEmpty(devices)) {
            showNoBroadband();
            return;
        }
        if (account == null) {
            showBroadbandInfo();
            return;
        }
        BroadbandInfo broadbandInfo = broadbandInfoCache.get(account);
        if (broadbandInfo != null) {
            showBroadbandInfo();
            return;
        }
        Disposable disposable = dataSource.getBroadbandInfo(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadedInfo -> {
                    LogUtils.i("Load More", "  current  put  ");
                    // The result is stored under the account that was requested, even if the
                    // spinner has moved on since. showBroadbandInfo then shows whatever
                    // currentBroadbandAccount now points to.
                    broadbandInfoCache.put(account, loadedInfo);
                    showBroadbandInfo();
                }, throwable -> {
                    // On failure nothing is cached. The account shows dashes, and loading it again
                    // retries the request.
                    showBroadbandInfo();
                });
        compositeDisposable.add(disposable);
    }

    private void showNoBroadband() {
        // Used in broadband mode once the device list has loaded empty. It hides the phone and
        // account controls, then branches on the user flags: a user with bound broadband accounts
        // sees the package layout; a user whose isShTelecomsNumber is true but who has no bound
        // accounts sees the no-broadband text; anyone else sees the bind layout.
        if (!isBroadbandMode)
            return;
        hiIv.setVisibility(View.GONE);
        telephonePackageLayout.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        accountTv.setVisibility(View.VISIBLE);
        accountTv.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);

        if (user.isShTelecomsNumber()||user.hasBindBroadbandAccounts()){
            if (user.hasBindBroadbandAccounts()){
                notSupportTv.setVisibility(View.GONE);
                broadbandPackageLayout.setVisibility(View.VISIBLE);
            }else {
                broadbandPackageLayout.setVisibility(View.GONE);
                bindLayout.setVisibility(View.GONE);
                notSupportTv.setVisibility(View.VISIBLE);
                notSupportTv.setText("您的账户下暂无电信宽带信息。");
            }
        }else {
            broadbandPackageLayout.setVisibility(View.GONE);
            bindLayout.setVisibility(View.VISIBLE);
            notSupportTv.setVisibility(View.GONE);
        }
    }

    private void loadBroadbandDevices() {
        // Runs when nothing is loaded, or whenever loadBroadBandFlag is set, so a resume refreshes
        // a list that was already loaded. On failure the status returns to NOT_LOAD and devices
        // keeps its previous value.
        if (broadbandStatus == NOT_LOAD|| loadBroadBandFlag) {
            broadbandStatus = LOADING;
            Disposable disposable = dataSource.getDeviceList(DeviceTypeEnum.BROADBAND)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(deviceInfos -> {
                        broadbandStatus = LOAD_SUCCESS;
                        devices = deviceInfos;
                        // The spinner adapter gets every fresh list, even in phone mode, so
                        // switching tabs later finds the entries ready.
                        accountAdapter.updateData(deviceInfos);
                        if (isBroadbandMode) {
                            if (CollectionUtils.isEmpty(devices)) {
                                // With devices null or empty, showBroadbandInfo shows the
                                // no-broadband text for users whose isShTelecomsNumber is true.
                                showBroadbandInfo();
                            } else {
                                // A fresh list keeps the chosen account while it is still listed,
                                // else selects its first entry; the spinner shows the same one.
                                if (!deviceInfos.contains(currentBroadbandAccount)) {
                                    currentBroadbandAccount = deviceInfos.get(0);
                                }
                                spinner.setSelection(deviceInfos.indexOf(currentBroadbandAccount));
                                loadBroadbandBusinessData(currentBroadbandAccount);
                            }
                        }
                    }, throwable -> {
                        broadbandStatus = NOT_LOAD;
                    });
            compositeDisposable.add(disposable);
        }
    }

    private void loadAdvertisement() {
        Disposable disposable = dataSource.getBusinessAdvertisements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(businessAdvertisementConfigs -> {
                    // For each config with at least one advertisement, only its first
                    // advertisement is kept, under the config's id. Configs with a null or empty
                    // list are left out, and a later config with the same id replaces an earlier
                    // one.
                    Map<Integer, Advertisement> advertisementMap = new ArrayMap<>();
                    for (BusinessAdvertisementConfig businessAdvertisementConfig : businessAdvertisementConfigs) {
                        if (businessAdvertisementConfig.getAdvertisements() != null && !businessAdvertisementConfig.getAdvertisements().isEmpty()) {
                            Advertisement advertisement = businessAdvertisementConfig.getAdvertisements().get(0);
                            advertisementMap.put(businessAdvertisementConfig.getId(), advertisement);
                        }
                    }
                    // The pager adapter receives the finished map. On error the failure is only
                    // logged.
                    fragmentAdapter.updateAdvertisement(advertisementMap);
                }, throwable -> LogUtils.e("BusinessFragment", "getBusinessAdvertisements", throwable));
        compositeDisposable.add(disposable);
    }

    private void showPhoneInfo() {
        // Handles three user states. A logged-out user sees the login text and login layout. A
        // logged-in user whose isShTelecomsNumber is false sees the number from encryptPhoneNo and
        // the not-supported text. Otherwise the number and balance panel appear, filled from
        // phoneBusinessData or with dashes. The broadband views are hidden in all three states.
        if (isBroadbandMode) {
            return;
        }
        User user = User.getInstance();
        String num = EncryptUtils.encryptPhoneNo(user.getPhoneNumber());
        hiIv.setVisibility(View.VISIBLE);
        spinner.setVisibility(View.GONE);
        accountTv.setVisibility(View.VISIBLE);
        broadbandPackageLayout.setVisibility(View.GONE);
        bindLayout.setVisibility(View.GONE);
        if (!user.isLogin()) {
            accountTv.setText("请登录");
            telephonePackageLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            notSupportTv.setVisibility(View.GONE);
        } else if (!user.isShTelecomsNumber()) {
            accountTv.setText(num);
            telephonePackageLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            notSupportTv.setVisibility(View.VISIBLE);
            notSupportTv.setText(R.string.business_not_support);
        } else {
            accountTv.setText(num);
            telephonePackageLayout.setVisibility(View.VISIBLE);
            if (phoneBusinessData == null) {
                showDefaultPhoneBusiness();
            } else {
                showPhoneBusinessData(phoneBusinessData.getBillBalance(),
                        phoneBusinessData.getVoiceBalance(),
                        phoneBusinessData.getDataBalance(),
                        phoneBusinessData.getPointBalance());
            }

            loginLayout.setVisibility(View.GONE);
            notSupportTv.setVisibility(View.GONE);
        }
    }

    private void showPhoneBusinessData(String billBalance, String voiceBalance, String dataBalance, String pointBalance) {
        // Each value is drawn only when present, so a null bill, voice or data value leaves its
        // view's current text. Only the points value falls back to a dash.
        if (billBalance != null) {
            showBalanceData(billBalanceTv, billBalance, "", "话费余额（元）");
        }
        if (voiceBalance != null) {
            // The minute suffix is stripped and "min" is shown as the unit instead.
            String balance = voiceBalance.replace("分钟", "");
            showBalanceData(voiceBalanceTv, balance, "min", "语音余额");
        }
        if (dataBalance != null) {
            // Drops the last two characters; for example "12.5GB" is shown as "12.5".
            showBalanceData(dataBalanceTv, dataBalance.substring(0,dataBalance.length() - 2), "", "剩余流量（G）");
        }
        if (pointBalance != null) {
            showBalanceData(pointBalanceTv, pointBalance, "", "电信积分");
        } else{
            showBalanceData(pointBalanceTv,"-", "", "电信积分");
        }
    }

    private void showDefaultPhoneBusiness() {
        showBalanceData(billBalanceTv, "-", "", "话费余额（元）");
        showBalanceData(voiceBalanceTv, "-", "", "语音余额");
        showBalanceData(dataBalanceTv, "-", "", "剩余流量（G）");
        showBalanceData(pointBalanceTv, "-", "", "电信积分");
    }

    private void showBroadbandInfo() {
        // Returns in phone mode. A logged-out user sees the login prompt. When isShTelecomsNumber
        // is false, an empty getBindFixedNetAccount shows the bind prompt, and a non-empty one
        // shows the spinner and details. Otherwise an empty device list shows the no-broadband
        // text and hides the spinner, and a non-empty list shows the spinner and package layout.
        // In both cases details are filled from the cache.
        if (!isBroadbandMode) {
            return;
        }
        hiIv.setVisibility(View.VISIBLE);
        telephonePackageLayout.setVisibility(View.GONE);
        if (!user.isLogin()) {
            broadbandPackageLayout.setVisibility(View.GONE);
            accountTv.setVisibility(View.VISIBLE);
            accountTv.setText("请登录");
            spinner.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            notSupportTv.setVisibility(View.GONE);
            bindLayout.setVisibility(View.GONE);
        } else if (!user.isShTelecomsNumber()) {
            LogUtils.i("Load More", "  current  !isSh" );
            accountTv.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(user.getBindFixedNetAccount())){
                accountTv.setText("请绑定");
                bindLayout.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);
                broadbandPackageLayout.setVisibility(View.GONE);
            }else {
                LogUtils.i("Load More", "  current  hasBand" );
                bindLayout.setVisibility(View.GONE);
                accountTv.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);
                broadbandPackageLayout.setVisibility(View.VISIBLE);
                showBroadbandAccountData();
            }
            loginLayout.setVisibility(View.GONE);
            notSupportTv.setVisibility(View.GONE);
        } else {
            if (!user.isShTelecomsNumber()){
                broadbandPackageLayout.setVisibility(View.VISIBLE);
            }
            if (CollectionUtils.isEmpty(devices)) {
                notSupportTv.setVisibility(View.VISIBLE);
                notSupportTv.setText("您的账户下暂无电信宽带信息。");
                spinner.setVisibility(View.GONE);
                hiIv.setVisibility(View.GONE);
            } else {
                notSupportTv.setVisibility(View.GONE);
                broadbandPackageLayout.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.VISIBLE);
                hiIv.setVisibility(View.VISIBLE);
            }
            accountTv.setVisibility(View.GONE);
            showBroadbandAccountData();
            loginLayout.setVisibility(View.GONE);
            bindLayout.setVisibility(View.GONE);
        }
    }

    private void showBroadbandAccountData() {
        // Shows dashes when no account is chosen or its details are not cached yet.
        if (currentBroadbandAccount == null) {
            LogUtils.i("Load More", "  current  null");
            showDefaultBroadbandData();
        } else {
            BroadbandInfo broadbandInfo = broadbandInfoCache.get(currentBroadbandAccount);
            if (broadbandInfo == null) {
                LogUtils.i("Load More", "  current  broadbandInfo null");
                showDefaultBroadbandData();
            } else {
                // The speed is the getUpstreamRate text up to its first "M"; for example "100Mbps"
                // gives "100".
                showBalanceData(speedTv, broadbandInfo.getUpstreamRate().substring(0,broadbandInfo.getUpstreamRate().indexOf("M")), "", "下行(Mbps)");
                showBalanceData(balanceTv, broadbandInfo.getBalance(), "", "余额(元)");
                showInstallAddress(broadbandInfo.getInstallationAddress());
            }
        }
    }

    private void showDefaultBroadbandData() {
        showBalanceData(speedTv, "-", "", "下行(Mbps)");
        showBalanceData(balanceTv, "-", "", "余额(元)");
        showInstallAddress(null);
    }

    /**
     * Writes styled text into the view. The value is red at size 15, the unit is red at size 10
     * and added with appendLine, and the notice is gray at size 12. A null value leaves the view
     * unchanged.
     */
    private void showBalanceData(TextView tv, String data, String unit, String notice) {
        if (data != null) {
            SpanUtils.with(tv)
                    .append(data).setForegroundColor(getContext().getColor(R.color.red)).setFontSize(15,true)
                    .appendLine(unit).setForegroundColor(getContext().getColor(R.color.red)).setFontSize(10,true)
                    .append(notice).setForegroundColor(getContext().getColor(R.color.gray_99)).setFontSize(12,true)
                    .create();
        }
    }

    private void showInstallAddress(String installAddress) {
        // A null address is shown as a dash. The gray label comes first through appendLine, then
        // the address in red.
        if (installAddress == null) {
            installAddress = "-";
        }
        SpanUtils.with(packageTv)
                .appendLine("安装地址").setForegroundColor(ContextCompat.getColor(getContext(), R.color.gray_99)).setFontSize(12, true)
                .append(installAddress).setForegroundColor(ContextCompat.getColor(getContext(), R.color.red)).setFontSize(14, true)
                .create();
    }

}
