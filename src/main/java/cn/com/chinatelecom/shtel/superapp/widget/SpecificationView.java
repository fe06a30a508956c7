/*
 * Shows a titled grid of selectable labels from a Specification and keeps the labels' selected
 * flags in step with one highlighted cell. setSpecification rebuilds the grid. It lays the labels
 * out in TableRows, rowCount to a row, and records each cell's layout, title view and corner image
 * in three lists that share the label list's indexes. It then attaches click handlers and paints
 * every cell from the labels' flags. A click moves the selection, repaints only the old and new
 * cells and tells the listener.
 */
package cn.com.chinatelecom.shtel.superapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.widget.bean.Label;
import cn.com.chinatelecom.shtel.superapp.widget.bean.Specification;

import java.util.ArrayList;
import java.util.List;

public class SpecificationView extends RelativeLayout {
    private TextView titleTextView;
    private TableLayout tableLayout;
    /**
     * Cell views by label index; the three lists are filled together, so index i refers to the
     * same label in all of them and in the label list.
     */
    private List<RelativeLayout> labelLayouts;
    private List<TextView> labelTitleTvs;
    private List<ImageView> labelCornerMaskIvs;

    private Specification specification;
    /**
     * Labels per TableRow, read from the rowCount attribute, or 3 when the attribute is unset.
     */
    private int rowCount;
    /**
     * prevSelectedIndex holds the cell to un-highlight after a click; currentSelectedIndex is -1
     * when no label is selected.
     */
    private int prevSelectedIndex;
    private int currentSelectedIndex;

    private Drawable selectedBg;
    private Drawable normalBg;
    private int selectedColor;
    private int normalColor;

    private OnLabelSelectedListener onLabelSelectedListener;

    public SpecificationView(Context context) {
        this(context, null);
    }

