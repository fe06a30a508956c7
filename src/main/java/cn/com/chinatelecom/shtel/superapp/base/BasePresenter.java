/*
 * Presenter contract with a paired subscribe and unsubscribe call.
 */
package cn.com.chinatelecom.shtel.superapp.base;

public interface BasePresenter {

    void subscribe();
    void unsubscribe();
}
