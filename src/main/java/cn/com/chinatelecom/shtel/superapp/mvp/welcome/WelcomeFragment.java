/*
 * Renders the welcome screen and wires its three exits: toolbar navigation and the start text go
 * to the main page, and the bind text opens the fixed-net binding page. The last two also finish
 * the activity. The presenter is injected through setPresenter before the view exists. It is
 * subscribed once the child views are found, and it answers by calling showBind, which swaps the
 * background image and the bind text's visibility.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.welcome;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;

public class WelcomeFragment extends BaseFragment implements WelcomeContract.View {

    private WelcomeContract.Presenter presenter;

    private TextView bindTv;
    private ViewGroup layout;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_welcome;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.welcome_toolbar);
        layout = view.findViewById(R.id.welcome_layout);
        bindTv = view.findViewById(R.id.welcome_bind_tv);

        // Unlike the two text buttons below, this path leaves the activity running.
        toolbar.setNavigationOnClickListener(v -> Router.gotoMainPage());

        bindTv.setOnClickListener(v -> {
            Router.gotoBindFixedNetAccountPage(true);
            finishActivity();
        });

        view.findViewById(R.id.welcome_start_use_tv).setOnClickListener(v -> {
            Router.gotoMainPage();
            finishActivity();
        });

        // Kept last so that layout and bindTv are assigned before the presenter can call showBind
        // on them.
        presenter.subscribe();
    }

    @Override
    public void setPresenter(WelcomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBind(boolean showBind) {
        // true uses the alternate background and shows the bind link; false uses the plain
        // background and removes the link with GONE, so it takes no space.
        if (showBind) {
            layout.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.bg_welcome_other));
            bindTv.setVisibility(View.VISIBLE);
        } else {
            layout.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.bg_welcome));
            bindTv.setVisibility(View.GONE);
        }
    }
}
