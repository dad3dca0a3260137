package com.tencent.mpay.model;

/**
 * Plain holder; every field starts null except loginType, which starts at 0. Getters return the
 * stored arrays themselves, so callers share them.
 */
public class LoginUser
{
  private String account = null;
  private String loginTime = null;
  private String checked = null;
  private byte[] passwordHash = null;
  private byte[] tokenBytes = null;
  private int loginType;
  private String uin = null;

  public String getAccount()
  {
    return this.account;
  }

  public int getLoginType()
  {
    return this.loginType;
  }

  public byte[] getPasswordHash()
  {
    return this.passwordHash;
  }

  public String getUin()
  {
    return this.uin;
  }

  public String getChecked()
  {
    return this.checked;
  }

  public byte[] getToken()
  {
    return this.tokenBytes;
  }

  public void setAccount(String paramString)
  {
    this.account = paramString;
  }

  public void setLoginType(int paramInt)
  {
    this.loginType = paramInt;
  }

  public void setLoginTime(String paramString)
  {
    this.loginTime = paramString;
  }

  public void setPassword(byte[] paramArrayOfByte)
  {
    this.passwordHash = paramArrayOfByte;
  }

  public void setToken(byte[] paramArrayOfByte)
  {
    this.tokenBytes = paramArrayOfByte;
  }

  public void setChecked(String paramString)
  {
    this.checked = paramString;
  }

  public void setUin(String paramString)
  {
    this.uin = paramString;
  }
}
