package cn.com.chinatelecom.shtel.superapp.data.function;

import cn.com.chinatelecom.shtel.superapp.data.response.Weightable;

import java.util.Comparator;
import java.util.Objects;

public class WeightableComparatorBnner implements Comparator<Weightable> {
    @Override
    public int compare(Weightable o1, Weightable o2) {
        // Operands are swapped to give descending order, so larger weights come first; a null
        // weight sorts last.
        return Objects.compare(o2.getWeight(), o1.getWeight(), Comparator.nullsFirst(Comparator.naturalOrder()));
    }
}
