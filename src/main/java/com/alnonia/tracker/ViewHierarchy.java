/*
 * Records the chain of views from the window root down to one view, with one property map per view
 * holding its class name, text and position among its siblings. ViewElement builds its path and
 * signature from these maps.
 */
package com.alnonia.tracker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

class ViewHierarchy {
    ArrayList<HashMap> nodes = new ArrayList<>();

    ViewHierarchy(View view) {
        if (view == null)
            return;
        ArrayList<View> collection;
        collection = new ArrayList<>();
        collection.add(view);
        while (true) {
            // Climbs while the parent is a View; the root's parent is not one, so the loop stops
            // there, and reversing puts the root first.
            if (!(view.getParent() instanceof View))
                break;
            else {
                view = (View) view.getParent();
                collection.add(view);
            }
        }
        Collections.reverse(collection);
        for (View v : collection) {
            nodes.add(createProps(v));
        }
    }

    private static HashMap createProps(View view) {
        HashMap props = new HashMap();
        props.put("tag_name", view.getClass().getSimpleName());
        if (view instanceof TextView)
            props.put("attr__text", ((TextView) view).getText() + "");
        else
            props.put("attr__text", "");
        // index is 1-based among the parent's children. Inside a ListView or Spinner the first
        // visible position is added, so a row shown third while position 10 is first gets 2 + 1 +
        // 10 = 13. A view without a ViewGroup parent keeps 1.
        int startIndex = 0;
        int index = 1;
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent instanceof ListView)
                startIndex = ((ListView) parent).getFirstVisiblePosition();
            if (parent instanceof Spinner)
                startIndex = ((Spinner) parent).getFirstVisiblePosition();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) == view)
                    index = i + 1 + startIndex;
            }
        }
        props.put("index", String.valueOf(index));
        return props;
    }

    static String describeNode(HashMap node, boolean omitIndex) {
        // With omitIndex true the index is left out. ViewElement passes true only for the last
        // node.
        if (omitIndex) {
            return node.get("tag_name").toString();
        }
        // Ancestors render as tag{index}, for example LinearLayout{2}.
        return node.get("tag_name").toString() + "{" + node.get("index").toString() + "}";
    }
}
