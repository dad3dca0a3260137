/*
 * Stand-in for a struct of the missing KQQConfig library, written from the app's callers only.
 * The answer to a signature check: status 1 means the signature is valid.
 * Tag: 0 status.
 */
package KQQConfig;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SignatureResp extends JceStruct {

	public int status;

	public SignatureResp() {
	}

	public void writeTo(JceOutputStream os) {
		os.write(status, 0);
	}

	public void readFrom(JceInputStream is) {
		status = is.read(status, 0, true);
	}
}
