/*
 * Plain holder for one product line of an order: name, SKU, category, unit price, quantity,
 * currency and custom properties, all public and stored as given. The shorter constructor sets the
 * currency to "CNY". AlnoniaOrder sums the quantity field of the products added to it.
 */
package com.alnonia.tracker;

import android.util.Pair;

import java.util.ArrayList;

public class AlnoniaProduct
{
    public String name;

    public String sku;

    public String category;

    public double unitPrice;

    public int quantity;

    public String currency;

    public ArrayList<Pair<String, String>> customProperties;

    //订单商品属性
    public AlnoniaProduct(final String name, final String sku, final String category, final double unitPrice,
                          final int quantity, final String currency, final ArrayList<Pair<String, String>> customProperties)
    {
        this.name = name;
        this.sku = sku;
        this.category = category;
        this.unitPrice = unitPrice;
        this.quantity = quantity;
        this.currency = currency;
        this.customProperties = customProperties;
    }

    //默认CNY
    public AlnoniaProduct(final String name, final String sku, final String category, final double unitPrice,
                          final int quantity, final ArrayList<Pair<String, String>> customProperties)
    {
        this(name, sku, category, unitPrice, quantity, "CNY", customProperties);
    }
}
