/*
 * Lists unpaid bills, one row per Bill showing its date text next to a fixed "go pay" label; no
 * amount or other per-bill detail is shown in the row.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.Bill;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class NotPayBillsAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {

    public NotPayBillsAdapter() {
        super(R.layout.item_bill_balance);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bill item) {
        helper.setText(R.id.item_bill_balance_title_tv, item.getDateText());
        helper.setText(R.id.item_bill_balance_function_tv, "去支付");
    }
}
