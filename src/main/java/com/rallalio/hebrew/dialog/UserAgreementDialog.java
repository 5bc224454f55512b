package com.rallalio.hebrew.dialog;

import com.rallalio.hebrew.R;

/**
 * The first-open agreement: the given text with its links, 同意 and 取消.
 */
public class UserAgreementDialog extends TipsDialog {

    /**
     * Adapts OnClickListener to MyDialogInterface by method name, so 同意 calls sureClick and 取消
     * calls cancelClick, whatever order the interface declares them in.
     */
    public UserAgreementDialog(CharSequence content, OnClickListener onClickListener) {
        super(new MyDialogInterface() {
            @Override
            public void sureIsClick() {
                onClickListener.sureClick();
            }

            @Override
            public void cancelIsClick() {
                onClickListener.cancelClick();
            }
        });
        layoutId = R.layout.dialog_user_agreement;
        setTipsContent(content);
        setSureText("同意");
        setCancelButton("取消");
        // The dialog is not cancelable, so back or an outside tap cannot close it; the user must
        // choose one of the two buttons.
        setCancelable(false);
    }

    public interface OnClickListener {
        void cancelClick();

        void sureClick();
    }
}
