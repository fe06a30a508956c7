/*
 * Shows each AddressResponse in a layout_address_item row by setting getValue as the text of
 * tv_address_success; no other view or state is touched.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.AddressResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AddressResponseAdapter extends BaseQuickAdapter<AddressResponse, BaseViewHolder> {

    public AddressResponseAdapter() {
        super(R.layout.layout_address_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressResponse addressResponse) {
        holder.setText(R.id.tv_address_success, addressResponse.getValue());
    }
}
