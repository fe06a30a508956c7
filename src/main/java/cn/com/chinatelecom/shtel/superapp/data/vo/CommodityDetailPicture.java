/*
 * List row holding one picture string in a commodity detail list. Because it reports
 * CommodityDetailAdapter.TYPE_PICTURE, the multi-item adapter draws it with the picture layout.
 */
package cn.com.chinatelecom.shtel.superapp.data.vo;

import cn.com.chinatelecom.shtel.superapp.adapter.CommodityDetailAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommodityDetailPicture implements MultiItemEntity {
    private String picture;

    public CommodityDetailPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public int getItemType() {
        return CommodityDetailAdapter.TYPE_PICTURE;
    }

    public String getPicture() {
        return picture;
    }
}
