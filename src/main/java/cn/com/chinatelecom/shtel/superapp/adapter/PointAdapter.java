/*
 * Lists point records page by page (LoadMoreModule); each row shows the type, the date text and
 * the point value, which String.valueOf turns into plain decimal text, e.g. 120 shows as "120".
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.PointItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PointAdapter extends BaseQuickAdapter<PointItem, BaseViewHolder>
        implements LoadMoreModule {

    public PointAdapter() {
        super(R.layout.item_point);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointItem item) {
        helper.setText(R.id.item_point_type_tv, item.getType());
        helper.setText(R.id.item_point_time_tv, item.getDateText());
        helper.setText(R.id.item_point_point_tv, String.valueOf(item.getPoint()));
    }
}
