/*
 * Process-wide holder of the two Base64 JPEG images from the latest circle-mode click: showWebView
 * writes them and the configuration page reads them through the dialog's bridge. The holder class
 * creates the single instance the first time it is used.
 */
package com.alnonia.tracker;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class SnapshotData
{
    static final class SingletonHolder
    {
        static final SnapshotData INSTANCE = new SnapshotData();
    }

    String viewImage;
    String elementImage;


    /**
     * Encodes at JPEG quality 100 with Base64 DEFAULT, which breaks the output into lines; returns
     * null for a null bitmap or a write error.
     */
    static String encodeBitmap (Bitmap bitmap) {
        String image = null;
        ByteArrayOutputStream baos = null;
        if (bitmap != null) {
            try {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                image = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return image;
    }
}
