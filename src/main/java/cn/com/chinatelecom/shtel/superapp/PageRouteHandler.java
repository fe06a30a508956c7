package cn.com.chinatelecom.shtel.superapp;

import android.text.TextUtils;

import cn.com.chinatelecom.shtel.superapp.data.response.PageConfig;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.enums.PageTypeEnum;
import cn.com.chinatelecom.shtel.superapp.enums.WebPageEnum;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens the page a PageConfig or WebPageEnum points to: a native screen, a built-in H5 page whose
 * URL is fetched first, or an external URL.
 */
public class PageRouteHandler {
    private final PageTypeEnum pageType;
    private final Integer pageId;
    private final String title;
    private final String pagePath;

    private PageRouteHandler(PageTypeEnum pageType, Integer pageId, String title, String pagePath) {
        this.pageType = pageType;
        this.pageId = pageId;
        this.title = title;
        this.pagePath = pagePath;
    }

    /**
     * A config that is neither native nor built-in web opens its path as an external page; with no
     * path it is DEFAULT and routing does nothing.
     */
    public static PageRouteHandler of(PageConfig pageConfig) {
        if (pageConfig == null) {
            return new PageRouteHandler(PageTypeEnum.DEFAULT, null, null, null);
        }
        PageTypeEnum type;
        if (pageConfig.isNative()) {
            type = PageTypeEnum.NATIVE;
        } else if (pageConfig.isBuildInWeb()) {
            type = PageTypeEnum.BUILD_IN_WEB;
        } else if (!TextUtils.isEmpty(pageConfig.getPagePath())) {
            type = PageTypeEnum.WEB;
        } else {
            type = PageTypeEnum.DEFAULT;
        }
        return new PageRouteHandler(type, pageConfig.getPageId(), pageConfig.getTitle(),
                pageConfig.getPagePath());
    }

    /**
     * A built-in H5 page, titled with the enum's name.
     */
    public static PageRouteHandler of(WebPageEnum webPage) {
        return new PageRouteHandler(PageTypeEnum.BUILD_IN_WEB, webPage.getId(), webPage.getName(), null);
    }

    public PageTypeEnum getPageType() {
        return pageType;
    }

    /**
     * Returns the pending URL request for built-in web pages, otherwise null.
     */
    public Disposable route() {
        return route(null, null);
    }

    /**
     * onDone runs after the page is opened, onError after a failed URL request; either may be
     * null. Returns the pending URL request for built-in web pages, otherwise null.
     */
    public Disposable route(Callback onDone, Callback onError) {
        switch (pageType) {
            case NATIVE:
                Router.gotoNativePage(pageId);
                run(onDone);
                return null;
            case BUILD_IN_WEB:
                return Repository.getInstance().getBusinessUrl(pageId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(url -> {
                            Router.gotoWebPage(title, url);
                            run(onDone);
                        }, throwable -> {
                            ToastUtils.showShort(throwable.getMessage());
                            run(onError);
                        });
            case WEB:
                Router.gotoWebPage(title, pagePath);
                run(onDone);
                return null;
            default:
                return null;
        }
    }

    private static void run(Callback callback) {
        if (callback != null) {
            callback.callback();
        }
    }
}
