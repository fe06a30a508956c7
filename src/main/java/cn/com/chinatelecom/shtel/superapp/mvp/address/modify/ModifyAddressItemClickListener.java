/*
 * Item-click listener for a quick-adapter list that carries the province, city and area labels
 * with their indicator views, a title label, an action label, the RecyclerView and a bottom-sheet
 * dialog. Each item click hands all of these, plus the adapter, the clicked view and the position,
 * to the fragment's onShowDialogItemClick, so the fragment's handler works on widgets bound when
 * the listener was built.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.address.modify;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rey.material.app.BottomSheetDialog;

public final class ModifyAddressItemClickListener implements OnItemClickListener {
    public final ModifyAddressFragment fragment;
    public final TextView provinceTv;
    public final View provinceIndicator;
    public final TextView titleTv;
    public final TextView actionTv;
    public final TextView cityTv;
    public final View cityIndicator;
    public final RecyclerView recyclerView;
    public final TextView areaTv;
    public final View areaIndicator;
    /**
     * The dialog is fixed at construction, so one listener instance only ever acts on the dialog
     * it was created with.
     */
    public final BottomSheetDialog dialog;

    public ModifyAddressItemClickListener(ModifyAddressFragment fragment,
                                   TextView provinceTv,
                                   View provinceIndicator,
                                   TextView titleTv,
                                   TextView actionTv,
                                   TextView cityTv,
                                   View cityIndicator,
                                   RecyclerView recyclerView,
                                   TextView areaTv,
                                   View areaIndicator,
                                   BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.provinceTv = provinceTv;
        this.provinceIndicator = provinceIndicator;
        this.titleTv = titleTv;
        this.actionTv = actionTv;
        this.cityTv = cityTv;
        this.cityIndicator = cityIndicator;
        this.recyclerView = recyclerView;
        this.areaTv = areaTv;
        this.areaIndicator = areaIndicator;
        this.dialog = dialog;

    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // The bound views go first in field order, then the adapter, view and position from the
        // click; any reordering here must match the fragment's signature.
        fragment.onShowDialogItemClick(provinceTv, provinceIndicator, titleTv, actionTv, cityTv, cityIndicator, recyclerView, areaTv, areaIndicator, dialog, adapter, view, position);
    }
}
