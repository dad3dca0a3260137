package com.tencent.mpay.model;

import java.io.Serializable;

public class MPayService
  implements Serializable
{
  /**
   * Static tables are not part of the serialized form; only instance fields travel with a
   * serialized object.
   */
  private static int[] nameResIds;
  private static int[] iconResIds;
  private static int[] labelResIds;
  private final String serviceName = "MPayService";
  public int status = 0;
  public int mode = 1;
  private int retCode = -1;
  private int lastError = -1;
  private double rate = 10.0D;
  private byte level = 0;
  private String releaseDate = "2012-12-12";
  private byte typeFlag = -1;
  private byte stateFlag = -1;
  private int count = 0;

  /**
   * Fills three tables of 20 ids each, once, when the class loads. Some entries repeat: name ids
   * at 10-12 recur at 14-16. Label ids after index 0 cycle through the same four values.
   */
  static
  {
    nameResIds = new int[20];
    nameResIds[0] = 2131165232;
    nameResIds[1] = 2131165236;
    nameResIds[2] = 2131165252;
    nameResIds[3] = 2131165240;
    nameResIds[4] = 2131165244;
    nameResIds[5] = 2131165254;
    nameResIds[6] = 2131165258;
    nameResIds[7] = 2131165268;
    nameResIds[8] = 2131165272;
    nameResIds[9] = 2131165256;
    nameResIds[10] = 2131165306;
    nameResIds[11] = 2131165308;
    nameResIds[12] = 2131165309;
    nameResIds[13] = 2131165305;
    nameResIds[14] = 2131165306;
    nameResIds[15] = 2131165308;
    nameResIds[16] = 2131165309;
    nameResIds[17] = 2131165278;
    nameResIds[18] = 2131165276;
    nameResIds[19] = 2131165282;
    iconResIds = new int[20];
    iconResIds[0] = 2130837894;
    iconResIds[1] = 2130837910;
    iconResIds[2] = 2130837922;
    iconResIds[3] = 2130837924;
    iconResIds[4] = 2130837926;
    iconResIds[5] = 2130837928;
    iconResIds[6] = 2130837892;
    iconResIds[7] = 2130837930;
    iconResIds[8] = 2130837896;
    iconResIds[9] = 2130837898;
    iconResIds[10] = 2130837900;
    iconResIds[11] = 2130837902;
    iconResIds[12] = 2130837904;
    iconResIds[13] = 2130837906;
    iconResIds[14] = 2130837908;
    iconResIds[15] = 2130837912;
    iconResIds[16] = 2130837914;
    iconResIds[17] = 2130837916;
    iconResIds[18] = 2130837918;
    iconResIds[19] = 2130837920;
    labelResIds = new int[20];
    labelResIds[0] = 2131165310;
    labelResIds[1] = 2131165311;
    labelResIds[2] = 2131165312;
    labelResIds[3] = 2131165314;
    labelResIds[4] = 2131165315;
    labelResIds[5] = 2131165311;
    labelResIds[6] = 2131165312;
    labelResIds[7] = 2131165314;
    labelResIds[8] = 2131165315;
    labelResIds[9] = 2131165311;
    labelResIds[10] = 2131165312;
    labelResIds[11] = 2131165314;
    labelResIds[12] = 2131165315;
    labelResIds[13] = 2131165311;
    labelResIds[14] = 2131165312;
    labelResIds[15] = 2131165314;
    labelResIds[16] = 2131165315;
    labelResIds[17] = 2131165311;
    labelResIds[18] = 2131165312;
    labelResIds[19] = 2131165314;
  }
}
