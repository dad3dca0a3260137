/*
 * When the card-number field loses focus after its number changed, sets a card type from the
 * number's length and then rewrites the card-password field in space-separated groups for that
 * type. Lengths 15 and 19 give types 2 and 3, lengths 10, 16 and 17 give type 1, and any other
 * length gives 0. An empty password field is left as it is.
 */
package unnamed;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

public class CardNumberFocusListener implements View.OnFocusChangeListener {
	final ChargeStepActivity activity;
	
    public CardNumberFocusListener(ChargeStepActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!ChargeStepActivity.getCardNumberInput(activity).hasFocus()) {
            if (ChargeStepActivity.isCardNumberChanged(activity)) {
            	// Card type follows from the length of the card number
            	switch(ChargeStepActivity.getCardNumberInput(activity).getText().length()) {
            	case 15:
            		ChargeStepActivity.setCardType(activity, 2);
            		break;
            	case 19:
            		ChargeStepActivity.setCardType(activity, 3);
            		break;
            	case 17:
            	case 16:
            	case 10:
            		ChargeStepActivity.setCardType(activity, 1);
            		break;
            	default:
            		ChargeStepActivity.setCardType(activity, 0);
            	}
            	
            	if (ChargeStepActivity.getCardPwdInput(activity).getText().length() > 0) {
            		String checkText = ChargeStepActivity.getCardPwdInput(activity).getText().toString();
            		// Old spaces are stripped first, so regrouping text that was already grouped
            		// does not stack extra spaces.
            		checkText = checkText.replaceAll(" ", "");
            		
                	Editable bankTextNew = new SpannableStringBuilder(checkText);
                    
                	// Regroup the digits with a space after every group
                	if (ChargeStepActivity.getCardType(activity) > 0) {
                		if (ChargeStepActivity.getCardType(activity) == 1) {
                    		// Type 1 puts the first space after 2 digits and then one after each
                    		// further 4. For "12345678" the inserts land at 2 and then 7, giving
                    		// "12 3456 78". The step is 5 because each insert lengthens the text
                    		// by one.
                    		for (int i = 2; i < bankTextNew.length(); i += 5) {
                    			bankTextNew.insert(i, " ");
                    		}
                		}
                		else {
                			// Other positive types group by 4, so "12345678" becomes "1234 5678".
                			// The loop stops once i reaches the growing length.
                			for (int i = 4; i < bankTextNew.length(); i += 5) {
                				bankTextNew.insert(i, " ");
                			}
                		}
                		ChargeStepActivity.getCardPwdInput(activity).setText(bankTextNew.toString());
            		}
                	else {
                		// Type 0 writes back the digits with spaces removed and no grouping.
                		ChargeStepActivity.getCardPwdInput(activity).setText(bankTextNew.toString());
            		}
            	}
            }
		}
	}
}
