/*
 * Serializable service model whose static tables map a service index to a name string, an icon
 * drawable and a description string held at the same position in three 20-entry arrays. Instances
 * carry their own status, mode, rate and flag fields. The tables are shared by all instances and,
 * being static, are not written by Java serialization.
 */
package com.tencent.mpay.model;

import java.io.Serializable;
import com.tencent.mpay.R;

public class MPayService
  implements Serializable
{
  /**
   * Indexes 10-13 and 14-16 repeat the diamond names (blue, red, green, with yellow only at 13),
   * so a name alone does not identify the index; the icons at those indexes differ.
   */
  private static int[] nameResIds;
  private static int[] iconResIds;
  /**
   * From index 1 the descriptions cycle yellow, blue, red, green, so entry i (i >= 1) is position
   * (i - 1) mod 4 of that cycle. For example, index 6 gives (6 - 1) mod 4 = 1, which is blue, and
   * index 19 gives 2, which is red. Index 0 alone uses the member description.
   */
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
   * Runs once when the class loads, before any instance exists. Any lookup past index 19 throws
   * ArrayIndexOutOfBoundsException.
   */
  static
  {
    nameResIds = new int[20];
    nameResIds[0] = R.string.service_name_LTMCLUB;
    nameResIds[1] = R.string.service_name_XXJZGW;
    nameResIds[2] = R.string.service_name_XXQGAME;
    nameResIds[3] = R.string.service_name_XXQQF;
    nameResIds[4] = R.string.service_name_XXZXYY;
    nameResIds[5] = R.string.service_name_PETVIP;
    nameResIds[6] = R.string.service_name_DNFHZ;
    nameResIds[7] = R.string.service_name_QQFCZZ;
    nameResIds[8] = R.string.service_name_QQBOOKBY;
    nameResIds[9] = R.string.service_name_XXQQT;
    nameResIds[10] = R.string.qqserver_blue_diamond;
    nameResIds[11] = R.string.qqserver_red_diamond;
    nameResIds[12] = R.string.qqserver_green_diamond;
    nameResIds[13] = R.string.qqserver_yellow_diamond;
    nameResIds[14] = R.string.qqserver_blue_diamond;
    nameResIds[15] = R.string.qqserver_red_diamond;
    nameResIds[16] = R.string.qqserver_green_diamond;
    nameResIds[17] = R.string.service_name_XXZXGP;
    nameResIds[18] = R.string.service_name_NBAVIP;
    nameResIds[19] = R.string.service_name_MZYFF;
    iconResIds = new int[20];
    iconResIds[0] = R.drawable.ser12_b;
    iconResIds[1] = R.drawable.ser1_b;
    iconResIds[2] = R.drawable.ser2_b;
    iconResIds[3] = R.drawable.ser3_b;
    iconResIds[4] = R.drawable.ser4_b;
    iconResIds[5] = R.drawable.ser5_b;
    iconResIds[6] = R.drawable.ser11_b;
    iconResIds[7] = R.drawable.ser6_b;
    iconResIds[8] = R.drawable.ser13_b;
    iconResIds[9] = R.drawable.ser14_b;
    iconResIds[10] = R.drawable.ser15_b;
    iconResIds[11] = R.drawable.ser16_b;
    iconResIds[12] = R.drawable.ser17_b;
    iconResIds[13] = R.drawable.ser18_b;
    iconResIds[14] = R.drawable.ser19_b;
    iconResIds[15] = R.drawable.ser20_b;
    iconResIds[16] = R.drawable.ser21_b;
    iconResIds[17] = R.drawable.ser22_b;
    iconResIds[18] = R.drawable.ser23_b;
    iconResIds[19] = R.drawable.ser24_b;
    labelResIds = new int[20];
    labelResIds[0] = R.string.qqserver_member_description;
    labelResIds[1] = R.string.qqserver_yellow_diamond_description;
    labelResIds[2] = R.string.qqserver_blue_diamond_description;
    labelResIds[3] = R.string.qqserver_red_diamond_description;
    labelResIds[4] = R.string.qqserver_green_diamond_description;
    labelResIds[5] = R.string.qqserver_yellow_diamond_description;
    labelResIds[6] = R.string.qqserver_blue_diamond_description;
    labelResIds[7] = R.string.qqserver_red_diamond_description;
    labelResIds[8] = R.string.qqserver_green_diamond_description;
    labelResIds[9] = R.string.qqserver_yellow_diamond_description;
    labelResIds[10] = R.string.qqserver_blue_diamond_description;
    labelResIds[11] = R.string.qqserver_red_diamond_description;
    labelResIds[12] = R.string.qqserver_green_diamond_description;
    labelResIds[13] = R.string.qqserver_yellow_diamond_description;
    labelResIds[14] = R.string.qqserver_blue_diamond_description;
    labelResIds[15] = R.string.qqserver_red_diamond_description;
    labelResIds[16] = R.string.qqserver_green_diamond_description;
    labelResIds[17] = R.string.qqserver_yellow_diamond_description;
    labelResIds[18] = R.string.qqserver_blue_diamond_description;
    labelResIds[19] = R.string.qqserver_red_diamond_description;
  }
}
