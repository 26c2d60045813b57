/*
 * Stand-in for androidx.cardview's CardView, which is not served here: a plain FrameLayout, drawn
 * as a light card so that it stands apart from the screen.
 */
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(232, 240, 254));
    }
}
