/*
 * Shows one row per shared-usage entry of a group package: the device number and its used amount,
 * both set exactly as received with no formatting or masking.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.GroupPackageUsage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GroupShareFluxAdapter extends BaseQuickAdapter<GroupPackageUsage, BaseViewHolder> {

    public GroupShareFluxAdapter() {
        super(R.layout.item_share_flux_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupPackageUsage item) {
        helper.setText(R.id.tv_share_phonenumber, item.getDeviceNo());
        helper.setText(R.id.tv_share_flux, item.getUsed());
    }
}
