/*
 * Holds one recommended-app record of seven fields and moves it through JCE streams. readFrom and
 * writeTo map each field to a fixed tag, from id at 0 to rank at 6, and every tag is required on
 * read. equals compares all seven fields, and display prints them under labels. The tag numbers
 * are the wire contract, so renumbering or swapping them breaks compatibility with data already
 * encoded.
 */
package TMPS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppRecommendUnit extends JceStruct implements Cloneable {
    public int id = 0;
    public String platform = "";
    public String name = "";
    public String comment = "";
    public String imageUrl = "";
    public String downloadUrl = "";
    public int rank = 0;

    /**
     * Each setter receives the field's current default, so a new instance keeps id and rank at 0
     * and every string empty.
     */
    public AppRecommendUnit() {
        setId(this.id);
        setPlatform(this.platform);
        setName(this.name);
        setComment(this.comment);
        setImageUrl(this.imageUrl);
        setDownloadUrl(this.downloadUrl);
        setRank(this.rank);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void display(StringBuilder sb, int i) {
        // The labels image_url and download_url differ from the field names; they affect only this
        // text dump.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.id, "id");
        jceDisplayer.display(this.platform, "platform");
        jceDisplayer.display(this.name, "name");
        jceDisplayer.display(this.comment, "comment");
        jceDisplayer.display(this.imageUrl, "image_url");
        jceDisplayer.display(this.downloadUrl, "download_url");
        jceDisplayer.display(this.rank, "rank");
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // obj must be an AppRecommendUnit, since the cast is unchecked; only null is rejected up
        // front.
        AppRecommendUnit appRecommendUnit = (AppRecommendUnit) obj;
        if (JceUtil.equals(this.id, appRecommendUnit.id) && JceUtil.equals(this.platform, appRecommendUnit.platform) && JceUtil.equals(this.name, appRecommendUnit.name) && JceUtil.equals(this.comment, appRecommendUnit.comment) && JceUtil.equals(this.imageUrl, appRecommendUnit.imageUrl) && JceUtil.equals(this.downloadUrl, appRecommendUnit.downloadUrl) && JceUtil.equals(this.rank, appRecommendUnit.rank)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Throws and immediately catches its own exception, prints its stack trace and returns 0,
        // so every instance gets the same hash.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Fields are read in ascending tag order, matching writeTo. For id and rank the current
        // value is passed only to select the int overload of read. Every tag is marked required,
        // so none of them may be absent from the stream.
        setId(jceInputStream.read(this.id, 0, true));
        setPlatform(jceInputStream.readString(1, true));
        setName(jceInputStream.readString(2, true));
        setComment(jceInputStream.readString(3, true));
        setImageUrl(jceInputStream.readString(4, true));
        setDownloadUrl(jceInputStream.readString(5, true));
        setRank(jceInputStream.read(this.rank, 6, true));
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Keep these tags identical to readFrom: a field written under another number would not be
        // found under the tag readFrom expects.
        jceOutputStream.write(this.id, 0);
        jceOutputStream.write(this.platform, 1);
        jceOutputStream.write(this.name, 2);
        jceOutputStream.write(this.comment, 3);
        jceOutputStream.write(this.imageUrl, 4);
        jceOutputStream.write(this.downloadUrl, 5);
        jceOutputStream.write(this.rank, 6);
    }
}
