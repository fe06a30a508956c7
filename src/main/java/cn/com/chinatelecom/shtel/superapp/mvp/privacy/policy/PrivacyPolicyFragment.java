/*
 * Renders the privacy policy as a RecyclerView of resource ids that the presenter supplies through
 * showPrivacy, using PrivacyContentAdapter. The presenter is subscribed after the adapter is in
 * place and unsubscribed in onDestroyView. It must be set through setPresenter before the view is
 * created.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.privacy.policy;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.adapter.PrivacyContentAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;

import java.util.List;

public class PrivacyPolicyFragment extends BaseFragment implements PrivacyPolicyContract.View {

    private PrivacyPolicyContract.Presenter presenter;
    private PrivacyContentAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_privacy_policy;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.privacy_policy_rv);
        recyclerView.setAdapter(adapter = new PrivacyContentAdapter());
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void showPrivacy(List<Integer> resIdList) {
        // The list holds resource ids, not text; each call replaces what the adapter showed
        // before.
        adapter.setNewData(resIdList);
    }

    @Override
    public void setPresenter(PrivacyPolicyContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
