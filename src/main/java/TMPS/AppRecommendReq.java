/*
 * Carries one map as a JCE struct: readFrom fills req from tag 0 of an input stream, writeTo emits
 * it under the same tag, and display prints it for debugging. The static cache_req is shared by
 * all instances and serves only as the type template for reading.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class AppRecommendReq extends JceStruct implements Cloneable {
    /**
     * Built lazily on the first readFrom and reused by every later read, across all instances.
     */
    static Map cache_req;
    public Map req = null;

    public AppRecommendReq() {
        setReq(this.req);
    }

    public void setReq(Map req) {
        this.req = req;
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
        new JceDisplayer(sb, i).display(this.req, "req");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Expects obj to be an AppRecommendReq because the cast is unchecked; null yields false,
        // and only req is compared.
        return JceUtil.equals(this.req, ((AppRecommendReq) obj).req);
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
        // The single String-to-String entry tells the stream which key and value types to decode
        // into; it is not data.
        if (cache_req == null) {
            cache_req = new HashMap();
            cache_req.put("", "");
        }
        setReq((Map) jceInputStream.read(cache_req, 0, true));
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.req, 0);
    }
}
