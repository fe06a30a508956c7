/*
 * Supplies the user agreement as ten image resources. The presenter registers itself with its view
 * on construction, and each subscribe call builds the list in page order and pushes it to the view
 * at once.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.privacy.useragreement;

import cn.com.chinatelecom.shtel.superapp.R;

import java.util.ArrayList;
import java.util.List;

public class UserAgreementPresenter implements UserAgreementContract.Presenter {

    private UserAgreementContract.View view;

    public UserAgreementPresenter(UserAgreementContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // The order of insertion is the display order, from 01 through 10. A new list is built on
        // each call, so a recreated view gets all ten again.
        List<Integer> resList = new ArrayList<>();
        resList.add(R.mipmap.useragreement_01);
        resList.add(R.mipmap.useragreement_02);
        resList.add(R.mipmap.useragreement_03);
        resList.add(R.mipmap.useragreement_04);
        resList.add(R.mipmap.useragreement_05);
        resList.add(R.mipmap.useragreement_06);
        resList.add(R.mipmap.useragreement_07);
        resList.add(R.mipmap.useragreement_08);
        resList.add(R.mipmap.useragreement_09);
        resList.add(R.mipmap.useragreement_10);
        view.showUserAgreement(resList);
    }

    /**
     * There is nothing to release, because subscribe starts no ongoing work.
     */
    @Override
    public void unsubscribe() {

    }
}
