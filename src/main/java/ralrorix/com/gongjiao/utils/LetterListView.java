/*
 * onDraw spaces the letters evenly and highlights the chosen index. onTouchEvent maps the touch's
 * y to an index, and only when that index changes does it update the preview text, call the
 * listener and redraw. The state the two share is choose. setOnTouchingLetterChangedListener must
 * be called before the first touch, because the touch path uses both the listener and the preview
 * TextView.
 */
package ralrorix.com.gongjiao.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ralrorix.com.gongjiao.R;

/**
 * The letter bar beside the city list: A-Z from top to bottom in equal slots. Touching or dragging
 * over it reports each new letter and shows it in the given TextView until released.
 */
public class LetterListView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private OnTouchingLetterChangedListener listener;
    private TextView showText;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the highlighted letter, or -1 when no finger is down.
     */
    private int choose = -1;

    public LetterListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Converts 12sp to pixels for this screen, so the letters keep the same apparent size
        // across densities.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener, TextView showText) {
        this.listener = listener;
        this.showText = showText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The height of one letter's slot. For example, a 520px view gives 20px per letter.
        float slot = getHeight() / (float) LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            // The chosen letter is drawn in the primary colour and fake bold, and the rest in
            // grey.
            paint.setColor(ContextCompat.getColor(getContext(), i == choose ? R.color.colorPrimary : R.color.black_666));
            paint.setFakeBoldText(i == choose);
            // Centres each letter horizontally by its own measured width.
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // baseline that centres the glyphs in their slot
            float y = slot * i + slot / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Lifting or cancelling clears the highlight and hides the preview.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            showText.setVisibility(View.GONE);
            invalidate();
            // Only a real lift counts as a click, so performClick keeps accessibility click
            // handling in step with touches.
            if (action == MotionEvent.ACTION_UP) performClick();
            return true;
        }
        // A zero height would make the division below give infinity or NaN, so touches before
        // layout are ignored.
        if (getHeight() <= 0) return true;
        // Maps y to a slot. For example, y = 250 in a 520px view gives 250/520*26 = 12.5,
        // truncated to 12, the letter M. The cast truncates toward zero, so y = -10 gives -0.5 and
        // still maps to 0, the letter A.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // outside the bar (dragged past either end) keeps the last letter
        if (index < 0 || index >= LETTERS.length || index == choose) return true;
        // This point is reached only for a new letter, so the listener fires once per letter
        // change, not once per move event.
        choose = index;
        showText.setText(LETTERS[index]);
        showText.setVisibility(View.VISIBLE);
        listener.onTouchingLetterChanged(LETTERS[index]);
        invalidate();
        // Consuming every event keeps the later move and up events coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
