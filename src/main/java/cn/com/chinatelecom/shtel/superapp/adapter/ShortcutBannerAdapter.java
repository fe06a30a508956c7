/*
 * Binds banner pages for a carousel adapter from the banner library. Each page is a list of
 * ModulePage entries laid out in a fixed grid of eight shortcut slots. onCreateHolder inflates the
 * grid layout, and the holder looks up each slot's container, icon and title once. onBindView then
 * fills slots from the page's list and hides the rest. Clicks go to one listener held by the
 * adapter and read at click time, so setting it after pages are bound still takes effect.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.ModulePage;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ShortcutBannerAdapter extends BannerAdapter<List<ModulePage>, ShortcutBannerAdapter.ShortcutViewHolder> {
    /**
     * Null until setOnShortcutClickListener is called; while it is null, taps on shown slots do
     * nothing.
     */
    private OnShortcutClickListener onShortcutClickListener;

    /**
     * @param datas 各个页面上的快捷入口列表数据。
     */
    public ShortcutBannerAdapter(List<List<ModulePage>> datas) {
        super(datas);
    }

    @Override
    public ShortcutViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_business_shortcut, parent, false);
        return new ShortcutViewHolder(view);
    }

    @Override
    public void onBindView(ShortcutViewHolder holder, List<ModulePage> data, int position, int size) {
        // Slots are filled by index. A page with 5 entries shows slots 0 to 4 and hides 5 to 7.
        // Entries past the eighth are never shown, because the loop stops at the slot count.
        int dataSize = data.size();
        for (int i = 0; i < holder.shortcuts.length; i++) {
            if (i < dataSize) {
                ModulePage modulePage = data.get(i);
                holder.shortcuts[i].setVisibility(View.VISIBLE);
                // The lambda captures this slot's modulePage, so each slot reports its own entry;
                // the listener field is looked up only when the tap happens.
                holder.shortcuts[i].setOnClickListener(v -> {
                    if (onShortcutClickListener != null) {
                        onShortcutClickListener.onShortcutClick(v, modulePage);
                    }
                });
                // The icon goes through whichever loader ImageLoaderProvider returns, using the
                // entry's picture URL.
                ImageLoaderProvider.getImageLoader()
                        .loadImage(modulePage.getPictureUrl(), holder.imageViews[i]);
                holder.textViews[i].setText(modulePage.getTitle());
            } else {
                // Holders are reused across pages, so a hidden slot also drops its handler and no
                // handler from an earlier page stays attached to it.
                holder.shortcuts[i].setVisibility(View.GONE);
                holder.shortcuts[i].setOnClickListener(null);
            }
        }
    }

    /**
     * Holds three parallel arrays in which index i is the same slot's container, icon and title.
     * onBindView walks shortcuts.length, so the other two arrays must be at least as long.
     */
    static class ShortcutViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup[] shortcuts;
        private ImageView[] imageViews;
        private TextView[] textViews;

        public ShortcutViewHolder(View itemView) {
            super(itemView);

            shortcuts = new ViewGroup[] {
                    itemView.findViewById(R.id.business_shortcut_layout1),
                    itemView.findViewById(R.id.business_shortcut_layout2),
                    itemView.findViewById(R.id.business_shortcut_layout3),
                    itemView.findViewById(R.id.business_shortcut_layout4),
                    itemView.findViewById(R.id.business_shortcut_layout5),
                    itemView.findViewById(R.id.business_shortcut_layout6),
                    itemView.findViewById(R.id.business_shortcut_layout7),
                    itemView.findViewById(R.id.business_shortcut_layout8)
            };
            imageViews = new ImageView[] {
                    itemView.findViewById(R.id.business_shortcut_iv1),
                    itemView.findViewById(R.id.business_shortcut_iv2),
                    itemView.findViewById(R.id.business_shortcut_iv3),
                    itemView.findViewById(R.id.business_shortcut_iv4),
                    itemView.findViewById(R.id.business_shortcut_iv5),
                    itemView.findViewById(R.id.business_shortcut_iv6),
                    itemView.findViewById(R.id.business_shortcut_iv7),
                    itemView.findViewById(R.id.business_shortcut_iv8)
            };
            textViews = new TextView[] {
                    itemView.findViewById(R.id.business_shortcut_tv1),
                    itemView.findViewById(R.id.business_shortcut_tv2),
                    itemView.findViewById(R.id.business_shortcut_tv3),
                    itemView.findViewById(R.id.business_shortcut_tv4),
                    itemView.findViewById(R.id.business_shortcut_tv5),
                    itemView.findViewById(R.id.business_shortcut_tv6),
                    itemView.findViewById(R.id.business_shortcut_tv7),
                    itemView.findViewById(R.id.business_shortcut_tv8)
            };
        }
    }

    public interface OnShortcutClickListener {

        /**
         * 快捷入口点击回调。
         *
         * @param view 被点击的 View。
         * @param modulePage 被点击的快捷项对应的json数据。
         */
        void onShortcutClick(View view, ModulePage modulePage);
    }

    /**
     * Replaces any earlier listener; passing null makes taps do nothing.
     */
    public void setOnShortcutClickListener(OnShortcutClickListener onShortcutClickListener) {
        this.onShortcutClickListener = onShortcutClickListener;
    }
}
