package com.alnonia.tracker;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the views of a window for the codeless overlay and keeps the marks that ViewMarkTask puts
 * on matching views, so reset can take them off again.
 */
final class ViewTreeScanner {

    static final class Holder {
        static final ViewTreeScanner INSTANCE = new ViewTreeScanner();
    }

    final ArrayList<Pair<View, Drawable>> marks = new ArrayList<>();

    /** Takes every mark off its view. */
    void reset() {
        for (Pair<View, Drawable> mark : marks) {
            mark.first.getOverlay().remove(mark.second);
        }
        marks.clear();
    }

    /** root and every view under it, parents before their children. */
    List<View> collectViews(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                views.addAll(collectViews(group.getChildAt(i)));
            }
        }
        return views;
    }
}
