/*
 * Shows a two-button dialog with a title and subtitle, built from font_dialog_layout through
 * DialogX CustomDialog. Each button first dismisses the dialog and then calls the listener, if one
 * was given. getInstance returns a new object every time and show keeps no fields, so calls share
 * no state.
 */
package com.valvivia.xfont.jing.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.valvivia.xfont.R;

public class FontDialog {
    public static FontDialog getInstance() {
        return new FontDialog();
    }

    public void show(Context context, String title, String subtitle, FontDialogClickListener listener) {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.font_dialog_layout) {
            @Override
            public void onBind(CustomDialog customDialog, View v) {
                customDialog.setMaskColor(context.getResources().getColor(R.color.black40));
                // Back presses and taps outside the dialog don't close it, so it ends only through
                // one of its two buttons, and each of them notifies the listener.
                customDialog.setCancelable(false);
                TextView dialogTitle = v.findViewById(R.id.dialogTitle);
                TextView dialogSubtitle = v.findViewById(R.id.dialogSubtitle);
                dialogTitle.setText(title);
                dialogSubtitle.setText(subtitle);
                v.findViewById(R.id.dialogCancel).setOnClickListener(v1 -> {
                    customDialog.dismiss();
                    if (listener != null) {
                        listener.cancel();
                    }
                });
                v.findViewById(R.id.dialogConfirm).setOnClickListener(v1 -> {
                    customDialog.dismiss();
                    if (listener != null) {
                        listener.confirm();
                    }
                });
            }
        }).show();
    }

    public interface FontDialogClickListener {
        /**
         * Default no-op, so a caller only has to implement confirm.
         */
        default void cancel(){};
        void confirm();
    }
}
