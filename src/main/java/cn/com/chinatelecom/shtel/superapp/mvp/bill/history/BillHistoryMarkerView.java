/*
 * Tooltip shown above a highlighted bar in the bill trend chart. It shows that bar's year and
 * month on one line and its amount in yuan below.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.history;

import android.content.Context;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.BillTrend;
import cn.com.chinatelecom.shtel.superapp.util.ConvertUtils;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class BillHistoryMarkerView extends MarkerView {

    private final TextView tvContent;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     */
    public BillHistoryMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        // Looked up once, here, and reused on every redraw.
        tvContent = findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast relies on every chart entry carrying a BillTrend as its data, which
        // showBillTrend sets for each bar.
        BillTrend billTrend = (BillTrend) e.getData();
        String monthText = billTrend.getNextMonthYear() + "年" + billTrend.getNextMonth() + "月";
        String money = FormatUtils.formatMoney(billTrend.getAmount(),false) + "元";
        SpanUtils.with(tvContent)
                .appendLine(monthText)
                .setFontSize(12, true)
                .append(money)
                .setFontSize(14, true)
                .create();
        // The text is set first, so the super call measures and lays out the marker with the new
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its height plus 8dp, so it sits
        // centred just above the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight() - ConvertUtils.dp2px(8));
    }

}
