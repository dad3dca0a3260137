/*
 * Stand-in for a struct of the missing AvatarInfo library, written from the app's callers only.
 * One user's avatar: a() gives its URL, which the stand-in server sets through the public field url.
 * Tag: 0 url.
 */
package AvatarInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserAvatarInfo extends JceStruct {

	public String url = "";

	public UserAvatarInfo() {
	}

	public String a() {
		return url;
	}

	public void writeTo(JceOutputStream os) {
		os.write(url, 0);
	}

	public void readFrom(JceInputStream is) {
		url = is.readString(0, true);
	}
}
