/*
 * Top level of the package usage list: each row shows a product's name, total and remaining
 * amount, and contains a nested PackageInfoDetailAdapter with its package details. Taps on a
 * detail's share button are passed, with the tapped PackageDetail, to the listener set through
 * setCallBack.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.PackageDetail;
import cn.com.chinatelecom.shtel.superapp.data.response.PackageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PackageUsageInfoAdapter extends BaseQuickAdapter<PackageInfo, BaseViewHolder> {

    /**
     * Optional; while it is null, share-button taps are ignored.
     */
    private iShowGroupSharFluxDetailListener itemCallBackListener;

    public PackageUsageInfoAdapter() {
        super(R.layout.item_package_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageInfo item) {
        String totalText = item.getProductName() + "(共"+ item.getTotal() + ")";
        helper.setText(R.id.item_package_info_total_tv, totalText);
        String surplusText = "剩余：" + item.getSurplus();
        helper.setText(R.id.item_package_info_surplus_tv, surplusText);
        RecyclerView recyclerView = helper.getView(R.id.item_package_info_rv);
        // As in the detail rows, a nested adapter is created only when the row view has none, and
        // is then reused with new data.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new PackageInfoDetailAdapter();
            recyclerView.setAdapter(adapter);
        }
        PackageInfoDetailAdapter packageInfoDetailAdapter = (PackageInfoDetailAdapter) adapter;
        packageInfoDetailAdapter.setNewData(item.getPackageDetails());
        // Registration and the listener are repeated on every bind; the listener reads the item by
        // position from the nested adapter at click time, so it reports whichever detail is shown
        // there then.
        packageInfoDetailAdapter.addChildClickViewIds(R.id.item_package_detail_share_use_tv);
        packageInfoDetailAdapter.setOnItemChildClickListener(((adapter1, v, position) -> {
            if (v.getId() == R.id.item_package_detail_share_use_tv) {
                PackageDetail adapterItem = packageInfoDetailAdapter.getItem(position);
                if (itemCallBackListener != null)
                itemCallBackListener.clickShowGroupShareFluxDetail(adapterItem);
            }
        }));
    }

    /**
     * Receives the package detail whose share button was tapped.
     */
    public interface iShowGroupSharFluxDetailListener{
        void clickShowGroupShareFluxDetail(PackageDetail packageDetail);
    }

    public void setCallBack(iShowGroupSharFluxDetailListener itemCallBackListener){
        this.itemCallBackListener = itemCallBackListener;
    }
}
