package cn.com.chinatelecom.shtel.superapp.data.function;

import cn.com.chinatelecom.shtel.superapp.data.response.Weightable;

import java.util.Comparator;

public class WeightableComparatorBnner implements Comparator<Weightable> {
    @Override
    public int compare(Weightable o1, Weightable o2) {
        // Operands are swapped to give descending order, so larger weights come first.
        return Integer.compare(o2.getWeight(), o1.getWeight());
    }
}
