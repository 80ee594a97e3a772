/*
 * Dialog with a title, message and two buttons that cannot be cancelled, built through the nested
 * Builder. The constructor inflates the layout and looks up the four text views right away, so
 * Builder.create can fill them before the dialog is shown. onCreate later installs that same view
 * on a transparent window. create hides the title or message when it is empty and applies an
 * optional movement method to the message. It wires both buttons to listeners that run the
 * builder's callback and then dismiss.
 */
package com.zenvidor.hongyan.android.view;

import com.zenvidor.hongyan.android.function.mine.view.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.BaseDialog;

public class MessageDialog extends BaseDialog {
    /**
     * Inflated once in the constructor and reused by onCreate, so texts set before showing are
     * kept.
     */
    private View contentView;
    private Context context;
    /**
     * These views are public and filled in by Builder.create before the dialog is shown.
     */
    public TextView titleText;
    public TextView messageText;
    public TextView positiveText;
    public TextView negativeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and touches outside cannot close it, so only the two buttons dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // A transparent window background leaves the inflated layout as the only visible backdrop.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(contentView);
    }

    public interface ButtonClickListener {
        void onClick();
    }

    public MessageDialog(Context context) {
        this(context, 0);
    }

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_style_1, null);
        titleText = (TextView) contentView.findViewById(R.id.tvTitle);
        messageText = (TextView) contentView.findViewById(R.id.tvContent);
        negativeText = (TextView) contentView.findViewById(R.id.tvNegative);
        positiveText = (TextView) contentView.findViewById(R.id.tvPositive);
    }


    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private MovementMethod movementMethod;
        /**
         * Package-private so the click listener classes can read these at click time.
         */
        ButtonClickListener positiveListener;
        ButtonClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setPositiveButton(String text, ButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * The message is a CharSequence, so styled spans are kept. A method such as
         * LinkMovementMethod makes links in it clickable, and null leaves the default behaviour.
         */
        public Builder setMessage(CharSequence message, MovementMethod method) {
            this.message = message;
            this.movementMethod = method;
            return this;
        }

        public Builder setNegativeButton(String text, ButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog. Its button listeners keep a reference to this builder and
         * read the callbacks at click time, so later setPositiveButton or setNegativeButton calls
         * change what an existing dialog does.
         */
        public MessageDialog create() {

            final MessageDialog dialog = new MessageDialog(context);

            // Null or zero-length text hides the view, so the layout closes up around it.
            if (TextUtils.isEmpty(title)) {
                dialog.titleText.setVisibility(View.GONE);
            } else {
                dialog.titleText.setVisibility(View.VISIBLE);
                dialog.titleText.setText(title);
            }

            if (TextUtils.isEmpty(message)) {
                dialog.messageText.setVisibility(View.GONE);
            } else {
                dialog.messageText.setVisibility(View.VISIBLE);
                dialog.messageText.setText(message);
                if (movementMethod != null) {
                    dialog.messageText.setMovementMethod(movementMethod);
                }
            }

            // Both buttons stay visible even when no text was given. A null text shows as empty.
            dialog.negativeText.setText(negativeText);
            dialog.negativeText.setOnClickListener(new NegativeClickListener(this,dialog));

            dialog.positiveText.setText(positiveText);
            dialog.positiveText.setOnClickListener(new PositiveClickListener(this,dialog));

            return dialog;
        }
    }


}
