/*
 * Supplies rows for the saved-account drop-down on the charge screen, reading directly from the
 * activity's userList. Each row shows the account name, an avatar and a delete button. getView
 * reuses recycled rows through a holder kept in the view's tag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.ChargeStepActivity;

public class UserListAdapter extends BaseAdapter {

	final ChargeStepActivity activity;

	LayoutInflater inflater;

	public UserListAdapter(ChargeStepActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}


	@Override
	public int getCount() {
		// A null list counts as empty, so the drop-down shows no rows.
		return activity.userList == null ? 0 : activity.userList.size();
	}

	@Override
	public Object getItem(int position) {
		// Because getItem returns null, row data has to be read from activity.userList by
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemContainer = null;
		UserViewHolder holder = null;
		// Only a newly inflated row has its child views looked up; a recycled row reuses the
		// holder saved in its tag.
		if (convertView == null) {
			itemContainer = inflater.inflate(R.layout.user_quick_card, null);

			holder = new UserViewHolder(this);
			holder.nameView = (TextView) itemContainer
					.findViewById(R.id.user_name);
			holder.deleteButton = (ImageButton) itemContainer
					.findViewById(R.id.imgButtonDelUser);

			holder.avatar = (ImageView) itemContainer
					.findViewById(R.id.qq_quick_card_avatar);
			itemContainer.setTag(holder);
		} else {
			itemContainer = convertView;
			holder = (UserViewHolder) itemContainer.getTag();
		}

		if (holder != null) {
			itemContainer.setId(position);
			holder.setItemId(position);
			holder.nameView.setText(activity.userList.get(position).getAccount());

			// The flag drawable index is faceId/3+1 using integer division: face ids 0 to 2 give
			// 1, and ids 3 to 5 give 2. A non-empty stored face image then replaces that icon.
			int iconId = activity.getFlagDrawableId(activity.userList.get(
					position).getFaceId()/3+1);
			holder.avatar.setImageResource(iconId);
			byte[] faceImage = activity.userList.get(position)
					.getFaceImage();
			if (faceImage != null && faceImage.length > 0) {
				Bitmap faceBitmap = BitmapFactory.decodeByteArray(faceImage, 0,
						faceImage.length);
				holder.avatar.setImageBitmap(faceBitmap);
			}

			// The listeners are replaced on every bind, so a recycled row acts on its current
			// position rather than the one it was first built for.
			UserItemTouchListener touchListener = new UserItemTouchListener(
					this, position);
			itemContainer.setOnTouchListener(touchListener);
			holder.nameView.setOnTouchListener(touchListener);
			holder.deleteButton.setOnClickListener(new DeleteUserClickListener(
					this, position));
		}

		return itemContainer;
	}
}
