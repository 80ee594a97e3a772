package com.zenvidor.hongyan.android.function.mine.view.wheelview.adapter;

import android.content.Context;

/**
 * Wheel items for the numbers from minValue to maxValue, formatted and followed by a label.
 */
public class NumericWheelAdapter extends ArrayWheelAdapter<String> {
    private String label;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, buildItems(minValue, maxValue, format));
    }

    private static String[] buildItems(int minValue, int maxValue, String format) {
        // Math.max stops a reversed range from making a negative array size. For example, min 1
        // and max 12 gives 12 items, and min 5 and max 3 gives none.
        String[] items = new String[Math.max(0, maxValue - minValue + 1)];
        for (int i = 0; i < items.length; i++) {
            int value = minValue + i;
            // The format is applied to the int, so "%02d" turns 7 into "07". Without a format the
            // plain number is used.
            items[i] = format != null ? String.format(format, value) : Integer.toString(value);
        }
        return items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public CharSequence getItemText(int index) {
        CharSequence text = super.getItemText(index);
        // An empty text, as from an index out of range, gets no label, so blank rows stay blank.
        return label == null || text.length() == 0 ? text : text + label;
    }
}
