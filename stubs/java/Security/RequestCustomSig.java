/*
 * Stand-in for a struct of the missing Security library, written from the app's callers only.
 * The request for custom signatures: flags, a sub type, named parameters and reserved bytes.
 * Tags: 0 ulCustumFlag, 1 ulSType, 2 customSigPara, 3 reserved.
 */
package Security;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class RequestCustomSig extends JceStruct {

	private static final Map<String, String> SAMPLE_PARA = new HashMap<>();

	public long ulCustumFlag;
	public long ulSType;
	public Map<String, String> customSigPara = new HashMap<>();
	public byte[] reserved = new byte[0];

	public RequestCustomSig() {
	}

	public void writeTo(JceOutputStream os) {
		os.write(ulCustumFlag, 0);
		os.write(ulSType, 1);
		os.write(customSigPara, 2);
		os.write(reserved, 3);
	}

	public void readFrom(JceInputStream is) {
		ulCustumFlag = is.read(ulCustumFlag, 0, true);
		ulSType = is.read(ulSType, 1, true);
		customSigPara = is.read(SAMPLE_PARA, 2, true);
		reserved = is.read(reserved, 3, false);
	}
}
