/*
 * Renders one free-flow entry per row as its name and remaining amount joined by a colon;
 * PackageInforChildAdapter fills these rows for each package row.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.LxjFlowFree;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PackageInforChildAdapter extends BaseQuickAdapter<LxjFlowFree, BaseViewHolder> {

    public PackageInforChildAdapter() {
        super(R.layout.item_package_info_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, LxjFlowFree item) {
        helper.setText(R.id.tv_used_child, item.getName() + ": " + item.getSurplus());

    }
}
