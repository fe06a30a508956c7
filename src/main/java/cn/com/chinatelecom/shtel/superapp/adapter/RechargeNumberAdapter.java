/*
 * Shows recharge denominations. The amount is scaled by 0.01 for display, and a discount code
 * other than "1" adds a corner label and a computed sale price. A row whose showType is 1 is shown
 * blank.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RechargeNumberAdapter extends BaseQuickAdapter<RechargeConfig, BaseViewHolder> {

    public RechargeNumberAdapter() {
        super(R.layout.item_recharge_money);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeConfig item) {
        // showType must be a numeric string, or parseInt throws. A value of 1 leaves the row
        // blank.
        if (Integer.parseInt(item.getShowType()) == 1) {
            helper.setVisible(R.id.item_top_up_money_corner_mask_tv, false);
            helper.setVisible(R.id.item_tv_payAmount, false);
            helper.setText(R.id.item_top_up_money_content_tv, "");
            return;
        }
        // For example, rechargeAmount 5000 gives originFee 50.0 and originFeeInt 50; the
        // discounted branch uses only the truncated integer.
        double originFee = item.getRechargeAmount() * 0.01;
        int originFeeInt = (int) originFee;
        if (!item.getDiscount().equals("1")) {
            helper.setVisible(R.id.item_top_up_money_corner_mask_tv, true);
            helper.setText(R.id.item_top_up_money_corner_mask_tv, item.getDiscount() + ".5折");
            helper.setVisible(R.id.item_tv_payAmount, true);
            // Discount digit d becomes d*0.1+0.05, which matches the "d.5" label, and the code
            // must parse as an int; e.g. "9" gives 0.95, and 0.95*50 rounded to two places gives
            // 47.5.
            float discount=(float)((float)(Integer.parseInt(item.getDiscount())*0.1)+0.05);
            float payAmount=((float) Math.round(discount*originFeeInt*100)/100);
            helper.setText(R.id.item_top_up_money_content_tv, originFeeInt + " 元");
            helper.setText(R.id.item_tv_payAmount, "售价 " + payAmount + " 元");
        } else {
            helper.setVisible(R.id.item_top_up_money_corner_mask_tv, false);
            helper.setVisible(R.id.item_tv_payAmount, false);
            // Undiscounted rows print originFee as a double, e.g. "50.0 元", while the discounted
            // branch prints the integer, e.g. "50 元".
            helper.setText(R.id.item_top_up_money_content_tv, originFee + " 元");
        }


    }
}