    public SpecificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpecificationView, defStyleAttr, 0);
        rowCount = typedArray.getInt(R.styleable.SpecificationView_rowCount, 3);
        typedArray.recycle();

        inflate(context, R.layout.widget_specification, this);

        selectedBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_stroke_red_e7342f);
        normalBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_stroke_gray_c9cfd6);
        selectedColor = ContextCompat.getColor(getContext(), R.color.red);
        normalColor = ContextCompat.getColor(getContext(), R.color.gray_33);

        titleTextView = findViewById(R.id.specification_title_tv);
        tableLayout = findViewById(R.id.specification_label_layout);
        labelLayouts = new ArrayList<>();
        labelTitleTvs = new ArrayList<>();
        labelCornerMaskIvs = new ArrayList<>();
    }

    public void setSpecification(Specification specification) {
        this.specification = specification;

        setupSpecifications();
    }

    public Label getSelectedLabel() {
        // The index is read against the current specification's label list, so it is only
        // meaningful for the grid built from that list.
        return currentSelectedIndex < 0 ? null : specification.getLabels().get(currentSelectedIndex);
    }

    public void setOnLabelSelectedListener(OnLabelSelectedListener onLabelSelectedListener) {
        this.onLabelSelectedListener = onLabelSelectedListener;
    }

    private void setupSpecifications() {
        titleTextView.setText(specification.getTitle());

        // Clearing the views and all three lists first keeps list index i matched to label i when
        // a new specification replaces an old one.
        tableLayout.removeAllViews();
        labelLayouts.clear();
        labelTitleTvs.clear();
        labelCornerMaskIvs.clear();
        List<Label> labels = specification.getLabels();
        int labelCount = labels.size();

        // The row count is rounded up so that a partial last row is kept: 7 labels with rowCount 3
        // give ceil(7/3) = 3 rows of 3, 3 and 1 cells.
        int labelRowCount = (int) Math.ceil(1.0f * labelCount / rowCount);
        for (int i = 0; i < labelRowCount; i++) {
            TableRow tableRow = new TableRow(getContext());
            tableLayout.addView(tableRow);

            // The second condition stops the last row at the final label, so in that example row 2
            // gets only j = 0, which is label 6.
            for (int j = 0; j < rowCount && i * rowCount + j < labelCount; j++) {
                // The cell is inflated with no parent, so it is created detached and only then
                // added to the row.
                ViewGroup labelLayout = (ViewGroup) inflate(getContext(), R.layout.widget_specification_label, null);
                tableRow.addView(labelLayout);

                labelLayouts.add(labelLayout.findViewById(R.id.specification_label_layout));
                labelTitleTvs.add(labelLayout.findViewById(R.id.specification_label_title_tv));
                labelCornerMaskIvs.add(labelLayout.findViewById(R.id.specification_label_corner_mask_iv));
            }
        }

        // Stretching every column shares the row width evenly among the cells.
        tableLayout.setStretchAllColumns(true);

        // Listeners and styling both index the lists by label position, so they can only run once
        // every cell exists.
        setupListeners();

        setupLabels();
    }

    private void setupListeners() {
        List<Label> labels = specification.getLabels();
        for (int i = 0; i < labels.size(); i++) {
            // Each handler passes its own cell view, which onLabelClicked matches by identity to
            // find the label's index.
            labelLayouts.get(i).setOnClickListener(view -> onLabelClicked(view));
        }
    }

    private void onLabelClicked(View view) {
        List<Label> labels = specification.getLabels();
        // Every label's flag is rewritten and only the clicked one ends up selected, so the model
        // never holds two selections after a click.
        for (int i = 0; i < labels.size(); i++) {
            Label label = labels.get(i);
            if (labelLayouts.get(i) == view) {
                prevSelectedIndex = currentSelectedIndex;
                currentSelectedIndex = i;
                label.setSelected(true);
            } else {
                label.setSelected(false);
            }
        }

        // Clicking the already selected label leaves both indexes equal, so nothing is repainted
        // and the listener is not called.
        if (currentSelectedIndex != prevSelectedIndex) {
            // A negative previous index means nothing was highlighted before, so there is no cell
            // to reset.
            if (prevSelectedIndex >= 0) {
                labelLayouts.get(prevSelectedIndex).setBackground(normalBg);
                labelTitleTvs.get(prevSelectedIndex).setTextColor(normalColor);
                labelCornerMaskIvs.get(prevSelectedIndex).setVisibility(View.GONE);
            }

            labelLayouts.get(currentSelectedIndex).setBackground(selectedBg);
            labelTitleTvs.get(currentSelectedIndex).setTextColor(selectedColor);
            labelCornerMaskIvs.get(currentSelectedIndex).setVisibility(View.VISIBLE);

            if (onLabelSelectedListener != null) {
                onLabelSelectedListener.onLabelSelected(labels.get(currentSelectedIndex));
            }
        }
    }

    private void setupLabels() {
        List<Label> labels = specification.getLabels();
        // -1 until a selected label is met: no label is selected.
        currentSelectedIndex = -1;

        // If several labels arrive marked selected, each is painted as selected and
        // currentSelectedIndex ends at the last of them.
        for (int i = 0; i < labels.size(); i++) {
            RelativeLayout labelLayout = labelLayouts.get(i);
            TextView labelTv = labelTitleTvs.get(i);
            ImageView cornerMaskIv = labelCornerMaskIvs.get(i);
            Label label = labels.get(i);

            if (label.isSelected()) {
                currentSelectedIndex = i;

                labelLayout.setBackground(selectedBg);
                labelTv.setTextColor(selectedColor);
            } else {
                labelLayout.setBackground(normalBg);
                labelTv.setTextColor(normalColor);
            }

            // The corner image shows only on selected cells.
            cornerMaskIv.setVisibility(label.isSelected() ? View.VISIBLE : View.GONE);

            labelTv.setText(label.getTitle());
        }
    }

    /**
     * Called after a click changes the selection, with the newly selected label.
     */
    public interface OnLabelSelectedListener {
        void onLabelSelected(Label label);
    }
}
