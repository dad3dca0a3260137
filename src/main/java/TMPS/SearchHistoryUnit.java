/*
 * Describes one entry of an order history as a JCE struct: three ints (status, appid, amount) and
 * five strings (buyer, endtime, orderid, statusMsg, paytype) on tags 0 to 7. Tags 0 to 5 are
 * required on read and always written. statusMsg and paytype are optional: readFrom marks them not
 * required, and writeTo drops them when null. display prints statusMsg as status_msg, the only
 * field whose printed name differs from its Java name.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SearchHistoryUnit extends JceStruct implements Cloneable {

	public int status;
	public int appid;
	public int amount;
	public String buyer;
	public String endtime;
	public String orderid;
	public String statusMsg;
	public String paytype;

	/**
	 * Ints start at zero and strings empty before the setter calls, so no field starts null.
	 */
	public SearchHistoryUnit() {
		status = 0;
		appid = 0;
		amount = 0;
		buyer = "";
		endtime = "";
		orderid = "";
		statusMsg = "";
		paytype = "";
		setStatus(status);
		setAppid(appid);
		setAmount(amount);
		setBuyer(buyer);
		setEndtime(endtime);
		setOrderid(orderid);
		setStatusMsg(statusMsg);
		setStatusMsg(paytype);
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setAmount(int amount) {
		this.amount = amount;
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

	public void setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(status, "status");
		jd.display(appid, "appid");
		jd.display(amount, "amount");
		jd.display(buyer, "buyer");
		jd.display(endtime, "endtime");
		jd.display(orderid, "orderid");
		jd.display(statusMsg, "status_msg");
		jd.display(paytype, "paytype");
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	/**
	 * Returns false only for null. For any other object it casts and checks all eight fields in
	 * declaration order, stopping at the first difference.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SearchHistoryUnit other = (SearchHistoryUnit) o;
		return JceUtil.equals(status, other.status)
				&& JceUtil.equals(appid, other.appid)
				&& JceUtil.equals(amount, other.amount)
				&& JceUtil.equals(buyer, other.buyer)
				&& JceUtil.equals(endtime, other.endtime)
				&& JceUtil.equals(orderid, other.orderid)
				&& JceUtil.equals(statusMsg, other.statusMsg)
				&& JceUtil.equals(paytype, other.paytype);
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
	 * Reads tags 0 to 7 in order. The int reads pass the current field value as the first
	 * argument. Tags 6 and 7 use the required flag false, so a record written without them still
	 * decodes.
	 */
	public void readFrom(JceInputStream _is) {
		setStatus(_is.read(status, 0, true));
		setAppid(_is.read(appid, 1, true));
		setAmount(_is.read(amount, 2, true));
		setBuyer(_is.readString(3, true));
		setEndtime(_is.readString(4, true));
		setOrderid(_is.readString(5, true));
		setStatusMsg(_is.readString(6, false));
		setPaytype(_is.readString(7, false));
	}

	/**
	 * A null statusMsg or paytype leaves its tag out of the stream entirely.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(status, 0);
		_os.write(appid, 1);
		_os.write(amount, 2);
		_os.write(buyer, 3);
		_os.write(endtime, 4);
		_os.write(orderid, 5);
		if (statusMsg != null) {
			_os.write(statusMsg, 6);
		}
		if (paytype != null) {
			_os.write(paytype, 7);
		}
	}
}
