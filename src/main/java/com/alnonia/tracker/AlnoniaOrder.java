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

    public AlnoniaOrder(final String orderId, final double price, final String currency, final ArrayList<Pair<String, String>> orderCustomProperty)
    {
        this.orderId = orderId;
        this.total = price;
        this.currency = currency;
        this.products = new ArrayList<>();
        this.customProperties = orderCustomProperty;
    }

    //默认CNY
    public AlnoniaOrder(final String orderId, final double price, final ArrayList<Pair<String, String>> orderCustomProperty)
    {
        this(orderId, price, "CNY", orderCustomProperty);
    }

    public void addProduct(AlnoniaProduct product)
    {
        products.add(product);
    }

    final String getQuantity()
    {
        int quantity = 0;
        for (AlnoniaProduct product : products)
        {
            quantity += product.quantity;
        }
        return String.valueOf(quantity);
    }
}
