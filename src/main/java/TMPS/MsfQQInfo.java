/*
 * Holds a nine-field user record and converts it to and from JCE streams. Tags 0 through 6 are
 * required on read and always written. showUin (tag 7) and city (tag 8) are optional: readFrom
 * requests them with required set to false, and writeTo skips them when they are null. equals
 * compares all nine fields, and display prints them under labels such as iUin and sNickName, which
 * differ from the field names.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MsfQQInfo extends JceStruct {
    public String age = "";
    public String city = "";
    public String disable = "";
    public String face = "";
    /**
     * Travels under tag 6 and is read and written as an int.
     */
    public int flag = 0;
    public String gender = "";
    public String nickName = "";
    public String showUin = "";
    /**
     * The only long field, written under tag 0; readFrom passes its current value only so that the
     * long overload of read is chosen.
     */
    public long uin = 0;

    /**
     * Each setter receives the field's existing default, so a new record has uin and flag at 0 and
     * every string empty.
     */
    public MsfQQInfo() {
        setUin(this.uin);
        setNickName(this.nickName);
        setGender(this.gender);
        setFace(this.face);
        setDisable(this.disable);
        setAge(this.age);
        setFlag(this.flag);
        setShowUin(this.showUin);
        setCity(this.city);
    }

    public void setFlag(int i) {
        this.flag = i;
    }

    public void setUin(long j) {
        this.uin = j;
    }

    public void setNickName(String str) {
        this.nickName = str;
    }

    public void setGender(String str) {
        this.gender = str;
    }

    public void setFace(String str) {
        this.face = str;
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

    public void setDisable(String str) {
        this.disable = str;
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.uin, "iUin");
        jceDisplayer.display(this.nickName, "sNickName");
        jceDisplayer.display(this.gender, "sGender");
        jceDisplayer.display(this.face, "sFace");
        jceDisplayer.display(this.disable, "sDisable");
        jceDisplayer.display(this.age, "sAge");
        jceDisplayer.display(this.flag, "iFlag");
        jceDisplayer.display(this.showUin, "sShowUin");
        jceDisplayer.display(this.city, "sCity");
    }

    public void setAge(String str) {
        this.age = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The cast is unchecked, so obj must be a MsfQQInfo; only null is rejected before it.
        MsfQQInfo msfQQInfo = (MsfQQInfo) obj;
        if (JceUtil.equals(this.uin, msfQQInfo.uin) && JceUtil.equals(this.nickName, msfQQInfo.nickName) && JceUtil.equals(this.gender, msfQQInfo.gender) && JceUtil.equals(this.face, msfQQInfo.face) && JceUtil.equals(this.disable, msfQQInfo.disable) && JceUtil.equals(this.age, msfQQInfo.age) && JceUtil.equals(this.flag, msfQQInfo.flag) && JceUtil.equals(this.showUin, msfQQInfo.showUin) && JceUtil.equals(this.city, msfQQInfo.city)) {
            return true;
        }
        return false;
    }

    public void setShowUin(String str) {
        this.showUin = str;
    }

    public void setCity(String str) {
        this.city = str;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Order follows ascending tags, matching writeTo; renumbering a field on one side only
        // would misread existing data.
        setUin(jceInputStream.read(this.uin, 0, true));
        setNickName(jceInputStream.readString(1, true));
        setGender(jceInputStream.readString(2, true));
        setFace(jceInputStream.readString(3, true));
        setDisable(jceInputStream.readString(4, true));
        setAge(jceInputStream.readString(5, true));
        setFlag(jceInputStream.read(this.flag, 6, true));
        // Optional reads let a stream that ends after tag 6 still decode.
        setShowUin(jceInputStream.readString(7, false));
        setCity(jceInputStream.readString(8, false));
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uin, 0);
        jceOutputStream.write(this.nickName, 1);
        jceOutputStream.write(this.gender, 2);
        jceOutputStream.write(this.face, 3);
        jceOutputStream.write(this.disable, 4);
        jceOutputStream.write(this.age, 5);
        jceOutputStream.write(this.flag, 6);
        // The null checks matter because tags 7 and 8 are optional. Tags 1 to 5 are written
        // without a check, so those strings are expected to be non-null.
        if (this.showUin != null) {
            jceOutputStream.write(this.showUin, 7);
        }
        if (this.city != null) {
            jceOutputStream.write(this.city, 8);
        }
    }
}
