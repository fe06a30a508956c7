package cn.com.chinatelecom.shtel.superapp.widget.bean;

import java.util.List;

/**
 * A titled group of labels shown by SpecificationView, such as "内存" or "颜色".
 */
public class Specification {
    private String title;
    private List<Label> labels;

    public Specification(String title, List<Label> labels) {
        this.title = title;
        this.labels = labels;
    }

    public String getTitle() {
        return title;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }
}
