/*
 * Carries one string response through JCE streams: readFrom takes it from required tag 0, and
 * writeTo writes it back under tag 0. It starts as the empty string and, unlike the map wrappers,
 * needs no type template for reading.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class KeepBeatRsp extends JceStruct implements Cloneable {
    public String rsp = "";

    public KeepBeatRsp() {
        setRsp(this.rsp);
    }

    public void setRsp(String rsp) {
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
        new JceDisplayer(sb, i).display(this.rsp, "rsp");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // obj must be a KeepBeatRsp because the cast is unchecked; equality depends on rsp alone.
        return JceUtil.equals(this.rsp, ((KeepBeatRsp) obj).rsp);
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance after printing the stack trace of an exception that is
        // thrown and caught on the spot.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        setRsp(jceInputStream.readString(0, true));
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.rsp, 0);
    }
}
