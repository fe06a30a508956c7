/*
 * Feeds the product detail banner: each SKU.SKUPicture becomes one row whose ImageView is filled
 * from getPicture by the loader that ImageLoaderProvider returns, with no other binding.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.SKU;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CommodityDetailBannerAdapter extends BaseQuickAdapter<SKU.SKUPicture, BaseViewHolder> {
    public CommodityDetailBannerAdapter() {
        super(R.layout.item_commodity_detail_banner);
    }

    @Override
    protected void convert(BaseViewHolder holder, SKU.SKUPicture item) {
        ImageLoaderProvider.getImageLoader()
                .loadImage(item.getPicture(), holder.getView(R.id.item_commodity_detail_banner_iv));
    }
}
