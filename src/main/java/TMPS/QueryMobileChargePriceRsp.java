/*
 * Holds a province string and a map of prices as a two-tag JCE struct. readFrom needs a sample map
 * to tell the stream what to decode at tag 1. It builds that map lazily as one static instance and
 * reuses it for every later read.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class QueryMobileChargePriceRsp extends JceStruct implements
		Cloneable {

	/**
	 * Sample map shared by all instances. It is created on the first readFrom with one entry, an
	 * empty-string key and value, which gives the stream the key and value types for tag 1.
	 */
	static Map cache_prices;
	public String province;
	public Map prices;

	public QueryMobileChargePriceRsp() {
		province = "";
		// prices starts null, unlike province, so writing a fresh instance passes a null map to
		// the stream at tag 1.
		prices = null;
		setProvince(province);
		setPrices(prices);
	}

	public void setProvince(String s) {
		province = s;
	}

	public void setPrices(Map map) {
		prices = map;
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
		jd.display(province, "province");
		jd.display(prices, "prices");
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		QueryMobileChargePriceRsp other = (QueryMobileChargePriceRsp) o;
		return JceUtil.equals(province, other.province)
				&& JceUtil.equals(prices, other.prices);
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

	public void readFrom(JceInputStream _is) {
		setProvince(_is.readString(0, true));
		if (cache_prices == null) {
			cache_prices = new HashMap();
			cache_prices.put("", "");
		}
		setPrices((Map) _is.read(cache_prices, 1, true));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(province, 0);
		_os.write(prices, 1);
	}
}
