/*
 * Holds the reply to an order as a JCE struct of five fields: order id, result code, cash,
 * business flow string and message. Tags 0 to 3 are required on read and always written. msg at
 * tag 4 is optional on read and skipped by writeTo when null.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OrderRsp extends JceStruct {

	public String orderid;
	public int result;
	public int cash;
	public String busiflow;
	public String msg;

	/**
	 * Each field starts empty or zero and then passes through its setter, so no field starts null.
	 */
	public OrderRsp() {
		orderid = "";
		result = 0;
		cash = 0;
		busiflow = "";
		msg = "";
		setOrderid(orderid);
		setResult(result);
		setCash(cash);
		setBusiflow(busiflow);
		setMsg(msg);
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setCash(int cash) {
		this.cash = cash;
	}

	public void setBusiflow(String busiflow) {
		this.busiflow = busiflow;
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
		jd.display(cash, "cash");
		jd.display(busiflow, "busiflow");
		jd.display(msg, "msg");
	}

	public boolean equals(Object o) {
		OrderRsp other = (OrderRsp) o;
		return JceUtil.equals(orderid, other.orderid)
				&& JceUtil.equals(result, other.result)
				&& JceUtil.equals(cash, other.cash)
				&& JceUtil.equals(busiflow, other.busiflow)
				&& JceUtil.equals(msg, other.msg);
	}

	/**
	 * Reads in tag order. result and cash pass their current value to read, which selects the int
	 * form of the call for tags 1 and 2.
	 */
	public void readFrom(JceInputStream _is) {
		setOrderid(_is.readString(0, true));
		setResult(_is.read(result, 1, true));
		setCash(_is.read(cash, 2, true));
		setBusiflow(_is.readString(3, true));
		setMsg(_is.readString(4, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(orderid, 0);
		_os.write(result, 1);
		_os.write(cash, 2);
		_os.write(busiflow, 3);
		if (msg != null) {
			_os.write(msg, 4);
		}
	}
}
