/*
 * Loads one commodity on subscribe, groups its SKUs by capacity and then by color, and keeps the
 * current capacity and color pick. handleCommodityDetail builds the capacity labels, the color
 * labels per capacity, and a capacity-to-color-to-SKU lookup. It then selects the first capacity
 * and its first color and pushes the header, selectors and section list to the view. Later label
 * picks and buyNow resolve the SKU through that lookup, so they rely on a finished load. The
 * section offsets recorded there are read by the view when a tab is picked.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.commoditydetail;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import cn.com.chinatelecom.shtel.superapp.data.response.CommodityDetail;
import cn.com.chinatelecom.shtel.superapp.data.response.SKU;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.data.vo.CommodityDetailPicture;
import cn.com.chinatelecom.shtel.superapp.data.vo.CommodityDetailTitle;
import cn.com.chinatelecom.shtel.superapp.data.vo.OrderSKU;
import cn.com.chinatelecom.shtel.superapp.util.CollectionUtils;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;
import cn.com.chinatelecom.shtel.superapp.widget.bean.Label;
import cn.com.chinatelecom.shtel.superapp.widget.bean.Specification;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommodityDetailPresenter implements CommodityDetailContract.Presenter {

    private String commodityId;

    private CommodityDetailContract.View view;

    private DataSource dataSource;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Capacity labels in the order each capacity first appears in the SKU list.
     */
    private List<Label> capacityLabels;

    /**
     * One color selector model, reused: onSelectedCapacity swaps in the color labels of the new
     * capacity and re-sends it.
     */
    private Specification colorSpecification;

    /**
     * capacity -> colorLabels
     */
    private Map<String, List<Label>> capacityToColorLabels;

    /**
     * capacity -> color -> SKU
     */
    private Map<String, Map<String, SKU>> specificationToSku;

    private String selectedCapacity;
    private String selectedColor;

    /**
     * Index of the detail section title in the section list; the after-sales and problem offsets
     * below are counted the same way.
     */
    private int detailPosition;

    private int assPosition;

    private int problemPosition;

    public CommodityDetailPresenter(
        @NonNull CommodityDetailContract.View view,
        @NonNull DataSource dataSource,
        @NonNull String commodityId) {

        this.view = view;
        this.dataSource = dataSource;
        this.commodityId = commodityId;

        // Registers itself in the constructor, so the view already holds the presenter when its
        // onViewCreated calls subscribe.
        view.setPresenter(this);

        capacityLabels = new ArrayList<>();
        capacityToColorLabels = new ArrayMap<>();
        specificationToSku = new ArrayMap<>();
    }

    @Override
    public void subscribe() {
        // Loads off the main thread and delivers on it; a failure only shows the error message as
        // a toast.
        Disposable disposable = dataSource.getCommodityDetail(commodityId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                commodityDetail -> {
                    handleCommodityDetail(commodityDetail);
                }, throwable -> {
                ToastUtils.showShort(throwable.getMessage());
            });

        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        // clear disposes the load but leaves the container usable, so a later subscribe can add to
        // it again.
        compositeDisposable.clear();
    }

    @Override
    public void onSelectedCapacity(Label label) {
        // capacity title must be same as sku capacity
        String capacity = label.getTitle();
        // The new capacity keeps the current color when it offers that color, otherwise its first
        // color is picked. Example: moving to a capacity with colors [blue, red] while red is
        // chosen keeps red; with [blue, black] it picks blue.
        selectedCapacity = capacity;
        // The label title must be a capacity key recorded by handleCommodityDetail, otherwise the
        // lookup returns null.
        List<Label> colorLabels = capacityToColorLabels.get(capacity);

        boolean hasSameColor = false;
        for (int i = 0; i < colorLabels.size(); i++) {
            Label colorLabel = colorLabels.get(i);
            if (colorLabel.getTitle().equals(selectedColor)) {
                hasSameColor = true;
                colorLabel.setSelected(true);
            } else {
                colorLabel.setSelected(false);
            }
        }

        if (!hasSameColor) {
            Label firstLabel = colorLabels.get(0);
            firstLabel.setSelected(true);
            selectedColor = firstLabel.getTitle();
        }

        SKU sku = specificationToSku.get(selectedCapacity).get(selectedColor);
        view.showHeaderPart(sku);
        // Relabels the shared color model so the color selector shows this capacity's colors and
        // the resolved selection.
        colorSpecification.setLabels(colorLabels);

        view.showColor(colorSpecification);
    }

    @Override
    public void onSelectedColor(Label label) {
        // color title must be same as SKU color
        selectedColor = label.getTitle();

        // Capacity is unchanged, so only the header is refreshed; selection marks on the color
        // labels are not updated here.
        SKU sku = specificationToSku.get(selectedCapacity).get(selectedColor);
        view.showHeaderPart(sku);
    }

    @Override
    public void buyNow() {
        // The order uses the first SKU picture as its image and parses the price string as a long,
        // so the SKU needs at least one picture and a numeric price.
        SKU sku = specificationToSku.get(selectedCapacity).get(selectedColor);
        OrderSKU orderSKU = new OrderSKU(
            commodityId,
            sku.getId(),
            sku.getPictureList().get(0).getPicture(),
            sku.getResName(),
            selectedCapacity,
            selectedColor,
            Long.parseLong(sku.getPrice()));

        view.showSubmitOrderUi(orderSKU);
    }

    private void handleCommodityDetail(@NonNull CommodityDetail commodityDetail) {
        List<SKU> skuList = commodityDetail.getSkuList();
        if (CollectionUtils.isEmpty(skuList)) {
            LogUtils.e("商品出错", "商品存在问题");
            return;
        }

        // Dedup sets: only the first SKU of each capacity and color pair is kept, and later
        // duplicates are skipped.
        Set<String> seenCapacities = new HashSet<>();
        Map<String, Set<String>> capacity2ColorsMap = new HashMap<>();
        // A later subscribe delivers the detail again, so the labels are rebuilt from empty.
        capacityLabels.clear();

        for (SKU sku : skuList) {
            String capacity = sku.getCapacity();
            String color = sku.getColor();

            // Example: SKUs (64G, red), (64G, blue), (128G, red), (64G, red) give capacity labels
            // [64G, 128G] and colors 64G: [red, blue], 128G: [red]; the fourth SKU is skipped.
            if (seenCapacities.add(capacity)) {
                capacityLabels.add(new Label(capacity, false));
                // not contains this capacity
                Set<String> colors = new HashSet<>();
                colors.add(color);
                capacity2ColorsMap.put(capacity, colors);

                List<Label> colorLabels = new ArrayList<>();
                colorLabels.add(new Label(color, false));
                capacityToColorLabels.put(capacity, colorLabels);

                Map<String, SKU> colorSKU = new ArrayMap<>();
                colorSKU.put(color, sku);
                specificationToSku.put(capacity, colorSKU);
            } else {
                // contains this capacity
                Set<String> colors = capacity2ColorsMap.get(capacity);
                if (colors.add(color)) {
                    capacityToColorLabels.get(capacity).add(new Label(color, false));
                    specificationToSku.get(capacity).put(color, sku);
                }
            }


            LogUtils.i("商品详情", "capacity: "+ capacity+"color: "+ color+"商品："+ capacityToColorLabels);

        }


        LogUtils.i("商品详情", "商品："+ capacityToColorLabels+"其他： "+specificationToSku);

        // select default label
        Label firstLabel = capacityLabels.get(0);
        firstLabel.setSelected(true);
        selectedCapacity = firstLabel.getTitle();

        // Built on capacityLabels itself, so the selection mark set just above is carried into the
        // selector.
        Specification capacitySpecification = new Specification("内存", capacityLabels);

        List<Label> firstColorLabels = capacityToColorLabels.get(selectedCapacity);

        Label firstColorLabel = firstColorLabels.get(0);
        firstColorLabel.setSelected(true);
        selectedColor = firstColorLabel.getTitle();

        colorSpecification = new Specification("颜色", firstColorLabels);

        view.showHeaderPart(specificationToSku.get(selectedCapacity).get(selectedColor));
        view.showCapacity(capacitySpecification);
        view.showColor(colorSpecification);

        // tag commodity detail assurance problem
        List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
        // Each offset is the list size before that section's title is added. Example: 3 detail
        // pictures and 2 after-sales pictures give detail 0, after-sales 4 and problem 7.
        detailPosition = multiItemEntityList.size();
        multiItemEntityList.add(new CommodityDetailTitle("商品详情"));
        for (String detail : commodityDetail.getDetailList()) {
            multiItemEntityList.add(new CommodityDetailPicture(detail));
        }

        assPosition = multiItemEntityList.size();
        multiItemEntityList.add(new CommodityDetailTitle("售后保证"));
        for (String detail : commodityDetail.getAssList()) {
            multiItemEntityList.add(new CommodityDetailPicture(detail));
        }

        problemPosition = multiItemEntityList.size();
        multiItemEntityList.add(new CommodityDetailTitle("常见问题"));
        for (String detail : commodityDetail.getProblemList()) {
            multiItemEntityList.add(new CommodityDetailPicture(detail));
        }

        view.showListPart(multiItemEntityList);
    }

    @Override
    public int getDetailPosition() {
        return detailPosition;
    }

    @Override
    public int getAssPosition() {
        return assPosition;
    }

    @Override
    public int getProblemPosition() {
        return problemPosition;
    }
}
