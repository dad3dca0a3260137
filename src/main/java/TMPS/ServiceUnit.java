/*
 * Describes one service record as a six-tag JCE struct: a service id string, an int payway, a pay
 * number, open and close time strings, and an int nf. Tags 0 to 4 are required on read, and nf at
 * tag 5 is read as optional, yet writeTo always writes all six tags. Getters exist only for
 * serviceid, paynum and closetime; the other fields are reached directly.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ServiceUnit extends JceStruct implements Cloneable {

	public String serviceid;
	public int payway;
	public String paynum;
	public String opentime;
	public String closetime;
	public int nf;

	/**
	 * Strings start empty and ints at zero before each setter call, so no field starts null.
	 */
	public ServiceUnit() {
		serviceid = "";
		payway = 0;
		paynum = "";
		opentime = "";
		closetime = "";
		nf = 0;
		setServiceid(serviceid);
		setPayway(payway);
		setPaynum(paynum);
		setOpentime(opentime);
		setClosetime(closetime);
		setNf(nf);
	}

	public String getServiceid() {
		return serviceid;
	}

	public void setPayway(int payway) {
		this.payway = payway;
	}

	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	public String getPaynum() {
		return paynum;
	}

	public void setNf(int nf) {
		this.nf = nf;
	}

	public void setPaynum(String paynum) {
		this.paynum = paynum;
	}

	public String getClosetime() {
		return closetime;
	}

	public void setOpentime(String opentime) {
		this.opentime = opentime;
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

	public void setClosetime(String closetime) {
		this.closetime = closetime;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(serviceid, "serviceid");
		jd.display(payway, "payway");
		jd.display(paynum, "paynum");
		jd.display(opentime, "opentime");
		jd.display(closetime, "closetime");
		jd.display(nf, "nf");
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		ServiceUnit other = (ServiceUnit) o;
		return JceUtil.equals(serviceid, other.serviceid)
				&& JceUtil.equals(payway, other.payway)
				&& JceUtil.equals(paynum, other.paynum)
				&& JceUtil.equals(opentime, other.opentime)
				&& JceUtil.equals(closetime, other.closetime)
				&& JceUtil.equals(nf, other.nf);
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
	 * Reads tags 0 to 5 in order. nf is read with the required flag false and its current value as
	 * the first argument, so a stream without tag 5 leaves nf as it was, which is zero on a fresh
	 * instance.
	 */
	public void readFrom(JceInputStream _is) {
		setServiceid(_is.readString(0, true));
		setPayway(_is.read(payway, 1, true));
		setPaynum(_is.readString(2, true));
		setOpentime(_is.readString(3, true));
		setClosetime(_is.readString(4, true));
		setNf(_is.read(nf, 5, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(serviceid, 0);
		_os.write(payway, 1);
		_os.write(paynum, 2);
		_os.write(opentime, 3);
		_os.write(closetime, 4);
		_os.write(nf, 5);
	}
}
