/*
 * Draws the bill history screen: a bar chart of six monthly totals, a row of six tabs under it,
 * and the selected month's cycle, charges and item list. The presenter calls showBillTrend once
 * trends arrive. That call fills the chart entries and tab labels, and stores each BillTrend as
 * both entry data and tab tag. Selecting a tab reads that tag and asks the presenter for that
 * month's bill, whose reply lands in showMonthBill or showDefaultMonthBill. The billTrends field
 * is shared with the x-axis formatter, so axis labels follow the same order as the bars.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.history;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.adapter.BillItemAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.BillTrend;
import cn.com.chinatelecom.shtel.superapp.data.response.MonthBill;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillHistoryFragment extends BaseFragment implements BillHistoryContract.View {

    private static final String TAG = BillHistoryFragment.class.getSimpleName();

    private BillHistoryContract.Presenter presenter;

    private TabLayout tabLayout;

    private BarChart trendBarChart;

    private TextView cycleTv;

    private TextView payableTv;

    private TextView totalTv;

    private TextView payedTv;

    private ViewGroup dataLayout;

    private ViewGroup noDataLayout;

    private BillItemAdapter adapter;

    /**
     * Six tabs, one per bar, so tab index i matches the bar drawn at x = i.
     */
    private TabLayout.Tab[] tabs;

    /**
     * Kept for the x-axis formatter, which maps an axis value back to its month; it is null until
     * showBillTrend runs.
     */
    private List<BillTrend> billTrends;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bill_history;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        trendBarChart = view.findViewById(R.id.bill_history_trend_bc);
        tabLayout = view.findViewById(R.id.bill_history_tl);
        cycleTv = view.findViewById(R.id.bill_history_cycle_tv);
        payableTv = view.findViewById(R.id.bill_history_payable_tv);
        totalTv = view.findViewById(R.id.bill_history_total_tv);
        payedTv = view.findViewById(R.id.bill_history_payed_tv);
        dataLayout = view.findViewById(R.id.ll_histroy_data);
        noDataLayout = view.findViewById(R.id.rl_histroy_data);
        RecyclerView recyclerView = view.findViewById(R.id.bill_history_rv);
        recyclerView.setAdapter(adapter = new BillItemAdapter());
        // Fixed at six tabs to match the presenter's six-month range; they stay untitled and
        // untagged until showBillTrend fills them.
        tabs = new TabLayout.Tab[]{tabLayout.newTab(), tabLayout.newTab(), tabLayout.newTab(),
                tabLayout.newTab(), tabLayout.newTab(), tabLayout.newTab()};
        for (TabLayout.Tab tab : tabs) {
            tabLayout.addTab(tab);
        }
        // The newest month is selected before the listener is added, so this selection sends no
        // request; the presenter loads that month's bill itself after the trends arrive.
        tabLayout.getTabAt(tabs.length - 1).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                // Tabs have no tag before trends arrive, so selections made that early are
                // ignored.
                if (tag == null) {
                    return;
                }
                BillTrend billTrend = (BillTrend) tag;
                presenter.loadMonthBill(billTrend.getDateText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Relies on the presenter's constructor having already called setPresenter; otherwise
        // presenter would still be null here.
        presenter.subscribe();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pending requests so that no reply reaches views that are gone.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(BillHistoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBillTrend(List<BillTrend> billTrends) {
        this.billTrends = billTrends;
        List<BarEntry> barEntries = new ArrayList<>();
        long maxAmount = 0;
        // Reads exactly six entries, so the list must hold at least six. The presenter either
        // passes a six-item list or pads every month of its six-month range, so it always meets
        // this.
        for (int i = 0; i < 6; i++) {
            BillTrend billTrend = billTrends.get(i);
            // The BillTrend is attached as entry data so the marker view can read it back;
            // longValue truncates amounts to whole units for bar height.
            barEntries.add(new BarEntry(i, billTrend.getAmount().longValue(), billTrend));
            // Each tab label has two lines: the month followed by 月 at size 14, with the year
            // below at size 10.
            SpannableStringBuilder ssb = SpanUtils.with(null)
                    .appendLine(billTrend.getNextMonth() + "月")
                    .setFontSize(14, true)
                    .append(String.valueOf(billTrend.getNextMonthYear()))
                    .setFontSize(10, true).create();
            tabs[i].setText(ssb);
            tabs[i].setTag(billTrend);
            maxAmount = Math.max(maxAmount, billTrend.getAmount().longValue());
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, null);
        barDataSet.setColor(ContextCompat.getColor(getContext(), R.color.blue));

        BarData barData = new BarData(barDataSet);
        // Bars sit at x 0 to 5, so a width of 0.1 leaves thin bars with wide gaps between them.
        barData.setBarWidth(0.1f);
        barData.setDrawValues(false);

        trendBarChart.setData(barData);
        // The y maximum is 1.5 times the largest amount, which leaves headroom above the tallest
        // bar; for example, a top bar of 200 gives an axis maximum of 300.
        initBarChart(maxAmount * 1.5f);

        // The marker appears on highlight, showing the tapped bar's month and amount.
        trendBarChart.setMarker(new BillHistoryMarkerView(getContext()));
    }

    @Override
    public void showMonthBill(MonthBill monthBill) {
        // A null bill falls back to the placeholder state instead of failing.
        if (monthBill == null) {
            showDefaultMonthBill();
            return;
        }
        // Both dates arrive as yyyy-MM-dd and are shown again in year, month and day form with the
        // 年, 月 and 日 characters.
        String startDate = FormatUtils.formatDate(FormatUtils.parseDate(monthBill.getFromDate(),
                "yyyy-MM-dd"), "yyyy年MM月dd日");
        String endDate = FormatUtils.formatDate(FormatUtils.parseDate(monthBill.getToDate(),
                "yyyy-MM-dd"), "yyyy年MM月dd日");
        cycleTv.setText(getString(R.string.bill_history_cycle_holder, startDate, endDate));
        payableTv.setText(monthBill.getPayableCharge());
        totalTv.setText(monthBill.getTotalCharge());
        payedTv.setText(monthBill.getPayedCharge());
        adapter.setNewData(monthBill.getBillItems());
    }

    @Override
    public void showDefaultMonthBill() {
        // Placeholder state: dashes for the cycle, zero charges and an empty item list. It is used
        // both for a null bill and for a failed month request.
        cycleTv.setText(getString(R.string.bill_history_cycle_holder, "-", "-"));
        payableTv.setText("0");
        totalTv.setText("0");
        payedTv.setText("0");
        adapter.setNewData(Collections.emptyList());
    }

    @Override
    public void showNotice(String text) {
        ToastUtils.showShort(text);
    }

    @Override
    public void showDataUi(boolean hasData) {
        // Exactly one of the two layouts is visible at any time.
        if (hasData) {
            dataLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            dataLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

    }

    private void initBarChart(float maxYAxis) {
        // Runs on every showBillTrend, so these settings are applied again each time along with
        // the new axis maximum.
        trendBarChart.setDescription(null);

        trendBarChart.getLegend().setEnabled(false);

        //边框背景颜色
        trendBarChart.setBackgroundColor(Color.TRANSPARENT);
        //网格背景，为true则必须设置图表背景色，否则网格会无法绘制
        trendBarChart.setDrawGridBackground(false);

        //是否为每个柱形显示阴影
        trendBarChart.setDrawBarShadow(false);

        //是否柱形全部高亮显示(当你双击图表时)
        trendBarChart.setHighlightFullBarEnabled(false);

        // x轴
        XAxis axis = trendBarChart.getXAxis();
        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
        axis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.gray_d8));
        axis.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_99));
        // 限制线绘制在数据之上
        axis.setDrawLimitLinesBehindData(false);
        // 是否在对应x轴的位置画线，默认为true，若为true则绘制x轴对应的网格线
        axis.setDrawGridLines(false);
        // 是否绘制X轴线，默认true
        axis.setDrawAxisLine(true);

        // Axis values are bar x positions. Casting one to int gives the list index, and an index
        // past the list falls back to the library's default text.
        axis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (billTrends == null || index >= billTrends.size()) {
                    return super.getFormattedValue(value);
                }
                return billTrends.get(index).getNextMonth() + "月";
            }
        });

        // y轴
        YAxis leftAxis = trendBarChart.getAxisLeft();
        // 是否绘制Y轴线，默认true
        leftAxis.setDrawAxisLine(false);
        // 是否绘制Y轴值
        leftAxis.setDrawLabels(false);
        // 是否在对应y轴的位置画线，默认为true，若为true则绘制y轴对应的网格线
        leftAxis.setDrawGridLines(false);
        // The labels are hidden, so this maximum only sets the scale and headroom of the bars.
        leftAxis.setAxisMaximum(maxYAxis);

        // The right axis is hidden too, which leaves only the bars and the bottom month labels.
        YAxis rightAxis = trendBarChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
    }

}
