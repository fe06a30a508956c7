package cn.com.chinatelecom.shtel.superapp;

/**
 * A parameterless action run when something finishes.
 */
public interface Callback {
    void callback();
}
