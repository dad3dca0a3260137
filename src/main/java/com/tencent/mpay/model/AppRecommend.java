package com.tencent.mpay.model;

import TMPS.AppRecommendUnit;

/**
 * One recommended app: the server's AppRecommendUnit and its downloaded icon.
 */
public class AppRecommend
{
  private AppRecommendUnit unit = new AppRecommendUnit();
  // Stays empty when the icon download fails.
  private byte[] iconData = new byte[0];

  public void setUnit(AppRecommendUnit paramAppRecommendUnit)
  {
    this.unit = paramAppRecommendUnit;
  }

  public String getIconUrl()
  {
    return this.unit.imageUrl;
  }

  public void setIcon(byte[] paramArrayOfByte)
  {
    this.iconData = paramArrayOfByte;
  }

  public byte[] getIconData()
  {
    return this.iconData;
  }

  public String getTitle()
  {
    return this.unit.name;
  }

  public String getSubtitle()
  {
    return this.unit.comment;
  }

  public String getUrl()
  {
    return this.unit.downloadUrl;
  }
}
