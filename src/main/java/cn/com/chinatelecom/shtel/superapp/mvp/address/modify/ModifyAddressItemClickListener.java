package cn.com.chinatelecom.shtel.superapp.mvp.address.modify;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rey.material.app.BottomSheetDialog;

/**
 * Adapter-item click handler. It holds the dialog's views and forwards each click to the fragment.
 */
public final class ModifyAddressItemClickListener implements OnItemClickListener {
    public final ModifyAddressFragment fragment;
    public final TextView textView1;
    public final View view1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final View view2;
    public final RecyclerView recyclerView;
    public final TextView textView5;
    public final View view3;
    public final BottomSheetDialog dialog;

    public ModifyAddressItemClickListener(ModifyAddressFragment fragment,
                                   TextView textView,
                                   View view1,
                                   TextView textView1,
                                   TextView textView2,
                                   TextView textView3,
                                   View view2,
                                   RecyclerView recyclerView,
                                   TextView textView4,
                                   View view3,
                                   BottomSheetDialog dialog) {
        // Each TextView argument is stored one name higher: textView goes to textView1, textView1
        // to textView2, and so on through textView4 to textView5.
        this.fragment = fragment;
        this.textView1 = textView;
        this.view1 = view1;
        this.textView2 = textView1;
        this.textView3 = textView2;
        this.textView4 = textView3;
        this.view2 = view2;
        this.recyclerView = recyclerView;
        this.textView5 = textView4;
        this.view3 = view3;
        this.dialog = dialog;

    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // Passes the fields in constructor order, then the adapter, the clicked item view and its
        // position. The listener keeps the fragment and dialog alive for as long as it is
        // registered.
        fragment.onShowDialogItemClick(textView1, view1, textView2, textView3, textView4, view2, recyclerView, textView5, view3, dialog, adapter, view, position);
    }
}
