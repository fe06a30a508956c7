/*
 * Lays out a commodity detail page as a list that mixes title rows and picture rows. The
 * constructor registers one layout per type, and convert casts each entity by its getItemType to
 * fill either the title text or a BigImageView.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import android.net.Uri;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.vo.CommodityDetailPicture;
import cn.com.chinatelecom.shtel.superapp.data.vo.CommodityDetailTitle;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.piasy.biv.view.BigImageView;

public class CommodityDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,
        BaseViewHolder> {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_PICTURE = 2;

    public CommodityDetailAdapter() {
        addItemType(TYPE_TITLE, R.layout.item_commodity_detail_title);
        addItemType(TYPE_PICTURE, R.layout.item_commodity_detail_picture);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // getItemType decides the cast, so a TYPE_TITLE entry must be a CommodityDetailTitle and a
        // TYPE_PICTURE entry a CommodityDetailPicture, or ClassCastException is thrown.
        switch (item.getItemType()) {
            case TYPE_TITLE:
                CommodityDetailTitle commodityDetailTitle = (CommodityDetailTitle) item;
                holder.setText(R.id.item_commodity_detail_title_tv,
                        commodityDetailTitle.getTitle());
                break;
            case TYPE_PICTURE:
                CommodityDetailPicture commodityDetailPicture = (CommodityDetailPicture) item;
                BigImageView bigImageView = holder.getView(R.id.item_commodity_detail_picture_biv);
                // The picture string is parsed into a Uri and handed to BigImageView, which loads
                // the image itself rather than through ImageLoaderProvider.
                bigImageView.showImage(Uri.parse(commodityDetailPicture.getPicture()));
                break;
            default:
                break;
        }
    }
}
