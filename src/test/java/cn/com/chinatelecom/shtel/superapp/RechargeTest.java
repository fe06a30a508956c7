/*
 * Robolectric tests for topping up and paying. The recharge pages build a pay Intent, and the pay
 * page sends the user to a cashier web page. returnFromCashier plays the browser: it fetches that
 * page and hands its superapp return link to the WebView's client, and the app's link handling
 * then reaches the pay result page or a confirm dialog. Amounts travel in cents, so 5000 shows as
 * ¥50.00 and a typed 20 becomes 2000. Balances and bills are read straight from Stand.BACKEND.data
 * to see what a payment changed. The Contacts provider supplies a single phone-book number for the
 * contact pickers.
 */
package cn.com.chinatelecom.shtel.superapp;

import static cn.com.chinatelecom.shtel.superapp.Stand.openNext;
import static cn.com.chinatelecom.shtel.superapp.Stand.row;
import static cn.com.chinatelecom.shtel.superapp.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.data.response.RechargeConfig;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeRecord;
import cn.com.chinatelecom.shtel.superapp.data.vo.BillPayInfo;
import cn.com.chinatelecom.shtel.superapp.mvp.bill.balance.BillBalanceActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.bill.history.BillHistoryActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.checkin.CheckInActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.invoice.InvoiceDetailActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.pay.PayActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.pay.result.PayResultActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.point.PointActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.recharge.RechargeActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.recharge.card.RechargeCardActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.recharge.record.RechargeRecordActivity;
import cn.com.chinatelecom.shtel.superapp.util.DateUtils;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;
import cn.com.chinatelecom.shtel.superapp.util.JsonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.backend.BillApi;

