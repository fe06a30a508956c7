/*
 * Binds each DeviceInfo to a row of item_account_phone_no_info, showing a two-color label and the
 * number. The label joins "手机" with the row's adapter position and a marker chosen by isMainCard.
 * The number is shown as-is when isShow is true and otherwise passed through
 * EncryptUtils.encryptPhoneNo.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.DeviceInfo;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;
import cn.com.chinatelecom.shtel.superapp.util.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AccountPhoneNoInfoAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
    public AccountPhoneNoInfoAdapter() {
        super(R.layout.item_account_phone_no_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceInfo item) {
        // The index comes from the holder's current adapter position, not from the item, so the
        // first row reads "手机0" and the label changes if rows are inserted above it.
        String typePhoneNo = "手机" + holder.getAdapterPosition();
        String mainPhoneNoType;
        if (item.isMainCard()) {
            mainPhoneNoType = "(主号)";
        } else {
            mainPhoneNoType = "(副号)";
        }

        SpanUtils.with(holder.getView(R.id.item_account_phone_no_info_type_tv))
                .append(typePhoneNo)
                .setForegroundColor(Utils.getContext()
                        .getColor(R.color.gray_33))
                .append(mainPhoneNoType)
                .setForegroundColor(Utils.getContext()
                        .getColor(R.color.gray_99))
                .create();

        if (item.isShow()) {
            holder.setText(R.id.item_account_phone_no_info_content_tv, item.getNumber());
        } else {
            holder.setText(R.id.item_account_phone_no_info_content_tv, EncryptUtils.encryptPhoneNo(item.getNumber()));
        }
    }
}
