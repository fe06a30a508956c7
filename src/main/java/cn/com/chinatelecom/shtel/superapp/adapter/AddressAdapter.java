/*
 * Binds each Address to an item_address row: the consignee name plus the phone passed through
 * EncryptUtils.encryptPhoneNo, the combined address text, and a checkbox that reflects the default
 * flag.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.Address;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {
    public AddressAdapter() {
        super(R.layout.item_address);
    }

    @Override
    protected void convert(BaseViewHolder holder, Address item) {
        String namePhone = item.getConsigneeName() + " " + EncryptUtils.encryptPhoneNo(item.getConsigneePhone());
        holder.setText(R.id.item_address_name_phone_tv, namePhone);
        holder.setText(R.id.item_address_detail_tv, item.getCombine());
        CheckBox itemAddressDefaultCb = holder.getView(R.id.item_address_default_cb);
        // Objects.equals compares the boxed value, so a null getIsDefault falls to the not-default
        // branch instead of throwing on unboxing. Both branches set the checked state, text and
        // color, so a recycled row keeps nothing from its last item.
        if (Objects.equals(1, item.getIsDefault())) {
            itemAddressDefaultCb.setChecked(true);
            itemAddressDefaultCb.setText("  默认");
            itemAddressDefaultCb.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.blue));
        } else {
            itemAddressDefaultCb.setChecked(false);
            itemAddressDefaultCb.setText("  设置为默认");
            itemAddressDefaultCb.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_99));
        }
    }
}
