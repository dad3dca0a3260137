package com.tencent.mpay.manager.callback;

import TMPS.QueryMobileChargePriceRsp;

import java.util.HashMap;

/**
 * Four outcomes: a charge price, a data map, error text, or a two-string result.
 */
public abstract interface QueryHandlifeCallBack
{
  public abstract void onChargePrice(QueryMobileChargePriceRsp paramQueryMobileChargePriceRsp);

  public abstract void onHandlifeData(HashMap paramHashMap);

  public abstract void onHandlifeError(String paramString);

  public abstract void onHandlifeResult(String paramString1, String paramString2);
}
