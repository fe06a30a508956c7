/*
 * Holds only an image string read from the img key.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class ProductChildren {

    public String getImg() {
        return img;
    }

    @SerializedName("img")
    private String img;

}
