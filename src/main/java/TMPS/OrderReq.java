/*
 * Carries one order request as a JCE struct of eleven public fields: version, business ids, app
 * id, amount, pay type, payer, buyer and three trailing strings. readFrom and writeTo map each
 * field to a fixed tag from 0 to 10, so both sides must agree on that numbering. display prints
 * the fields in the same tag order, and equals compares them one by one through JceUtil.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OrderReq extends JceStruct {

	public String version;
	public int busiment;
	public String busiflow;
	public int appid;
	public int amount;
	public int paytype;
	public String payer;
	public String buyer;
	public String paywd;
	public String ip;
	public String busiext;

	/**
	 * Every string starts empty and every int at zero before passing through its setter, so a
	 * fresh instance has no null fields.
	 */
	public OrderReq() {
		version = "";
		busiment = 0;
		busiflow = "";
		appid = 0;
		amount = 0;
		paytype = 0;
		payer = "";
		buyer = "";
		paywd = "";
		ip = "";
		busiext = "";
		setVersion(version);
		setBusiment(busiment);
		setBusiflow(busiflow);
		setAppid(appid);
		setAmount(amount);
		setPaytype(paytype);
		setPayer(payer);
		setBuyer(buyer);
		setPaywd(paywd);
		setIp(ip);
		setBusiext(busiext);
	}

	public void setBusiment(int busiment) {
		this.busiment = busiment;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public void setBusiflow(String busiflow) {
		this.busiflow = busiflow;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

	/**
	 * Returns the field-by-field copy made by the superclass clone; the assert branch runs only if
	 * cloning is refused.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public void setPaytype(int paytype) {
		this.paytype = paytype;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(version, "version");
		jd.display(busiment, "busiment");
		jd.display(busiflow, "busiflow");
		jd.display(appid, "appid");
		jd.display(amount, "amount");
		jd.display(paytype, "paytype");
		jd.display(payer, "payer");
		jd.display(buyer, "buyer");
		jd.display(paywd, "paywd");
		jd.display(ip, "ip");
		jd.display(busiext, "busiext");
	}

	public void setPaywd(String paywd) {
		this.paywd = paywd;
	}

	/**
	 * Compares all eleven fields through JceUtil.equals in declaration order, stopping at the
	 * first mismatch because of the && chain.
	 */
	public boolean equals(Object o) {
		OrderReq other = (OrderReq) o;
		return JceUtil.equals(version, other.version)
				&& JceUtil.equals(busiment, other.busiment)
				&& JceUtil.equals(busiflow, other.busiflow)
				&& JceUtil.equals(appid, other.appid)
				&& JceUtil.equals(amount, other.amount)
				&& JceUtil.equals(paytype, other.paytype)
				&& JceUtil.equals(payer, other.payer)
				&& JceUtil.equals(buyer, other.buyer)
				&& JceUtil.equals(paywd, other.paywd)
				&& JceUtil.equals(ip, other.ip)
				&& JceUtil.equals(busiext, other.busiext);
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setBusiext(String busiext) {
		this.busiext = busiext;
	}

	/**
	 * Reads in ascending tag order, with tags 0 to 7 required and 8, 9 and 10 optional, matching
	 * writeTo, which omits those three when null. The int reads pass the field's current value as
	 * the first argument to read.
	 */
	public void readFrom(JceInputStream _is) {
		setVersion(_is.readString(0, true));
		setBusiment(_is.read(busiment, 1, true));
		setBusiflow(_is.readString(2, true));
		setAppid(_is.read(appid, 3, true));
		setAmount(_is.read(amount, 4, true));
		setPaytype(_is.read(paytype, 5, true));
		setPayer(_is.readString(6, true));
		setBuyer(_is.readString(7, true));
		setPaywd(_is.readString(8, false));
		setIp(_is.readString(9, false));
		setBusiext(_is.readString(10, false));
	}

	/**
	 * Tags 0 to 7 are written unconditionally. A null paywd, ip or busiext leaves its tag out of
	 * the stream, which readFrom accepts because it reads those tags as optional.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(version, 0);
		_os.write(busiment, 1);
		_os.write(busiflow, 2);
		_os.write(appid, 3);
		_os.write(amount, 4);
		_os.write(paytype, 5);
		_os.write(payer, 6);
		_os.write(buyer, 7);
		if (paywd != null) {
			_os.write(paywd, 8);
		}
		if (ip != null) {
			_os.write(ip, 9);
		}
		if (busiext != null) {
			_os.write(busiext, 10);
		}
	}
}
