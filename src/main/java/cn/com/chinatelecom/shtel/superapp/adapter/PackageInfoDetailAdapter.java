/*
 * Binds one package detail per row: its title, usage progress, used and remaining amounts in two
 * colours, validity range, and visibility of the description and share button. Each row also holds
 * a nested list of free-flow entries, filled by a PackageInforChildAdapter that is kept on the row
 * view. PackageUsageInfoAdapter creates this adapter for its nested list and listens for taps on
 * the share button.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.GroupPackageUsage;
import cn.com.chinatelecom.shtel.superapp.data.response.PackageDetail;
import cn.com.chinatelecom.shtel.superapp.util.CollectionUtils;
import cn.com.chinatelecom.shtel.superapp.util.ConvertUtils;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PackageInfoDetailAdapter extends BaseQuickAdapter<PackageDetail, BaseViewHolder> {

    public PackageInfoDetailAdapter() {
        super(R.layout.item_package_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageDetail item) {
        helper.setText(R.id.item_package_detail_title_tv, item.getName());
        ProgressBar progressBar = helper.getView(R.id.item_package_detail_used_pb);
        // The percentage goes through ConvertUtils.safeToInt and is used directly as the bar's
        // progress value.
        progressBar.setProgress(ConvertUtils.safeToInt(item.getPercentage()));
        Context context = helper.itemView.getContext();
        //已使用
        SpanUtils.with(helper.getView(R.id.item_package_detail_used_tv))
                .append("已用")
                .setForegroundColor(ContextCompat.getColor(context, R.color.gray_33))
                .append(item.getUsed())
                .setForegroundColor(ContextCompat.getColor(context, R.color.red))
                .create();
        //剩余
        SpanUtils.with(helper.getView(R.id.item_package_detail_surplus_tv))
                .append("剩余")
                .setForegroundColor(ContextCompat.getColor(context, R.color.gray_33))
                .append(item.getSurplus())
                .setForegroundColor(ContextCompat.getColor(context, R.color.red))
                .create();
        //有效期
        String validRange = "有效期：" + item.getBeginTime() + "-" + item.getEndTime();
        // Begin and end times are joined as given with a hyphen; a null time would show as the
        // text "null" because of string concatenation.
        helper.setText(R.id.item_package_detail_validity_tv, validRange);
        List<GroupPackageUsage> list = item.getSharedUsages();
        // The shared-usage list is only used as a switch here: the description is hidden when
        // CollectionUtils.isEmpty reports it empty.
        helper.setGone(R.id.item_package_detail_description_tv, CollectionUtils.isEmpty(list));

        TextView shareUseTv = helper.getView(R.id.item_package_detail_share_use_tv);
        // Both branches set visibility so that a recycled row never keeps the button from a
        // previously bound shared package.
        if (item.isShared()) {
            shareUseTv.setVisibility(View.VISIBLE);
        } else {
            shareUseTv.setVisibility(View.GONE);
        }
        RecyclerView childRecyclerView = helper.getView(R.id.item_package_info_child);
        RecyclerView.Adapter adapter = childRecyclerView.getAdapter();
        // The child adapter is created only the first time a row view is bound; later binds reuse
        // it and just swap its data.
        if (adapter == null) {
            adapter = new PackageInforChildAdapter();
            childRecyclerView.setAdapter(adapter);
        }
        PackageInforChildAdapter childAdapter = (PackageInforChildAdapter) adapter;
        // setNewData replaces the child list as a whole with this package's free-flow values.
        childAdapter.setNewData(item.getLxjFreeFlowValues());
    }
}
