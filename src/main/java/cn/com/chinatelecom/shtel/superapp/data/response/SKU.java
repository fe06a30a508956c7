/*
 * Describes one purchasable variant, with Gson filling the ids, name, capacity, colour and price
 * as strings and the image list from mktImgJson. Each image is an SKUPicture whose sort value is
 * exposed as its Weightable weight.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SKU {

    /**
     * toString returns the img value itself, so printing the object shows that text, and it
     * returns null when img is missing.
     */
    public static class SKUPicture implements Weightable {

        @SerializedName("sort")
        private Integer weight;

        @SerializedName("img")
        private String picture;

        @Override
        public String toString() {
            return picture;
        }

        public String getPicture() {
            return picture;
        }

        @Override
        public Integer getWeight() {
            return weight;
        }
    }

    @SerializedName("id")
    private String id;

    @SerializedName("mktResId")
    private String resId;

    @SerializedName("mktResName")
    private String resName;

    @SerializedName("capacity")
    private String capacity;

    @SerializedName("colour")
    private String color;

    @SerializedName("salePrice")
    private String price;

    /**
     * Gson expects a JSON array of objects with sort and img keys here; parsing does not order the
     * list by weight.
     */
    @SerializedName("mktImgJson")
    private List<SKUPicture> pictureList;

    public String getId() {
        return id;
    }

    public String getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getColor() {
        return color;
    }

    public String getPrice() {
        return price;
    }

    public List<SKUPicture> getPictureList() {
        return pictureList;
    }
}
