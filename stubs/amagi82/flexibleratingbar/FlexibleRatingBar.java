// Replacement for amagi82's FlexibleRatingBar: a plain RatingBar.
package amagi82.flexibleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Draws the platform's stock RatingBar stars, not the library's custom star shapes and colours.
 */
public class FlexibleRatingBar extends RatingBar {

    public FlexibleRatingBar(Context context) {
        super(context);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
