/*
 * Holds only a static instance field that starts null, nothing else.
 */
package com.tencent.mpay.manager;

public class IndividualBalanceManager {
	
	private static IndividualBalanceManager instance = null;
    
}
