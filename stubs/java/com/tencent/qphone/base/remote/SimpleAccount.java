/*
 * Stand-in for the messaging client's SimpleAccount: the signed-in account that the stand-in
 * server hands to LoginActionListener.onLoginSucc.
 */
package com.tencent.qphone.base.remote;

public class SimpleAccount {

	private String uin;
	private String nickName;
	private byte[] miniA2;
	private int faceId;
	private String sid;

	public SimpleAccount(String uin, String nickName, byte[] miniA2, int faceId, String sid) {
		this.uin = uin;
		this.nickName = nickName;
		this.miniA2 = miniA2;
		this.faceId = faceId;
		this.sid = sid;
	}

	public String getUin() {
		return uin;
	}

	public String getNickName() {
		return nickName;
	}

	public byte[] getMiniA2() {
		return miniA2;
	}

	public int getFaceId() {
		return faceId;
	}

	public String getSid() {
		return sid;
	}
}
