/*
 * Fragment that binds four tappable rows of fragment_ass to the presenter's load actions and opens
 * web pages through Router when asked. The presenter must be injected with setPresenter before
 * onViewCreated, since that method installs listeners that call it and calls subscribe right away.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.ass;

import android.os.Bundle;
import android.view.View;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;

public class AssFragment extends BaseFragment implements AssContract.View {

    private AssContract.Presenter presenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_ass;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each listener reads the presenter field at click time, so a later setPresenter also
        // takes effect for clicks.
        view.findViewById(R.id.ass_wire_phone_layout)
                .setOnClickListener(v -> presenter.loadWiredPhoneAss());
        view.findViewById(R.id.ass_broadband_layout)
                .setOnClickListener(v -> presenter.loadBroadbandAss());
        view.findViewById(R.id.ass_progress_layout)
                .setOnClickListener(v -> presenter.loadQueryProgress());
        view.findViewById(R.id.ass_wire_phone_gum)
                .setOnClickListener(v -> presenter.loadQueryGum());

        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the subscribe call in onViewCreated, so each created view gets one subscribe
        // and one unsubscribe.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(AssContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showWebUi(String title, String url) {
        Router.gotoWebPage(title, url);
    }
}
