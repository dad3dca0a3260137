/*
 * Holds the three child views of one login account row so the adapter looks them up once per
 * inflated view. setItemId needs nameView and deleteButton assigned first, or it throws.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class LoginUserViewHolder {

	final LoginUserAdapter adapter;

	
	LoginUserViewHolder(LoginUserAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatarView;
	TextView nameView;
	ImageButton deleteButton;
	
	public void setItemId(int itemId) {
        nameView.setId(itemId);
        deleteButton.setId(itemId);
	}
	
}
