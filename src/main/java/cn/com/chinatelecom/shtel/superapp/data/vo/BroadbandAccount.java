package cn.com.chinatelecom.shtel.superapp.data.vo;

/**
 * A broadband account in the selectable list; checked marks the one shown.
 */
public class BroadbandAccount {
    private String account;
    private boolean checked;

    public BroadbandAccount(String account, boolean checked) {
        this.account = account;
        this.checked = checked;
    }

    public String getAccount() {
        return account;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
