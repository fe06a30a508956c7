/*
 * Binds each order row: the status text picks the action button's look and the amount label, a
 * freight line is built from the logistics price, and the first goods item supplies the image,
 * price, title and label text. Because row views are reused, a view that a branch doesn't set
 * keeps whatever the previous binding left in it.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.order.orderfragments;

import android.text.TextUtils;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.GoodsResponse;
import cn.com.chinatelecom.shtel.superapp.data.response.LabelList;
import cn.com.chinatelecom.shtel.superapp.data.response.OrderListData;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Implementing LoadMoreModule gives this adapter the load-more module that the order tab reaches
 * through getLoadMoreModule.
 */
public class OrderItemListAdapter extends BaseQuickAdapter<OrderListData, BaseViewHolder> implements LoadMoreModule{


    public OrderItemListAdapter() {
        super(R.layout.order_item_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderListData orderListData) {
        // Four statuses are handled. Awaiting payment and cancelled get the filled button labelled
        // to pay, with a "need to pay" amount; awaiting shipment and completed get the white
        // button labelled to view details, with an "actually paid" amount. Any other status sets
        // none of these views.
        if (orderListData.getOrderStatusDesc().equals("待付款")){
            baseViewHolder.setBackgroundResource(R.id.ll_order_stutas,R.drawable.bg_tv_shop_status);
            baseViewHolder.setText(R.id.tv_shop_status_line,"付款");
            baseViewHolder.setTextColorRes(R.id.tv_shop_status_line,R.color.white);

            // The label is gray and the amount red, both at size 12; the amount is the pay-amount
            // string after a yuan sign.
            SpanUtils.with(baseViewHolder.getView(R.id.tv_need_money))
                    .append("需付款 ").setForegroundColor(getContext().getColor(R.color.gray_33)).setFontSize(12, true)
                    .append("￥"+orderListData.getActualPayAmountCNY()).setForegroundColor(getContext().getColor(R.color.red)).setFontSize(12, true)
                    .create();

        }else if (orderListData.getOrderStatusDesc().equals("待发货")){
            SpanUtils.with(baseViewHolder.getView(R.id.tv_need_money))
                    .append("实付款 ").setForegroundColor(getContext().getColor(R.color.gray_33)).setFontSize(12, true)
                    .append("￥"+orderListData.getActualPayAmountCNY()).setForegroundColor(getContext().getColor(R.color.red)).setFontSize(12, true)
                    .create();

            baseViewHolder.setBackgroundResource(R.id.ll_order_stutas,R.drawable.bg_tv_shop_status_white);
            baseViewHolder.setText(R.id.tv_shop_status_line,"查看详情");
            baseViewHolder.setTextColorRes(R.id.tv_shop_status_line,R.color.gray_66);

        }else if (orderListData.getOrderStatusDesc().equals("已完成")){
            SpanUtils.with(baseViewHolder.getView(R.id.tv_need_money))
                    .append("实付款 ").setForegroundColor(getContext().getColor(R.color.gray_33)).setFontSize(12, true)
                    .append("￥"+orderListData.getActualPayAmountCNY()).setForegroundColor(getContext().getColor(R.color.red)).setFontSize(12, true)
                    .create();
            baseViewHolder.setBackgroundResource(R.id.ll_order_stutas,R.drawable.bg_tv_shop_status_white);
            baseViewHolder.setText(R.id.tv_shop_status_line,"查看详情");
            baseViewHolder.setTextColorRes(R.id.tv_shop_status_line,R.color.gray_66);
        }else if (orderListData.getOrderStatusDesc().equals("已取消")){
            baseViewHolder.setBackgroundResource(R.id.ll_order_stutas,R.drawable.bg_tv_shop_status);
            baseViewHolder.setText(R.id.tv_shop_status_line,"付款");
            baseViewHolder.setTextColorRes(R.id.tv_shop_status_line,R.color.white);
            SpanUtils.with(baseViewHolder.getView(R.id.tv_need_money))
                    .append("需付款 ").setForegroundColor(getContext().getColor(R.color.gray_33)).setFontSize(12, true)
                    .append("￥"+orderListData.getActualPayAmountCNY()).setForegroundColor(getContext().getColor(R.color.red)).setFontSize(12, true)
                    .create();
        }

        // The status text itself is shown as it is for every row.
        baseViewHolder.setText(R.id.tv_shop_status,orderListData.getOrderStatusDesc());

        //邮费判断
        baseViewHolder.setVisible(R.id.tv_y_price,true);
        String expressPrice;
        // An empty or null price reads as free shipping; otherwise it is shown as a fee, e.g. "8"
        // gives "运费 ¥8元".
        if (TextUtils.isEmpty(orderListData.getLogisiticsPrice())){
            expressPrice = "运费: 免运费";
        }else {
            expressPrice = "运费 ¥"+orderListData.getLogisiticsPrice()+"元";
        }
        baseViewHolder.setText(R.id.tv_y_price,expressPrice);


        if (!TextUtils.isEmpty(orderListData.getLogisiticsPrice())&&!TextUtils.isEmpty(orderListData.getActualPayAmountCNY())){
            Double.parseDouble(orderListData.getLogisiticsPrice());
            Double.parseDouble(orderListData.getActualPayAmountCNY());
        }

        // Rows without goods clear the image, price, title and label views and stop here.
        if (orderListData.getGoods()==null||orderListData.getGoods().isEmpty()){
            baseViewHolder.setImageDrawable(R.id.iv_command_title,null);
            baseViewHolder.setText(R.id.tv_shop_price,"");
            baseViewHolder.setText(R.id.tv_shop_detail_title,"");
            baseViewHolder.setText(R.id.tv_shop_hz,"");
            return;
        }else {
            // Only the first goods item is shown, even when the order has more; its price is drawn
            // in red with a smaller yuan sign.
            GoodsResponse goodsResponse = orderListData.getGoods().get(0);
            List<LabelList> labelListItem = goodsResponse.getLabelList();

            // With no image URL nothing is loaded, so the view keeps any earlier image.
            if (goodsResponse.getImg()!=null){
                //加载图片
                ImageLoaderProvider.getImageLoader().loadImage(goodsResponse.getImg(), baseViewHolder.getView(R.id.iv_command_title));
            }
            //设置商品价格样式
            SpanUtils.with(baseViewHolder.getView(R.id.tv_shop_price))
                    .append("￥").setForegroundColor(getContext().getColor(R.color.red_42f)).setFontSize(10, true)
                    .append(goodsResponse.getPriceCNY()).setForegroundColor(getContext().getColor(R.color.red_42f)).setFontSize(12, true).create();

            //商品名称
            baseViewHolder.setText(R.id.tv_shop_detail_title,goodsResponse.getTitle());

            // The label text is written only when there are more than three labels, using the
            // fourth and then the second value with trailing spaces, e.g. labels a, b, c, d give
            // "d b "; otherwise tv_shop_hz is left as it was.
            if (labelListItem != null && labelListItem.size()>3){
                if (labelListItem.size()==0){
                    return;
                }else {
                    baseViewHolder.setText(R.id.tv_shop_hz,labelListItem.get(3).getVal()+" "+labelListItem.get(1).getVal()+" ");
                }
            }
        }

    }
}
