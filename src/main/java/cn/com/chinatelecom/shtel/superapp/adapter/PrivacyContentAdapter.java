/*
 * Displays a list of drawable resource IDs, one image per row; the items are resource IDs rather
 * than images, so each must name an existing drawable.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PrivacyContentAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public PrivacyContentAdapter() {
        super(R.layout.item_privacy_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.item_privacy_content_iv, item);
    }
}
