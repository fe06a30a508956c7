package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * A province, city or area: key is the code sent back to the server, value the display name.
 */
public class AddressResponse {

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;
}
