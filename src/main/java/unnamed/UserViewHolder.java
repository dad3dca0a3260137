/*
 * Caches a user row's delete button, name and avatar; nameView and deleteButton must be assigned
 * before setItemId, which gives both views the same id.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class UserViewHolder {
	final UserListAdapter adapter;
	ImageButton deleteButton;
	TextView nameView;
	ImageView avatar;

	UserViewHolder(UserListAdapter userListAdapter) {
		adapter = userListAdapter;
		
	}

	public void setItemId(int id) {
		nameView.setId(id);
		deleteButton.setId(id);
	}
}
