package com.tencent.mpay.model;

/**
 * One QQ service as Utility's tables describe it: name (also the charge title), icon, description,
 * price and the prePayId sent as appId.
 */
public class ServiceInf
{
  private String name;
  private int iconRes;
  private String info;
  private int price;
  private int appId;

  public ServiceInf(String paramString1, int paramInt1, String paramString2, int paramInt2, int paramInt3)
  {
    this.name = paramString1;
    this.iconRes = paramInt1;
    this.info = paramString2;
    this.price = paramInt2;
    this.appId = paramInt3;
  }

  public String getName()
  {
    return this.name;
  }

  public String getTitle()
  {
    return this.name;
  }

  public int getIconRes()
  {
    return this.iconRes;
  }

  public int getPrice()
  {
    return this.price;
  }

  public int getAppId()
  {
    return this.appId;
  }
}
