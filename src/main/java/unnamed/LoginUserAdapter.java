/*
 * List adapter for the login account dropdown that reads rows directly from
 * LoginActivity.accountList on every call. Each row shows the account name and an avatar. Each row
 * also gets fresh touch and delete listeners bound to its position, which those listeners use to
 * find the account again. Recycled row views keep their holder in the view tag.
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
import com.tencent.mpay.activity.LoginActivity;

public class LoginUserAdapter extends BaseAdapter {
	final LoginActivity activity;

    public LoginUserAdapter(LoginActivity activity) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	LayoutInflater inflater;
	
	@Override
	public int getCount() {
		// A null list counts as empty instead of failing.
		return activity.accountList == null ? 0 : activity.accountList.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are not exposed as items; the listeners go through the position and
		// activity.accountList instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
        LoginUserViewHolder holder;
        if (convertView == null) {
            // Inflate a new view hierarchy from the specified xml resource.
            v = inflater.inflate(R.layout.login_username_popupwindow_item, null);
            
            holder = new LoginUserViewHolder(this);
            holder.nameView = (TextView) v.findViewById(R.id.item_text);
            holder.deleteButton = (ImageButton)v.findViewById(R.id.item_delete_button);
            holder.avatarView = (ImageView)v.findViewById(R.id.item_avatar_image);
            v.setTag(holder);
        } else {
        	v = convertView;
            holder = (LoginUserViewHolder)convertView.getTag();
        }
        
        // holder is null only if a recycled view carries no holder tag; such a view is returned
        // unchanged.
        if(holder != null) {
        	// The row, its name view and its delete button all take the position as their id.
        	v.setId(position);
	        holder.setItemId(position);
	        
	        holder.nameView.setText(activity.accountList.get(position).getAccount());
	        // The flag is chosen by faceId/3 + 1 using integer division, so faceIds 0..2 map to 1
	        // and 3..5 map to 2; for example, faceId 7 gives 7/3 + 1 = 3.
	        int flagId = activity.getFlagDrawableId(
	        		activity.accountList.get(position).getFaceId()/3
	        		+1); 
   		 	holder.avatarView.setImageResource(flagId); 
   		 	
   		 	byte[] faceImage = activity.accountList.get(position).getFaceImage();
   		 	
   		 	// A non-empty stored face image replaces the flag just set; a null or zero-length
   		 	// image keeps the flag.
   		 	if (faceImage != null && faceImage.length > 0) {
   		 		Bitmap faceBitmap = BitmapFactory.decodeByteArray(faceImage, 0, faceImage.length);
   		 		holder.avatarView.setImageBitmap(faceBitmap);
	        }
   		 	
	        // Listeners are rebuilt on every bind, so a recycled view always acts on its current
	        // position, not the one it was first inflated for.
	        AccountItemTouchListener touchlistener = new AccountItemTouchListener(this, position);
	        v.setOnTouchListener(touchlistener);
	        holder.nameView.setOnTouchListener(touchlistener);
	        holder.deleteButton.setOnClickListener(new AccountDeleteClickListener(this, position));
    	}
        
        return v;
	}
}
