/*
 * Binds each BroadbandAccount to an item_broadband_info row, showing the account after
 * EncryptUtils.encryptBroadband and styling it by its checked flag.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.vo.BroadbandAccount;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BroadbandAccountInfoAdapter extends BaseQuickAdapter<BroadbandAccount, BaseViewHolder> {
    public BroadbandAccountInfoAdapter() {
        super(R.layout.item_broadband_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, BroadbandAccount item) {
        Context context = holder.itemView.getContext();
        TextView broadbandInfoAccountTv = holder.getView(R.id.item_broadband_info_account_tv);
        broadbandInfoAccountTv.setText(EncryptUtils.encryptBroadband(item.getAccount()));
        // isChecked swaps text color and rounded background together: the blue background with
        // light text when checked, the gray background with gray text otherwise. Setting both in
        // each branch keeps recycled rows from mixing the two styles.
        if (item.isChecked()) {
            broadbandInfoAccountTv.setTextColor(ContextCompat.getColor(context, R.color.gray_fbfafa));
            broadbandInfoAccountTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_round_14));
        } else {
            broadbandInfoAccountTv.setTextColor(ContextCompat.getColor(context, R.color.gray_a0a6a9));
            broadbandInfoAccountTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_round_14));
        }
    }
}
