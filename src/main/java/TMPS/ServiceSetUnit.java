/*
 * Describes one service entry as a six-tag JCE struct: id, name, image URL, login and logout link
 * URLs, and rank. Every field is required on read and written unconditionally, so all six tags
 * must be present in the stream. Getters and setters wrap the public fields. display prints them
 * under snake_case labels such as service_id, and equals checks all six in declaration order.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ServiceSetUnit extends JceStruct implements Cloneable {

	public int serviceId;
	public String serviceName;
	public String imageUrl;
	public String linkUrlLogin;
	public String linkUrlLogout;
	public int rank;

	/**
	 * Ints start at zero and strings empty, so a fresh instance has no null string for writeTo to
	 * pass to the stream.
	 */
	public ServiceSetUnit() {
		serviceId = 0;
		serviceName = "";
		imageUrl = "";
		linkUrlLogin = "";
		linkUrlLogout = "";
		rank = 0;
		setServiceId(serviceId);
		setServiceName(serviceName);
		setImageUrl(imageUrl);
		setLinkUrlLogin(linkUrlLogin);
		setLinkUrlLogout(linkUrlLogout);
		setRank(rank);
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public void setServiceName(String s) {
		serviceName = s;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setImageUrl(String s) {
		imageUrl = s;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setLinkUrlLogin(String s) {
		linkUrlLogin = s;
	}

	public String getLinkUrlLogin() {
		return linkUrlLogin;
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

	public void setLinkUrlLogout(String s) {
		linkUrlLogout = s;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(serviceId, "service_id");
		jd.display(serviceName, "service_name");
		jd.display(imageUrl, "image_url");
		jd.display(linkUrlLogin, "link_url_login");
		jd.display(linkUrlLogout, "link_url_logout");
		jd.display(rank, "rank");
	}

	public String getLinkUrlLogout() {
		return linkUrlLogout;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		ServiceSetUnit other = (ServiceSetUnit) o;
		return JceUtil.equals(serviceId, other.serviceId)
				&& JceUtil.equals(serviceName, other.serviceName)
				&& JceUtil.equals(imageUrl, other.imageUrl)
				&& JceUtil.equals(linkUrlLogin, other.linkUrlLogin)
				&& JceUtil.equals(linkUrlLogout, other.linkUrlLogout)
				&& JceUtil.equals(rank, other.rank);
	}

	public int getRank() {
		return rank;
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
	 * Reads tags 0 to 5 in order, each with the required flag true. serviceId and rank pass their
	 * current value to read so the int form is used.
	 */
	public void readFrom(JceInputStream _is) {
		setServiceId(_is.read(serviceId, 0, true));
		setServiceName(_is.readString(1, true));
		setImageUrl(_is.readString(2, true));
		setLinkUrlLogin(_is.readString(3, true));
		setLinkUrlLogout(_is.readString(4, true));
		setRank(_is.read(rank, 5, true));
	}

	/**
	 * Writes the same six tags in the order readFrom expects, with no null checks on the strings.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(serviceId, 0);
		_os.write(serviceName, 1);
		_os.write(imageUrl, 2);
		_os.write(linkUrlLogin, 3);
		_os.write(linkUrlLogout, 4);
		_os.write(rank, 5);
	}
}
