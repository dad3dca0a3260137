/*
 * Wraps a single response map for JCE transport: readFrom decodes rsp from required tag 0, writeTo
 * encodes it under tag 0, and display labels it mRsp. A new instance has rsp null until it is set
 * or read.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class CmdResponse extends JceStruct {
    /**
     * Shared across instances and filled once; its single String-to-String entry only tells the
     * stream the key and value types of rsp.
     */
    static Map cache_rsp;
    public Map rsp = null;

    public CmdResponse() {
        setRsp(this.rsp);
    }

    public void setRsp(Map rsp) {
        this.rsp = rsp;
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
        new JceDisplayer(sb, i).display(this.rsp, "mRsp");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // obj must be a CmdResponse for the cast to succeed; only rsp is compared.
        return JceUtil.equals(this.rsp, ((CmdResponse) obj).rsp);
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
        if (cache_rsp == null) {
            cache_rsp = new HashMap();
            cache_rsp.put("", "");
        }
        setRsp((Map) jceInputStream.read(cache_rsp, 0, true));
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.rsp, 0);
    }
}
