/*
 * List row holding one title string in a commodity detail list. Because it reports
 * CommodityDetailAdapter.TYPE_TITLE, the multi-item adapter draws it with the title layout.
 */
package cn.com.chinatelecom.shtel.superapp.data.vo;

import cn.com.chinatelecom.shtel.superapp.adapter.CommodityDetailAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommodityDetailTitle implements MultiItemEntity {
    private String title;

    public CommodityDetailTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return CommodityDetailAdapter.TYPE_TITLE;
    }

    public String getTitle() {
        return title;
    }
}