/** Issue 11: recharge by amount and by card, pay, pay result, recharge records, points, check-in. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Before
    public void setUp() throws Exception {
        // Called before every test, so each test begins from the state Stand.reset establishes
        // rather than from a previous test's sign-in or failing endpoints.
        Stand.reset();
    }

    /**
     * Reads a user's balance from the accounts object of the backend's JSON. Tests compare it
     * before and after a payment. A user with no account entry makes this throw a
     * NullPointerException.
     */
    private static long balance(String userId) {
        return Stand.BACKEND.data.getAsJsonObject("accounts").getAsJsonObject(userId).get("balance").getAsLong();
    }

    /**
     * Sets the text directly, with no key events. The cast requires the id to name an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks, then runs Stand for 800 ms, so the toast or Stand.next checked afterwards reflects
     * what the click started.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Stand.run(800);
    }

    /** Plays the browser: loads the cashier page and hands its return link to the page's client. */
    private static void returnFromCashier(Activity web) throws Exception {
        // The pay step puts the cashier address in the web page's Intent extra. The page is
        // fetched here with java.net.URL, not through the WebView.
        String url = web.getIntent().getStringExtra(RouterConstants.KEY_WEB_URL);
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Only the first superapp link in the page counts. The assertion message is the whole
        // page, so a missing link shows what the cashier returned.
        Matcher link = Pattern.compile("href=\"(superapp://[^\"]+)\"").matcher(html);
        assertTrue(html, link.find());
        WebView webView = web.findViewById(R.id.web_view);
        // Calls the client the page installed on its WebView, as a browser would when the cashier
        // redirects the main frame. The app's own handling of the link then decides where to go.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(link.group(1)); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            // The request carries no headers, so only the URL and the frame, redirect and gesture
            // flags carry information.
            public Map<String, String> getRequestHeaders() { return null; }
        });
        Stand.run(800);
    }

    /** A phone book with one contact. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query returns the same single row with only the number column, whatever the
            // URI or projection. The spaced form lets tests check that the pages strip spaces, so
            // 189 0000 0001 becomes 18900000001.
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[] {"189 0000 0001"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing and report nothing: insert returns null, and delete and update
         * return 0.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void rechargeByPresetOrCustomAmountOpensThePayPage() throws Exception {
        Stand.signIn("u1");
        Router.gotoRechargePage();
        Stand.run(300);
        Activity recharge = openNext(RechargeActivity.class);
        RecyclerView tiles = recharge.findViewById(R.id.recharge_mobile_phone_rview);
        // The showType 1 entry is the custom product, not a tile.
        assertEquals(3, tiles.getAdapter().getItemCount());
        // Tile 1 is the 50 yuan product RC50, which the preset path below pays.
        assertEquals("50.0 元", text(row(tiles, 1), R.id.item_top_up_money_content_tv));
        // Emptying the field and tapping its clear icon leaves no number, so tapping a tile only
        // shows the empty-number toast.
        type(recharge, R.id.recharge_input_mobile_phone, "");
        recharge.findViewById(R.id.recharge_clear_mobile_phone_iv).performClick();
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.recharge_input_mobile_phone, "18900000002");
        // With a number typed, the same tile opens PayActivity. The product travels as JSON in the
        // rechargeInfo extra, and that JSON includes its code.
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Stand.run(300);
        Intent pay = Stand.next();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("rechargeInfo"), pay.getStringExtra("rechargeInfo").contains("\"code\":\"RC50\""));

        // Custom amount: 20 typed in yuan arrives as rechargeAmount 2000 in cents.
        click(recharge, R.id.btn_recharge_self_style);
        type(recharge, R.id.edit_self_number_input, "20");
        click(recharge, R.id.btn_recharge_go);
        pay = Stand.next();
        assertTrue(pay.getStringExtra("rechargeInfo").contains("\"rechargeAmount\":2000"));

        // The phone book: a contact's number fills the field.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The address-book button launches an ACTION_PICK Intent. receiveResult returns a contact
        // data URI, which the page resolves through the Contacts provider registered above.
        click(recharge, R.id.recharge_address_book);
        Intent pick = Stand.next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(recharge).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + ContactsContract.AUTHORITY + "/data/1")));
        assertEquals("18900000001", text(recharge.getWindow().getDecorView(), R.id.recharge_input_mobile_phone));

        // A custom product (showType 1) bound to a row that showed an amount leaves it blank.
        BaseQuickAdapter<RechargeConfig, ?> adapter = (BaseQuickAdapter<RechargeConfig, ?>) tiles.getAdapter();
        // Copies the adapter data so that replacing entry 1 and calling setNewData rebinds a row
        // that had shown 50.0 with a product that has no amount.
        List<RechargeConfig> configs = new ArrayList<>(adapter.getData());
        configs.set(1, JsonUtils.fromJson("{\"code\":\"RCX\",\"showType\":\"1\",\"discount\":\"1\"}", RechargeConfig.class));
        adapter.setNewData(configs);
        assertEquals("", text(row(tiles, 1), R.id.item_top_up_money_content_tv));

        // Entry point 3 opens the broadband variant. Its layout is visible, and the typed
        // broadband account becomes the targetPhone of the product picked in tile 0.
        Router.gotoRechargePage(3);
        Stand.run(300);
        Activity broadband = openNext(RechargeActivity.class);
        assertEquals(View.VISIBLE, broadband.findViewById(R.id.recharge_broadband_layout).getVisibility());
        type(broadband, R.id.edit_knumber_input, "ad80001234");
        row(broadband.findViewById(R.id.recharge_mobile_phone_rview), 0).findViewById(R.id.item_top_up_money_content_tv);
        ((RecyclerView) broadband.findViewById(R.id.recharge_mobile_phone_rview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Stand.run(300);
        assertTrue(Stand.next().getStringExtra("rechargeInfo").contains("\"targetPhone\":\"ad80001234\""));
    }

    @Test
    public void customAmountWorksWithoutACustomProductInTheConfig() throws Exception {
        // Removes entry 3 of the list under key 1 from the live backend data before the page loads
        // its config.
        JsonArray config = Stand.BACKEND.data.getAsJsonObject("rechargeConfig").getAsJsonArray("1");
        JsonElement custom = config.remove(3);
        try {
            Stand.signIn("u1");
            Router.gotoRechargePage();
            Stand.run(300);
            Activity recharge = openNext(RechargeActivity.class);
            click(recharge, R.id.btn_recharge_self_style);
            type(recharge, R.id.edit_self_number_input, "20");
            click(recharge, R.id.btn_recharge_go);
            Intent pay = Stand.next();
            assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
            // Stand.open starts the pay page from the captured Intent. Confirming still reaches
            // the cashier web page without the removed entry.
            Activity payPage = Stand.open(pay);
            click(payPage, R.id.pay_confirm_btn);
            assertEquals(WebViewActivity.class.getName(), Stand.next().getComponent().getClassName());
        } finally {
            // Puts the entry back, at the end of the list, even when an assertion fails, because
            // the array is the backend's own data.
            config.add(custom);
        }
    }

    @Test
    public void payARechargeAtTheCashierAndFollowTheResultLinks() throws Exception {
        // u2 pays first while the cashier is left unpaid. The result page shows the failure, and
        // the balance stays unchanged.
        Stand.signIn("u2");
        long before = balance("u2");
        Router.gotoRechargePay(1001, "RC50", 5000, 5000, "18900000002");
        Stand.run(300);
        Activity pay = openNext(PayActivity.class);
        assertTrue(text(pay.getWindow().getDecorView(), R.id.pay_detail_tv).contains("18900000002"));
        click(pay, R.id.pay_confirm_btn);
        returnFromCashier(openNext(WebViewActivity.class));
        Activity result = openNext(PayResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.recharge_result_fail_layout).getVisibility());
        assertEquals("充值失败", text(result.getWindow().getDecorView(), R.id.recharge_result_fail_reason_tv));
        assertEquals(before, balance("u2"));

        // BillApi.cashierPays is a static switch, so finally turns it off again to keep it from
        // reaching later tests.
        BillApi.cashierPays = true;
        try {
            // The same pay page is confirmed a second time, and this time the cashier pays.
            click(pay, R.id.pay_confirm_btn);
            returnFromCashier(openNext(WebViewActivity.class));
        } finally {
            BillApi.cashierPays = false;
        }
        result = openNext(PayResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.recharge_result_success_layout).getVisibility());
        assertEquals("支付金额：¥50.00", text(result.getWindow().getDecorView(), R.id.recharge_result_success_money_tv));
        click(result, R.id.recharge_result_balance_layout);
        Activity balance = openNext(BillBalanceActivity.class);
        // The balance page should show the old balance plus 5000 cents, formatted the way
        // FormatUtils formats money.
        assertEquals(FormatUtils.formatMoney(before + 5000, false), text(balance.getWindow().getDecorView(), R.id.bill_balance_amount_tv));
        click(result, R.id.recharge_result_history_bill_layout);
        assertEquals(BillHistoryActivity.class.getName(), Stand.next().getComponent().getClassName());
        click(result, R.id.recharge_result_invoice_layout);
        // The invoice row opens the recharge records. The first entry is this payment, with its
        // amount held as the string 50.00.
        Activity records = openNext(RechargeRecordActivity.class);
        RechargeRecord first = (RechargeRecord) ((BaseQuickAdapter<?, ?>) ((RecyclerView) records
                .findViewById(R.id.recharge_record_rv)).getAdapter()).getData().get(0);
        assertEquals("50.00", first.getAmount());
    }

    @Test
    public void payPageShowsADiscountedRechargeAndDropsRepliesOnceLeft() throws Exception {
        Stand.signIn("u2");
        // The third argument, 4750, is the sum charged and shows as 47.50. The fourth, 5000, is
        // the face value shown after the number as ¥50.00.
        Router.gotoRechargePay(1001, "RC50", 4750, 5000, "18900000002");
        Stand.run(300);
        Activity discounted = openNext(PayActivity.class);
        assertEquals("18900000002\n¥50.00", text(discounted, R.id.pay_detail_tv));
        assertEquals("47.50", text(discounted, R.id.pay_real_amount_tv));

        Router.gotoRechargePay(1001, "RC50", 5000, 5000, "18900000002");
        Stand.run(300);
        // Built by hand with ActivityController so the page can be destroyed right after the
        // confirm tap, before Stand.run lets the reply arrive. A null next Intent then shows the
        // late reply opened nothing.
        ActivityController<?> pay = Robolectric.buildActivity(PayActivity.class, Stand.next()).setup();
        Stand.run(500);
        pay.get().findViewById(R.id.pay_confirm_btn).performClick();
        pay.pause().stop().destroy();
        Stand.run(800);
        assertNull(Stand.next());
    }

    @Test
    public void payABillByWalletOrRechargeCard() throws Exception {
        Stand.signIn("u2");
        // Reads the bill amount from the seed. It stays 0 if Bu2202610 is missing, and the
        // formatted-amount check below would then fail.
        long amount = 0;
        for (JsonElement e : Stand.BACKEND.data.getAsJsonObject("bills").getAsJsonArray("u2")) {
            if (e.getAsJsonObject().get("billNo").getAsString().equals("Bu2202610")) {
                amount = e.getAsJsonObject().get("billAmount").getAsLong();
            }
        }
        // Two months before today, formatted yyyy-MM, is the month passed with the bill to the pay
        // page.
        String month = FormatUtils.formatDate(DateUtils.getMonth(new Date(), -2), "yyyy-MM");
        Router.gotoPayBillPage(new BillPayInfo(month, "Bu2202610", amount));
        Stand.run(300);
        Activity pay = openNext(PayActivity.class);
        assertEquals(FormatUtils.formatMoney(amount, false), text(pay, R.id.pay_real_amount_tv));
        // The operator's wallet: the cashier's return asks to confirm, then the order is looked up.
        click(pay, R.id.pay_esurfing_layout);
        click(pay, R.id.pay_confirm_btn);
        returnFromCashier(openNext(WebViewActivity.class));
        // For a bill paid by wallet, the return from the cashier opens a confirm dialog rather
        // than the result page. Its confirm button leads to the result page, which here reports
        // failure.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_confirm_tv).performClick();
        Stand.run(800);
        Activity result = openNext(PayResultActivity.class);
        assertEquals("支付失败", text(result.getWindow().getDecorView(), R.id.recharge_result_fail_reason_tv));

        // Choosing the recharge card shows the PIN field. The first PIN is one the backend reports
        // as already used and is refused with a toast. The second one pays.
        click(pay, R.id.pay_card_layout);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_input_card_password_layout).getVisibility());
        type(pay, R.id.input_card_pin_et, "100000000000000003");
        click(pay, R.id.pay_confirm_btn);
        assertEquals("该充值卡已被使用", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.input_card_pin_et, "100000000000000002");
        click(pay, R.id.pay_confirm_btn);
        // A successful card payment only shows a toast and finishes the page. The bill's status in
        // the backend data then reads 1.
        assertEquals("付款成功，请稍后查询", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        for (JsonElement e : Stand.BACKEND.data.getAsJsonObject("bills").getAsJsonArray("u2")) {
            if (e.getAsJsonObject().get("billNo").getAsString().equals("Bu2202610")) {
                assertEquals(1, e.getAsJsonObject().get("status").getAsInt());
            }
        }
    }

    @Test
    public void rechargeByCardOnceOnly() throws Exception {
        Stand.signIn("u1");
        long before = balance("u1");
        Router.gotoRechargeCardPage();
        Stand.run(300);
        Activity card = openNext(RechargeCardActivity.class);
        // An empty phone number is reported first. With a number typed, an empty PIN gets its own
        // message.
        type(card, R.id.recharge_input_mobile_phone_no_et, "");
        type(card, R.id.recharge_card_password_et, "100000000000000003");
        click(card, R.id.recharge_card_recharge_btn);
        assertEquals("请输入电信手机号", ShadowToast.getTextOfLatestToast());
        type(card, R.id.recharge_input_mobile_phone_no_et, "18900000001");
        type(card, R.id.recharge_card_password_et, "");
        click(card, R.id.recharge_card_recharge_btn);
        assertEquals("请输入18位充值卡密码", ShadowToast.getTextOfLatestToast());
        type(card, R.id.recharge_card_password_et, "100000000000000003");
        // A used card still opens the result page, in its failed state, showing the backend's
        // reason.
        click(card, R.id.recharge_card_recharge_btn);
        Activity result = openNext(PayResultActivity.class);
        assertEquals("该充值卡已被使用", text(result.getWindow().getDecorView(), R.id.recharge_result_fail_reason_tv));
        type(card, R.id.recharge_card_password_et, "100000000000000001");
        click(card, R.id.recharge_card_recharge_btn);
        result = openNext(PayResultActivity.class);
        assertEquals("支付金额：¥50.00", text(result.getWindow().getDecorView(), R.id.recharge_result_success_money_tv));
        // The valid card adds 5000 cents, shown as ¥50.00, to u1's balance.
        assertEquals(before + 5000, balance("u1"));
    }

    @Test
    public void rechargeByCardGoesToThePickedOrTypedNumber() throws Exception {
        // A used card: the failed result still names the number the recharge was for.
        Stand.signIn("u2");
        Router.gotoRechargeCardPage();
        Stand.run(300);
        Activity card = openNext(RechargeCardActivity.class);
        // The one-contact provider is registered before the picker result comes back, so the
        // picked number is 18900000001.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        card.findViewById(R.id.recharge_address_book_iv).performClick();
        shadowOf(card).receiveResult(Stand.next(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + ContactsContract.AUTHORITY + "/data/1")));
        type(card, R.id.recharge_card_password_et, "100000000000000003");
        click(card, R.id.recharge_card_recharge_btn);
        Activity result = openNext(PayResultActivity.class);
        assertEquals("充值号码：18900000001", text(result, R.id.recharge_result_detail_tv).trim());
        // A typed number with spaces ends up the same as the picked one on the result page.
        type(card, R.id.recharge_input_mobile_phone_no_et, "189 0000 0001");
        click(card, R.id.recharge_card_recharge_btn);
        result = openNext(PayResultActivity.class);
        assertEquals("充值号码：18900000001", text(result, R.id.recharge_result_detail_tv).trim());
    }

    @Test
    public void rechargeRecordsOpenTheirInvoice() throws Exception {
        Stand.signIn("u1");
        Router.gotoRechargeRecordPage();
        Stand.run(300);
        Activity records = openNext(RechargeRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.recharge_record_rv);
        RechargeRecord first = (RechargeRecord) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0);
        // The list prefixes each amount with a plus sign.
        assertEquals("+" + first.getAmount(), text(row(rv, 0), R.id.item_recharge_record_money_tv));
        row(rv, 0).findViewById(R.id.item_recharge_record_get_invoice_tv).performClick();
        Stand.run(500);
        Intent invoice = Stand.next();
        assertEquals(InvoiceDetailActivity.class.getName(), invoice.getComponent().getClassName());
        // The invoice page receives the backend's invoice address, built from the record's
        // recharge number, under the extra key /invoice/url.
        assertEquals(Stand.BACKEND.url() + "/invoice/" + first.getRechargeNo(), invoice.getStringExtra("/invoice/url"));

        // A failed load is told, not left as a blank page.
        Stand.BACKEND.failing.add("phonebill/rechargeRecordList");
        Router.gotoRechargeRecordPage();
        Stand.run(300);
        openNext(RechargeRecordActivity.class);
        // The check is only that some toast appeared, not its wording.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pointsShowTotalsAndLoadRecordsToTheEnd() throws Exception {
        Stand.signIn("u1");
        Router.gotoPointPage();
        Stand.run(300);
        Activity points = openNext(PointActivity.class);
        // The expected total is the sum of pointsValue over u1's seeded records, checked against
        // the start of the usable-points text.
        JsonObject seed = Stand.BACKEND.data.getAsJsonObject("points").getAsJsonObject("u1");
        int sum = 0;
        for (JsonElement e : seed.getAsJsonArray("records")) {
            sum += e.getAsJsonObject().get("pointsValue").getAsInt();
        }
        assertTrue(text(points.getWindow().getDecorView(), R.id.point_usable_tv).startsWith(String.valueOf(sum)));
        RecyclerView rv = points.findViewById(R.id.point_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // A failed page ends its loading, and a tap on the footer asks for it again.
        Stand.BACKEND.failing.add("points/details");
        // Scrolling to the last row triggers the next page load, which fails while points/details
        // is in BACKEND.failing.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        Stand.run(600);
        assertEquals(LoadMoreStatus.Fail, adapter.getLoadMoreModule().getLoadMoreStatus());
        Stand.BACKEND.failing.clear();
        // With failures cleared, tapping the load-more footer in the last row retries, and the
        // list then holds 40 items.
        row(rv, adapter.getItemCount() - 1).performClick();
        Stand.run(600);
        assertEquals(40, adapter.getData().size());
        // At most six more scrolls, stopping once 45 items are loaded. Load-more is switched off
        // after that.
        for (int i = 0; i < 6 && adapter.getData().size() < 45; i++) {
            rv.scrollToPosition(adapter.getItemCount() - 1);
            Stand.run(600);
        }
        assertEquals(45, adapter.getData().size());
        assertFalse(adapter.getLoadMoreModule().isEnableLoadMore());
    }

    @Test
    public void checkInExtendsTheRunAndReachesAReward() throws Exception {
        // Seeds check-ins for yesterday and the day before, so the run starts at 2 days. Checking
        // in today makes it 3 and fills the first rule to 3/3, which gives the reward toast.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        JsonArray days = new JsonArray();
        for (int i = 0; i < 2; i++) {
            c.add(Calendar.DAY_OF_MONTH, -1);
            days.add(day.format(c.getTime()));
        }
        Stand.BACKEND.data.getAsJsonObject("checkIns").add("u1", days);
        Stand.signIn("u1");
        Router.gotoCheckInPage();
        Stand.run(300);
        Activity checkIn = openNext(CheckInActivity.class);
        View root = checkIn.getWindow().getDecorView();
        assertEquals("已连续签到2天", text(root, R.id.check_in_days_tv));
        RecyclerView rules = checkIn.findViewById(R.id.check_in_rv);
        // The page lists three reward rules.
        assertEquals(3, rules.getAdapter().getItemCount());
        click(checkIn, R.id.check_in_btn);
        assertEquals("签到成功，获得5元话费券", ShadowToast.getTextOfLatestToast());
        assertEquals("已连续签到3天", text(root, R.id.check_in_days_tv));
        assertFalse(checkIn.findViewById(R.id.check_in_btn).isEnabled());
        assertTrue(text(row(rules, 0), R.id.item_check_in_title_tv).contains("3/3"));
    }
}
