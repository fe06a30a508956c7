/*
 * Shows point balances in a list header, with paged conversion records below it. onViewCreated
 * binds a PointAdapter and inflates a header holding three balance views. It wires the points-home
 * button and auto load-more to the presenter, then calls subscribe, which fetches the balances and
 * the first page. After that the presenter drives the view: it fills the header with balances or
 * dash placeholders, appends record pages, and ends, fails or disables load-more. setPresenter
 * must be called before onViewCreated.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.point;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.PointAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.PointItem;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import java.util.List;

public class PointFragment extends BaseFragment implements PointContract.View {

    private PointAdapter adapter;

    private TextView usablePointTv;
    private TextView bonusPointTv;
    private TextView duePointTv;

    private PointContract.Presenter presenter;

    public PointFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_point;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化组件
        RecyclerView recyclerView = view.findViewById(R.id.point_rv);
        // Assigned inline, because the header, load-more and every record callback below go
        // through this adapter field.
        recyclerView.setAdapter(adapter = new PointAdapter());

        // 增加头布局
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_point, null);
        adapter.addHeaderView(headerView);
        usablePointTv = headerView.findViewById(R.id.point_usable_tv);
        bonusPointTv = headerView.findViewById(R.id.point_bonus_tv);
        duePointTv = headerView.findViewById(R.id.point_due_tv);

        headerView.findViewById(R.id.point_home).setOnClickListener(v -> presenter.openPointHome());

        // 加载更多
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Each time the list scrolls near its end, the next page is requested; the presenter
        // tracks which page number that is.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadPointConvertRecords());

        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(PointContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPointInfo(String usablePoints, String bonusPoints, String duePoints) {
        LogUtils.i("Point Msg", "usablePoints" + usablePoints + "bonusPoints" + bonusPoints + "duePoints" + duePoints);
        // Each balance view gets two lines: the value at size 40 for usable points and 24 for the
        // others, above a label at size 16 or 12.
        SpanUtils.with(usablePointTv)
                .appendLine(usablePoints)
                .setFontSize(40, true)
                .append("可用积分")

                .setFontSize(16, true)
                .create();
        SpanUtils.with(bonusPointTv)
                .appendLine(bonusPoints)
                .setFontSize(24, true)

                .append("红包积分")
                .setFontSize(12, true)
                .create();
        SpanUtils.with(duePointTv)
                .appendLine(duePoints)
                .setFontSize(24, true)

                .append("年底到期积分")
                .setFontSize(12, true)
                .create();
    }

    @Override
    public void showPointConvertRecords(List<PointItem> pointItems, boolean append) {
        // Appending also ends the current load-more, so scrolling can request the next page;
        // replacing the list leaves the load-more state untouched.
        if (append) {
            adapter.addData(pointItems);
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.setNewData(pointItems);
        }
    }

    @Override
    public void noMoreRecords() {
        // Called by the presenter once the last page has been shown, so scrolling stops asking for
        // more.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    @Override
    public void loadMoreFailed() {
        // The presenter leaves its page counters unchanged on failure, so a retried load asks for
        // the same page again.
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showWebUi(String title, String url) {
        Router.gotoWebPage(title, url);
    }

    @Override
    public void showNotice(String notice) {
        ToastUtils.showShort(notice);
    }

    @Override
    public void showPointPlaceholders(boolean show) {
        // Only true redraws the header; false leaves it as it is, because showPointInfo fills it
        // right after.
        if (show) {
            // Uses the same two-line layout and sizes as showPointInfo, with a dash in place of
            // each value.
            SpanUtils.with(duePointTv)
                    .appendLine("-")
                    .setFontSize(24, true)

                    .append("年底到期积分")
                    .setFontSize(12, true)
                    .create();
            SpanUtils.with(bonusPointTv)
                    .appendLine("-")
                    .setFontSize(24, true)

                    .append("红包积分")
                    .setFontSize(12, true)
                    .create();
            SpanUtils.with(usablePointTv)
                    .appendLine("-")
                    .setFontSize(40, true)
                    .append("可用积分")

                    .setFontSize(16, true)
                    .create();
        }
    }
}
