/*
 * Calls Repository directly, waits on each RxJava result with blockingGet, and compares the result
 * with the backend's URL and data. It checks the splash advertisement's picture address and page
 * type, and a built-in page URL built from an id and a device number.
 */
package cn.com.chinatelecom.shtel.superapp;

import static org.junit.Assert.assertEquals;

import cn.com.chinatelecom.shtel.superapp.data.response.Advertisement;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Before
    public void setUp() throws Exception {
        // Reset before each test, so both reads start from the same backend state.
        Stand.reset();
    }

    @Test
    public void splashAdvertisementComesFromTheDataFileThroughTheAppsWrapper() {
        Advertisement ad = Repository.getInstance().getSplashAdvertisement().blockingGet();
        assertEquals(Stand.BACKEND.url() + "/files/ad_splash.png", ad.getPictureUrl());
        assertEquals(Integer.valueOf(2), ad.getPageType());
    }

    @Test
    public void builtInPageUrlIsLookedUpByIdAndDevice() {
        // The device number is appended as the deviceNo query parameter.
        assertEquals("https://h5.example/page/62?deviceNo=021001",
                Repository.getInstance().getBusinessUrl(62, "021001").blockingGet());
    }
}
