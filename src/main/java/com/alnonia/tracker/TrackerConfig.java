/*
 * Holds the codeless tracking configuration as one shared instance: server locations, query
 * parameters, the session data and the rules parsed from a downloaded JSON array. fetchConfig
 * downloads that array on a background thread, and loadConfig turns each entry into a Rule through
 * the nested parser classes. The overlay compares the resulting targets with on-screen views, and
 * trackMatchingEvent turns a matching rule's actions into trackEvent calls. Several parsers read
 * JSON fields and drop the values, so those fields only have to have the right type. The nested
 * UrlMatchRule also carries static helpers that build order-tracking URLs and query strings.
 */
package com.alnonia.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

final class TrackerConfig {
    /**
     * Body of the token response, set by TokenFetchThread; it stays null until that succeeds, and
     * the overlay ignores touches while it is null.
     */
    String sessionData;
    Application application;
    /**
     * Last downloaded rule array; fetchConfig compares its text with lastConfig before saving a
     * copy to disk.
     */
    JSONArray config;
    JSONArray lastConfig;

    final class BehaviorCondition{
        Target target;

        /**
         * urlMatchRule, eventType and environmentType are parsed and dropped; only target is kept.
         * A value of the wrong type still throws, which aborts the whole load in loadConfig.
         */
        BehaviorCondition(JSONObject cn)throws Exception{
            if(!cn.isNull("urlMatchRule"))
                new UrlMatchRule(cn.getJSONObject("urlMatchRule"));
            if(!cn.isNull("target"))
                target = new Target(cn.getJSONObject("target"));
            if(!cn.isNull("eventType"))
                cn.getInt("eventType");
            if(!cn.isNull("environmentType"))
                cn.getInt("environmentType");
        }
    }
    final class UrlMatchRule{
        UrlMatchRule(JSONObject rule)throws Exception{
            if(!rule.isNull("matchPattern"))
                rule.getString("matchPattern");
            if(!rule.isNull("matchType"))
                rule.getInt("matchType");
            if(!rule.isNull("matchWithoutQueryString"))
                rule.getInt("matchWithoutQueryString");
        }

        /**
         * Builds one URL holding the whole order when it fits, else one URL per product, each
         * repeating the order header. The limit is 1980 minus customLength, so with customLength
         * 80 a 1901-character URL is split. With no products and a short header the result is one
         * URL with an empty product list; if the header alone is too long, the per-product branch
         * returns an empty list.
         */
        static public ArrayList<String> buildOrderUrls(AlnoniaOrder order, String urlPrefix, int customLength) {
            StringBuilder orderUrl = new StringBuilder();
            orderUrl.append(urlPrefix);
            StringBuilder productsList = new StringBuilder();
            boolean firstProduct = true;
            appendOrderHeader(orderUrl, order);
            // Products are joined by || before encoding, so the separator is percent-encoded along
            // with the rest of the list.
            for (AlnoniaProduct product : order.products) {
                if (!firstProduct) {
                    productsList.append("||");
                } else {
                    firstProduct = false;
                }
                appendProductLine(productsList, product, order);
            }
            orderUrl.append(Uri.encode(productsList.toString()));

            // Too long for one request: send one URL per product instead
            if (orderUrl.toString().length() > 1980 - customLength) {
                ArrayList<String> urls = new ArrayList<String>();
                for (AlnoniaProduct product : order.products) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(urlPrefix);
                    appendOrderHeader(sb, order);
                    StringBuilder productLine = new StringBuilder();
                    appendProductLine(productLine, product, order);
                    sb.append(Uri.encode(productLine.toString()));
                    urls.add(sb.toString());
                }
                return urls;
            } else {
                ArrayList<String> urls = new ArrayList<String>();
                urls.add(orderUrl.toString());
                return urls;
            }
        }

        /**
         * Appends the order fields as query parameters and ends with &gsproducts=, so the caller
         * appends the encoded product list right after it. The order id and order custom
         * properties are encoded here; quantity and currency are appended as they are.
         */
        private static void appendOrderHeader(StringBuilder sb, AlnoniaOrder order) {
            sb.append("&gsorderid=");
            sb.append(Uri.encode(order.orderId));
            sb.append("&gstotal=");
            String total;
            // A total of zero or less is replaced by the sum of unitPrice times quantity: 2 items
            // at 3.5 and 1 at 4 give 11.0.
            if (order.total > 0) {
                total = "" + order.total;
            } else {
                double sum = 0;
                for (AlnoniaProduct product : order.products) {
                    sum += product.unitPrice * product.quantity;
                }
                total = String.valueOf(sum);
            }
            sb.append(total);
            sb.append("&gsquan=");
            sb.append(order.getQuantity());
            sb.append("&gscur=");
            sb.append(order.currency);
            if (order.customProperties != null && order.customProperties.size() > 0) {
                sb.append("&ecp=");
                sb.append(joinPairs(order.customProperties, ";", ":", true));
            }
            sb.append("&gsproducts=");

        }

