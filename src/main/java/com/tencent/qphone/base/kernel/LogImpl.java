/*
 * Sends log messages to Android logcat and, when file logging is on, appends them to an hourly
 * file on external storage. Each public level method checks `logLevel` (1 errors, 2 warnings, 3
 * info, 4 debug) and then calls `writeLog`. `writeLog` moves to a new file when the hour passes
 * and refreshes a cached timestamp prefix that changes once per second. `initLogger` has to open
 * the writer before any file line can be written. The level is stored in the config store under
 * "LOGLEVEL_" plus a key, and `loadLogLevel` reads it back.
 */
package com.tencent.qphone.base.kernel;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.tencent.qphone.base.util.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogImpl {
	private static final String TAG = "QLogImpl";
	protected final static boolean DEBUG = false;

	protected static int DEFAULT_LEVEL = 1;
	protected static int logLevel = DEFAULT_LEVEL;
	protected static boolean fileLogEnabled = false;
	protected static Object fileLock = new Object();
	protected static SimpleDateFormat timeFormat = new SimpleDateFormat(
			"yy-MM-dd HH:mm:ss");
	protected static SimpleDateFormat hourFormat = new SimpleDateFormat(
			"yy.MM.dd.HH");
	protected static String logDir = "";
	private static String processName = "";
	private static String packageName = "";

	public static void initLogger(Context ctx) {
		try {
			if (fileLogEnabled) {
				processName = Utils.getProcessName(ctx);
				packageName = ctx.getPackageName();
				openLogFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	static Calendar calendar = Calendar.getInstance();
	private static long nextRollTime;
	/**
	 * Returns the current hour as a file suffix and sets `nextRollTime` to the start of the next
	 * hour. At 14:37:12 the suffix ends in ".14"; adding one hour gives 15:37:12, and zeroing
	 * minutes and seconds gives 15:00:00. Milliseconds are not zeroed, so the roll time can be up
	 * to 999 ms past the hour.
	 */
	private static String computeHourSuffix() {
		calendar.setTimeInMillis(System.currentTimeMillis());
		String suffix = hourFormat.format(calendar.getTime());

		calendar.add(Calendar.HOUR_OF_DAY, 1);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		nextRollTime = calendar.getTimeInMillis();

		return suffix;
	}
	
	private static String timePrefix = "";
	private static long nextStampTime;
	/**
	 * Formats `ms` once and reuses the result until `nextStampTime`, which is set one second
	 * later. Log lines written within that second share the cached prefix instead of formatting
	 * the time again.
	 */
	private static synchronized void updateTimePrefix(long ms) {
		if (ms > nextStampTime) {
			synchronized (fileLock) {
				timePrefix = timeFormat.format(ms);
				calendar.setTimeInMillis(ms);
				calendar.add(Calendar.SECOND, 1);
				nextStampTime = calendar.getTimeInMillis();
			}
		}
	}

	static String buildLogFileName(String suffix) {
		return "msf."+ suffix + ".log";
	}

	private static FileWriter logWriter;
	/**
	 * Builds the directory from the package name with dots turned into slashes, so "a.b" becomes
	 * ".../tencent/a/b/". The previous writer is closed before it is replaced. The writer opens in
	 * append mode, so reopening within the same hour continues that hour's file.
	 */
	static synchronized void openLogFile() throws IOException {
		logDir = Environment.getExternalStorageDirectory().getPath() + "/tencent/" + packageName.replace(".", "/") + "/";
		File dir = new File(logDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String path = logDir + buildLogFileName(computeHourSuffix());
		File ff = new File(path);
		if (!ff.exists()) {
			ff.createNewFile();
		}
		if (logWriter != null) {
			logWriter.close();
		}
		logWriter = new FileWriter(ff, true);
	}

	/**
	 * Writes one line as "time|process|level|tag|msg". It returns early if file logging is off or
	 * no writer was opened. Any write failure is printed and otherwise swallowed.
	 */
	private static synchronized void writeLog(String tag, String logLevel, String msg,
			Throwable throwable) {
		if (!fileLogEnabled) {
			return;
		}
		try {
			if (logWriter == null) {
				System.out.println("can not write log.");
				return;
			}
			if (System.currentTimeMillis() >= nextRollTime) {
				openLogFile();
			}

			long current=System.currentTimeMillis();
			if (current >= nextStampTime) {
				updateTimePrefix(current);
			}
			logWriter.write(timePrefix + "|" + processName + "|" + logLevel + "|" + tag + "|" + msg + "\n");

			// The stack trace goes to the file only when `logLevel` is 1 or lower; at higher
			// levels only the message line is written.
			if (throwable != null && LogImpl.logLevel <= 1) {
				String str = Log.getStackTraceString(throwable) + "\n";
				logWriter.write(str);
			}
			logWriter.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void logError(String tag, String msg) {
		logError(tag, msg, null);
	}

	/**
	 * A `logLevel` of 0 or below silences every level. Each higher level also passes all the
	 * levels below it.
	 */
	public static void logError(String tag, String msg, Throwable throwable) {
		if (logLevel >= 1) {
			if (throwable == null) {
				Log.e(tag, msg);
			} else {
				Log.e(tag, msg, throwable);
			}
			writeLog(tag, "E", msg, throwable);
		}
	}

	public static void logWarn(String tag, String msg) {
		logWarn(tag, msg, null);
	}

	public static void logWarn(String tag, String msg, Throwable throwable) {
		if (logLevel >= 2) {
			if (throwable == null) {
				Log.w(tag, msg);
			} else {
				Log.w(tag, msg, throwable);
			}
			writeLog(tag, "W", msg, throwable);
		}
	}

	public static void logInfo(String tag, String msg) {
		logInfo(tag, msg, null);
	}

	public static void logInfo(String tag, String msg, Throwable throwable) {
		if (logLevel >= 3) {
			if (throwable == null) {
				Log.i(tag, msg);
			} else {
				Log.i(tag, msg, throwable);
			}
			writeLog(tag, "I", msg, throwable);
		}
	}

	public static void logDebug(String tag, String msg) {
		logDebug(tag, msg, null);
	}

	public static void logDebug(String tag, String msg, Throwable throwable) {
		if (logLevel >= 4) {
			if (throwable == null) {
				Log.d(tag, msg);
			} else {
				Log.d(tag, msg, throwable);
			}
			writeLog(tag, "D", msg, throwable);
		}
	}

	/**
	 * Persists the level under "LOGLEVEL_"+key first, then applies it, so the confirmation info
	 * line is only emitted if the new level is 3 or higher.
	 */
	protected static void setLogLevel(String key, int level) {
		GlobalManagerImpl.configStore.setConfig("LOGLEVEL_" + key, String.valueOf(level));
		LogImpl.logLevel = level;
		logInfo(TAG, "set logLevel " + level + " for " + key);
	}

	/**
	 * loadLogLevel
	 * 
	 * @param key
	 *            String LOGLEVEL_flag
	 */
	public static void loadLogLevel(String key) {
		// A missing or empty value leaves the current level unchanged. A non-numeric value throws
		// `NumberFormatException`, which is caught and logged as a warning, and the level stays
		// unchanged.
		try {
			String str = GlobalManagerImpl.configStore.getConfig("LOGLEVEL_" + key);
			if (str != null && str.length() > 0) {
				logLevel = Integer.parseInt(str);
			}
		} catch (Exception e) {
			LogImpl.logWarn(TAG, "set logLevel error " + e + " for " + key);
		}
	}
}
