/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the previous
 * default so it can pass each crash on. On a crash it prints the stack trace and, when the save
 * type is the sdcard value, writes a text report with device and app details to external storage.
 * It then posts the throwable to Bugly's CrashReport and forwards it to the previous handler.
 * Nothing takes effect until setCustomCrashInfo has run on the eagerly created singleton.
 */
package com.melsania.cold.helper;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.melsania.cold.AppContext;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.CloseUtils;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.DeviceUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.TimeZone;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	// 保存提交到网络
	private static final int TYPE_SAVE_REMOTE = 2;
	// 保存到sdcard
	private static final int TYPE_SAVE_SDCARD = 1;
	// 崩溃后是否将应用程序重新启动
	private static final boolean restart = false;
	// crash log 存储路径
	private static final String CRASH_SAVE_SDPATH = Constants.MEIXIAN_COLD_LOG_PATH;
	
	// CrashHandler实例
	private static CrashHandler instance = new CrashHandler();
	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler handler;
	// 程序的Context对象,用来获取系统信息
	private Context mContext;
	// 保存的类型
	private int type_save = TYPE_SAVE_REMOTE;

	private CrashHandler()
	{
	}

	public static CrashHandler getInstance()
	{
		return instance;
	}

	/**
	 * 设置保存类型
	 * 
	 * @param saveType
	 */
	public void saveType(int saveType)
	{
		// Any int is accepted. Only 1 leads to a file write, and values other than 1 and 2 match
		// neither switch branch.
		type_save = saveType;
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		// 把异常打印出来,实际中可以根据需要来处理
		ex.printStackTrace();
		
		// The default type_save is TYPE_SAVE_REMOTE (2), whose branch does nothing, so a report
		// file is written only after saveType(1).
		switch (type_save)
		{
			case TYPE_SAVE_SDCARD:
				saveToSdcard(mContext, ex);
				break;

			case TYPE_SAVE_REMOTE:
				break;
		}

		// Runs for every save type, after any file write and before chaining to the previous
		// handler.
		CrashReport.postCatchedException(ex);
		// handler is null when no default handler existed at the time setCustomCrashInfo ran, and
		// then the throwable goes no further here.
		if (handler != null)
			handler.uncaughtException(thread, ex);
	}

	/**
	 * 初始化方法
	 * 
	 * @param context
	 */
	public void setCustomCrashInfo(Context context)
	{
		// The old default must be read before this object replaces it, or handler would refer back
		// to this same instance.
		mContext = context;
		// 获取系统默认UncaughtException处理器
		handler = Thread.getDefaultUncaughtExceptionHandler();
		// 设置该CrashHandler为程序默认的UncaughtException处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 保存异常信息到SD卡
	 * 
	 * @param context
	 * @param ex
	 */
	private void saveToSdcard(final Context context, final Throwable ex)
	{
		// The report text, including all device queries, is built before the storage check, so
		// that work happens even when nothing gets written.
		StringBuilder sb = new StringBuilder();
		sb.append(getExceptionInfo(ex));
		// 判断SD卡是否存在
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File dir = new File(CRASH_SAVE_SDPATH);
			// 判断路径文件夹是否存在
			if (!dir.exists())
			{
				// If the directory can't be created, the report is dropped without any log.
				if (!dir.mkdirs())
				{
					return;
				}
			}
			// The name is the crash time as 14 digits in the pattern yyyyMMddHHmmss plus ".txt",
			// so two crashes within the same second write to the same file name.
			String fileName = dir.toString() + File.separator + paserTime(System.currentTimeMillis()) + ".txt";

			File crashfile = new File(fileName);

			FileOutputStream fos = null;
			try
			{
				fos = new FileOutputStream(crashfile);
				// getBytes() encodes with the platform default charset.
				fos.write(sb.toString().getBytes());
				fos.flush();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				CloseUtils.closeQuietly(fos);
			}
		}
	}

	/**
	 * 获取异常信息文本信息
	 * 
	 * @param ex
	 * @return
	 */
	private String getExceptionInfo(Throwable ex)
	{

		StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);

		// The trace is printed into an in-memory writer so it can sit between the device lines and
		// the end marker.
		ex.printStackTrace(pw);

		StringBuilder sb = new StringBuilder();
		sb.append("---------Crash Log Begin---------\n");
		sb.append("PhoneModel:" + DeviceUtils.getPhoneModel() + "\n");
		// The "Partner" label carries the value returned by getPhoneSDK.
		sb.append("Partner:" + DeviceUtils.getPhoneSDK() + "\n");
		sb.append("Brand:" + DeviceUtils.getPhoneBrand() + "\n");
		sb.append("screen:" + DeviceUtils.getDeviceScreenWidthPx() + "*" + DeviceUtils.getDeviceScreenHeightPx() + "\n");
		sb.append("SystemVersion:" + DeviceUtils.getLocalSystemVersion() + "\n");
		sb.append("APPVersion:" + DeviceUtils.getAPPVersionName(AppContext.getInstance()) + "\n");
		sb.append("APPVersionCode:" + DeviceUtils.getAPPVersionCode(AppContext.getInstance()) + "\n");

		sb.append(writer.toString() + "\n");

		sb.append("---------Crash Log End---------\n");

		return sb.toString();
	}

	/**
	 * 弹出Toast消息
	 * 
	 * @param msg
	 */
	private void showToast(final Context context, final String msg)
	{
		// Toast needs a thread with a prepared Looper, so one is created on a new thread, and
		// Looper.loop() then keeps that thread running.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				Looper.prepare();
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				Looper.loop();
			}
		}).start();
	}

	/***
	 * 将时间转换为yyyyMMddHHmmss格式的字符串
	 * 
	 * @param milliseconds
	 * @return
	 */
	private String paserTime(long milliseconds)
	{
		// This sets the JVM-wide user.timezone property and default TimeZone as a side effect, so
		// later default-zone date work in the process also uses Asia/Shanghai.
		System.setProperty("user.timezone", "Asia/Shanghai");
		TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
		TimeZone.setDefault(tz);

		return DateUtils.format(new Date(milliseconds), "yyyyMMddHHmmss");
	}
	
}