        /**
         * Writes one product as key::value fields separated by ,, and starting with the order id;
         * nothing is encoded here because the caller encodes the whole line.
         */
        private static void appendProductLine(StringBuilder sb, AlnoniaProduct product, AlnoniaOrder order) {
            sb.append("orderid::");
            sb.append(order.orderId);
            if (product.name != null && product.name.length() != 0) {
                sb.append(",,name::");
                sb.append(product.name);
            }
            if (product.sku != null && product.sku.length() != 0) {
                sb.append(",,sku::");
                sb.append(product.sku);
            }
            // The price block is left out only when quantity and unitPrice are both negative;
            // price is their product, so quantity 2 at 1.5 writes price 3.0.
            if (product.quantity >= 0 || product.unitPrice >= 0.0) {
                sb.append(",,quantity::");
                sb.append(product.quantity);
                sb.append(",,unitPrice::");
                sb.append(product.unitPrice);
                sb.append(",,price::");
                sb.append(product.unitPrice * product.quantity);
                if (product.category != null && product.category.length() != 0) {
                    sb.append(",,category::");
                    sb.append(product.category);
                }
                sb.append(",,currency::");
                sb.append(product.currency);
                if (product.customProperties != null && product.customProperties.size() > 0) {
                    sb.append(",,procp::");
                    sb.append(joinPairs(product.customProperties, ",", ":", false));
                }
            }
        }

        /**
         * Joins pairs as key, itemDelim, value, with pairDelim between pairs, encoding both sides
         * when urlEncode is set; an empty list gives an empty string. Order properties use ; and :
         * with encoding, product properties , and : without.
         */
        private static String joinPairs(ArrayList<Pair<String, String>> pairs, String pairDelim, String itemDelim, boolean urlEncode) {
            StringBuilder sb = new StringBuilder();
            boolean firstPair = true;
            for (Pair<String, String> pair : pairs) {
                if (!firstPair) {
                    sb.append(pairDelim);
                } else {
                    firstPair = false;
                }
                if (urlEncode) {
                    sb.append(Uri.encode(pair.first));
                    sb.append(itemDelim);
                    sb.append(Uri.encode(pair.second));
                } else {
                    sb.append(pair.first);
                    sb.append(itemDelim);
                    sb.append(pair.second);
                }
            }
            return sb.toString();
        }

