package cn.com.chinatelecom.shtel.superapp.data.function;

import cn.com.chinatelecom.shtel.superapp.data.response.Weightable;

import java.util.Comparator;

public class WeightableComparator implements Comparator<Weightable> {
    @Override
    public int compare(Weightable o1, Weightable o2) {
        // Ascending order, so smaller weights sort first. Integer.compare avoids the overflow that
        // subtraction could hit.
        return Integer.compare(o1.getWeight(), o2.getWeight());
    }
}
