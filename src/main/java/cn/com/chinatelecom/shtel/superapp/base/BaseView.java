/*
 * View contract through which a view receives its presenter of type T.
 */
package cn.com.chinatelecom.shtel.superapp.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
