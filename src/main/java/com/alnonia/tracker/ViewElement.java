/*
 * Describes one view by its ancestry so it can be matched against configured targets: a path of
 * ancestor class names with positions, plus its own class name, text and position. getSignature
 * joins those four the same way as a target's signature, and toJson exports them under short keys.
 */
package com.alnonia.tracker;

import android.view.View;

import java.util.HashMap;

import org.json.JSONObject;

final class ViewElement extends ViewHierarchy{
    String path;
    String tagName;
    String text;
    String index;
    ViewElement(View view){
        super(view);
        // The last node is the view itself, since ViewHierarchy orders nodes root first; a null
        // view leaves nodes empty and this lookup throws.
        HashMap last = nodes.get(nodes.size()-1);
        tagName = last.get("tag_name").toString();
        StringBuilder sbPath = new StringBuilder();
        // i advances only on ancestors, so it reaches nodes.size() at the last node, which gets no
        // index: three nodes give, for example, DecorView{1}>LinearLayout{2}>Button.
        int i = 1;
        for (HashMap node : nodes)
        {
            if (i == nodes.size())
                sbPath.append(ViewHierarchy.describeNode(node, true));
            else
            {
                i++;
                sbPath.append(ViewHierarchy.describeNode(node, false));
                sbPath.append(">");
            }
        }
        path = sbPath.toString();
        text = last.get("attr__text").toString();
        index = last.get("index").toString();
    }

    final String getSignature(){
        String str = "";
        if(path != null && !path.equals(""))
            str+=path;
        if(tagName != null && !tagName.equals(""))
            str+=tagName;
        if(text != null && !text.equals(""))
            str+=text;
        if(index != null && !index.equals(""))
            str+=index;
        return str;
    }
    final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("tgpth", path);
            json.put("tgtag", tagName);
            json.put("tgtxt", text);
            json.put("tgidx", index);
        } catch (Exception ignored) {
        }
        return json;
    }
}
