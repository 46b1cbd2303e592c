package selvavio.yogamudras.util;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text view of the layouts and of the rows that the screens build in code.
 */
public class CustomFTextView extends AppCompatTextView {

    public CustomFTextView(Context context) {
        super(context);
    }

    public CustomFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
