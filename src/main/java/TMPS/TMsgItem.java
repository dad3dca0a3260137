/*
 * Pairs a short message id with a byte array as a two-tag JCE struct. readFrom uses a static
 * one-byte array, shared by all instances and built lazily on first use, as the type sample for
 * tag 1.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TMsgItem extends JceStruct {

	/**
	 * Type sample for decoding tag 1, shared by all instances and holding a single zero byte once
	 * created.
	 */
	static byte cache_vecMsgData[];
	public short sItemMsgId;
	public byte vecMsgData[];

	public TMsgItem() {
		sItemMsgId = 0;
		// vecMsgData starts null, so display and writeTo on a fresh instance see a null array at
		// tag 1.
		vecMsgData = null;
		setSItemMsgId(sItemMsgId);
		setVecMsgData(vecMsgData);
	}

	public void setSItemMsgId(short sItemMsgId) {
		this.sItemMsgId = sItemMsgId;
	}

	public void setVecMsgData(byte avecMsgData[]) {
		vecMsgData = avecMsgData;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(sItemMsgId, "sItemMsgID");
		jd.display(vecMsgData, "vecMsgData");
	}

	public boolean equals(Object o) {
		TMsgItem other = (TMsgItem) o;
		return JceUtil.equals(sItemMsgId, other.sItemMsgId)
				&& JceUtil.equals(vecMsgData, other.vecMsgData);
	}

	public void readFrom(JceInputStream _is) {
		setSItemMsgId(_is.read(sItemMsgId, 0, true));
		if (cache_vecMsgData == null) {
			cache_vecMsgData = (new byte[1]);
			cache_vecMsgData[0] = 0;
		}
		// Both tags are read as required, matching writeTo, which writes them without null checks.
		// The array returned by read replaces vecMsgData.
		setVecMsgData((byte[]) ((byte[]) _is.read(cache_vecMsgData, 1, true)));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(sItemMsgId, 0);
		_os.write(vecMsgData, 1);
	}
}
