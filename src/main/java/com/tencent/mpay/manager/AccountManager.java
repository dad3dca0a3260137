package com.tencent.mpay.manager;

/**
 * 用于记录用户的登录信息
 * 
 *         功能：单例的用户登录信息记录区，供各个模块调用。
 *         		用于在真正登录成功以后，记录真正意义上的各个用户信息。
 */
public class AccountManager{
	private static AccountManager instance = null;
	public boolean autoLogin = false;
	public String userName = "";
	/**
	 * sessionKey and nickname start null, unlike the other strings, so readers must check for null.
	 */
	public String sessionKey = null;
	public String a2 = "";
	public String avatarUrl = "";
	public String nickname;
	public String pin = "";
	public int accountType;
	
	private AccountManager(){
	}
	
 	/**
   	 * 得到本类的实例并返回
   	 * @return 本类的实例
   	 */
   	public static AccountManager getInstance() {
   		if(instance == null) {
   			instance = new AccountManager();
   		}
   		return instance;
   	}
}
