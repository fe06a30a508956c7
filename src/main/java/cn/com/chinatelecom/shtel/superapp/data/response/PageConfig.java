/*
 * Contract for a configurable page with an id, title, path, picture and two type flags; it extends
 * Weightable.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

public interface PageConfig extends Weightable {
    Integer getPageId();

    String getTitle();

    String getPagePath();

    String getPictureUrl();

    boolean isNative();

    boolean isBuildInWeb();
}
