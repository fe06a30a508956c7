/*
 * Feeds a list of device numbers to a classic AdapterView, one TextView per row. updateData
 * replaces the contents and notifies the view, and getView builds or reuses a TextView and shows
 * each number after EncryptUtils.encryptPhoneNo.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;

import java.util.ArrayList;
import java.util.List;

public class BroadbandAccountAdapter extends BaseAdapter {
    /**
     * Owned by the adapter and never reassigned; updateData copies into it, so later changes to
     * the caller's list do not reach the view until updateData runs again.
     */
    private List<String> deviceNoList = new ArrayList<>();

    @Override
    public int getCount() {
        return deviceNoList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceNoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Text size, color and padding are applied only when a new TextView is created, since a
        // recycled convertView already carries them; the padding values are pixels.
        if (convertView == null) {
            textView = new TextView(parent.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            textView.setTextColor(parent.getContext().getColor(R.color.gray_33));
            textView.setPadding(4, 3, 4, 3);
            convertView = textView;
        } else {
            textView = (TextView) convertView;
        }

        String encryptedNo = EncryptUtils.encryptPhoneNo(deviceNoList.get(position));
        textView.setText(encryptedNo);

        return convertView;
    }

    public void updateData(List<String> deviceNoList) {
        this.deviceNoList.clear();
        this.deviceNoList.addAll(deviceNoList);
        notifyDataSetChanged();
    }
}
