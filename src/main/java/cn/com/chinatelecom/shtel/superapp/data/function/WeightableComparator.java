package cn.com.chinatelecom.shtel.superapp.data.function;

import cn.com.chinatelecom.shtel.superapp.data.response.Weightable;

import java.util.Comparator;
import java.util.Objects;

public class WeightableComparator implements Comparator<Weightable> {
    @Override
    public int compare(Weightable o1, Weightable o2) {
        // Ascending order, so smaller weights sort first; a null weight sorts last.
        return Objects.compare(o1.getWeight(), o2.getWeight(), Comparator.nullsLast(Comparator.naturalOrder()));
    }
}
