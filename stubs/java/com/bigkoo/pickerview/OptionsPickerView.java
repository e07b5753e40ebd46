// Stand-in for pickerview's OptionsPickerView (not served by any registry): a dialog with one list column, or two
// linked ones, that calls back the chosen indexes on submit.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView {

    private Builder builder;
    private List<String> options1Items;
    private List<List<String>> options2Items;
    private int selected1;
    private int selected2;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<String> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<String> options1Items, List<List<String>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    /**
     * Each show builds fresh NumberPicker columns in a dialog, while the library draws its own
     * wheel views; only the indexes from the last submit carry over to the next show.
     */
    public void show() {
        final LinearLayout columns = new LinearLayout(builder.context);
        final NumberPicker picker1 = PickerDialog.addColumn(columns, builder.contentTextSize);
        PickerDialog.setValues(picker1, options1Items);
        picker1.setValue(selected1);
        final NumberPicker picker2 = options2Items == null ? null : PickerDialog.addColumn(columns, builder.contentTextSize);
        if (picker2 != null) {
            PickerDialog.setValues(picker2, options2Items.get(picker1.getValue()));
            picker2.setValue(selected2);
            picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    PickerDialog.setValues(picker2, options2Items.get(newVal));
                }
            });
        }
        PickerDialog.show(builder.context, builder.cancelText, builder.submitText, builder.titleText, columns, new Runnable() {
            @Override
            public void run() {
                selected1 = picker1.getValue();
                selected2 = picker2 == null ? 0 : picker2.getValue();
                builder.listener.onOptionsSelect(selected1, selected2, 0, columns);
            }
        });
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {

        private Context context;
        private OnOptionsSelectListener listener;
        private String cancelText = "取消";
        private String submitText = "确定";
        private String titleText = "";
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
