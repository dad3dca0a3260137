/*
 * Carries a uin string, an order id and an int n as a three-tag JCE struct. All three tags are
 * required on read and always written. The fields take their defaults in their declarations, and
 * the constructor then passes each through its setter.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SearchBlockReq extends JceStruct implements Cloneable {

	public String uin = "";
	public String orderid = "";
	public int n = 0;

	public SearchBlockReq() {
		setUin(uin);
		setOrderid(orderid);
		setN(n);
	}

	public void setN(int n) {
		this.n = n;
	}

	public void setUin(String uin) {
		this.uin = uin;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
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
		jd.display(uin, "uin");
		jd.display(orderid, "orderid");
		jd.display(n, "n");
	}

	/**
	 * Returns false for null. Otherwise it casts and compares uin, orderid and n in that order
	 * through JceUtil.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SearchBlockReq other = (SearchBlockReq) o;
		return JceUtil.equals(uin, other.uin)
				&& JceUtil.equals(orderid, other.orderid)
				&& JceUtil.equals(n, other.n);
	}

	public int hashCode() {
		int result = 0;
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads tags 0, 1 and 2 in the same order writeTo writes them. n's current value is passed to
	 * read so the int form is used for tag 2.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.readString(0, true));
		setOrderid(_is.readString(1, true));
		setN(_is.read(n, 2, true));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(uin, 0);
		_os.write(orderid, 1);
		_os.write(n, 2);
	}
}
