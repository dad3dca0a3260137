package com.tencent.mpay.manager.callback;

import TMPS.QueryMobileChargePriceRsp;

import java.util.HashMap;

/**
 * Four outcomes: a charge price, a mobile charge order, the discount quota, or a province with its
 * daily limit.
 */
public abstract interface QueryHandlifeCallBack
{
  public abstract void onChargePrice(QueryMobileChargePriceRsp paramQueryMobileChargePriceRsp);

  public abstract void onMobileChargeResult(HashMap paramHashMap);

  public abstract void onDiscountQuota(String paramString);

  public abstract void onDayLimit(String paramString1, String paramString2);
}
