/*
 * Stand-in for a struct of the missing AvatarInfo library, written from the app's callers only.
 * The avatar URL request: the asking number (a(long)) and the users asked for (a(list)); the public
 * fields let the stand-in server read them.
 * Tags: 0 uin, 1 users.
 */
package AvatarInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetAvatarUrlReq extends JceStruct {

	private static final ArrayList<DestUserInfo> SAMPLE_USERS = new ArrayList<>();

	static {
		SAMPLE_USERS.add(new DestUserInfo());
	}

	public long uin;
	public ArrayList<DestUserInfo> users = new ArrayList<>();

	public GetAvatarUrlReq() {
	}

	public void a(long uin) {
		this.uin = uin;
	}

	public void a(ArrayList<DestUserInfo> users) {
		this.users = users;
	}

	public void writeTo(JceOutputStream os) {
		os.write(uin, 0);
		os.write(users, 1);
	}

	public void readFrom(JceInputStream is) {
		uin = is.read(uin, 0, true);
		users = is.read(SAMPLE_USERS, 1, true);
	}
}
