/*
 * Stands in for DexFile under Robolectric so that ARouter can find its generated route classes.
 * Construction and close do nothing, and entries() builds its list from the routes package as
 * found on the test class path. Only directories reached through file URLs are listed, so classes
 * inside jars are never returned.
 */
package cn.com.chinatelecom.shtel.superapp;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Robolectric has no dex files, so ARouter would find no route tables: this lists the generated
 * ones from the class path instead.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        List<String> names = new ArrayList<>();
        // Each class-path root that has the routes directory gives one URL, so one class can be
        // listed more than once.
        Enumeration<URL> urls = getClass().getClassLoader().getResources(ROUTES);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            // A URL with any other protocol, such as a jar, gives null here, and null becomes an
            // empty array below.
            String[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).list() : null;
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith(".class")) {
                    // Cuts the six characters of ".class" and turns slashes into dots, so
                    // "X.class" becomes "com.alibaba.android.arouter.routes.X".
                    names.add((ROUTES + "/" + file.substring(0, file.length() - 6)).replace('/', '.'));
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
