/*
 * Shows the check-in reward rules in a list, the count of consecutive days, and a button that
 * follows whether today is already done. All data comes from the presenter, which the fragment
 * starts in onViewCreated and stops in onDestroyView.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.checkin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.adapter.CheckInAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.CheckInResult;
import cn.com.chinatelecom.shtel.superapp.data.response.CheckInRule;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import java.util.List;

public class CheckInFragment extends BaseFragment implements CheckInContract.View {
    private CheckInContract.Presenter presenter;

    private TextView daysTv;
    private Button checkInBtn;
    private CheckInAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_check_in;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        daysTv = view.findViewById(R.id.check_in_days_tv);
        checkInBtn = view.findViewById(R.id.check_in_btn);
        RecyclerView recyclerView = view.findViewById(R.id.check_in_rv);
        recyclerView.setAdapter(adapter = new CheckInAdapter());
        // Clicks go to the presenter, which answers through showCheckInResult on success or
        // showNotice on failure.
        checkInBtn.setOnClickListener(v -> presenter.checkIn());
        // Needs setPresenter to have run first, since presenter is dereferenced here.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the presenter's pending requests, so no late result reaches views that no longer
        // exist.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(CheckInContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRules(List<CheckInRule> rules) {
        adapter.setNewData(rules);
    }

    @Override
    public void showCheckInDays(int checkInDays, boolean checkedInToday) {
        daysTv.setText("已连续签到" + checkInDays + "天");
        adapter.setCheckInDays(checkInDays);
        // Once today is checked in, the button is disabled and its label changes, so no second
        // request can be sent from here.
        checkInBtn.setEnabled(!checkedInToday);
        checkInBtn.setText(checkedInToday ? "今日已签到" : "签到");
    }

    @Override
    public void showCheckInResult(CheckInResult result) {
        // A successful check-in means today is done, so the days and button are refreshed from the
        // result with checkedInToday forced to true.
        showCheckInDays(result.getCheckInDays(), true);
        // With a reward commodity the toast names it. Otherwise it shows daysBefore, the number of
        // further check-ins needed for a reward.
        if (result.getCheckInCommodity() != null) {
            ToastUtils.showShort("签到成功，获得" + result.getCheckInCommodity().getName());
        } else {
            ToastUtils.showShort("签到成功，再签到" + result.getDaysBefore() + "天可得奖励");
        }
    }

    @Override
    public void showNotice(String notice) {
        ToastUtils.showShort(notice);
    }
}
