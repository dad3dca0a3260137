/*
 * Stand-in for a struct of the missing AvatarInfo library, written from the app's callers only.
 * One user whose avatar is asked for. The app sets a(byte) 1, a(long) the number, b(byte) 3 (the avatar
 * size) and c(byte) 0; the public fields let the stand-in server read them.
 * Tags: 0 kind, 1 uin, 2 size, 3 option.
 */
package AvatarInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DestUserInfo extends JceStruct {

	public byte kind;
	public long uin;
	public byte size;
	public byte option;

	public DestUserInfo() {
	}

	public void a(byte kind) {
		this.kind = kind;
	}

	public void a(long uin) {
		this.uin = uin;
	}

	public void b(byte size) {
		this.size = size;
	}

	public void c(byte option) {
		this.option = option;
	}

	public void writeTo(JceOutputStream os) {
		os.write(kind, 0);
		os.write(uin, 1);
		os.write(size, 2);
		os.write(option, 3);
	}

	public void readFrom(JceInputStream is) {
		kind = is.read(kind, 0, true);
		uin = is.read(uin, 1, true);
		size = is.read(size, 2, true);
		option = is.read(option, 3, true);
	}
}
