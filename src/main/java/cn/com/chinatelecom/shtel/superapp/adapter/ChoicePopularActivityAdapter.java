/*
 * Renders each ModulePage as one picture in an item_choice_activity row, passing getPictureUrl and
 * the row's ImageView to the loader returned by ImageLoaderProvider; the adapter keeps no state of
 * its own.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.ModulePage;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChoicePopularActivityAdapter extends BaseQuickAdapter<ModulePage, BaseViewHolder> {
    public ChoicePopularActivityAdapter() {
        super(R.layout.item_choice_activity);
    }

    @Override
    protected void convert(BaseViewHolder holder, ModulePage item) {
        ImageLoaderProvider.getImageLoader()
                .loadImage(item.getPictureUrl(), holder.getView(R.id.item_choice_activity_picture_iv));
    }
}
