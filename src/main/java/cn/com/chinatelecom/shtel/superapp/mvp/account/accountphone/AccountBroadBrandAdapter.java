/*
 * Binds broadband entries to the item_broadbrand_list row layout. Each row shows one text field,
 * derived from the entry's broadband number.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.accountphone;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.BroadBrandList;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 宽带列表适配器
 */
public class AccountBroadBrandAdapter extends BaseQuickAdapter<BroadBrandList, BaseViewHolder> {


    public AccountBroadBrandAdapter() {
        super(R.layout.item_broadbrand_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BroadBrandList broadBrandList) {
        // The shown text is the result of EncryptUtils.encryptBroadband applied to the number, not
        // the number itself.
        baseViewHolder.setText(R.id.account_info_broad_tv, EncryptUtils.encryptBroadband(broadBrandList.getBroadbandNum()));
    }
}
