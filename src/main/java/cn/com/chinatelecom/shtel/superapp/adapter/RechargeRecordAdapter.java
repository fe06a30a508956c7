/*
 * Lists recharge history with type, date and amount per row; String.format puts a plus sign before
 * the amount, so "50" shows as "+50" and a null amount would show as "+null".
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeRecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecord, BaseViewHolder> {

    public RechargeRecordAdapter() {
        super(R.layout.item_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecord item) {
        helper.setText(R.id.item_recharge_record_type_tv, item.getRechargeType());
        helper.setText(R.id.item_recharge_record_date_tv, item.getRechargeDate());
        helper.setText(R.id.item_recharge_record_money_tv, String.format("+%s", item.getAmount()));
    }
}
