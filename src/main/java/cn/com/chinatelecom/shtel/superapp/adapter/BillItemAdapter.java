/*
 * Fills an item_bill_history row from a BillItem: an optional main-number line, a title colored by
 * level, and an optional charge. Visibility and color are set in both branches of each check, so a
 * recycled row never keeps the state of the item it showed before.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.BillItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BillItemAdapter extends BaseQuickAdapter<BillItem, BaseViewHolder> {
    public BillItemAdapter() {
        super(R.layout.item_bill_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillItem item) {
        //--主号码--
        String mainNo = item.getMainDevNo();
        TextView mainNoTv = holder.getView(R.id.tv_main_dev_no);
        // Visibility is decided by getMainDevNo, but the text shown comes from getShowManDevNo; a
        // null or empty main number hides the view.
        if (TextUtils.isEmpty(mainNo)){
            mainNoTv.setVisibility(View.GONE);
        }else {
            mainNoTv.setVisibility(View.VISIBLE);
            mainNoTv.setText(item.getShowManDevNo());
        }
        //--设置标题--
        holder.setText(R.id.item_bill_history_title_tv, item.getShowTitle());
        // Only the exact level string "一级" gets the darker gray_33; any other value, including
        // null, gets gray_99 for both title and main number.
        if ("一级".equals(item.getShowLevel())) {
            holder.setTextColorRes(R.id.item_bill_history_title_tv, R.color.gray_33);
            holder.setTextColorRes(R.id.tv_main_dev_no, R.color.gray_33);

        } else {//二级及以上
            holder.setTextColorRes(R.id.item_bill_history_title_tv, R.color.gray_99);
            holder.setTextColorRes(R.id.tv_main_dev_no, R.color.gray_99);
        }
        //--设置资费-
        String charge = item.getCharge();
        TextView chargeTv = holder.getView(R.id.item_bill_history_charge_tv);
        if (TextUtils.isEmpty(charge)) {
            chargeTv.setVisibility(View.GONE);
        } else {
            chargeTv.setText(charge);
            chargeTv.setVisibility(View.VISIBLE);
        }
    }
}
