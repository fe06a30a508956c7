/*
 * List row for a bill year header. It holds the year text and reports BillAdapter.TYPE_YEAR, so
 * the multi-item adapter picks the year layout for it.
 */
package cn.com.chinatelecom.shtel.superapp.data.vo;

import cn.com.chinatelecom.shtel.superapp.adapter.BillAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @Desc: 账单年
 */

public class BillYear implements MultiItemEntity {
    private String year;

    public BillYear(String year) {
        this.year = year;
    }

    @Override
    public int getItemType() {
        return BillAdapter.TYPE_YEAR;
    }

    public String getYear() {
        return year;
    }
}
