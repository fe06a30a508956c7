/*
 * Renders product cards for a paged list (it implements LoadMoreModule), each with a thumbnail,
 * sale name and price line. The price view is built twice per bind: first as red spans with a
 * fullwidth yen sign, then a second SpanUtils build on the same view sets its text again. Only the
 * second form, in one of two styles, remains visible.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.ProductData;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PhoneOrZoneCommodityAdapter extends BaseQuickAdapter<ProductData, BaseViewHolder>
        implements LoadMoreModule {

    public PhoneOrZoneCommodityAdapter() {
        super(R.layout.item_commodity);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductData item) {
        // No image load is started when the thumbnail is null; a recycled row's picture is cleared.
        if (item.getThumbnail() != null) {
            ImageLoaderProvider.getImageLoader()
                    .loadImage(item.getThumbnail(), helper.getView(R.id.item_mall_recommend_commodity_iv));
        } else {
            helper.setImageDrawable(R.id.item_mall_recommend_commodity_iv, null);
        }
        // The sale name is set exactly as received.
        helper.setText(R.id.item_mall_recommend_commodity_name_tv, item.getSaleName());
        //构建价格文本
        SpanUtils.with(helper.itemView.findViewById(R.id.item_mall_recommend_commodity_price_tv))
                .append("￥")
                .setForegroundColor(getContext().getColor(R.color.red))
                .setFontSize(10, true)
                .append(FormatUtils.formatMoney(item.getPrice(),false))
                .setForegroundColor(getContext().getColor(R.color.red))
                .setFontSize(12, true)
                .create();
        // The formatted price is compared with the literal "nu"; any other value goes through the
        // division, e.g. "1999" shows as ¥19.99.
        if (!FormatUtils.formatMoney(item.getPrice(),false).equals("nu")) {
            // The formatted price is parsed as a double and divided by 100 for display. A
            // formatted value that is not numeric throws NumberFormatException here.
            SpanUtils.with(helper.getView(R.id.item_mall_recommend_commodity_price_tv))
                    .append("¥")
                    .setFontSize(12, true)
                    .append(Double.parseDouble(FormatUtils.formatMoney(item.getPrice(),false))/100+"")
                    .setFontSize(16, true)
                    .create();
        }else {
            // When the formatted price equals "nu", it is shown unchanged after the yen sign,
            // without the division by 100.
            SpanUtils.with(helper.getView(R.id.item_mall_recommend_commodity_price_tv))
                    .append("¥")
                    .setFontSize(12, true)
                    .append(FormatUtils.formatMoney(item.getPrice(),false))
                    .setFontSize(16, true)
                    .create();
        }
    }
}
