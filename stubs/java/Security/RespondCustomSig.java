/*
 * Stand-in for a struct of the missing Security library, written from the app's callers only.
 * The answer to a custom signature request: a list of signatures.
 * Tag: 0 SigList.
 */
package Security;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RespondCustomSig extends JceStruct {

	private static final ArrayList<CustomSigContent> SAMPLE_LIST = new ArrayList<>();

	static {
		SAMPLE_LIST.add(new CustomSigContent());
	}

	public ArrayList<CustomSigContent> SigList = new ArrayList<>();

	public RespondCustomSig() {
	}

	public void writeTo(JceOutputStream os) {
		os.write(SigList, 0);
	}

	public void readFrom(JceInputStream is) {
		SigList = is.read(SAMPLE_LIST, 0, true);
	}
}
