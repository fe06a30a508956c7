/*
 * Stand-in for the operator one-tap sign-in SDK (not served by any registry here): the callback
 * that receives each result as JSON {"result": 0 on success, "msg", "data"}.
 */
package cn.com.chinatelecom.account.sdk;

public interface ResultListener {
    void onResult(String json);
}
