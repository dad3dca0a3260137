/*
 * Stand-in for a struct of the missing Security library, written from the app's callers only.
 * One custom signature: its type (14 is the one the app keeps) and its bytes.
 * Tags: 0 ulSigType, 1 SigContent.
 */
package Security;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CustomSigContent extends JceStruct {

	public long ulSigType;
	public byte[] SigContent = new byte[0];

	public CustomSigContent() {
	}

	public void writeTo(JceOutputStream os) {
		os.write(ulSigType, 0);
		os.write(SigContent, 1);
	}

	public void readFrom(JceInputStream is) {
		ulSigType = is.read(ulSigType, 0, true);
		SigContent = is.read(SigContent, 1, true);
	}
}
