package com.alnonia.tracker;

import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.View;

/**
 * Marks a view that matches a target with a translucent blue cover, on the UI thread, and hands
 * the mark to the scanner so that its reset removes it.
 */
final class ViewMarkTask implements Runnable {
    private final ViewTreeScanner scanner;
    private final View view;

    ViewMarkTask(ViewTreeScanner scanner, View view) {
        this.scanner = scanner;
        this.view = view;
    }

    @Override
    public void run() {
        ColorDrawable mark = new ColorDrawable(0x400000FF);
        mark.setBounds(0, 0, view.getWidth(), view.getHeight());
        view.getOverlay().add(mark);
        scanner.marks.add(new Pair<View, android.graphics.drawable.Drawable>(view, mark));
    }
}
