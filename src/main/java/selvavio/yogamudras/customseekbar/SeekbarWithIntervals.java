package selvavio.yogamudras.customseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Labels under the timer's seek bar. Of n labels, label i stands at step i / (n - 1) of the bar:
 * the first at its start, the last at its end, the others centred on their steps (the end labels
 * take one share of the width, the others two).
 */
public class SeekbarWithIntervals extends LinearLayout {

    public SeekbarWithIntervals(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntervals(List<String> intervals) {
        removeAllViews();
        int last = intervals.size() - 1;
        for (int i = 0; i <= last; i++) {
            TextView label = new TextView(getContext());
            label.setText(intervals.get(i));
            label.setTextSize(12);
            label.setGravity(i == 0 ? Gravity.START : i == last ? Gravity.END : Gravity.CENTER_HORIZONTAL);
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, i == 0 || i == last ? 1 : 2));
        }
    }
}
