/*
 * Supplies a boxed Integer weight; SKUPicture's weight is null when sort is missing.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

public interface Weightable {

    Integer getWeight();
}
