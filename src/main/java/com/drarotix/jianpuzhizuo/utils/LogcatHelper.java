/*
 * Copies this process's logcat output into a text file under the public Downloads/logcat folder on
 * a background thread. init must run before start: it turns capture on, creates the folder and
 * picks the file name, and without it start does nothing. start launches a LogDumper thread that
 * copies matching lines into the file until stop clears its running flag. The thread then closes
 * the process and the file on its own.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogcatHelper {
	private Context mContext;
	/**存放日志的文件夹**/
	public static String PATH_LOGCAT;
	/**日志的文件名**/
	public static String fileName = "";
	private static LogcatHelper INSTANCE = null;
	private final static String filterLogName="";
	//日志文件存储目录
	private final static String appFolder ="/logcat/";
	private int mPId;
	/**
	 * Stays false until init runs, and both start and stop check it.
	 */
	private boolean isGetLogcat = false;
	public void init(){
		isGetLogcat = true;
		if(isGetLogcat){
			PATH_LOGCAT = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ appFolder;
			File file = new File(PATH_LOGCAT);
			if (!file.exists()) {
				file.mkdirs();
			}
			//每次初始化时使用当前时间作为新的文件名
			fileName=System.currentTimeMillis()+".txt";
			SystemUtil.print("eeeeeeeeeeeeeeeee" + PATH_LOGCAT);
			SystemUtil.print("eeeeeeeeeeeeeeeee" + fileName);

		}
	}
	

	private LogcatHelper(Context context) {
		this.mContext = context;
		mPId = android.os.Process.myPid();
	}

	/**
	 * Keeps the context from the first call; later calls return the same object whatever context
	 * they pass.
	 */
	public static LogcatHelper getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new LogcatHelper(context);
		}
		return INSTANCE;
	}

	private LogDumper mLogDumper = null;

	public void start() {
		if(isGetLogcat){
			if (mLogDumper == null){
				// The thread object is reused while it is not null, and a Thread can only be
				// started once, so each start must be followed by stop before start is called
				// again.
				mLogDumper = new LogDumper(String.valueOf(mPId), PATH_LOGCAT);
			}
			mLogDumper.start();
		}

	}

	public void stop() {
		if(mLogDumper != null && isGetLogcat){
			// Clearing the flag only asks the thread to finish; it exits after its next readLine
			// returns. Dropping the reference lets the next start build a fresh thread, which
			// reopens the same fileName and overwrites it.
			mLogDumper.stopLogs();
			mLogDumper = null;
		}
	}

	private class LogDumper extends Thread {

		private Process logcatProc;
		private BufferedReader mReader = null;
		/**
		 * volatile so the read loop sees a stopLogs call made from another thread.
		 */
		private volatile boolean mRunning = true;
		String cmds = null;
		private String mPID;
		private FileOutputStream out = null;

		public LogDumper(String pid, String dir) {
			mPID = pid;

			try {
				//创建日志文件
				out = new FileOutputStream(new File(dir, fileName));
			} catch (FileNotFoundException e) {
				// If the file cannot be opened, out stays null and the loop keeps reading but
				// writes nothing.
				e.printStackTrace();
			}

			cmds = "logcat  | grep \"(" + mPID + ")\"";
		}

		public void stopLogs() {
			mRunning = false;
		}

		@Override
		public void run() {
			try {
				Log.i("","##########cmds=>>"+cmds);
				logcatProc = Runtime.getRuntime().exec(cmds);
				mReader = new BufferedReader(new InputStreamReader(
						logcatProc.getInputStream()), 1024);
				String line;
				// Checks mRunning before each blocking read and again after it, so a stop takes
				// effect as soon as a line arrives.
				while (mRunning && (line = mReader.readLine()) != null) {
					if (!mRunning) {
						break;
					}
					if (line.length() == 0) {
						continue;
					}
					// Only lines containing the pid string are kept. Each is written as a
					// getDateEN stamp in yyyy-MM-dd HH:mm:ss form, two spaces, the line and a
					// newline.
					if (out != null && line.contains(mPID)) {
						out.write((getDateEN() + "  " + line + "\n").getBytes());
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// This cleanup runs after a normal end, a stop or an IOException: it destroys the
				// logcat process, then closes the reader and the file.
				if (logcatProc != null) {
					logcatProc.destroy();
					logcatProc = null;
				}
				if (mReader != null) {
					try {
						mReader.close();
						mReader = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					out = null;
				}
			}
		}

	}
	public static String getFileName(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String newtimeChina = sdf.format(new Date(System.currentTimeMillis()));
		Log.i("","##########"+newtimeChina);
		// Removing spaces, dashes and colons turns the yyyy-MM-dd HH:mm:ss stamp into a 14-digit
		// yyyyMMddHHmmss string.
		String noSpaces = newtimeChina.replace(" ","");
		String noDashes = noSpaces.replace("-","");
		return noDashes.replace(":","");
	}

	public static String getDateEN() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 获取删除文件目录
	 */
	public static String getDeleteDirectory(Context context){
		// Builds the path under the app's internal files directory with the logcat folder name,
		// not from PATH_LOGCAT.
		return context.getFilesDir().getAbsolutePath() + File.separator + appFolder;
	}

}
