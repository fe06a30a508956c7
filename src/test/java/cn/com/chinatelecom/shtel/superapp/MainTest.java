/*
 * Robolectric tests that drive the main screen's tabs and the web page screen the way a user
 * would, then check the text shown and the intents the app starts. Each step is a routing call, a
 * click or a link handed to the WebViewClient, followed by Stand.run so the app can load before
 * the test asserts. Stand.next() gives the started intent, which is either checked or opened with
 * Stand.open. Expected values come from Stand.BACKEND.data, and some tests edit that data first.
 * The private helpers at the end wrap opening the main page, tapping list rows, laying lists out
 * and reading text from view trees.
 */
package cn.com.chinatelecom.shtel.superapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.chinatelecom.shtel.superapp.adapter.CommodityAdapter;
import cn.com.chinatelecom.shtel.superapp.data.response.Advertisement;
import cn.com.chinatelecom.shtel.superapp.data.response.NewUserMsg;
import cn.com.chinatelecom.shtel.superapp.mvp.main.business.BusinessFragmentAdapter;
import cn.com.chinatelecom.shtel.superapp.mvp.main.business.BusinessSmartHomeFragment;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Package prefix joined with a package-relative class name, so tests can compare against
     * activities that are not imported here, such as the login and personal info screens.
     */
    private static final String P = "cn.com.chinatelecom.shtel.superapp.mvp.";

    @Before
    public void setUp() throws Exception {
        // Several tests sign in or change Stand.BACKEND.data, and later steps read that state, so
        // every test begins from a reset.
        Stand.reset();
    }

    @Test
    public void homeTabShowsTheServedModulesAndOpensAnItem() throws Exception {
        Activity main = openMain();
        assertTrue(shows(main.findViewById(R.id.choice_recommend_title_tv), "为你推荐"));
        // Banner by weight, heaviest first, the ad without a weight last.
        Banner<?, ?> banner = main.findViewById(R.id.choice_banner);
        // Index 0 must be the heaviest ad and index 2 the ad without a weight. Together they pin
        // both ends of the ordering described above.
        assertEquals("5G升级包", ((Advertisement) banner.getAdapter().getData(0)).getTitle());
        assertEquals("权益专区", ((Advertisement) banner.getAdapter().getData(2)).getTitle());
        assertTrue(shows(main.findViewById(R.id.choice_bestseller1_layout), "天翼5G手机 A"));
        // The price is expected with two decimals here. The mall zone list in MallTest shows the
        // same product with one decimal.
        assertTrue(shows(main.findViewById(R.id.choice_bestseller1_price_tv), "¥3999.00"));
        // Recommended items by weight, lightest first: the second is the data package page.
        click(main, R.id.choice_recommend_rv, 1);
        Intent web = Stand.next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("4G流量包", web.getStringExtra(RouterConstants.KEY_WEB_TITLE));
        assertEquals("https://h5.example/page/11", web.getStringExtra(RouterConstants.KEY_WEB_URL));
    }

    @Test
    public void newUserGiftDialogOpensTheGiftPageOnce() throws Exception {
        Stand.signIn("u4");
        JsonObject gift = Stand.BACKEND.data.getAsJsonObject("newUserGift");
        // The dialog data is stored in NewUserMsg before the main page opens, so the page finds it
        // when it starts.
        NewUserMsg.updateNewUser(gift.get("dialogImg").getAsString(), gift.get("dialogUrl").getAsString());
        Activity main = openMain();
        // ShadowDialog keeps the most recently shown dialog, which is the gift dialog opened by
        // the main page.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // As wide as the display, not wrapped to its picture
        assertEquals(main.getWindowManager().getDefaultDisplay().getWidth(), dialog.getWindow().getDecorView().getWidth());
        dialog.findViewById(R.id.rl_new_user_click).performClick();
        Stand.run(300);
        Intent web = Stand.next();
        assertEquals("新人福利包", web.getStringExtra(RouterConstants.KEY_WEB_TITLE));
        assertEquals("https://h5.example/newuser", web.getStringExtra(RouterConstants.KEY_WEB_URL));
        // After the gift page has been opened once, the stored dialog URL is cleared, so the
        // dialog is not offered again.
        assertNull(NewUserMsg.getInstance().getDialogUrl());
    }

    @Test
    public void webPageShowsItsTitleAndLoadsTheLinkOrTheHtml() throws Exception {
        Router.gotoWebPage("宽带提速", "https://h5.example/page/25");
        Stand.run(300);
        Activity page = Stand.open(Stand.next());
        assertTrue(shows(page.findViewById(R.id.web_toolbar), "宽带提速"));
        // The shadow records the last URL passed to loadUrl, which shows whether the link itself
        // was loaded.
        assertEquals("https://h5.example/page/25", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // With a null link and an HTML string, the page is expected to load the HTML as data
        // rather than a URL. The shadow's last loadDataWithBaseURL call shows this.
        Router.gotoPayWebPage("支付订单", null, "<p>pay</p>");
        Stand.run(300);
        page = Stand.open(Stand.next());
        assertEquals("<p>pay</p>", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
        // On the payment host a picture keeps the type it is served with, and a posted form is
        // left to the WebView.
        WebView webView = page.findViewById(R.id.web_view);
        // A file served by the test backend, with a query that names the payment host, so the
        // client's host rule applies to it.
        String picture = Stand.BACKEND.url() + "/files/shortcut.png?from=wx.tenpay.com";
        // For a GET, the client returns its own response, and the type it reports is the one the
        // backend served.
        assertEquals("application/octet-stream", shadowOf(webView).getWebViewClient()
                .shouldInterceptRequest(webView, request(picture, "GET")).getMimeType());
        // A null response means the WebView performs the POST itself.
        assertNull(shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request(picture, "POST")));
    }

    @Test
    public void newUserWelfareLinksClaimTheGiftsAndPayTheOffer() throws Exception {
        Stand.signIn("u4");
        Router.gotoWebPage("新人福利包", "https://h5.example/newuser");
        Stand.run(300);
        Activity page = Stand.open(Stand.next());
        // Each button number is claimed through the same link scheme. The first claim of button 5
        // succeeds and the second gets the repeat message.
        follow(page, "superapp://activity/newuser?button=5");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        follow(page, "superapp://activity/newuser?button=5");
        assertEquals("已领取过，不要重复领取", ShadowToast.getTextOfLatestToast());
        follow(page, "superapp://activity/newuser?button=6");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        follow(page, "superapp://activity/newuser?button=4");
        Intent pay = Stand.next();
        assertEquals("支付订单", pay.getStringExtra(RouterConstants.KEY_WEB_TITLE));
        // The pay page started from the welfare page carries the new-user flag, so that page can
        // tell this payment apart from others.
        assertTrue(pay.getBooleanExtra(RouterConstants.KEY_WEB_NEW_USER, false));
        assertTrue(pay.getStringExtra(RouterConstants.KEY_WEB_URL).contains("/cashier/"));
    }

    @Test
    public void businessTabShowsThePhoneAndEachBroadbandAccount() throws Exception {
        Stand.signIn("u1");
        Activity main = openMain();
        main.findViewById(R.id.main_business_miv).performClick();
        // The business tab loads several requests, so it gets a longer run than a plain click.
        Stand.run(1500);
        assertTrue(shows(main.findViewById(R.id.business_account_tv), "189****0001"));
        // The balance and points that the balance and points pages show
        long fen = Stand.BACKEND.data.getAsJsonObject("accounts").getAsJsonObject("u1").get("balance").getAsLong();
        assertTrue(shows(main.findViewById(R.id.business_bill_balance_tv), FormatUtils.formatMoney(fen, false)));
        assertTrue(shows(main.findViewById(R.id.business_point_balance_tv), "868"));
        main.findViewById(R.id.business_broadband_rb).performClick();
        Stand.run(1000);
        assertTrue(shows(main.findViewById(R.id.business_broadband_balance_tv), "120.00"));
        Spinner spinner = main.findViewById(R.id.business_account_spinner);
        // u1 has two broadband accounts, one spinner entry each. Selecting index 1 must reload the
        // balance and package for the second account.
        assertEquals(2, spinner.getCount());
        spinner.setSelection(1);
        Stand.run(1000);
        assertTrue(shows(main.findViewById(R.id.business_broadband_balance_tv), "35.50"));
        assertTrue(shows(main.findViewById(R.id.business_broadband_package_tv), "漕溪北路"));
        // Back on the tab, the device list is fetched again and the chosen account stays.
        main.findViewById(R.id.main_choice_miv).performClick();
        Stand.run(300);
        main.findViewById(R.id.main_business_miv).performClick();
        Stand.run(1000);
        // The spinner keeps position 1 after leaving the tab and coming back, and the balance
        // still matches the second account.
        assertEquals(1, spinner.getSelectedItemPosition());
        assertTrue(shows(main.findViewById(R.id.business_broadband_balance_tv), "35.50"));
    }

    @Test
    public void businessPagesFollowTheirIndicatorsAndOpenTheirTilesAndAds() throws Exception {
        Activity main = openMain();
        main.findViewById(R.id.main_business_miv).performClick();
        Stand.run(1500);
        // The first page's own ad, slot 1.
        main.findViewById(R.id.business_recommend_advertisement_iv).performClick();
        Stand.run(1000);
        assertEquals("https://h5.example/page/66", Stand.next().getStringExtra(RouterConstants.KEY_WEB_URL));
        main.findViewById(R.id.business_smart_home_biv).performClick();
        Stand.run(500);
        // The fourth indicator shows the fourth page, and it is the smart home page.
        Fragment page = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("f1")
                .getChildFragmentManager().findFragmentByTag("f3");
        assertTrue(page instanceof BusinessSmartHomeFragment);
        page.getView().findViewById(R.id.business_smart_home_wifi_layout).performClick();
        Stand.run(1000);
        Intent web = Stand.next();
        assertEquals("全屋WiFi", web.getStringExtra(RouterConstants.KEY_WEB_TITLE));
        assertEquals("https://h5.example/page/18", web.getStringExtra(RouterConstants.KEY_WEB_URL));
    }

    @Test
    public void aRebuiltBusinessPageKeepsTheAdvertisementThatArrivedAfterItsStateWasSaved() throws Exception {
        // The ads are taken out of the backend data, so the first business load gets none. The
        // removed element is kept so it can be put back later.
        JsonElement ads = Stand.BACKEND.data.remove("handleAds");
        Activity main = openMain();
        main.findViewById(R.id.main_business_miv).performClick();
        Stand.run(1500);
        // The recharge page is saved without an ad, and dropped as three other pages are shown.
        for (int id : new int[] {R.id.business_recharge_biv, R.id.business_mobile_5g_biv,
                R.id.business_smart_home_biv, R.id.business_broadband_biv, R.id.business_vas_biv}) {
            main.findViewById(id).performClick();
            Stand.run(300);
        }
        // The ads arrive when the business tab shows again, then the recharge page is rebuilt.
        Stand.BACKEND.data.add("handleAds", ads);
        main.findViewById(R.id.main_choice_miv).performClick();
        Stand.run(300);
        main.findViewById(R.id.main_business_miv).performClick();
        Stand.run(1500);
        main.findViewById(R.id.business_recharge_biv).performClick();
        Stand.run(500);
        // A visible ad on the rebuilt recharge page means the ad that arrived while the page was
        // saved reached the new instance.
        assertEquals(View.VISIBLE, main.findViewById(R.id.business_recharge_advertisement_iv).getVisibility());
        // Only the pages that are still there get the ads.
        Field listeners = BusinessFragmentAdapter.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        Fragment business = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("f1");
        // One listener per live child fragment: dropped pages must not stay registered.
        assertEquals(business.getChildFragmentManager().getFragments().size(),
                ((List<?>) listeners.get(((ViewPager2) main.findViewById(R.id.business_vp)).getAdapter())).size());
    }

    @Test
    public void valueAddedTilesOpenRoamingAndVideoRingbackEach() throws Exception {
        Activity main = openMain();
        main.findViewById(R.id.main_business_miv).performClick();
        Stand.run(1500);
        main.findViewById(R.id.business_vas_biv).performClick();
        Stand.run(500);
        // Each tile starts its own web page, checked by title right after its click.
        main.findViewById(R.id.business_vas_roam_layout).performClick();
        Stand.run(1000);
        assertEquals("国际/港澳台漫游", Stand.next().getStringExtra(RouterConstants.KEY_WEB_TITLE));
        main.findViewById(R.id.business_vas_movie_layout).performClick();
        Stand.run(1000);
        assertEquals("视频彩铃", Stand.next().getStringExtra(RouterConstants.KEY_WEB_TITLE));
    }

    @Test
    public void signedOutUserIsSentToLoginFromTheBusinessAndMineTabs() throws Exception {
        Activity main = openMain();
        main.findViewById(R.id.main_business_miv).performClick();
        Stand.run(1000);
        // Signed out, the login row of the business tab and the user row of the mine tab both lead
        // to the login selection screen.
        main.findViewById(R.id.business_login_layout).performClick();
        Stand.run(300);
        assertEquals(P + "login.select.LoginSelectActivity", Stand.next().getComponent().getClassName());
        main.findViewById(R.id.main_mine_miv).performClick();
        Stand.run(500);
        main.findViewById(R.id.mine_user_layout).performClick();
        Stand.run(300);
        assertEquals(P + "login.select.LoginSelectActivity", Stand.next().getComponent().getClassName());
    }

    @Test
    public void mallTabListsRecommendedProductsPageByPageAndOpensOne() throws Exception {
        Activity main = openMain();
        main.findViewById(R.id.main_mall_miv).performClick();
        Stand.run(1500);
        RecyclerView list = main.findViewById(R.id.mall_recommend_rv);
        CommodityAdapter adapter = (CommodityAdapter) list.getAdapter();
        // The first request fills one page of 20 products.
        assertEquals(20, adapter.getData().size());
        // Reaching the end asks for the next page, whose last product has no price.
        show(list, 19);
        Stand.run(1000);
        assertEquals(25, adapter.getData().size());
        // Binding row 24, the product without a price, must not break the list before row 0 is
        // tapped.
        show(list, 24);
        click(main, R.id.mall_recommend_rv, 0);
        Intent detail = Stand.next();
        assertEquals(P + "mall.commoditydetail.CommodityDetailActivity", detail.getComponent().getClassName());
        // Row 0's product id travels to the detail screen in the commodity id extra.
        assertEquals("1001", detail.getStringExtra(RouterConstants.KEY_COMMODITY_ID));
    }

    @Test
    public void mineTabShowsTheUserAndOpensPersonalInfo() throws Exception {
        Stand.signIn("u1");
        Activity main = openMain();
        main.findViewById(R.id.main_mine_miv).performClick();
        Stand.run(1000);
        assertTrue(shows(main.findViewById(R.id.mine_nickname_tv), "张三"));
        // The phone number is shown masked, with the middle digits hidden.
        assertTrue(shows(main.findViewById(R.id.mine_phone_no_tv), "189****0001"));
        main.findViewById(R.id.mine_user_layout).performClick();
        Stand.run(300);
        assertEquals(P + "mine.personalinfo.PersonalInfoActivity", Stand.next().getComponent().getClassName());
    }

    private static Activity openMain() throws Exception {
        // The router starts the main activity. After 300 ms the intent is taken and opened, then
        // given 1500 ms so the first tab's data can load before any assertion.
        Router.gotoMainPage();
        Stand.run(300);
        Activity main = Stand.open(Stand.next());
        Stand.run(1500);
        return main;
    }

    /** Taps the list's item at the position, then lets the app run. */
    private static void click(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        show(list, position);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so show
        // must run first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Stand.run(1000);
    }

    /** Scrolls the list to the position and lays it out, as the screen would. */
    private static void show(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Robolectric does not lay views out by itself. measure(0, 0) passes unspecified specs,
        // and layout gives a 1080 by 4000 box, so rows near the scrolled position get bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
    }

    /** Plays the browser: hands the link to the page's WebViewClient, then lets the app run. */
    private static void follow(Activity page, String link) {
        WebView webView = page.findViewById(R.id.web_view);
        // The boolean result is ignored. Only the app's reaction, such as toasts and started
        // intents, is checked after the run.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(link, "GET"));
        Stand.run(1000);
    }

    /** A request of the page for the link, as the browser hands it to the WebViewClient. */
    private static WebResourceRequest request(String link, String method) {
        // isForMainFrame and hasGesture are true, as for a link the user taps. Headers are null
        // because the client under test is not expected to read them.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(link); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    /** Whether a TextView in the view's tree shows the text. */
    private static boolean shows(View view, String text) {
        // The match uses contains, not equals, so a TextView showing "¥3999.00" also matches
        // "3999.00". Any TextView subclass counts.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        // Depth first: the first child subtree that matches ends the search. A view that is
        // neither a TextView nor a ViewGroup never matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
