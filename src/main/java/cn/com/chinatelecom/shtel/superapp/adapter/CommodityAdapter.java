/*
 * Binds each ProductData to an item_commodity row in a paged product list: a thumbnail, the sale
 * name and a price built with SpanUtils. Implementing LoadMoreModule lets the BaseQuickAdapter
 * library attach its load-more behavior to this adapter. The price TextView is filled by SpanUtils
 * in more than one pass within a single bind, and the span created in the final if/else is the
 * text that remains on screen.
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

public class CommodityAdapter extends BaseQuickAdapter<ProductData, BaseViewHolder>
        implements LoadMoreModule {
    public CommodityAdapter() {
        super(R.layout.item_commodity);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductData item) {
        // The image loads only for a non-null thumbnail; otherwise a recycled row's picture is
        // cleared.
        if (item.getThumbnail() != null) {
            ImageLoaderProvider.getImageLoader()
                    .loadImage(item.getThumbnail(), holder.getView(R.id.item_mall_recommend_commodity_iv));
        } else {
            holder.setImageDrawable(R.id.item_mall_recommend_commodity_iv, null);
        }
        holder.setText(R.id.item_mall_recommend_commodity_name_tv, item.getSaleName());

        SpanUtils.with(holder.itemView.findViewById(R.id.item_mall_recommend_commodity_price_tv))
                .append("￥").setForegroundColor(getContext().getColor(R.color.red))
                .setFontSize(10, true)
                .append(FormatUtils.formatMoney(item.getPrice(), false))
                .setForegroundColor(getContext().getColor(R.color.red))
                .setFontSize(12, true)
                .create();

        // Unless formatMoney yields "nu", its result is parsed and divided by 100, so "1999" shows
        // 19.99 via Double's toString; any other non-numeric string throws
        // NumberFormatException.
        if (!FormatUtils.formatMoney(item.getPrice(), false).equals("nu")) {
            // formatMoney is called here again with the same arguments as in the check, so this
            // branch relies on it returning the same string each time.
            SpanUtils.with(holder.getView(R.id.item_mall_recommend_commodity_price_tv))
                    .append("¥")
                    .setFontSize(12, true)
                    .append((Double.parseDouble(FormatUtils.formatMoney(item.getPrice(), false)) / 100) + "")
                    .setFontSize(16, true)
                    .create();
        } else {
            // This branch shows the formatMoney result unparsed and undivided, with the same 12
            // and 16 font sizes as the numeric branch.
            SpanUtils.with(holder.getView(R.id.item_mall_recommend_commodity_price_tv))
                    .append("¥")
                    .setFontSize(12, true)
                    .append(FormatUtils.formatMoney(item.getPrice(), false))
                    .setFontSize(16, true)
                    .create();
        }
    }
}
