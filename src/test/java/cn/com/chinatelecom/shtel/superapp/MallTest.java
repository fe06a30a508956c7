/*
 * Robolectric tests for the mall: zone tabs and paged product lists, choosing a SKU on the
 * commodity detail page, submitting and paying an order, the order list by state, and the order
 * detail and express screens. Tests navigate with Router or ARouter, let the app run through
 * Stand.run, and check both the screens and the backend's mallOrders and mallProducts data in
 * Stand.BACKEND. The package-visible static helpers find views by exact text, show a ViewPager
 * page and return its list, rebuild a fragment's view, page through a list and filter orders.
 * Tests that add products or orders remove them again in a finally block.
 */
package cn.com.chinatelecom.shtel.superapp;

import static cn.com.chinatelecom.shtel.superapp.Stand.openNext;
import static cn.com.chinatelecom.shtel.superapp.Stand.row;
import static cn.com.chinatelecom.shtel.superapp.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.OrderListData;
import cn.com.chinatelecom.shtel.superapp.data.vo.OrderSKU;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.commoditydetail.CommodityDetailActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.express.ExpressActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.express.ExpressFragment;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.order.OrderActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.orderdetail.OrderDetailActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.orderdetail.OrderDetailFragment;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.submitorder.SubmitOrderActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.zone.MallZoneActivity;
import cn.com.chinatelecom.shtel.superapp.util.JsonUtils;
import cn.com.chinatelecom.shtel.superapp.widget.SpecificationView;
import cn.com.chinatelecom.shtel.superapp.widget.bean.Label;
import cn.com.chinatelecom.shtel.superapp.widget.bean.Specification;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Issue 6: mall zones, commodity detail, submitting and paying an order, orders by state. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Before
    public void setUp() throws Exception {
        // Tests here sign in as different users and add orders to the backend, so every test
        // begins from a reset.
        Stand.reset();
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        // Exact equality, unlike MainTest's shows, so "128G" never matches "128G 黑色". The search
        // is depth first and returns null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list of the ViewPager's page at this position, after showing it. */
    static RecyclerView page(FragmentActivity activity, int pagerId, int position, int listId) {
        ViewPager pager = activity.findViewById(pagerId);
        // Setting the page without smooth scroll shows it at once, and the 800 ms run lets its
        // list load.
        pager.setCurrentItem(position, false);
        Stand.run(800);
        Fragment host = screen(activity);
        // "android:switcher:" plus pager id plus position is the tag FragmentPagerAdapter gives
        // its pages. They live in the child manager of the screen fragment, not the activity's
        // manager.
        Fragment page = host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        return page.getView().findViewById(listId);
    }

    /** The app's fragment that the activity shows (not the image loader's). */
    static Fragment screen(FragmentActivity activity) {
        // The first BaseFragment wins. Fragments of other types, such as the one the doc comment
        // mentions, are skipped, and null comes back if none is found.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                return fragment;
            }
        }
        return null;
    }

    /** Destroys and recreates the view of the activity's fragment, then lets it load. */
    static void recreateView(FragmentActivity activity) {
        Fragment fragment = screen(activity);
        // commitNow runs each transaction at once. Detach destroys the view and attach builds it
        // again, so the page runs its view setup a second time on the same fragment.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        Stand.run(1000);
    }

    /** Scrolls to the end of the list twice, so that two more pages load. */
    static void loadTwoMorePages(RecyclerView list) {
        for (int i = 0; i < 2; i++) {
            // The item count is read again on each pass, so the second pass scrolls to the end
            // reached after the first extra page loaded.
            row(list, list.getAdapter().getItemCount() - 1);
            Stand.run(800);
        }
    }

    static List<JsonObject> orders(String userId, String status) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : Stand.BACKEND.data.getAsJsonArray("mallOrders")) {
            JsonObject o = e.getAsJsonObject();
            // A null status matches every status. The returned objects are the backend's own, so
            // adding one to mallOrders again duplicates that order.
            if (o.get("userId").getAsString().equals(userId) && (status == null || o.get("status").getAsString().equals(status))) {
                found.add(o);
            }
        }
        return found;
    }

    @Test
    public void zoneShowsAllAndEachChildCategoryPagedAndOpensAProduct() throws Exception {
        Router.gotoPhoneAndZone(1);
        Stand.run(300);
        FragmentActivity zone = (FragmentActivity) openNext(MallZoneActivity.class);
        TabLayout tabs = zone.findViewById(R.id.tl_phone_zone);
        // The first tab holds every product and the next two are the child categories, three tabs
        // in all.
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("5G手机", tabs.getTabAt(1).getText().toString());
        assertEquals("4G手机", tabs.getTabAt(2).getText().toString());

        RecyclerView all = page(zone, R.id.mall_phone_zone_vp, 0, R.id.recycler_phone_zone);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) all.getAdapter();
        assertEquals(20, adapter.getData().size());
        row(all, adapter.getItemCount() - 1);
        Stand.run(800);
        // Showing the last of the first 20 rows loads the second page, which holds 3 more, for 23.
        assertEquals(23, adapter.getData().size());
        assertEquals("天翼5G手机 A", text(row(all, 0), R.id.item_mall_recommend_commodity_name_tv));
        // This list formats the price with one decimal, "¥3999.0", unlike the two decimals on the
        // main tab.
        assertEquals("¥3999.0", text(row(all, 0), R.id.item_mall_recommend_commodity_price_tv));

        RecyclerView phones4g = page(zone, R.id.mall_phone_zone_vp, 2, R.id.recycler_phone_zone);
        assertEquals(9, ((BaseQuickAdapter<?, ?>) phones4g.getAdapter()).getData().size());
        assertEquals("天翼4G手机 17", text(row(phones4g, 0), R.id.item_mall_recommend_commodity_name_tv));
        // Without a list price the formatted text ("nu") is shown as it is, not parsed.
        assertEquals("¥nu", text(row(phones4g, 8), R.id.item_mall_recommend_commodity_price_tv));
        row(phones4g, 0).performClick();
        Stand.run(300);
        Intent detail = Stand.next();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping row 0 of the third tab passes that product's id, 1017, to the detail screen.
        assertEquals("1017", detail.getStringExtra("commodityId"));
    }

    @Test
    public void commodityDetailShowsSpecsAndPicturesAndBuysTheChosenSku() throws Exception {
        Router.gotoCommodityDetailPage("1001");
        Stand.run(300);
        Activity detail = openNext(CommodityDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.commodity_detail_rv);
        View header = row(list, 0);
        assertEquals("天翼5G手机 A 128G 黑色", text(header, R.id.commodity_detail_name_tv));
        assertEquals("¥3999.00", text(header, R.id.commodity_detail_price_tv));
        // The counter reads current picture over picture count: 1 of the 2 pictures of the first
        // SKU.
        assertEquals("1/2", text(header, R.id.commodity_detail_picture_count_tv));
        View colors = header.findViewById(R.id.commodity_detail_color_sv);
        assertTrue(withText(colors, "白色") != null);
        // Detail, after-sales and FAQ titles with their pictures below the header.
        assertEquals(1 + 3 + 4, list.getAdapter().getItemCount());
        assertEquals("售后保证", text(row(list, 4), R.id.item_commodity_detail_title_tv));

        // 256G comes only in black: the colours follow, and the counter restarts for its picture.
        ((View) withText(header.findViewById(R.id.commodity_detail_capacity_sv), "256G").getParent()).performClick();
        Stand.run(200);
        assertEquals("天翼5G手机 A 256G 黑色", text(header, R.id.commodity_detail_name_tv));
        assertEquals("¥4499.00", text(header, R.id.commodity_detail_price_tv));
        assertEquals("1/1", text(header, R.id.commodity_detail_picture_count_tv));
        assertTrue(withText(colors, "白色") == null);

        detail.findViewById(R.id.commodity_detail_buy_now_tv).performClick();
        Stand.run(300);
        Intent submit = Stand.next();
        assertEquals(SubmitOrderActivity.class.getName(), submit.getComponent().getClassName());
        // The chosen SKU reaches the submit page as JSON in the "sku" extra. The 256G SKU is
        // 1001-3.
        assertTrue(submit.getStringExtra("sku").contains("\"skuId\":\"1001-3\""));
    }

    @Test
    public void submittedOrderAwaitsPaymentAndOpensTheCashier() throws Exception {
        Stand.signIn("u2");
        int before = orders("u2", "待付款").size();
        // The last argument, 349900, is the price in fen, which the page shows as 3499.00.
        Router.gotoSubmitOrderPage(new OrderSKU("1002", "1002-1", null, "天翼5G手机 B 128G 蓝色", "128G", "蓝色", 349900L));
        Stand.run(300);
        Activity submit = openNext(SubmitOrderActivity.class);
        // u2's addresses have no default flag: the first one is shown.
        assertTrue(text(submit, R.id.submit_order_address_tv).contains("中山路1号"));
        assertTrue(text(submit, R.id.submit_order_price_tv).contains("3499.00"));

        submit.findViewById(R.id.submit_order_submit_tv).performClick();
        Stand.run(1000);
        List<JsonObject> awaiting = orders("u2", "待付款");
        assertEquals(before + 1, awaiting.size());
        // The new order is the last unpaid order of u2 and carries the address shown, A3.
        assertEquals("A3", awaiting.get(awaiting.size() - 1).get("addressId").getAsString());
        Intent cashier = Stand.next();
        assertEquals(WebViewActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier URL is opened for real against the test backend, and the page it serves must
        // state the order's amount.
        try (InputStream in = new URL(cashier.getStringExtra(RouterConstants.KEY_WEB_URL)).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("金额 3499.00 元"));
        }
    }

    @Test
    public void orderWithoutAnAddressShowsItsMessage() throws Exception {
        Stand.signIn("u9");
        Router.gotoSubmitOrderPage(new OrderSKU("1002", "1002-1", null, "天翼5G手机 B 128G 蓝色", "128G", "蓝色", 349900L));
        Stand.run(300);
        Activity submit = openNext(SubmitOrderActivity.class);
        // u9 has no address, so the add address prompt shows, and submitting adds no order for u9
        // at all.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.submit_order_add_address_tv).getVisibility());
        submit.findViewById(R.id.submit_order_submit_tv).performClick();
        Stand.run(500);
        assertEquals("尚未选择地址", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders("u9", null).size());
    }

    @Test
    public void ordersByStateLoadMorePayAndOpenTheirPage() throws Exception {
        Stand.signIn("u1");
        Router.gotoMallOrderPage();
        Stand.run(300);
        // The controller is kept so the activity can be paused and resumed later in the test.
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class, Stand.next()).setup();
        FragmentActivity order = controller.get();

        RecyclerView all = page(order, R.id.order_vp, 0, R.id.order_recycler_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) all.getAdapter();
        assertEquals(20, adapter.getData().size());
        row(all, adapter.getItemCount() - 1);
        Stand.run(800);
        // Two pages cover every order of u1, so after one extra load the list holds them all.
        assertEquals(orders("u1", null).size(), adapter.getData().size());
        // Coming back to the page reloads it from the first page.
        controller.pause().resume();
        Stand.run(800);
        // After the reload, the list starts again at u1's first order, M0001.
        assertEquals("M0001", ((OrderListData) adapter.getData().get(0)).getOrderNo());

        RecyclerView awaiting = page(order, R.id.order_vp, 1, R.id.order_recycler_list);
        assertEquals(orders("u1", "待付款").size(), ((BaseQuickAdapter<?, ?>) awaiting.getAdapter()).getData().size());
        View unpaid = row(awaiting, 0);
        assertEquals("待付款", text(unpaid, R.id.tv_shop_status));
        // The spec text joins capacity and colour, each followed by a space, hence the trailing
        // space.
        assertEquals("128G 黑色 ", text(unpaid, R.id.tv_shop_hz));
        unpaid.findViewById(R.id.ll_order_stutas).performClick();
        Stand.run(800);
        Intent cashier = Stand.next();
        assertEquals(WebViewActivity.class.getName(), cashier.getComponent().getClassName());
        assertTrue(cashier.getStringExtra(RouterConstants.KEY_WEB_URL).contains("/cashier/"));

        RecyclerView completed = page(order, R.id.order_vp, 2, R.id.order_recycler_list);
        assertEquals(orders("u1", "已完成").size(), ((BaseQuickAdapter<?, ?>) completed.getAdapter()).getData().size());
        View done = row(completed, 0);
        assertEquals("已完成", text(done, R.id.tv_shop_status));
        done.findViewById(R.id.rl_gotodetil).performClick();
        Stand.run(800);
        Intent web = Stand.next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The detail link of a completed order is a web page whose URL carries the device number
        // as a query parameter.
        assertTrue(web.getStringExtra(RouterConstants.KEY_WEB_URL).contains("/page/37?deviceNo=CTM"));
    }

    @Test
    public void orderDetailAndExpressPagesOpen() throws Exception {
        // Both paths are opened without extras. The test only checks that each activity hosts its
        // fragment first.
        ARouter.getInstance().build(RouterConstants.MALL_ORDER_DETAIL).navigation();
        Stand.run(300);
        FragmentActivity detail = (FragmentActivity) openNext(OrderDetailActivity.class);
        assertTrue(detail.getSupportFragmentManager().getFragments().get(0) instanceof OrderDetailFragment);
        ARouter.getInstance().build(RouterConstants.MALL_EXPRESS).navigation();
        Stand.run(300);
        FragmentActivity express = (FragmentActivity) openNext(ExpressActivity.class);
        assertTrue(express.getSupportFragmentManager().getFragments().get(0) instanceof ExpressFragment);
    }

    @Test
    public void productListsShowPricesInYuanAndLoadEveryPage() throws Exception {
        // Twenty more phones at 19.99 yuan give the zone's all tab and the recommended list a third page.
        JsonArray products = Stand.BACKEND.data.getAsJsonArray("mallProducts");
        // A deep copy, so changing the price leaves the original product alone. The same copy is
        // appended 20 times.
        JsonObject cheap = products.get(0).getAsJsonObject().deepCopy();
        // 1999 fen is shown as "¥19.99", so these rows prove the fen-to-yuan conversion.
        cheap.addProperty("price", 1999);
        for (int i = 0; i < 20; i++) {
            products.add(cheap);
        }
        try {
            Router.gotoPhoneAndZone(1);
            Stand.run(300);
            RecyclerView all = page((FragmentActivity) openNext(MallZoneActivity.class), R.id.mall_phone_zone_vp, 0, R.id.recycler_phone_zone);
            loadTwoMorePages(all);
            // 23 original products plus the 20 copies make 43. The last row, 42, is one of the
            // copies.
            assertEquals(43, ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size());
            assertEquals("¥19.99", text(row(all, 42), R.id.item_mall_recommend_commodity_price_tv));

            Router.gotoMainPage();
            Stand.run(300);
            Activity main = Stand.open(Stand.next());
            Stand.run(1500);
            main.findViewById(R.id.main_mall_miv).performClick();
            Stand.run(1500);
            RecyclerView recommended = main.findViewById(R.id.mall_recommend_rv);
            loadTwoMorePages(recommended);
            // The recommended list had 25 products before the copies, so row 39 on the second page
            // is expected to be a copy.
            assertEquals("¥19.99", text(row(recommended, 39), R.id.item_mall_recommend_commodity_price_tv));
        } finally {
            // The twenty appended copies are removed from the end, whether or not the assertions
            // passed.
            for (int i = 0; i < 20; i++) {
                products.remove(products.size() - 1);
            }
        }
    }

    @Test
    public void rebuiltZoneAndSelectorsShowEachChoiceOnce() throws Exception {
        Router.gotoPhoneAndZone(1);
        Stand.run(300);
        FragmentActivity zone = (FragmentActivity) openNext(MallZoneActivity.class);
        recreateView(zone);
        // The rebuilt view must still have exactly three tabs, not a second set added on top of
        // the first.
        assertEquals(3, ((TabLayout) zone.findViewById(R.id.tl_phone_zone)).getTabCount());

        Router.gotoCommodityDetailPage("1001");
        Stand.run(300);
        FragmentActivity detail = (FragmentActivity) openNext(CommodityDetailActivity.class);
        recreateView(detail);
        View header = row(detail.findViewById(R.id.commodity_detail_rv), 0);
        TableLayout capacities = header.findViewById(R.id.commodity_detail_capacity_sv).findViewById(R.id.specification_label_layout);
        // 128G and 256G: one row of two labels.
        assertEquals(1, capacities.getChildCount());
        assertEquals(2, ((ViewGroup) capacities.getChildAt(0)).getChildCount());

        // A new, shorter list without a selected label: none is selected until one is tapped.
        SpecificationView colors = new SpecificationView(detail);
        List<String> picked = new ArrayList<>();
        colors.setOnLabelSelectedListener(label -> picked.add(label.getTitle()));
        colors.setSpecification(new Specification("颜色", Arrays.asList(new Label("黑色", false), new Label("白色", true))));
        // The second list replaces the first, and the earlier selected label does not carry over.
        colors.setSpecification(new Specification("颜色", Collections.singletonList(new Label("蓝色", false))));
        assertNull(colors.getSelectedLabel());
        ((View) withText(colors, "蓝色").getParent()).performClick();
        // Exactly one callback, for the tapped label. Setting the lists did not fire the listener.
        assertEquals(Collections.singletonList("蓝色"), picked);
        assertEquals("蓝色", colors.getSelectedLabel().getTitle());
    }

    @Test
    public void ordersLoadEveryPageBindOddRowsAndReportAFailedLink() throws Exception {
        Stand.signIn("u1");
        // Twenty more orders give u1's list a third page.
        JsonArray all = Stand.BACKEND.data.getAsJsonArray("mallOrders");
        for (int i = 0; i < 20; i++) {
            // The same first order of u1 is appended 20 times, which pushes u1's list onto a third
            // page.
            all.add(orders("u1", null).get(0));
        }
        try {
            Router.gotoMallOrderPage();
            Stand.run(300);
            FragmentActivity order = (FragmentActivity) openNext(OrderActivity.class);
            // The view is rebuilt before paging, so paging is tested on a recreated page, and the
            // tab count must stay at three.
            recreateView(order);
            assertEquals(3, ((TabLayout) order.findViewById(R.id.order_tl)).getTabCount());
            RecyclerView list = page(order, R.id.order_vp, 0, R.id.order_recycler_list);
            @SuppressWarnings("unchecked")
            BaseQuickAdapter<OrderListData, ?> adapter = (BaseQuickAdapter<OrderListData, ?>) list.getAdapter();
            loadTwoMorePages(list);
            assertEquals(orders("u1", null).size(), adapter.getData().size());

            // An order with an empty shipping price, and one with an empty goods list.
            adapter.addData(JsonUtils.fromJson("{\"orderNo\": \"X1\", \"orderStatusDesc\": \"已完成\", \"actualPayAmountCNY\": \"19.99\", "
                    + "\"logisiticsPrice\": \"\", \"goods\": [{\"title\": \"数据线\", \"priceCNY\": \"19.99\"}]}", OrderListData.class));
            // With an empty goods list the row has no product to show, so its title stays empty.
            adapter.addData(JsonUtils.fromJson("{\"orderNo\": \"X2\", \"orderStatusDesc\": \"已完成\", \"actualPayAmountCNY\": \"19.99\", \"goods\": []}", OrderListData.class));
            int last = adapter.getData().size() - 1;
            assertEquals("运费: 免运费", text(row(list, last - 1), R.id.tv_y_price));
            assertEquals("", text(row(list, last), R.id.tv_shop_detail_title));

            // Marking the H5 link endpoint as failing makes the online button start nothing and
            // show a toast instead.
            Stand.BACKEND.failing.add("config/getH5Url");
            order.findViewById(R.id.order_online_tv).performClick();
            Stand.run(800);
            assertNull(Stand.next());
            assertTrue(ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // The twenty duplicated orders are taken off the end of mallOrders, whether or not the
            // assertions passed.
            for (int i = 0; i < 20; i++) {
                all.remove(all.size() - 1);
            }
        }
    }
}
