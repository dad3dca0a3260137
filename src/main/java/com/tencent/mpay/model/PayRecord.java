/*
 * Turns one search-history entry into the display values of a payment record. bind copies status,
 * order id, buyer and end time out of the SearchHistoryUnit, then derives the result text, title
 * and date parts. The source unit is transient, so after serialization only the copied fields
 * survive. bind must run before most getters return data.
 */
package com.tencent.mpay.model;

import TMPS.SearchHistoryUnit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mpay.common.Check;

import java.io.Serializable;

public class PayRecord
  implements Serializable
{
  private String date;
  private String dateText;
  private int iconRes;
  private String name;
  private String orderId;
  private int payStatus;
  private int payType;
  private String resultCode;
  private String resultText = "";
  private String serviceName;
  private String statusDesc;
  private String title;
  private transient SearchHistoryUnit historyUnit;
  private int day;
  private int month;
  private int year;

  public PayRecord(int paramInt1, String paramString, int paramInt2)
  {
    this.name = paramString;
    this.iconRes = paramInt2;
    this.payType = paramInt1;
  }

  // expects a date in the form yyyy-MM-dd
  private void parseDate(String paramString)
  {
    this.dateText = paramString;
    // Uses fixed offsets: characters 0-3 give the year, 5-6 the month and 8 onward the day. A
    // string that is too short, or has non-digits at those positions, throws.
    this.year = Integer.parseInt(paramString.substring(0, 4));
    this.month = Integer.parseInt(paramString.substring(5, 7));
    this.day = Integer.parseInt(paramString.substring(8));
  }

  public void bind(SearchHistoryUnit paramSearchHistoryUnit)
  {
    this.historyUnit = paramSearchHistoryUnit;
    this.payStatus = this.historyUnit.status;
    this.resultCode = this.historyUnit.paytype;
    // A null or empty server message falls back to the generic text for the status code.
    if ((this.historyUnit.statusMsg != null) && (!this.historyUnit.statusMsg.equals("")))
      this.statusDesc = this.historyUnit.statusMsg;
    else
      this.statusDesc = Check.getOrderStatusMessage(this.payStatus);
    this.orderId = this.historyUnit.orderid;
    // Result code "7" succeeds only with status 2. For any other code, statuses 6 and 7 mean
    // success, worded as a top-up for pay types 1, 9 and 3099 and as a service opening for all
    // other types.
    if ((this.resultCode != null) && (this.resultCode.equals("7")))
    {
      if (this.payStatus == 2)
        this.resultText = "订单生成";
      if (this.payStatus != 2)
        this.resultText = "交易失败";
    }
    else if ((this.payType != 1) && (this.payType != 9) && (this.payType != 3099))
    {
      if ((this.payStatus != 6) && (this.payStatus != 7))
        this.resultText = "交易失败";
      else
        this.resultText = "开通成功";
    }
    else if ((this.payStatus != 6) && (this.payStatus != 7))
      this.resultText = "交易失败";
    else
      this.resultText = "充值成功";
    this.serviceName = paramSearchHistoryUnit.buyer;
    this.date = this.historyUnit.endtime;
    // endtime must hold at least 10 characters, or substring throws before parseDate runs.
    parseDate(this.historyUnit.endtime.substring(0, 10));
    String str;
    if (this.payType == 1)
      str = "Q币";
    else if (this.payType == 9)
      str = "Q点";
    else if (this.payType == 3055)
      str = "易贝";
    else
      str = "个月";
    // The amount is followed by a unit chosen by pay type; for example, amount 3 with pay type 5
    // gives "3个月".
    this.title = (paramSearchHistoryUnit.amount + str);
  }

  public String getDate()
  {
    return this.date;
  }

  public String getDateText()
  {
    return this.dateText;
  }

  public Bitmap getIcon(Resources paramResources)
  {
    return BitmapFactory.decodeResource(paramResources, this.iconRes);
  }

  public String getName()
  {
    return this.name;
  }

  public String getOrderId()
  {
    return this.orderId;
  }

  public String getResultText()
  {
    return this.resultText;
  }

  public String getServiceName()
  {
    return this.serviceName;
  }

  public String getStatusDesc()
  {
    return this.statusDesc;
  }

  public String getTitle()
  {
    return this.title;
  }

  public int getYear()
  {
    return this.year;
  }

  public String getYearMonth()
  {
    // The month is printed from the parsed int, so "03" shows as 3.
    return this.year + "年" + this.month + "月";
  }
}
