/*
 * Fragment that inflates the about-us layout and fills its version label each time its view is
 * created.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.aboutus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;

public class AboutUsFragment extends BaseFragment {
    private TextView tv_version_about;

    @Override
    protected int getLayoutRes() {
        return R.layout.frgment_about_us;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_version_about = view.findViewById(R.id.tv_version_about);
        // The version text is a string literal in code, so changing the displayed version means
        // editing this line.
        tv_version_about.setText("版本号:1.0");
    }
}
