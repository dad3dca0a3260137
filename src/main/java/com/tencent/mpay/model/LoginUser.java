/*
 * Mutable record of a login user's account, uin, checked flag, login time, face id and image, and
 * password bytes. The setters store values as given, with no checks.
 */
package com.tencent.mpay.model;

/**
 * Plain holder; every field starts null except faceId, which starts at 0. Getters return the
 * stored arrays themselves, so callers share them.
 */
public class LoginUser
{
  private String account = null;
  private String loginTime = null;
  private String checked = null;
  private byte[] passwordHash = null;
  private byte[] faceImage = null;
  /**
   * Defaults to 0, so 0 cannot be told apart from an unset face id.
   */
  private int faceId;
  private String uin = null;

  public String getAccount()
  {
    return this.account;
  }

  public int getFaceId()
  {
    return this.faceId;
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

  public byte[] getFaceImage()
  {
    return this.faceImage;
  }

  public void setAccount(String paramString)
  {
    this.account = paramString;
  }

  public void setFaceId(int paramInt)
  {
    this.faceId = paramInt;
  }

  public void setLoginTime(String paramString)
  {
    this.loginTime = paramString;
  }

  /**
   * Writes the field that getPasswordHash returns; the bytes are kept exactly as passed in, with
   * no hashing done here.
   */
  public void setPassword(byte[] paramArrayOfByte)
  {
    this.passwordHash = paramArrayOfByte;
  }

  public void setFaceImage(byte[] paramArrayOfByte)
  {
    this.faceImage = paramArrayOfByte;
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
