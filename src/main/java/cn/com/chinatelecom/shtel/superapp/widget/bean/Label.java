package cn.com.chinatelecom.shtel.superapp.widget.bean;

/**
 * One choice of a SpecificationView, such as a capacity or a colour, and whether it is selected.
 */
public class Label {
    private String title;
    private boolean selected;

    public Label(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
