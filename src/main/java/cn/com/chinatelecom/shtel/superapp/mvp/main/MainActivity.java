/*
 * Hosts the four main tabs in a ViewPager2 with swiping disabled, so the page changes only through
 * the four indicator views or the public show*Page methods, all of which go through one click
 * handler. On creation it opens the first tab. For a logged-in user with both a dialog image and a
 * dialog link stored in NewUserMsg, it also shows a full-width new-user dialog. The dialog is
 * built once, reused on later calls and dismissed in onDestroy.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.main;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.response.NewUserMsg;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.widget.MainIndicatorView;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.MAIN)
public class MainActivity extends BaseActivity {

    private ViewPager2 viewPager2;

    /**
     * Order matters: index i of this array is page i of the adapter, and onIndicatorViewClicked
     * relies on that.
     */
    private MainIndicatorView[] mainIndicatorViews;

    private Dialog newUserDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager2 = findViewById(R.id.main_vp);
        viewPager2.setAdapter(new MainFragmentAdapter(this, Repository.getInstance()));
        // With swiping off, the indicators stay the only way to change pages, so their checked
        // state cannot fall out of step with the pager.
        viewPager2.setUserInputEnabled(false);

        mainIndicatorViews = new MainIndicatorView[] {
                findViewById(R.id.main_choice_miv),
                findViewById(R.id.main_business_miv),
                findViewById(R.id.main_mall_miv),
                findViewById(R.id.main_mine_miv)
        };
        for (MainIndicatorView miv : mainIndicatorViews) {
            miv.setOnClickListener(this::onIndicatorViewClicked);
        }

        showChoicePage();

        // Both fields must be non-empty, because the dialog loads the image and its click opens
        // the link.
        if (User.getInstance().isLogin() && !TextUtils.isEmpty(NewUserMsg.getInstance().getDialogImg())
                && !TextUtils.isEmpty(NewUserMsg.getInstance().getDialogUrl())){
            LogUtils.i("getDialogImg", NewUserMsg.getInstance().getDialogImg() + "uri" + NewUserMsg.getInstance().getDialogUrl());
            showNewUserDialog();
        }

    }

    private void showNewUserDialog() {
            openDialog();
    }

    private void openDialog() {
        // The first call inflates and configures the dialog; later calls just show the existing
        // one, keeping its loaded image and listeners.
        if (newUserDialog != null) {
            newUserDialog.show();
        } else {
            newUserDialog = new Dialog(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_newuser_dialog, null);
            ImageView bgUser = dialogView.findViewById(R.id.rl_new_user_click);
            ImageLoaderProvider.getImageLoader().loadImage(NewUserMsg.getInstance().getDialogImg(), bgUser);
            // The close button only dismisses the dialog and does not call resetNewUser.
            dialogView.findViewById(R.id.img_close_new_user).setOnClickListener(v -> newUserDialog.dismiss());
            dialogView.findViewById(R.id.rl_new_user_click).setOnClickListener(v -> {
                Router.gotoWebPage("新人福利包", NewUserMsg.getInstance().getDialogUrl());
                NewUserMsg.resetNewUser();
                newUserDialog.dismiss();
            });

            newUserDialog.setContentView(dialogView);
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = newUserDialog.getWindow().getAttributes();
            // The dialog spans the display width, wraps its content in height and gets a
            // transparent background, so only the inflated layout is visible.
            lp.width = display.getWidth(); //设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
            newUserDialog.getWindow().setAttributes(lp);
            newUserDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            newUserDialog.show();
        }
    }

    public void showChoicePage() {
        // Each show*Page method maps to a fixed index: 0 choice, 1 business, 2 mall, 3 mine.
        onIndicatorViewClicked(mainIndicatorViews[0]);
    }

    public void showBusinessPage() {
        onIndicatorViewClicked(mainIndicatorViews[1]);
    }

    public void showMallPage() {
        onIndicatorViewClicked(mainIndicatorViews[2]);
    }

    public void showMinePage() {
        onIndicatorViewClicked(mainIndicatorViews[3]);
    }

    private void onIndicatorViewClicked(View view) {
        // Checks the clicked indicator, unchecks the others and jumps to its page without
        // animation; for example, clicking the third indicator selects page 2. A view not in the
        // array unchecks every indicator and leaves the page unchanged.
        for (int i = 0; i < mainIndicatorViews.length; i++) {
            MainIndicatorView miv = mainIndicatorViews[i];
            if (miv == view) {
                miv.setChecked(true);
                viewPager2.setCurrentItem(i, false);
            } else {
                miv.setChecked(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the reference dropped before super.onDestroy, so no showing
        // dialog stays tied to the finishing activity.
        if (newUserDialog != null) {
            newUserDialog.dismiss();
            newUserDialog = null;
        }
        super.onDestroy();
    }
}
