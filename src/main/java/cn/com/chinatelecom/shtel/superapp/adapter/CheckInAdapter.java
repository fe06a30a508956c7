/*
 * Lists check-in reward rules, each row showing streak progress, a picture and a commodity name.
 * The caller supplies the current streak through setCheckInDays, which every row reads in convert
 * to build its colored progress text.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import androidx.core.content.ContextCompat;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.CheckInRule;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CheckInAdapter extends BaseQuickAdapter<CheckInRule, BaseViewHolder> {
    /**
     * Starts at 0, so every row shows 0 progress until setCheckInDays is called with another
     * value.
     */
    private int checkInDays;

    public CheckInAdapter() {
        super(R.layout.item_check_in_benefit);
    }

    public void setCheckInDays(int checkInDays) {
        // The whole list is redrawn only when the count actually changes, since each row's
        // progress text depends on it.
        if (this.checkInDays != checkInDays) {
            this.checkInDays = checkInDays;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckInRule item) {
        int gray = ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_33);
        int red = ContextCompat.getColor(holder.itemView.getContext(), R.color.red);
        int threshold = item.getRuleConditionInt();
        int compareValue;
        // Progress is capped at the rule's threshold: with a threshold of 7, a streak of 3 shows
        // "3/7" and a streak of 9 shows "7/7".
        if (checkInDays <= threshold) {
            compareValue = checkInDays;
        } else {
            compareValue = threshold;
        }
        String compare = compareValue + "/" + threshold;
        SpanUtils.with(holder.getView(R.id.item_check_in_title_tv))
                .append("连续签到" + item.getRuleCondition() + "天(")
                .setForegroundColor(gray)
                .append(compare)
                .setForegroundColor(red)
                .append(")")
                .setForegroundColor(gray)
                .create();

        ImageLoaderProvider.getImageLoader()
                .loadImage(item.getCommodityPicture(), holder.getView(R.id.item_check_in_picture_iv));
        holder.setText(R.id.item_check_in_name_tv, item.getCommodityName());
    }
}
