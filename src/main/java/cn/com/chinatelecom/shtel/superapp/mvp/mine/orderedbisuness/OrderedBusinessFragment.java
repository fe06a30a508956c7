/*
 * Shows the presenter's list of ordered businesses in a RecyclerView. The presenter is subscribed
 * once the view and adapter exist and unsubscribed when the view is destroyed, and each result
 * replaces the list.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.orderedbisuness;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.adapter.OrderedBusinessAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.OrderedBusiness;

import java.util.List;

/**
 * Lists the businesses ordered on the signed-in phone number.
 */
public class OrderedBusinessFragment extends BaseFragment implements OrderedBusinessContract.View {

    private OrderedBusinessContract.Presenter presenter;
    private OrderedBusinessAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_ordered_business;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rv = view.findViewById(R.id.ordered_business_rv);
        rv.setAdapter(adapter = new OrderedBusinessAdapter());
        // Runs after the adapter is assigned, so a showOrderedBusiness call cannot meet a null
        // adapter; setPresenter must already have run or this throws NullPointerException.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(OrderedBusinessContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showOrderedBusiness(List<OrderedBusiness> data) {
        // setNewData swaps in the whole list rather than appending.
        adapter.setNewData(data);
    }
}
