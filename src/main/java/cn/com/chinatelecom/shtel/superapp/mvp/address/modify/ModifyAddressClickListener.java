package cn.com.chinatelecom.shtel.superapp.mvp.address.modify;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click handler that forwards to the fragment's onShowDialogClick with the views given at
 * construction.
 */
public final class ModifyAddressClickListener implements android.view.View.OnClickListener {
    public final ModifyAddressFragment fragment;
    public final RecyclerView recyclerView;
    public final TextView textView1;
    public final View view1;
    public final TextView textView2;
    public final View view2;

    public ModifyAddressClickListener(ModifyAddressFragment fragment, RecyclerView recyclerView,
                               TextView textView,
                               View view1,
                               TextView textView1,
                               View view2) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        // TextView arguments shift one name up: textView is stored as textView1, and textView1 as
        // textView2.
        this.textView1 = textView;
        this.view1 = view1;
        this.textView2 = textView1;
        this.view2 = view2;

    }

    @Override
    public final void onClick(android.view.View view) {
        // The clicked view is passed last.
        fragment.onShowDialogClick(recyclerView, textView1, view1, textView2, view2, view);
    }

}
