/*
 * Wraps a notification map for JCE transport: readFrom decodes nty from required tag 0, writeTo
 * encodes it under tag 0, and display labels it mNty. nty stays null until setNty or readFrom
 * assigns it.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class NotifyData extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and built on the first readFrom; its single String-to-String entry
     * only shows the stream which entry types to decode.
     */
    static Map cache_nty;
    public Map nty = null;

    public NotifyData() {
        setNty(this.nty);
    }

    public void setNty(Map nty) {
        this.nty = nty;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException unused) {
            assert false;
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).display(this.nty, "mNty");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // obj must be a NotifyData for the cast; null gives false, and only nty is compared.
        return JceUtil.equals(this.nty, ((NotifyData) obj).nty);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_nty == null) {
            cache_nty = new HashMap();
            cache_nty.put("", "");
        }
        setNty((Map) jceInputStream.read(cache_nty, 0, true));
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.nty, 0);
    }
}
