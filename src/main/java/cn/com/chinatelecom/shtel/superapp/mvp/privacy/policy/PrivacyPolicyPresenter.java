/*
 * Supplies the privacy policy as ten image resources. The presenter registers itself with its view
 * on construction, and each subscribe call builds the list and pushes it straight to the view.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.privacy.policy;

import cn.com.chinatelecom.shtel.superapp.R;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyPresenter implements PrivacyPolicyContract.Presenter {

    private PrivacyPolicyContract.View view;

    public PrivacyPolicyPresenter(PrivacyPolicyContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // The order of insertion is the display order, from 01 through 10. A fresh list is built
        // on every call, so a recreated view receives the full set again.
        List<Integer> resList = new ArrayList<>();
        resList.add(R.mipmap.privacypolicy_01);
        resList.add(R.mipmap.privacypolicy_02);
        resList.add(R.mipmap.privacypolicy_03);
        resList.add(R.mipmap.privacypolicy_04);
        resList.add(R.mipmap.privacypolicy_05);
        resList.add(R.mipmap.privacypolicy_06);
        resList.add(R.mipmap.privacypolicy_07);
        resList.add(R.mipmap.privacypolicy_08);
        resList.add(R.mipmap.privacypolicy_09);
        resList.add(R.mipmap.privacypolicy_10);
        view.showPrivacy(resList);
    }

    /**
     * There is nothing to release, because subscribe starts no ongoing work.
     */
    @Override
    public void unsubscribe() {

    }
}
