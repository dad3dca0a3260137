/*
 * Builds a dialog from one layout: the Builder collects title, message, picture, button texts and
 * four listeners, and create inflates the layout, fills it and attaches click handlers only for
 * the listeners that were set. Each click handler is built with the Builder and the dialog, and
 * the static getters expose the stored listeners outside the Builder. create also takes over
 * editText with the layout's input field, so callers read the typed code through getEditText after
 * create.
 */
package com.tencent.mpay.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.R;

import unnamed.DialogNegativeClickListener;
import unnamed.DialogImageClickListener;
import unnamed.DialogMessageClickListener;
import unnamed.DialogPositiveClickListener;

/**
 * 验证码对话框：标题、提示、验证码图片和输入框。
 * The buttons only call their listeners; a listener that wants the dialog closed dismisses it.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * type 1: verify-code picture with an input field; type 0: message and input field, no picture.
	 */
	public static class Builder {
		private Context context;
		/**
		 * 1 shows the picture; any other value hides it.
		 */
		private int type;
		private String title;
		private String message;
		private EditText editText;
		/**
		 * Used only when type is 1.
		 */
		private Bitmap image;
		/**
		 * Null texts leave the layout's own button labels.
		 */
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;
		private DialogInterface.OnClickListener imageListener;
		private DialogInterface.OnClickListener messageListener;

		public Builder(Context context, int type) {
			this.context = context;
			this.type = type;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * create() replaces it with the dialog's own input field, which getEditText returns.
		 */
		public Builder setEditText(EditText editText) {
			this.editText = editText;
			return this;
		}

		public Builder setImage(Bitmap image) {
			this.image = image;
			return this;
		}

		public Builder setImageListener(DialogInterface.OnClickListener listener) {
			this.imageListener = listener;
			return this;
		}

		public Builder setMessageClickListener(DialogInterface.OnClickListener listener) {
			this.messageListener = listener;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public EditText getEditText() {
			return editText;
		}

		/**
		 * Every call makes a new dialog and reassigns editText, so getEditText refers to the most
		 * recently created one.
		 */
		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context);
			// Requested before setContentView at the end, as Android requires.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View layout = LayoutInflater.from(context).inflate(R.layout.alertverifydialog, null);

			((TextView) layout.findViewById(R.id.alerttitle)).setText(title);
			TextView messageView = (TextView) layout.findViewById(R.id.alerttext);
			messageView.setText(message);
			// Without a message listener, the text gets no click handler.
			if (messageListener != null) {
				messageView.setOnClickListener(new DialogMessageClickListener(this, dialog));
			}

			ImageView imageView = (ImageView) layout.findViewById(R.id.verifycodeImage);
			// Any type but 1 hides the picture, e.g. type 2 as well as 0; in type 1 a null image
			// leaves the view empty.
			if (type == 1) {
				imageView.setImageBitmap(image);
				if (imageListener != null) {
					imageView.setOnClickListener(new DialogImageClickListener(this, dialog));
				}
			} else {
				imageView.setVisibility(View.GONE);
			}
			editText = (EditText) layout.findViewById(R.id.verifycode_edit);

			Button okButton = (Button) layout.findViewById(R.id.alertok);
			if (positiveText != null) {
				okButton.setText(positiveText);
			}
			// Without a listener the button gets no click handler, so a tap does nothing and the
			// dialog stays open.
			if (positiveListener != null) {
				okButton.setOnClickListener(new DialogPositiveClickListener(this, dialog));
			}
			Button cancelButton = (Button) layout.findViewById(R.id.alertcancel);
			if (negativeText != null) {
				cancelButton.setText(negativeText);
			}
			if (negativeListener != null) {
				cancelButton.setOnClickListener(new DialogNegativeClickListener(this, dialog));
			}

			// The layout becomes the whole content, since no title bar was requested.
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Static getters expose the private listeners to code outside the Builder.
		 */
		public static DialogInterface.OnClickListener getNegativeListener(Builder builder) {
			return builder.negativeListener;
		}

		public static DialogInterface.OnClickListener getPositiveListener(Builder builder) {
			return builder.positiveListener;
		}

		public static DialogInterface.OnClickListener getImageListener(Builder builder) {
			return builder.imageListener;
		}

		/** The message's click listener (type 0 opens the security centre with it). */
		public static DialogInterface.OnClickListener getMessageListener(Builder builder) {
			return builder.messageListener;
		}
	}
}
