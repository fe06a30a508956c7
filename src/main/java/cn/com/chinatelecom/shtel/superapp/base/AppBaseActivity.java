/*
 * Base activity that installs a shared layout with a toolbar, a divider and a content container.
 * It makes the toolbar the action bar and routes the toolbar's navigation button through
 * onSupportNavigateUp. Subclasses put fragments into the content container and adjust the toolbar
 * and divider through the protected helpers, which work only after super.onCreate has run.
 */
package cn.com.chinatelecom.shtel.superapp.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.util.Utils;
import cn.com.chinatelecom.shtel.superapp.widget.CustomToolbar;

import java.util.function.Supplier;

public abstract class AppBaseActivity extends BaseActivity {
    private CustomToolbar toolbar;
    private View dividerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_base);

        toolbar = findViewById(R.id.app_base_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onSupportNavigateUp());
        dividerView = findViewById(R.id.app_base_divider);
    }

    /**
     * When this is the only counted activity, the main page is opened before finishing, so the
     * user is not left without a screen; otherwise it acts as a back press. Returning true reports
     * the up event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (Utils.getActivityCount() == 1) {
            Router.gotoMainPage();
            finish();
        } else {
            onBackPressed();
        }
        return true;
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    protected void setToolbarTitle(int stringRes) {
        toolbar.setTitle(stringRes);
    }

    protected void setToolbarNavigationIcon(int drawableRes) {
        toolbar.setNavigationIcon(drawableRes);
    }

    protected View getDividerView() {
        return dividerView;
    }

    protected void setDividerColor(int colorRes) {
        dividerView.setBackgroundResource(colorRes);
    }

    /**
     * Uses the layout's content container as the fragment host, so callers only supply how to
     * build the fragment.
     */
    public <T extends Fragment> T addFragmentIfNotExists(Supplier<T> supplier) {
        return addFragmentIfNotExists(R.id.app_base_content, supplier);
    }
}
