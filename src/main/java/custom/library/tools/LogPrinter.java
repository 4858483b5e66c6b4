/*
 * Static logging helpers. Each one writes to android.util.Log only when
 * InitApplication.getIsDebug() is true. The single-argument variants use a fixed tag, and the
 * others take a caller tag and an optional throwable.
 */
package custom.library.tools;

import android.util.Log;

import custom.library.InitApplication;

public class LogPrinter
{

	/**
	 * Tag shared by debugInfo, debugError(String) and debugErrorAll.
	 */
	private static final String	DEBUG_TAG	= "LogPrinter>>>>>";

	/**
	 * info Log
	 *
	 * @param log
	 */
	public static void debugInfo(String log)
	{
		if(InitApplication.getIsDebug())
		{
			Log.i(DEBUG_TAG, log);
		}
	}

	/**
	 * error Log
	 *
	 * @param log
	 */
	public static void debugError(String log)
	{
		if(InitApplication.getIsDebug())
		{
			Log.e(DEBUG_TAG, log);
		}
	}

	/**
	 * error Log
	 *
	 * @param log
	 */
	public static void debugErrorAll(String log)
	{
		// Null or empty messages are skipped entirely.
		if (InitApplication.getIsDebug() && log != null && log.length() != 0)
		{
			// Long messages are split into 3072-character chunks, each prefixed with dashes; for
			// example, 7000 characters produce chunks of 3072, 3072 and 856.
			final int defaultSize = 3 * 1024;
			if(log.length() <= defaultSize)
			{
				Log.e(DEBUG_TAG, log);
			}
			else
			{
				while (log.length() > defaultSize)
				{
					String temp = log.substring(0, defaultSize);
					log = log.substring(defaultSize);
					Log.e(DEBUG_TAG, "-------------------" + temp);
				}
				Log.e(DEBUG_TAG, "-------------------" + log);
			}
		}
	}

	/**
	 * error Log
	 *
	 * @param log
	 */
	public static void debugError(String tag, String log)
	{
		if(InitApplication.getIsDebug())
		{
			Log.e(tag, log);
		}
	}

	/***
	 * 打印调试信息
	 * @param tag  tag标签
	 * @param log  信息
	 * @param e	异常信息
     */
	public static void debugError(String tag, String log, Throwable e)
	{
		if(InitApplication.getIsDebug())
		{
			Log.e(tag, log, e);
		}
	}
}
