/*
 * Stand-in for a struct of the missing AvatarInfo library, written from the app's callers only.
 * The avatar URL answer: a result code (a(), 0 is success) and the list c of UserAvatarInfo.
 * The stand-in server sets the public fields result and c.
 * Tags: 0 result, 1 c.
 */
package AvatarInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

public final class GetAvatarUrlResp extends JceStruct {

	private static final ArrayList<UserAvatarInfo> SAMPLE_LIST = new ArrayList<>();

	static {
		SAMPLE_LIST.add(new UserAvatarInfo());
	}

	public int result;
	public List<UserAvatarInfo> c = new ArrayList<>();

	public GetAvatarUrlResp() {
	}

	public int a() {
		return result;
	}

	public void writeTo(JceOutputStream os) {
		os.write(result, 0);
		os.write(c, 1);
	}

	public void readFrom(JceInputStream is) {
		result = is.read(result, 0, true);
		c = is.read(SAMPLE_LIST, 1, true);
	}
}
