/*
 * Shows each Advertisement as a single image: convert hands getPictureUrl and the
 * item_choice_home_vaolist_iv view to the image loader from ImageLoaderProvider and sets nothing
 * else on the row.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.response.Advertisement;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChoiceHomeVoListAdapter extends BaseQuickAdapter<Advertisement, BaseViewHolder> {
    public ChoiceHomeVoListAdapter() {
        super(R.layout.item_choice_home_vaolist);
    }

    @Override
    protected void convert(BaseViewHolder holder, Advertisement item) {
        ImageLoaderProvider.getImageLoader()
                .loadImage(item.getPictureUrl(), holder.getView(R.id.item_choice_home_vaolist_iv));
    }
}
