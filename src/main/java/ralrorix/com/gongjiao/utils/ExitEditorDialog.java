/*
 * Confirm/cancel dialog with an optional title, button texts and message, which reports the user's
 * choice through ClickListener. Texts given to constructors or setters are stored in fields and
 * pushed to the views in onCreate, and setters called afterwards also update the views directly.
 * The cancelOnDismiss flag decides whether dismiss reports doCancel: show sets it, the left button
 * keeps it set, and the right button clears it before doConfirm. isDismiss chooses whether the
 * confirm button also closes the dialog.
 */
package ralrorix.com.gongjiao.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ralrorix.com.gongjiao.R;

public class ExitEditorDialog extends Dialog {
    private ClickListener listener;
    private String      mTitle;
    private String      confirmButtonText;
    private String cacelButtonText;
    private String MSG;
    /**
     * When false, the confirm button leaves the dialog open after doConfirm.
     */
    private boolean isDismiss = true;
    /**
     * When true, the next dismiss call reports doCancel. Only the confirm button sets it to false,
     * and show sets it back to true.
     */
    private boolean cancelOnDismiss = true;
    private Context context;
    TextView title;
    TextView left;
    TextView right;
    TextView msg;
    public ExitEditorDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public ExitEditorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ExitEditorDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * The dialog is built on the first context, then con replaces the one that init stored, so
     * onCreate inflates and measures with con.
     */
    public ExitEditorDialog(@NonNull Context context,Context con, ClickListener listener) {
        super(context);
        init();
        this.context = con;
        this.listener = listener;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
        // Before onCreate there is no view yet; onCreate shows the stored text.
        if (title != null) title.setText(mTitle);
    }

    public String getConfirmButtonText() {
        return confirmButtonText;
    }

    public void setConfirmButtonText(String confirmButtonText) {
        this.confirmButtonText = confirmButtonText;
        if (right != null) right.setText(confirmButtonText);
    }

    public String getCacelButtonText() {
        return cacelButtonText;
    }

    public void setCacelButtonText(String cacelButtonText) {
        this.cacelButtonText = cacelButtonText;
        if (left != null) left.setText(cacelButtonText);
    }

    /**
     * Applies R.style.dialog and replaces the context from init with the given one. MSG stays
     * null, so onCreate hides the message and the divider.
     */
    public ExitEditorDialog(Context context , String title,String confirmbutton ,String cacelbutton, ClickListener listener){
        super(context, R.style.dialog);
        init();
        this.context = context;
        this.mTitle = title;
        this.confirmButtonText = confirmbutton;
        this.cacelButtonText = cacelbutton;
        this.listener = listener;
    }
    public ExitEditorDialog(Context context , String title,String confirmbutton ,String cacelbutton ,String masg, ClickListener listener){
        super(context, R.style.dialog);
        init();
        this.context = context;
        this.mTitle = title;
        this.confirmButtonText = confirmbutton;
        this.cacelButtonText = cacelbutton;
        this.listener = listener;
        this.MSG = masg;
    }
    /**
     * This is the only constructor that can keep the dialog open after confirm, by passing false
     * for isDismiss.
     */
    public ExitEditorDialog(Context context , String title,String confirmbutton ,String cacelbutton ,String masg, ClickListener listener,boolean isDismiss){
        super(context, R.style.dialog);
        this.isDismiss = isDismiss;
        init();
        this.context = context;
        this.mTitle = title;
        this.confirmButtonText = confirmbutton;
        this.cacelButtonText = cacelbutton;
        this.listener = listener;
        this.MSG = masg;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.exit_dialog_layout,null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sets the width to 70% of the screen width, so a screen 1080 px wide gives 756.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
        dialogWindow.setAttributes(lp);
        title = findViewById(R.id.tv_title);
        left = findViewById(R.id.tv_left);
        right = findViewById(R.id.tv_right);
        msg = findViewById(R.id.tv_msg);
        TextView line = findViewById(R.id.tv_line);
        // A null field keeps the layout's own text. Only MSG also controls visibility, below.
        if (mTitle != null){
            title.setText(mTitle);
        }
        if (cacelButtonText != null){
            left.setText(cacelButtonText);
        }
        if (confirmButtonText != null){
            right.setText(confirmButtonText);
        }
        if (MSG != null){
            msg.setText(MSG);
        }
        // A null or empty message hides both the message and the tv_line view, so the dialog shows
        // only the title and buttons.
        msg.setVisibility(TextUtils.isEmpty(MSG)? View.GONE:View.VISIBLE);
        line.setVisibility(TextUtils.isEmpty(MSG)? View.GONE:View.VISIBLE);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOnDismiss = true;
                dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before dismiss so that this dismissal does not also report
                // doCancel. With isDismiss false the flag stays cleared, so a later dismiss before
                // the next show reports nothing.
                cancelOnDismiss = false;
                if (listener != null){
                    listener.doConfirm();
                }
                if (isDismiss)dismiss();
            }
        });
    }

    @Override
    public void show() {
        cancelOnDismiss = true;
        super.show();
    }

    @Override
    public void dismiss() {
        // Every call that reaches this method, the left button's included, reports doCancel unless
        // the confirm button has just cleared the flag.
        if (cancelOnDismiss && listener != null) {
            listener.doCancel();
        }
        super.dismiss();
    }

    /** Every constructor starts here: the dialog's own context, until a constructor gives another. */
    public void init(){
        context = getContext();
    }
    /**
     * doConfirm comes from the right button, and doCancel comes from dismiss while cancelOnDismiss
     * is set.
     */
    public interface ClickListener{
        void doConfirm();
        void doCancel();
    }
}
