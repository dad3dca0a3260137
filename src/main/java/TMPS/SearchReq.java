/*
 * Carries an order id and a buyer string as a two-tag JCE struct. Both tags are required on read
 * and always written, and equals returns false for null before comparing the two fields.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SearchReq extends JceStruct {

	public String orderid;
	public String buyer;

	public SearchReq() {
		orderid = "";
		buyer = "";
		setOrderid(orderid);
		setBuyer(buyer);
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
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
		jd.display(orderid, "orderid");
		jd.display(buyer, "buyer");
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SearchReq other = (SearchReq) o;
		return JceUtil.equals(orderid, other.orderid)
				&& JceUtil.equals(buyer, other.buyer);
	}

	/**
	 * Reads orderid from tag 0 and buyer from tag 1, the same order writeTo uses.
	 */
	public void readFrom(JceInputStream _is) {
		setOrderid(_is.readString(0, true));
		setBuyer(_is.readString(1, true));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(orderid, 0);
		_os.write(buyer, 1);
	}
}
