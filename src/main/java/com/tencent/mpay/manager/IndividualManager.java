/*
 * Holds only a static instance field that starts null, nothing else.
 */
package com.tencent.mpay.manager;

public class IndividualManager {
	
	private static IndividualManager instance=null;
}
