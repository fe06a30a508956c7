package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.data.response.Advertisement;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

/**
 * Home banner pages, one per Advertisement picture. It starts empty; the banner's setDatas
 * supplies the advertisements later.
 */
public class ChoiceBannerAdapter extends BannerImageAdapter<Advertisement> {
    public ChoiceBannerAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public void onBindView(BannerImageHolder holder, Advertisement data, int position, int size) {
        ImageLoaderProvider.getImageLoader().loadImage(data.getPictureUrl(), holder.imageView);
    }
}
