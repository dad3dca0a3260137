/*
 * Collects per-server request statistics and persists them through GlobalManagerImpl.configStore
 * for later upload. Each report call runs only when BaseApplication.isNeedRQD() is true. It first
 * tries the reflective analytics setup until that succeeds. It then rolls the counters over on a
 * day change and saves the current map when more than a minute has passed. Finally it adds the
 * sample to the AddrStat kept for the current ssoAddr. sendStats reads the saved day summary and
 * the per-address snapshot back and hands them, together with device info and network stats, to a
 * StatUploadThread.
 */
package com.tencent.qphone.base.kernel;

import android.os.Build;

import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class StatReporter
{
  static final String TAG = "StatReport";
  static final String TAG_STAT_REPORT = "Msf.StatReport";
  static final String TAG_COMMON = "Msf.Common";
  static final String TAG_DAILY_LOG = "Msf.DailyLog";
  static final String TAG_NETWORK = "Msf.Network";
  static final String TAG_SSO = "Msf.Sso";
  static final String TAG_LOGIN = "Msf.Login";
  static final String TAG_SEND_VC = "Msf.SendVC";
  static final String TAG_REFRESH_VC = "Msf.RefreshVC";
  static final String TAG_SEND_BUSI_VC = "Msf.SendBusiVC";
  static final String TAG_REFRESH_BUSI_VC = "Msf.RefreshBusicVC";
  static final String TAG_EX_TOKEN = "Msf.ExToken";
  static final String TAG_SEND_MESSAGE = "Msf.SendMessage";
  /**
   * flushIfNeeded, saveStats and loadStats write these two values as literals, so editing only the
   * constants changes nothing.
   */
  static final long FLUSH_INTERVAL_MS = 60000L;
  static final String KV_SEPARATOR = "==";
  /**
   * The statyes key holds the day summary written by resetDailyCount. The stat key holds the
   * per-address snapshot written by saveStats.
   */
  private static final String STAT_YES_KEY = "__loginSdk_statyes__";
  private static final String STAT_KEY = "__loginSdk_stat__";
  /**
   * This is the statMap key for new samples. While it is null or empty, report records nothing.
   */
  static String ssoAddr = "";

  /**
   * Maps each server address to its AddrStat. It is emptied by both resetDailyCount and loadStats.
   */
  static ConcurrentHashMap statMap = new ConcurrentHashMap();
  static AtomicBoolean initialized = new AtomicBoolean(false);
  /**
   * lastDay starts at -1, so the first report only records the day and never triggers a rollover.
   * lastFlushTime starts at class load, so the first save happens more than a minute after that.
   */
  static int lastDay = -1; static long lastFlushTime = System.currentTimeMillis();

  /**
   * Filled by loadStats from the statyes summary, keyed by the log-tag names.
   */
  private static HashMap yesterdayStats = new HashMap();

  public static void setSsoAddr(String addr)
  {
    // When isNeedRQD() is false the address is dropped, and report checks the same flag, so
    // nothing is recorded.
    if (BaseApplication.isNeedRQD()) {
      QLog.d("StatReport", "setSsoAddr " + addr);
      ssoAddr = addr;
    }
  }

  public static synchronized void report(long cost, ReportConst.ReportEvent event, ReportConst.ReportKey msgType)
  {
    if (BaseApplication.isNeedRQD()) {
      // initialized is set only after every reflective call succeeds, so a failed setup is
      // attempted again on the next report.
      if (!initialized.get()) {
        // Enable the RQD analytics SDK through reflection
        try {
          Class clazz = Class.forName("com.tencent.feedback.common.Constants");
          Field filed = clazz.getDeclaredField("IS_USETESTSERVER");
          filed.setBoolean(clazz, false);
          QLog.d("StatReport", "Constants=" + filed.get(clazz));

          clazz = Class.forName("com.tencent.feedback.Analytics");
          Method m = clazz.getMethod("getDefaultUpload", new Class[] { Class.forName("android.content.Context") });
          Object upload = m.invoke(clazz, new Object[] { BaseApplication.getContext() });

          m = clazz.getMethod("enableAnalytics", new Class[] { Class.forName("android.content.Context"), Class.forName("java.lang.String"), Boolean.TYPE, Class.forName("com.tencent.feedback.upload.UploadHandler") });

          m.invoke(clazz, new Object[] { BaseApplication.getContext(), "1000", Boolean.valueOf(true), upload });

          m = clazz.getMethod("enableUserActionRecord", new Class[] { Boolean.TYPE });
          m.invoke(clazz, new Object[] { Boolean.valueOf(true) });
          initialized.set(true);
        } catch (Exception e) {
          QLog.w("StatReport", "init RQD error " + e, e);
        }
      }
      // The flush runs before recording, so after a rollover this sample lands in the fresh,
      // cleared map.
      flushIfNeeded();
      if (ssoAddr != null) {
        if (ssoAddr.length() != 0) {
          // The AddrStat for an address is created lazily on its first sample.
          AddrStat stat = (AddrStat)statMap.get(ssoAddr);
          if (stat == null) {
            stat = new AddrStat();
            statMap.put(ssoAddr, stat);
          }
          stat.record(cost, event, msgType);
        }
      }
    }
  }

  public static synchronized void reportTimeout(ToServiceMsg so) {
    // The cost recorded for a timeout is the request's configured timeout, not a measured time.
    report(so.getTimeout(), ReportConst.ReportEvent.ESE_Timeout, getServiceType(so));
  }

  public static synchronized void reportResTime(long time, ToServiceMsg so) {
    report(time, ReportConst.ReportEvent.ESE_ResTime, getServiceType(so));
  }

  static ReportConst.ReportKey getServiceType(ToServiceMsg so)
  {
    // "login.auth" maps to ESK_LOGIN, "login.chgTok" to ESK_EX_TOKEN, and every other command to
    // ESK_SEND_MESSAGE. svcCmd must not be null.
    String svcCmd = so.getServiceCmd();
    return svcCmd.equals("login.auth") ? ReportConst.ReportKey.ESK_LOGIN : svcCmd.equals("login.chgTok") ? ReportConst.ReportKey.ESK_EX_TOKEN : ReportConst.ReportKey.ESK_SEND_MESSAGE;
  }

  private static void flushIfNeeded()
  {
    Calendar calendar = Calendar.getInstance();
    // Field 6 is Calendar.DAY_OF_YEAR, so only the day number is compared: lastDay 365 followed by
    // day 1 triggers a rollover.
    int day = calendar.get(6);
    if ((lastDay != -1) && (day != lastDay)) {
      resetDailyCount();
    }
    lastDay = day;
    long now = System.currentTimeMillis();
    // A save needs strictly more than 60000 ms. With lastFlushTime 0, a call at 60000 does nothing
    // and a call at 60001 saves.
    if (now - lastFlushTime > 60000L) {
      saveStats();
      lastFlushTime = now;
    }
  }

  // Rolls the current counters into the stored daily summary and clears them
  private static void resetDailyCount()
  {
    try
    {
      // There is one builder per AddrStat counter group. Each valid address appends
      // "address|counters;" to every builder.
      StringBuilder sso = new StringBuilder();
      StringBuilder login = new StringBuilder();
      StringBuilder sendVC = new StringBuilder();
      StringBuilder refreshVC = new StringBuilder();
      StringBuilder sendBusiVC = new StringBuilder();
      StringBuilder refreshBusiVC = new StringBuilder();
      StringBuilder refreshTokenInterval = new StringBuilder();
      StringBuilder sendMessage = new StringBuilder();

      long linkSuccCount = 0L;
      long linkReqCount = 0L;
      long linkTimeout = 0L;
      long linkRetry = 0L;
      long totalLinkResTime = 0L;
      long maxLinkResTime = 0L;
      // The minimum starts at 30000 and the maximum at 0. With no addresses, the summary reports
      // max 0 and min 30000.
      long minLinkResTime = 30000L;
      long tmoutMsgCount = 0L;
      Map.Entry entry;
      for (Iterator it = statMap.entrySet().iterator(); it.hasNext(); ) {
        entry = (Map.Entry)it.next();
        AddrStat value = (AddrStat)entry.getValue();
        String key = (String)entry.getKey();
        // Entries with an empty key or null value are left out of the summary but still dropped by
        // the clear below.
        if ((key != null) && (key.length() > 0) && (value != null)) {
          sso.append(key).append("|").append(value.sso.toString()).append(";");
          login.append(key).append("|").append(value.login.toString()).append(";");
          sendVC.append(key).append("|").append(value.sendVC.toString()).append(";");
          refreshVC.append(key).append("|").append(value.refreshVC.toString()).append(";");
          sendBusiVC.append(key).append("|").append(value.sendBusiVC.toString()).append(";");
          refreshBusiVC.append(key).append("|").append(value.refreshBusiVC.toString()).append(";");
          refreshTokenInterval.append(key).append("|").append(value.exToken.toString()).append(";");
          sendMessage.append(key).append("|").append(value.sendMessage.toString()).append(";");

          linkReqCount += value.sso.getLinkReqCount().get();
          linkSuccCount += value.sso.getLinkSuccCount().get();
          tmoutMsgCount += value.sso.getTimeoutMsgCount().get();
          linkRetry += value.sso.getLinkRetryCount().get();
          linkTimeout += value.sso.getLinkTimeoutCount().get();
          totalLinkResTime += value.sso.getTotalResTime().get();
          if (value.sso.getMaxResTime().get() > maxLinkResTime) {
            maxLinkResTime = value.sso.getMaxResTime().get();
          }
          if (value.sso.getMinResTime().get() < minLinkResTime) {
            minLinkResTime = value.sso.getMinResTime().get();
          }
          value.reset();
        }

      }

      statMap.clear();

      // The average is total time divided by requests, with the divisor forced to 1 at zero
      // requests. For example, 900 ms over 3 requests gives 300. The fields are requests,
      // successes, timed-out messages, retries, average, max, min and link timeouts.
      String ssoStat = linkReqCount + "|" + linkSuccCount + "|" + tmoutMsgCount + "|" + linkRetry + "|" + totalLinkResTime / (linkReqCount == 0L ? 1L : linkReqCount) + "|" + maxLinkResTime + "|" + minLinkResTime + "|" + linkTimeout;

      StringBuilder sb = new StringBuilder();
      // The result is nine comma-separated parts, in the order parseYesterdayStats reads them
      // back.
      sb.append(sso.toString()).append(",");
      sb.append(login.toString()).append(",");
      sb.append(sendVC.toString()).append(",");
      sb.append(refreshVC.toString()).append(",");
      sb.append(sendBusiVC.toString()).append(",");
      sb.append(refreshBusiVC.toString()).append(",");
      sb.append(refreshTokenInterval.toString()).append(",");
      sb.append(sendMessage.toString()).append(",");
      sb.append(ssoStat);

      GlobalManagerImpl.configStore.n_setConfig("__loginSdk_statyes__", sb.toString());
    } catch (Exception e) {
      QLog.d("StatReport", "resetDataCount error " + e, e);
    }
  }

  private static void saveStats()
  {
    StringBuilder sb = new StringBuilder();
    Map.Entry entry;
    // Writes "address==stats," for each entry. The trailing comma is harmless because String.split
    // drops the trailing empty piece.
    for (Iterator it = statMap.entrySet().iterator(); it.hasNext(); ) {
      entry = (Map.Entry)it.next();
      sb.append((String)entry.getKey()).append("==").append(((AddrStat)entry.getValue()).toString()).append(",");
    }

    GlobalManagerImpl.configStore.n_setConfig("__loginSdk_stat__", sb.toString());
  }

  /**
   * Replaces statMap with the last saved snapshot, discarding any samples recorded since the last
   * save. It also refreshes yesterdayStats.
   */
  private static synchronized void loadStats()
  {
    String yesStat = GlobalManagerImpl.configStore.getConfig("__loginSdk_statyes__");
    parseYesterdayStats(yesterdayStats, yesStat);
    statMap.clear();
    String data = GlobalManagerImpl.configStore.getConfig("__loginSdk_stat__");
    // A missing snapshot leaves statMap empty.
    if (data != null)
      try {
        String[] items = data.split(",");
        int i = 0; for (int count = items.length; i < count; i++) {
          String item = items[i];
          String[] itemValues = item.split("==");
          // Items that do not split into exactly two parts are skipped. For example, "a==b==c"
          // gives three parts and is skipped.
          if ((itemValues != null) && (itemValues.length == 2))
          {
            AddrStat value = new AddrStat();
            value.parse(itemValues[1]);
            statMap.put(itemValues[0], value);
          }
        }
      } catch (Exception e) {
        QLog.d("StatReport", "readStat error " + e, e);
      }
  }

  static void parseYesterdayStats(HashMap map, String yesStat)
  {
    // The map is cleared first, so a missing summary, or one that does not have exactly nine
    // parts, leaves it empty.
    map.clear();

    if (yesStat != null) {
      try {
        String[] arr = yesStat.split(",");
        if (arr.length == 9) {
          map.put("Msf.Sso", arr[0]);
          map.put("Msf.Login", arr[1]);
          map.put("Msf.SendVC", arr[2]);
          map.put("Msf.RefreshVC", arr[3]);
          map.put("Msf.SendBusiVC", arr[4]);
          map.put("Msf.RefreshBusicVC", arr[5]);
          map.put("Msf.ExToken", arr[6]);
          map.put("Msf.SendMessage", arr[7]);
          // The ninth part, the aggregated SSO line, is filed under the daily-log tag.
          map.put("Msf.DailyLog", arr[8]);
        }
      } catch (Exception e) {
        QLog.w("StatReport", "read stat error " + e, e);
      }
    }
  }

  /**
   * Common info goes in first. loadStats then refills yesterdayStats, whose tag keys never collide
   * with the common or network keys. The upload runs on its own thread with this freshly built
   * map.
   */
  public static void sendStats() throws Exception {
    Map map = new HashMap();
    map.put("Msf.Common", buildCommonInfo());
    loadStats();

    map.putAll(yesterdayStats);

    map.put("Msf.Network", NetStats.getNetworkStat());
    StatUploadThread reporter = new StatUploadThread(map);
    reporter.start();
  }

  /**
   * Produces "android <sdk>|<imei>|<sdk version>|<appid>|yyyy-MM-dd|". The date uses the default
   * time zone, and the trailing separator is kept.
   */
  static String buildCommonInfo()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("android ").append(Build.VERSION.SDK_INT);
    sb.append("|").append(GlobalManagerImpl.getImei());
    sb.append("|").append(GlobalManagerImpl.getApplication().getSdkVersion());
    sb.append("|").append(GlobalManagerImpl.getApplication().getAppid());
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    Date date = new Date();
    sb.append("|").append(formatter.format(date)).append("|");
    return sb.toString();
  }
}
