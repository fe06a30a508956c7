/*
 * Holds one order: its id, total, currency, custom properties and a product list that starts empty
 * and grows through addProduct. getQuantity sums the quantities of the added products and returns
 * the sum as a decimal string.
 */
package com.alnonia.tracker;

import android.util.Pair;

import java.util.ArrayList;

public class AlnoniaOrder
{
    public String orderId;

    double total;

    public String currency;

    ArrayList<AlnoniaProduct> products;

    public ArrayList<Pair<String, String>> customProperties;

    public AlnoniaOrder(final String orderId, final double total, final String currency, final ArrayList<Pair<String, String>> customProperties)
    {
        this.orderId = orderId;
        this.total = total;
        this.currency = currency;
        this.products = new ArrayList<>();
        this.customProperties = customProperties;
    }

    //默认CNY
    public AlnoniaOrder(final String orderId, final double total, final ArrayList<Pair<String, String>> customProperties)
    {
        this(orderId, total, "CNY", customProperties);
    }

    public void addProduct(AlnoniaProduct product)
    {
        products.add(product);
    }

    final String getQuantity()
    {
        // Products with quantities 2 and 3 give "5"; an order with no products gives "0".
        int quantity = 0;
        for (AlnoniaProduct product : products)
        {
            quantity += product.quantity;
        }
        return String.valueOf(quantity);
    }
}
