/*
 * Holds a search reply as a JCE struct: order id at tag 0 and result at tag 1, both required, plus
 * a message at tag 2. writeTo omits the message when null, and readFrom reads it as not required.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SearchRsp extends JceStruct {

	public String orderid;
	public int result;
	public String msg;

	/**
	 * Initialises to empty strings and zero, then routes each value through its setter, so no
	 * field starts null.
	 */
	public SearchRsp() {
		orderid = "";
		result = 0;
		msg = "";
		setOrderid(orderid);
		setResult(result);
		setMsg(msg);
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setMsg(String msg) {
		this.msg = msg;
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
		jd.display(result, "result");
		jd.display(msg, "msg");
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SearchRsp other = (SearchRsp) o;
		return JceUtil.equals(orderid, other.orderid)
				&& JceUtil.equals(result, other.result)
				&& JceUtil.equals(msg, other.msg);
	}

	/**
	 * result's current value is passed to read so the int form is used for tag 1. Reading msg with
	 * the required flag false lets a reply without tag 2 decode.
	 */
	public void readFrom(JceInputStream _is) {
		setOrderid(_is.readString(0, true));
		setResult(_is.read(result, 1, true));
		setMsg(_is.readString(2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(orderid, 0);
		_os.write(result, 1);
		if (msg != null) {
			_os.write(msg, 2);
		}
	}
}
