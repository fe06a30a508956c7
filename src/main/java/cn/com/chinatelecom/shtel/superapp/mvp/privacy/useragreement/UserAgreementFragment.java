/*
 * Presents the user agreement in two ways: a web view loads a fixed page address, and a
 * RecyclerView backed by PrivacyContentAdapter shows the image ids the presenter supplies. The
 * presenter must be set before the view is created, because it is subscribed there and
 * unsubscribed when the view is destroyed.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.privacy.useragreement;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.adapter.PrivacyContentAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;

import java.util.List;

public class UserAgreementFragment extends BaseFragment implements UserAgreementContract.View {

    private UserAgreementContract.Presenter presenter;
    private PrivacyContentAdapter adapter;
    private WebView userAgreementWebView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_user_agreement;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.user_agreement_rv);
        userAgreementWebView = view.findViewById(R.id.web_view_user_agreement);
        // The adapter has to exist before subscribe runs, because UserAgreementPresenter.subscribe
        // calls showUserAgreement synchronously and that call uses the adapter.
        recyclerView.setAdapter(adapter = new PrivacyContentAdapter());
        userAgreementWebView.loadUrl("https://app.example/user-agreement/");
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    /**
     * Hands the ordered ids to the adapter. This is reached from the subscribe call made during
     * view creation.
     */
    @Override
    public void showUserAgreement(List<Integer> resIdList) {
        adapter.setNewData(resIdList);
    }

    @Override
    public void setPresenter(UserAgreementContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
