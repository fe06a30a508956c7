package cn.com.chinatelecom.shtel.superapp.data.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommodityDetailPicture implements MultiItemEntity {
    private String picture;

    public CommodityDetailPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public String getPicture() {
        return picture;
    }
}
