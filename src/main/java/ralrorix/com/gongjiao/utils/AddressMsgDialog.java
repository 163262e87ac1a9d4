/*
 * Dialog that tells the user the chosen city differs from their current one and that the nearest
 * current city was selected; its single button reports back through ClickListener.doConfirm.
 * onCreate sizes the window to 70% of the screen width, for example 756 px on a screen 1080 px
 * wide.
 */
package ralrorix.com.gongjiao.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ralrorix.com.gongjiao.R;

public class AddressMsgDialog extends Dialog {
    private ClickListener listener;
    private Context context;
    TextView msg;

    public AddressMsgDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public AddressMsgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public AddressMsgDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }
    /**
     * Only this constructor stores the context and listener that onCreate inflates with and calls.
     * It also applies the R.style.dialog theme.
     */
    public AddressMsgDialog(Context context , ClickListener listener){
        super(context, R.style.dialog);
        init();
        this.context = context;
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.exit_address_layout,null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
        dialogWindow.setAttributes(lp);
        // The tv_left button only notifies the listener and does not dismiss the dialog, so
        // closing it is left to the doConfirm implementation.
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.doConfirm();
                }
            }
        });
        msg = findViewById(R.id.tv_msg);
        // The message is fixed here and replaces whatever text the layout holds.
        msg.setText("您当前所在的城市与选择城市不符！已为您自动定位到当前所在最近的城市。");
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void init(){

    }
    public interface ClickListener{
        void doConfirm();
    }
}
