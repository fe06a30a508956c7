/*
 * Renders a mixed list in which year headers and monthly bills share one RecyclerView. The
 * constructor maps TYPE_YEAR and TYPE_BILL to their layouts, and convert switches on getItemType
 * to cast the entity and fill the matching views.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.Bill;
import cn.com.chinatelecom.shtel.superapp.data.vo.BillYear;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BillAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_BILL = 2;

    public BillAdapter() {
        addItemType(TYPE_YEAR, R.layout.item_bill_year);
        addItemType(TYPE_BILL, R.layout.item_bill);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Each item's getItemType must match its class: a TYPE_YEAR entry that is not a BillYear,
        // or a TYPE_BILL entry that is not a Bill, fails the cast with ClassCastException.
        switch (item.getItemType()) {
            case TYPE_YEAR:
                BillYear billYear = (BillYear) item;
                holder.setText(R.id.item_bill_year_tv, billYear.getYear() + "年");
                break;
            case TYPE_BILL:
                Bill bill = (Bill) item;
                holder.setText(R.id.item_bill_month_tv, bill.getMonth() + "月");
                // hasPayed picks both the action text and its color, and each branch sets both so
                // a recycled row never mixes them.
                if (bill.hasPayed()) {
                    holder.setTextColorRes(R.id.item_bill_function_tv, R.color.gray_99);
                    holder.setText(R.id.item_bill_function_tv, "获取发票");
                } else {
                    holder.setTextColorRes(R.id.item_bill_function_tv, R.color.blue);
                    holder.setText(R.id.item_bill_function_tv, "去支付");
                }
                break;
            default:
                break;
        }
    }
}
