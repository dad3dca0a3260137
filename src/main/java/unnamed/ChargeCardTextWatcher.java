/*
 * Formats the card password field of the charge screen into space-separated groups as the user
 * types. beforeTextChanged records the cursor position. afterTextChanged strips the spaces,
 * reinserts them, writes the text back and repositions the cursor. The activity's formatting flag
 * brackets that setText call, so the callbacks it triggers neither record a cursor nor format
 * again.
 */
package unnamed;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import com.tencent.mpay.activity.ChargeStepActivity;

public class ChargeCardTextWatcher implements TextWatcher {

	final ChargeStepActivity activity;

	public ChargeCardTextWatcher(ChargeStepActivity activity) {
		this.activity = activity;
	}

	private String currentText;

	@Override
	public void afterTextChanged(Editable s) {
		// A card type of 0 or below gets no grouping. Type 1 uses a first group of 2 characters,
		// and every other positive type uses a first group of 4.
		if (ChargeStepActivity.getCardType(activity) > 0) {
			int divider = 4;
			if (ChargeStepActivity.getCardType(activity) == 1)
				divider = 2;
			if (s.length() > divider && !ChargeStepActivity.isFormatting(activity)) {
				ChargeStepActivity.setCursorAfter(activity,
						ChargeStepActivity.getCardPwdInput(activity)
								.getSelectionStart());
				ChargeStepActivity.setFormatting(activity, true);
				currentText = s.toString();

				currentText = currentText.replaceAll(" ", "");

				// insert a space after the first group and then every four digits
				SpannableStringBuilder builder = new SpannableStringBuilder(
						currentText);
				// A space goes at index divider and then every 5 positions, because each later
				// group is 4 characters plus its space. For example, with divider 4, "123456789"
				// becomes "1234 5678 9".
				for (int n = divider; n < builder.length(); n += 5) {
					builder.insert(n, " ");
				}

				if (ChargeStepActivity.getCursorAfter(activity) > ChargeStepActivity
						.getCursorBefore(activity)) {
					// When typing forward, a cursor landing one past a space position is moved one
					// more step right to skip the inserted space. For example, with divider 4 and
					// cursor 5, "12345" becomes "1234 5" with the cursor at 6.
					if ((ChargeStepActivity.getCursorAfter(activity) - divider) % 5 == 1)
						ChargeStepActivity.addCursorAfter(activity, 1);
				} else if (ChargeStepActivity.getCursorAfter(activity) < ChargeStepActivity
						.getCursorBefore(activity)) {
					// When deleting, a cursor landing one past a space position steps back over
					// that space.
					if ((ChargeStepActivity.getCursorAfter(activity) - divider) % 5 == 1) {
						ChargeStepActivity.subtractCursorAfter(activity, 1);
					} else if ((ChargeStepActivity.getCursorAfter(activity) - divider) % 5 == 0) {
						String newStr = builder.toString().substring(
								0,
								ChargeStepActivity.getCursorAfter(activity) - 1)
								+ builder
										.toString()
										.substring(
												ChargeStepActivity.getCursorBefore(activity),
												builder.length());
						newStr = newStr.replaceAll(" ", "");

						builder = new SpannableStringBuilder(newStr);

						for (int n = divider; n < builder.length(); n += 5) {
							builder.insert(n, " ");
						}

						ChargeStepActivity.subtractCursorAfter(activity, 1);
					}
				}

				ChargeStepActivity.getCardPwdInput(activity).setText(builder.toString());
				// If the computed cursor lies outside the new text, setSelection throws and the
				// cursor goes to the end instead.
				try {
					ChargeStepActivity.getCardPwdInput(activity).setSelection(
							ChargeStepActivity.getCursorAfter(activity));
				} catch (Exception e) {
					ChargeStepActivity.getCardPwdInput(activity).setSelection(
							builder.length());
				}

				ChargeStepActivity.setFormatting(activity, false);
			}
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Only edits made by the user record the cursor; changes from the formatter's own setText
		// are ignored.
		if (!ChargeStepActivity.isFormatting(activity))
			ChargeStepActivity.setCursorBefore(activity,
					ChargeStepActivity.getCardPwdInput(activity).getSelectionStart());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}

}
