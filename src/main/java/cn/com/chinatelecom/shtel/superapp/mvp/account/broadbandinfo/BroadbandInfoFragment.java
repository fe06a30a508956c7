/*
 * Shows one customer's broadband accounts in a horizontal list and the details of the selected
 * account in two text blocks. Each block pairs a fixed title column built in onViewCreated with a
 * value column that showBroadInfo fills line for line, so the row order in both must match.
 * Tapping an account asks the presenter to switch the selection, which later triggers
 * showBroadInfo for the new account.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.broadbandinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.adapter.BroadbandAccountInfoAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.BroadbandInfo;
import cn.com.chinatelecom.shtel.superapp.data.response.BroadbandUsageInfo;
import cn.com.chinatelecom.shtel.superapp.data.vo.BroadbandAccount;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import java.util.List;

public class BroadbandInfoFragment extends BaseFragment implements BroadbandInfoContract.View {
    private TextView customerNameTv;//客户名称
    private BroadbandAccountInfoAdapter accountInfoAdapter;//宽带账号列表
    private TextView detailTv;//宽带详细信息
    private TextView usageDetailTv;//宽带当前状态

    private BroadbandInfoContract.Presenter presenter;
    /**
     * Colour values resolved once in onViewCreated and reused for every span. Blue marks the
     * leading row, gray_99 marks secondary titles and values, and gray_33 marks primary values.
     */
    private int blueColor;
    private int gray33Color;
    private int gray99Color;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_broadband_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        customerNameTv = view.findViewById(R.id.broadband_info_customer_name_tv);
        RecyclerView rv = view.findViewById(R.id.broadband_info_rv);
        TextView titleTv = view.findViewById(R.id.broadband_info_title_tv);
        detailTv = view.findViewById(R.id.broadband_info_detail_tv);
        TextView usageTitleTv = view.findViewById(R.id.broadband_info_usage_title_tv);
        usageDetailTv = view.findViewById(R.id.broadband_info_usage_detail_tv);
        blueColor = ContextCompat.getColor(getContext(), R.color.blue);
        gray33Color = ContextCompat.getColor(getContext(), R.color.gray_33);
        gray99Color = ContextCompat.getColor(getContext(), R.color.gray_99);

        accountInfoAdapter = new BroadbandAccountInfoAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(accountInfoAdapter);
        accountInfoAdapter.setOnItemClickListener((adapter, v, position) -> {
            presenter.selectAccount(position);
            // Redraws all rows so the checked mark follows the presenter's new selection; tapping
            // the already selected account makes the presenter return early, but the rows still
            // redraw.
            accountInfoAdapter.notifyDataSetChanged();
        });
        // Five title rows: account, package, address, rate and device type. The last uses append,
        // so no trailing line break is added.
        SpanUtils.with(titleTv)
                .appendLine("宽带账号").setForegroundColor(blueColor)
                .appendLine("套餐名称").setForegroundColor(gray99Color)
                .appendLine("安装地址").setForegroundColor(gray99Color)
                .appendLine("宽带速率").setForegroundColor(gray99Color)
                .append("设备类型").setForegroundColor(gray99Color)
                .create();
        // Three usage titles matching the three value rows in showBroadInfo.
        SpanUtils.with(usageTitleTv)
                .appendLine("宽带当前状态").setForegroundColor(blueColor)
                .appendLine("宽带安装时间").setForegroundColor(gray99Color)
                .append("套餐开始时间").setForegroundColor(gray99Color)
                .create();
        // Called last, after the adapter and both title blocks exist, since subscribe fills them
        // straight away.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(BroadbandInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCustomerName(String name) {
        customerNameTv.setText("客户名称：" + name);
    }

    @Override
    public void showBroadbandAccounts(List<BroadbandAccount> accounts, int selectedPos) {
        // selectedPos is not needed here because each BroadbandAccount already carries its own
        // checked flag.
        accountInfoAdapter.setNewData(accounts);
    }

    @Override
    public void showBroadInfo(String account, BroadbandInfo broadbandInfo) {
        // Rates are joined downstream first: 100 and 20 give "100/20(下行速率/上行速率)".
        String speed = broadbandInfo.getDownstreamRate() + "/" + broadbandInfo.getUpstreamRate() + "(下行速率/上行速率)";
        // Values follow the title order set in onViewCreated; the account passes through
        // EncryptUtils.encryptBroadband before display.
        SpanUtils.with(detailTv)
                .appendLine(EncryptUtils.encryptBroadband(account)).setForegroundColor(blueColor)
                .appendLine(broadbandInfo.getPackageName()).setForegroundColor(gray33Color)
                .appendLine(broadbandInfo.getInstallationAddress()).setForegroundColor(gray33Color)
                .appendLine(speed).setForegroundColor(gray33Color)
                .append(broadbandInfo.getDeviceType()).setForegroundColor(gray33Color)
                .create();
        BroadbandUsageInfo broadbandUsageInfo = broadbandInfo.getBroadbandUsage();
        // Without usage data, the usage block is left as it was and only the detail block changes.
        if (broadbandUsageInfo==null){
            return;
        }
        SpanUtils.with(usageDetailTv)
                .appendLine(broadbandUsageInfo.getState()).setForegroundColor(blueColor)
                .appendLine(broadbandUsageInfo.getInstallationDate()).setForegroundColor(gray99Color)
                .append(broadbandUsageInfo.getBeginTime()).setForegroundColor(gray99Color)
                .create();
    }

    @Override
    public void showNotice(String notice) {
        ToastUtils.showShort(notice);
    }
}
