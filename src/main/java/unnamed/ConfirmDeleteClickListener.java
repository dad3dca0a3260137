/*
 * Confirm handler that removes one saved login account from the in-memory list, the SQLite table
 * behind DBManager and the Login_Account shared preferences. It relies on the position and name
 * captured by AccountDeleteClickListener. It resets the login fields when they show the deleted
 * account or when no accounts remain. It then closes the cursor and database through LoginActivity
 * helpers and finally tells the adapter to redraw.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.LoginActivity;
import com.tencent.mpay.manager.DBManager;

class ConfirmDeleteClickListener implements View.OnClickListener {
	final AccountDeleteClickListener deleteListener;
    final AlertDialog dialog;
    
    ConfirmDeleteClickListener(AccountDeleteClickListener deleteListener, AlertDialog dialog) {
		this.deleteListener = deleteListener;
		this.dialog = dialog;
	}
    
	@Override
	public void onClick(View v) {
		dialog.cancel();
	        
	    // Removes by the position captured when the row was bound; the name used below for the
	    // database and preferences comes from that same capture, not from the list after removal.
	    deleteListener.adapter.activity.accountList.remove(deleteListener.position);
	    
	    DBManager manager = new DBManager(deleteListener.adapter.activity.getApplicationContext());
        manager.open();
        
        // delete from SQLite
        Cursor queryCursor = manager.queryByAccount(
        		new String[]{manager.getIdColumn()}, 
        		new String[]{deleteListener.displayName});
        // The row id is looked up by account name and then used for the delete, so the database
        // row is matched by name rather than by list position.
        int id = queryCursor.getInt(queryCursor.getColumnIndexOrThrow(manager.getIdColumn()));
		manager.deleteById(id);
		
        // delete from configuration file
        SharedPreferences sharedPref = deleteListener.adapter.activity.getSharedPreferences("Login_Account", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        
        String name = sharedPref.getString("uin", null);
        
        // Stored preference values are cleared only when the deleted name equals the saved uin; a
        // null saved uin never matches, because equals is called on the name.
        if (deleteListener.displayName.equals(name)) {
        	editor.putString("uin", null);
        	editor.putString("password", null);
        	editor.putBoolean("rempsd", false);
        	editor.commit();
        }
    	
    	// If deleted account is current one, clear all fields 
    	if (deleteListener.displayName.equals(LoginActivity.getAccountInput(deleteListener.adapter.activity).getText().toString())) {
        	LoginActivity.getAccountInput(deleteListener.adapter.activity).setText("");
        	LoginActivity.getPasswordInput(deleteListener.adapter.activity).setText("");
        	LoginActivity.getRememberPasswordBox(deleteListener.adapter.activity).setChecked(false);
        }
    	
    	// Once the last account is gone, the fields are cleared even if they held something else,
    	// and the dropdown is closed, since nothing is left to pick.
    	if (deleteListener.adapter.activity.accountList.size() == 0) {
    		LoginActivity.getAccountInput(deleteListener.adapter.activity).setText("");
        	LoginActivity.getPasswordInput(deleteListener.adapter.activity).setText("");
        	LoginActivity.getRememberPasswordBox(deleteListener.adapter.activity).setChecked(false);
    		
    		if (deleteListener.adapter.activity.accountPopup != null) {
    			LoginActivity.getDropdownButton(deleteListener.adapter.activity).setBackgroundResource(R.drawable.login_dropdown_button_background);
    			LoginActivity.getAccountListView(deleteListener.adapter.activity).setVisibility(View.INVISIBLE);
    			deleteListener.adapter.activity.accountPopup.dismiss();
                // Setting the popup to null after dismiss marks it as gone, and the null check
                // above then stops a later pass from dismissing it again.
                deleteListener.adapter.activity.accountPopup = null;
    		}
    	}
    	
        // The cursor from the id query stays open until all work above is done.
        LoginActivity.closeCursorFor(deleteListener.adapter.activity, queryCursor);
        LoginActivity.closeDbFor(deleteListener.adapter.activity, manager);
        
        // Runs last so the list rereads getCount and its rows after the removal.
        deleteListener.adapter.activity.accountAdapter.notifyDataSetChanged();
	}
}
