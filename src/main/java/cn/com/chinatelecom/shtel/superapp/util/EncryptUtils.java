/*
 * Masks strings for display by keeping a few leading and trailing characters and putting one
 * asterisk in place of each hidden character, so the length never changes. Each method returns its
 * input unchanged when it is null or too short to mask.
 */
package cn.com.chinatelecom.shtel.superapp.util;

public class EncryptUtils {

    public static String encryptCustomerName(String customerName) {
        // Keeps only the first character: "abcd" becomes "a***". Null, empty and one-character
        // input come back as is.
        if (customerName == null || customerName.length() <= 1) {
            return customerName;
        }
        StringBuilder stringBuilder = new StringBuilder().append(customerName.charAt(0));
        for (int i = 1; i < customerName.length(); i++) {
            stringBuilder.append('*');
        }
        return stringBuilder.toString();
    }

    public static String encryptFixedNet(String fixedNet) {
        // Keeps the first three characters and the last one. With "02112345678" (11 chars) the
        // loop runs i=3..9, giving "021*******8". A 4-character input gets no asterisks and comes
        // back unchanged in effect.
        if (fixedNet == null || fixedNet.length() < 4) {
            return fixedNet;
        }
        int length = fixedNet.length();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(fixedNet.substring(0, 3));
        for (int i = 3; i < length - 1; i++) {
            stringBuilder.append('*');
        }
        stringBuilder.append(fixedNet.charAt(length - 1));
        return stringBuilder.toString();
    }

    public static String encryptPhoneNo(String phoneNo) {
        // Keeps the first three and last four characters. With "13812345678" the loop runs i=3..6,
        // giving "138****5678". A 7-character input gets no asterisks.
        if (phoneNo == null || phoneNo.length() < 7) {
            return phoneNo;
        }
        int length = phoneNo.length();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(phoneNo.substring(0, 3));
        for (int i = 3; i < length - 4; i++) {
            stringBuilder.append('*');
        }
        stringBuilder.append(phoneNo.substring(length - 4, length));
        return stringBuilder.toString();
    }

    public static String encryptBroadband(String broadband) {
        // Keeps the first three and last five characters. With "12345678901" the loop runs i=3..5,
        // giving "123***78901". An 8-character input gets no asterisks.
        if (broadband == null || broadband.length() < 8) {
            return broadband;
        }
        int length = broadband.length();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(broadband.substring(0, 3));
        for (int i = 3; i < length - 5; i++) {
            stringBuilder.append('*');
        }
        stringBuilder.append(broadband.substring(length - 5, length));
        return stringBuilder.toString();
    }
}
