/*
 * Checks the billing screens against the JSON in Stand.BACKEND.data: the bill list grouped under
 * year headers, the balance page and its unpaid bills, and bill detail with its pay and invoice
 * actions. It also covers the six-month history with its tabs and bar chart, and the invoice PDF
 * view. Expected dates are computed from the current clock with DateUtils.getMonth and
 * FormatUtils.formatDate, so the assertions follow whichever month the tests run in, with last
 * month as the newest bill. Every test resets Stand, signs in a user and opens pages through
 * Router, calling Stand.run after each action before it reads views. A reflection helper reads
 * private fields of the PDF view.
 */
package cn.com.chinatelecom.shtel.superapp;

import static cn.com.chinatelecom.shtel.superapp.Stand.openNext;
import static cn.com.chinatelecom.shtel.superapp.Stand.row;
import static cn.com.chinatelecom.shtel.superapp.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.data.response.Bill;
import cn.com.chinatelecom.shtel.superapp.mvp.bill.BillActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.bill.billdetail.BillDetailActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.bill.history.BillHistoryActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.invoice.InvoiceDetailActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.pay.PayActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.recharge.RechargeActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.recharge.record.RechargeRecordActivity;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;
import cn.com.chinatelecom.shtel.superapp.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Issue 10: bills by year, balance, bill detail, bill history and the invoice view. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    @Before
    public void setUp() throws Exception {
        Stand.reset();
    }

    /**
     * Typed lookup of a RecyclerView by id, so callers can reach the adapter without casting.
     */
    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void billsByYearOpenTheirDetail() throws Exception {
        Stand.signIn("u1");
        Router.gotoBillPage();
        Stand.run(300);
        Activity bills = openNext(BillActivity.class);
        RecyclerView rv = list(bills, R.id.bill_rv);
        // Last month is the newest bill's month. Row 0 is its year header, and row 1 is that
        // month, which offers the invoice action.
        Date lastMonth = DateUtils.getMonth(new Date(), -1);
        assertEquals(FormatUtils.formatDate(lastMonth, "yyyy") + "年", text(row(rv, 0), R.id.item_bill_year_tv));
        assertEquals(FormatUtils.formatDate(lastMonth, "MM") + "月", text(row(rv, 1), R.id.item_bill_month_tv));
        assertEquals("获取发票", text(row(rv, 1), R.id.item_bill_function_tv));
        // 15 bills, the newest last month, under a header for each year they fall in; the year
        // before's header comes after last month's year's months.
        int years = Integer.parseInt(FormatUtils.formatDate(lastMonth, "yyyy"))
                - Integer.parseInt(FormatUtils.formatDate(DateUtils.getMonth(lastMonth, -14), "yyyy")) + 1;
        // Worked case: if last month is January, going back 14 months lands in November two years
        // earlier, so years is 3 and the list has 18 rows. If last month is March, it lands in
        // January of the year before, so years is 2 and the list has 17 rows.
        assertEquals(15 + years, rv.getAdapter().getItemCount());
        // Rows 1 to months hold last month back to January of its year, so the next header sits at
        // months + 1. For example, if last month is March, months is 3 and row 4 shows the year of
        // the December before.
        int months = Integer.parseInt(FormatUtils.formatDate(lastMonth, "M"));
        assertEquals(FormatUtils.formatDate(DateUtils.getMonth(lastMonth, -months), "yyyy") + "年",
                text(row(rv, months + 1), R.id.item_bill_year_tv));
        row(rv, 1).findViewById(R.id.item_bill_function_tv).performClick();
        Stand.run(300);
        Activity detail = openNext(BillDetailActivity.class);
        // end becomes the last day of the previous month: day 1 of this month stepped back one
        // day.
        Calendar end = Calendar.getInstance();
        end.set(Calendar.DAY_OF_MONTH, 1);
        end.add(Calendar.DAY_OF_MONTH, -1);
        // The cycle runs from the 1st to the last day of last month, for example ending in -30 for
        // a 30-day month.
        String cycle = FormatUtils.formatDate(lastMonth, "yyyy-MM") + "-01-" + FormatUtils.formatDate(end.getTime(), "yyyy-MM-dd");
        // The detail's date line is read through the decor view and need only contain the cycle.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.bill_detail_date_tv).contains(cycle));
    }

    @Test
    public void balanceShowsUnpaidBillsOfAPayAfterUseUserAndLinksOn() throws Exception {
        Stand.signIn("u2");
        Router.gotoBillBalancePage();
        Stand.run(300);
        // The balance page is opened from the captured intent, so the same intent can be reopened
        // later for another user.
        Intent intent = Stand.next();
        Activity balance = Stand.open(intent);
        Stand.run(800);
        // The stored balance is a long passed to FormatUtils.formatMoney with false, and the
        // result must match the page's amount text.
        long fen = Stand.BACKEND.data.getAsJsonObject("accounts").getAsJsonObject("u2").get("balance").getAsLong();
        assertEquals(FormatUtils.formatMoney(fen, false), text(balance.getWindow().getDecorView(), R.id.bill_balance_amount_tv));
        RecyclerView rv = list(balance, R.id.bill_balance_rv);
        int unpaid = 0;
        // Counts the bills whose status is not 1. These are the rows the unpaid list must show,
        // with last month's title in row 0.
        for (com.google.gson.JsonElement e : Stand.BACKEND.data.getAsJsonObject("bills").getAsJsonArray("u2")) {
            unpaid += e.getAsJsonObject().get("status").getAsInt() == 1 ? 0 : 1;
        }
        assertEquals(unpaid, rv.getAdapter().getItemCount());
        String lastMonth = FormatUtils.formatDate(DateUtils.getMonth(new Date(), -1), "yyyy-MM");
        assertEquals(lastMonth, text(row(rv, 0), R.id.item_bill_balance_title_tv));
        // Tapping an unpaid row leads to the bill list.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Stand.run(300);
        assertEquals(BillActivity.class.getName(), Stand.next().getComponent().getClassName());
        // links and pages are parallel arrays: the i-th link must start the i-th activity, checked
        // one after another on the same balance page.
        int[] links = {R.id.bill_balance_recharge_tv, R.id.bill_balance_history_bill_tv, R.id.bill_balance_recharge_record_tv};
        Class<?>[] pages = {RechargeActivity.class, BillHistoryActivity.class, RechargeRecordActivity.class};
        for (int i = 0; i < links.length; i++) {
            balance.findViewById(links[i]).performClick();
            Stand.run(300);
            assertEquals(pages[i].getName(), Stand.next().getComponent().getClassName());
        }
        // A prepaid user has no unpaid list.
        Stand.signIn("u1");
        // The same intent is opened again after signing in u1, so only the signed-in user differs.
        Activity prepaid = Stand.open(intent);
        Stand.run(800);
        assertEquals(0, list(prepaid, R.id.bill_balance_rv).getAdapter().getItemCount());
    }

    @Test
    public void billDetailPaysAnUnpaidBillAndOffersAPaidOnesInvoice() throws Exception {
        Stand.signIn("u2");
        Router.gotoBillPage();
        Stand.run(300);
        Activity bills = openNext(BillActivity.class);
        // The adapter mixes year headers with Bill items, hence the raw List. Item 1 is the first
        // bill after the top header.
        List<?> items = ((BaseQuickAdapter<?, ?>) list(bills, R.id.bill_rv).getAdapter()).getData();
        Bill unpaid = (Bill) items.get(1);
        // The newest paid bill: where it falls depends on the year headers before it.
        Bill paid = null;
        for (Object item : items) {
            // The paid == null check keeps the first paid bill met in list order.
            if (paid == null && item instanceof Bill && ((Bill) item).hasPayed()) {
                paid = (Bill) item;
            }
        }
        // The bill taken as unpaid is last month's.
        assertEquals(FormatUtils.formatDate(DateUtils.getMonth(new Date(), -1), "yyyy-MM"), unpaid.getDateText());

        Router.gotoBillDetail(unpaid);
        Stand.run(300);
        Activity detail = openNext(BillDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // An unpaid bill shows the pay bar and hides the invoice link.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bill_detail_bottom_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.bill_detail_get_invoice_tv).getVisibility());
        // Finds the unpaid bill's record by billNo. Its billAmount, formatted with true, must
        // appear both as the amount due and after the order-amount label.
        for (com.google.gson.JsonElement e : Stand.BACKEND.data.getAsJsonObject("bills").getAsJsonArray("u2")) {
            if (e.getAsJsonObject().get("billNo").getAsString().equals(unpaid.getBillNo())) {
                String due = FormatUtils.formatMoney(e.getAsJsonObject().get("billAmount").getAsLong(), true);
                assertEquals(due, text(root, R.id.bill_detail_not_payed_money_tv));
                assertEquals("订单金额：" + due, text(root, R.id.bill_detail_price_tv));
            }
        }
        detail.findViewById(R.id.bill_detail_submit_tv).performClick();
        Stand.run(300);
        // The pay intent carries the bill as the string extra billInfo, which must include its
        // billNo.
        Intent pay = Stand.next();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("billInfo").contains(unpaid.getBillNo()));

        Router.gotoBillDetail(paid);
        Stand.run(300);
        detail = openNext(BillDetailActivity.class);
        // A paid bill hides the pay bar, and its invoice link opens the invoice page.
        assertEquals(View.GONE, detail.findViewById(R.id.bill_detail_bottom_layout).getVisibility());
        detail.findViewById(R.id.bill_detail_get_invoice_tv).performClick();
        Stand.run(500);
        Intent invoice = Stand.next();
        assertEquals(InvoiceDetailActivity.class.getName(), invoice.getComponent().getClassName());
        // The PDF address is the backend URL plus /invoice/ and the bill number, sent under the
        // extra key "/invoice/url".
        assertEquals(Stand.BACKEND.url() + "/invoice/" + paid.getBillNo(), invoice.getStringExtra("/invoice/url"));
    }

    @Test
    public void billHistoryChartsSixMonthsAndShowsTheChosenMonth() throws Exception {
        Stand.signIn("u1");
        Router.gotoHistoryBillPage();
        Stand.run(300);
        Activity history = openNext(BillHistoryActivity.class);
        Stand.run(500);
        View root = history.getWindow().getDecorView();
        Date lastMonth = DateUtils.getMonth(new Date(), -1);
        // Built from last month's year and month followed by the first day.
        String cycle = FormatUtils.formatDate(lastMonth, "yyyy年MM月") + "01日";
        // The newest month is selected and its bill shown.
        assertTrue(text(root, R.id.bill_history_cycle_tv), text(root, R.id.bill_history_cycle_tv).contains(cycle));
        TabLayout tabs = history.findViewById(R.id.bill_history_tl);
        // There are six tabs, and the last one, index 5, is selected; the bill it shows has three
        // detail rows.
        assertEquals(6, tabs.getTabCount());
        assertEquals(5, tabs.getSelectedTabPosition());
        assertEquals(3, list(history, R.id.bill_history_rv).getAdapter().getItemCount());

        BarChart chart = history.findViewById(R.id.bill_history_trend_bc);
        assertEquals(6, chart.getData().getDataSet().getEntries().size());
        // The axis label at x index 5 is the month after last month, as a bare month number with
        // its suffix.
        String label = chart.getXAxis().getValueFormatter().getFormattedValue(5);
        assertEquals(FormatUtils.formatDate(DateUtils.getMonth(lastMonth, 1), "M") + "月", label);
        // The touch point at 5.5 of 6 equal slices across the chart is the middle of the sixth
        // bar, and the y value is 30 pixels above the bottom edge.
        float x = chart.getWidth() * 5.5f / 6;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap that must highlight exactly
        // one bar and fill the marker view.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, chart.getHeight() - 30, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, chart.getHeight() - 30, 0));
        assertEquals(1, chart.getHighlighted().length);
        String marker = text(chart.getMarker(), R.id.tvContent);
        // The marker text begins with the same month as the axis label, with its year in front.
        assertTrue(marker, marker.startsWith(FormatUtils.formatDate(DateUtils.getMonth(lastMonth, 1), "yyyy年M月")));

        // Selecting tab 2 must show the month three months before last month, with tab 5 showing
        // last month's cycle.
        tabs.getTabAt(2).select();
        Stand.run(500);
        String chosen = FormatUtils.formatDate(DateUtils.getMonth(lastMonth, -3), "yyyy年MM月") + "01日";
        assertTrue(text(root, R.id.bill_history_cycle_tv).contains(chosen));
    }

    @Test
    public void billHistoryFillsAMonthWithoutBillAndShowsItEmpty() throws Exception {
        // u2 has no bill for four months ago: its tab is a zero placeholder.
        String gap = FormatUtils.formatDate(DateUtils.getMonth(new Date(), -4), "yyyy-MM");
        Stand.signIn("u2");
        Router.gotoHistoryBillPage();
        Stand.run(300);
        Activity history = openNext(BillHistoryActivity.class);
        Stand.run(500);
        TabLayout tabs = history.findViewById(R.id.bill_history_tl);
        assertEquals(6, tabs.getTabCount());
        // Selects each tab in turn and reads its BillTrend tag, stopping at the tab whose date
        // text is the gap month. getMonth(now, -4) is three months before last month.
        for (int i = 0; i < 6; i++) {
            tabs.getTabAt(i).select();
            Stand.run(400);
            if (gap.equals(((cn.com.chinatelecom.shtel.superapp.data.response.BillTrend) tabs.getTabAt(i).getTag()).getDateText())) {
                // The placeholder month shows a payable of "0" and an empty detail list.
                assertEquals("0", text(history.getWindow().getDecorView(), R.id.bill_history_payable_tv));
                assertEquals(0, list(history, R.id.bill_history_rv).getAdapter().getItemCount());
                return;
            }
        }
        // Reaching here means no tab carried the gap month.
        throw new AssertionError("no tab for " + gap);
    }

    @Test
    public void invoicePdfReachesThePdfView() throws Exception {
        Stand.signIn("u1");
        Router.gotoInvoiceDetailPage(Stand.BACKEND.url() + "/invoice/Bu1202611");
        Stand.run(300);
        Activity invoice = openNext(InvoiceDetailActivity.class);
        Stand.run(1000);
        PDFView pdfView = invoice.findViewById(R.id.invoice_detail_pdf_view);
        // PDFView keeps its loading task in a private field; a non-null task shows that a load was
        // started.
        Object task = field(pdfView, "decodingAsyncTask");
        assertNotNull(task);
        // The bytes handed to the task are read from its docSource's data field. They are checked
        // for the PDF header and for the invoice's bill number.
        byte[] bytes = (byte[]) field(field(task, "docSource"), "data");
        assertTrue(new String(bytes, StandardCharsets.US_ASCII).startsWith("%PDF"));
        assertTrue(new String(bytes, StandardCharsets.US_ASCII).contains("Invoice Bu1202611"));
        // pdfium's renderer is native to devices: here its load reports an error.
        boolean error = false;
        // error is OR-ed over every PDFView log entry, so one matching entry anywhere is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PDFView")) {
            error |= "load pdf error".equals(item.msg);
        }
        assertTrue(error);
    }

    /**
     * Reads a private field by name through reflection. getDeclaredField looks only at the
     * object's own class, so a field declared in a superclass throws NoSuchFieldException.
     */
    private static Object field(Object target, String name) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
