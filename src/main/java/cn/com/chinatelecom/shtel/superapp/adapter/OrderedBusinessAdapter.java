/*
 * Renders subscribed services, each row showing the name, the code and install date through
 * formatted string resources, and a contract expiry line built in code.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.OrderedBusiness;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OrderedBusinessAdapter extends BaseQuickAdapter<OrderedBusiness, BaseViewHolder> {

    public OrderedBusinessAdapter() {
        super(R.layout.item_ordered_business);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderedBusiness item) {
        helper.setText(R.id.item_ordered_business_name_tv, item.getName());
        Context context = helper.itemView.getContext();
        // The string resource is a format holder filled with the code, so its wording lives in the
        // app's resources rather than here.
        String codeText = context.getString(R.string.ordered_business_code_holder, item.getCode());
        helper.setText(R.id.item_ordered_business_code_tv, codeText);
        String dateText = context.getString(R.string.ordered_business_date_holder, item.getInstallDate());
        helper.setText(R.id.item_ordered_business_install_date_tv, dateText);
        // TextUtils.isEmpty treats null and "" alike, so either shows a dash; this label text is
        // fixed in code, unlike the resource-based lines above.
        helper.setText(R.id.item_ordered_business_install_date_out,TextUtils.isEmpty(item.getExpDate())?"合约期日期： —":"合约期日期： "+item.getExpDate());
    }
}