        /**
         * Appends &key=value for each pair with a non-empty value, encoding only the value. Null
         * or empty values are skipped, and any non-empty result starts with &, so it can follow an
         * existing query.
         */
        public static String encodeParams(ArrayList<Pair<String, String>> params) {
            StringBuilder urlStr = new StringBuilder();
            for (Pair<String, String> pair : params) {
                if (pair.second != null && pair.second.length() != 0) {
                    urlStr.append("&");
                    urlStr.append(pair.first);
                    urlStr.append("=");
                    urlStr.append(Uri.encode(pair.second));
                }
            }
            return urlStr.toString();
        }
    }

    final class EventOption {
        String category;
        String name;
        String description;
        CustomParam[] customParams;

        /**
         * Fields absent or null in the JSON stay null; customParams keeps the array's order.
         */
        EventOption(JSONObject eo) throws Exception {
            if(!eo.isNull("eventCategory"))
                category = eo.getString("eventCategory");
            if(!eo.isNull("eventName"))
                name = eo.getString("eventName");
            if(!eo.isNull("eventDescription"))
                description = eo.getString("eventDescription");
            if(!eo.isNull("customParam")){
                JSONArray arr = eo.getJSONArray("customParam");
                customParams = new CustomParam[arr.length()];
                for(int i = 0;i<arr.length();i++){
                    customParams[i] = new CustomParam(arr.getJSONObject(i));
                }
            }
        }
    }

    final class Action{
        EventOption option;

        /**
         * actionType is read and dropped; option stays null when actionOption is absent.
         */
        Action(JSONObject action)throws Exception{
            if(!action.isNull("actionType"))
                action.getInt("actionType");
            if(!action.isNull("actionOption"))
                option = new EventOption(action.getJSONObject("actionOption"));
        }
    }

    final class Rule {
        BehaviorCondition condition;
        Action[] actions;
        String fullcodeOption;

        Rule(JSONObject rule)throws Exception{
            if(!rule.isNull("userBehaviorCondition"))
                condition = new BehaviorCondition(rule.getJSONObject("userBehaviorCondition"));
            if(!rule.isNull("actions")){
                JSONArray arr = rule.getJSONArray("actions");
                actions = new Action[arr.length()];
                for(int i = 0;i<arr.length();i++){
                    actions[i] = new Action(arr.getJSONObject(i));
                }
            }
            if(!rule.isNull("enableFullcode"))
                fullcodeOption = rule.getString("enableFullcode");
        }
    }

    /**
     * Holder idiom: the instance is created when INSTANCE is first read, and class initialisation
     * makes that happen once, even across threads.
     */
    static final class ConfigHolder{
        static final TrackerConfig INSTANCE = new TrackerConfig();
    }

    /**
     * Sets the default server base URL, protocol, host and token path; siteId stays null, so
     * fetchConfig does nothing until it is set.
     */
    TrackerConfig(){
        params = new JSONObject();
        baseUrl = "https://static.gridsumdissector.com";
        protocol = "https:";
        host = "//wd3.gridsumdissector.com";
        tokenPath = "/api/v3/qrcode/tokens/";
    }

    final class Target{
        private String path;
        private String tagName;
        private String text;
        private String index;
        /**
         * targetCategory is read only to check its type; the four kept fields make up the
         * signature.
         */
        Target(JSONObject tg)throws Exception{
            if(!tg.isNull("targetCategory"))
                tg.getString("targetCategory");
            if(!tg.isNull("targetPath"))
                path = tg.getString("targetPath");
            if(!tg.isNull("targetTagName"))
                tagName = tg.getString("targetTagName");
            if(!tg.isNull("targetText"))
                text = tg.getString("targetText");
            if(!tg.isNull("targetIndex"))
                index = tg.getString("targetIndex");
        }
        /**
         * Concatenates the non-empty fields with no separator, in the same order as
         * ViewElement.getSignature, so a target and a view match by plain string equality. A
         * target with none of the fields gives an empty string.
         */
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
    }

    final class CustomParam{
        String key;
        String value;
        /**
         * value comes from the nested value.customText and stays null when customText is absent; a
         * value that is not an object throws.
         */
        CustomParam(JSONObject cp)throws Exception{
            if(!cp.isNull("key"))
                key = cp.getString("key");
            if(!cp.isNull("value") && !cp.getJSONObject("value").isNull("customText"))
                value = cp.getJSONObject("value").getString("customText");
        }
    }
    /**
     * Parallel arrays set together by loadConfig; null until a load succeeds.
     */
    Rule[] rules;
    Target[] targets;
    /**
     * Query parameters; gs_token here is what TokenFetchThread appends to the token path.
     */
    JSONObject params;
    String baseUrl;
    String protocol;
    String host;
    String tokenPath;
    String siteId;
    /**
     * Reloads the rules after the picker saved one.
     */
    final void applyConfig(){
        fetchConfig();
    }
    /**
     * Changing the base URL starts a fresh download at once.
     */
    final void setBaseUrl(String url){
        baseUrl = url;
        fetchConfig();
    }
    /**
     * Removes gs_token, gs_host, gs_protocol and gs_cfgurl from params for good, then joins the
     * rest as key=value with & between pairs and none at either end, encoding only values: {a:1,
     * b:x y} gives a=1&b=x%20y. Because the removal changes the shared params, a TokenFetchThread
     * attempt made after this call finds no gs_token.
     */
    final String buildQuery(){
        if(!params.isNull("gs_token"))
            params.remove("gs_token");
        if(!params.isNull("gs_host"))
            params.remove("gs_host");
        if(!params.isNull("gs_protocol"))
            params.remove("gs_protocol");
        if(!params.isNull("gs_cfgurl"))
            params.remove("gs_cfgurl");
        StringBuilder urlStr = new StringBuilder();
        try {
            int index = 0;
            Iterator<String> it = params.keys();
            while (it.hasNext()) {
                index++;
                String key = it.next();
                String value = Uri.encode(params.getString(key));
                // Counting keys against params.length() lets the last pair skip the trailing &; an
                // exception part way returns the pairs built so far.
                if (index == params.length()) {
                    urlStr.append(key);
                    urlStr.append("=");
                    urlStr.append(value);
                } else {
                    urlStr.append(key);
                    urlStr.append("=");
                    urlStr.append(value);
                    urlStr.append("&");
                }
            }
        }catch (Exception ignored){}

        return urlStr.toString();
    }
    /**
     * Uses the first rule whose target signature equals the element's, and sends one trackEvent
     * per action with the option's category, name, description and custom params as pairs. Returns
     * true once any event went out; with rules still null, or after a failure part way, the catch
     * returns what was sent before it.
     */
    final boolean trackMatchingEvent(Activity activity, ViewElement element){
        boolean sent = false;
        Action[] actions = null;
        try{
            for(Rule rule : rules){
                if(rule.condition != null && rule.condition.target != null && rule.condition.target.getSignature().equals(element.getSignature())){
                    actions = rule.actions;
                    break;
                }
            }
            if(actions != null){
                for(Action action : actions){
                    EventOption option = action.option;
                    ArrayList<Pair<String,String>> props = new ArrayList<>();
                    if(option.customParams != null)
                        for(CustomParam cp : option.customParams){
                            props.add(new Pair<String, String>(cp.key,cp.value));
                        }
                    AlnoniaWebDissector.getInstance().trackEvent(activity,option.category,option.name,option.description,0,props);
                    sent = true;
                }
            }
        }catch(Exception ignored){}
        return sent;
    }
    /**
     * Parses into local arrays and assigns the fields only after every entry succeeds, so a bad
     * entry keeps the previous rules and targets. targets[i] is rules[i]'s target, null for a rule
     * without one.
     */
    final void loadConfig(JSONArray ruleArray){
        // An empty array replaces both fields with empty arrays, clearing every rule.
        try {
            Rule[] rules = new Rule[ruleArray.length()];
            Target[] targets = new Target[ruleArray.length()];
            for (int i = 0; i < ruleArray.length(); i++) {
                JSONObject conf = ruleArray.getJSONObject(i);
                rules[i] = new Rule(conf);
                targets[i] = rules[i].condition == null ? null : rules[i].condition.target;
            }
            this.rules = rules;
            this.targets = targets;
        }catch (Exception ignored){}
    }
    /**
     * Returns at once without a siteId. Otherwise a background thread makes up to 12 downloads of
     * the rule array, waiting 5 seconds after each failure, and stops at the first success.
     */
    final void fetchConfig(){
        if(siteId == null)
            return;
        final TrackerConfig tracker = this;
        new Thread(){
            @Override
            public final void run(){
                int attempts = 0;
                while(attempts!=12){
                    attempts++;
                    try{
                        URL configUrl = new URL(tracker.baseUrl + "/js/Clients/"+ tracker.siteId +"/ubcfg.json");

                        // The cast needs an https base URL; any other scheme throws and counts as
                        // a failed attempt.
                        HttpsURLConnection connection = (HttpsURLConnection) configUrl.openConnection();
                        connection.setConnectTimeout(10000);
                        InputStream is = connection.getInputStream();
                        // config is replaced only after the body parses as a JSON array;
                        // loadConfig then swaps in the new rules or keeps the old ones.
                        tracker.config = new JSONArray(readStream(is));
                        tracker.loadConfig(tracker.config);
                    }catch (Exception ignored){
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException ignored1) {}
                        continue;
                    }
                    try{
                        // An empty array is not saved, and neither is one whose text equals
                        // lastConfig's; otherwise the array overwrites the app's private
                        // gsubcfg.json.
                        if(tracker.config.length() == 0)
                            return;
                        if(tracker.config.toString().equals(tracker.lastConfig==null?"":tracker.lastConfig.toString()))
                            return;
                        FileOutputStream outputStream;
                        outputStream = tracker.application.openFileOutput("gsubcfg.json", Context.MODE_PRIVATE);
                        outputStream.write(tracker.config.toString().getBytes());
                        outputStream.close();
                    }catch(Exception ignored){}
                    return;
                }
            }
        }.start();
    }
    /**
     * Reads the stream as UTF-8 line by line and joins the lines without separators, which leaves
     * JSON intact; a read error returns the text read so far. The stream is not closed here.
     */
    static String readStream(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try
        {
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String read;
            while ((read = br.readLine()) != null)
            {
                sb.append(read);
            }
        }
        catch (Exception ignored){}
        return sb.toString();
    }
}
