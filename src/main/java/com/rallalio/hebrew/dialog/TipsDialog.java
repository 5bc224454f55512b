/*
 * Shows a two-button dialog whose text, button labels and layout are set before it is shown and
 * read once in onCreateView. Either button dismisses the dialog and then reports to the
 * MyDialogInterface given at construction.
 */
package com.rallalio.hebrew.dialog;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.rallalio.hebrew.R;

public class TipsDialog extends DialogFragment {

    /**
     * Subclasses replace this in their constructor; it must be set before the view is created, or
     * it has no effect.
     */
    protected int layoutId = R.layout.dialog_tips;
    private final MyDialogInterface dialogInterface;
    private CharSequence tipsContent;
    private String sureText;
    private String cancelText;

    public TipsDialog(MyDialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    public void setTipsContent(CharSequence tipsContent) {
        this.tipsContent = tipsContent;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public void setCancelButton(String cancelText) {
        this.cancelText = cancelText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        TextView content = view.findViewById(R.id.tv_content);
        content.setText(tipsContent);
        // Makes clickable spans in the content, such as links, respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        TextView sure = view.findViewById(R.id.tv_sure);
        sure.setText(sureText);
        sure.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so a callback that opens another
            // screen or dialog does not find this one still showing.
            dismiss();
            dialogInterface.sureIsClick();
        });
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> {
            dismiss();
            dialogInterface.cancelIsClick();
        });
        return view;
    }

    public interface MyDialogInterface {
        void sureIsClick();

        void cancelIsClick();
    }
}
