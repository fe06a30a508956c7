/*
 * Click listener that holds a RecyclerView, the area and city labels and their indicator views,
 * and forwards each click to the fragment's onShowDialogClick together with those views and the
 * view that was clicked.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.address.modify;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ModifyAddressClickListener implements android.view.View.OnClickListener {
    public final ModifyAddressFragment fragment;
    public final RecyclerView recyclerView;
    public final TextView areaTv;
    public final View areaIndicator;
    public final TextView cityTv;
    public final View cityIndicator;

    public ModifyAddressClickListener(ModifyAddressFragment fragment, RecyclerView recyclerView,
                               TextView areaTv,
                               View areaIndicator,
                               TextView cityTv,
                               View cityIndicator) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.areaTv = areaTv;
        this.areaIndicator = areaIndicator;
        this.cityTv = cityTv;
        this.cityIndicator = cityIndicator;

    }

    @Override
    public final void onClick(android.view.View view) {
        // The captured views are passed in a fixed order with the clicked view appended last; this
        // order must match the parameter list of the fragment's onShowDialogClick.
        fragment.onShowDialogClick(recyclerView, areaTv, areaIndicator, cityTv, cityIndicator, view);
    }

}
