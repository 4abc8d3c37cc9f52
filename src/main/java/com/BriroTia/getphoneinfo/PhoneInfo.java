/*
 * Collects device facts for a host activity: brand, OS version, carrier, network type, screen
 * size, IMEI, IMSI, model, CPU name, total memory, wlan0 MAC and battery level. Values come from
 * Build, system services, /proc files or a shell command. Several getters catch exceptions, log
 * them and return a default such as "", "unknow" or 0. Battery level is asynchronous:
 * getBatteryState registers a receiver that stores the latest percentage in a shared field and
 * returns whatever that field holds at call time, and stopGetBatteryState unregisters the
 * receiver.
 */
package com.BriroTia.getphoneinfo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class PhoneInfo {
	/**
	 * Source of the system services, the window manager and receiver registration for every
	 * getter.
	 */
	Activity mActivity;
	BatteryReceiver mBatteryReceiver;
	IntentFilter mBatteryLevelFilter;
	/**
	 * Written by BatteryReceiver and read by getBatteryState; it stays 0 until the first broadcast
	 * arrives.
	 */
	int mBatteryPercent;

	public PhoneInfo(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * 获取手机品牌
	 */
	public String getBrand() {
		return Build.BRAND;
	}

	/**
	 * 获取操作系统版本
	 */
	public String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 运营商
	 * 中国移动  46000  46002 46007
	 * 中国联通  46001
	 * 中国电信  46003
	 */
	public String getIsp() {
		// Stays empty when the permission is denied on API 23+, so the result is "". For example,
		// "46001" gives "中国联通", while an unlisted code such as "46011" gives "".
		String ispCode = "";
		String ispCompanyName = "";
		if(Build.VERSION.SDK_INT >= 23) {
			//需已授予READ_PHONE_STATE权限
			if (mActivity.getApplicationContext().checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				ispCode = ((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
			}
		}else{
			//直接获取
			ispCode = ((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		}
		if (ispCode.equals("46000") || ispCode.equals("46002") || ispCode.equals("46007")) {
			ispCompanyName = "中国移动";
		} else {
			if (ispCode.equals("46001")) {
				ispCompanyName = "中国联通";
			} else {
				if (ispCode.equals("46003")) {
					ispCompanyName = "中国电信";
				}
			}
		}
		return ispCompanyName;
	}

	/**
	 * 2G 3G 4G wifi
	 * 需要权限 应用 权限 ACCESS_NETWORK_STATE
	 */
	public String getNetworkType() {
		// Stays "" when there is no connected network, for types other than wifi and mobile, and
		// for mobile subtypes not listed below, such as NETWORK_TYPE_HSPA.
		String netWorkType = "";
		try {
			ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(mActivity.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info!=null&&info.isConnected()) {
				// 区分wifi与移动网络
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					netWorkType = "wifi";
				} else {
					if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
						switch (info.getSubtype()) {
							case TelephonyManager.NETWORK_TYPE_GPRS:
							case TelephonyManager.NETWORK_TYPE_EDGE:
							case TelephonyManager.NETWORK_TYPE_CDMA:
								netWorkType = "2g";
								break;
							case TelephonyManager.NETWORK_TYPE_UMTS:
							case TelephonyManager.NETWORK_TYPE_EVDO_0:
							case TelephonyManager.NETWORK_TYPE_EVDO_A:
							case TelephonyManager.NETWORK_TYPE_HSDPA:
							case TelephonyManager.NETWORK_TYPE_EVDO_B:
								netWorkType = "3g";
								break;
							case TelephonyManager.NETWORK_TYPE_LTE:
								netWorkType = "4g";
								break;
							case TelephonyManager.NETWORK_TYPE_UNKNOWN:
								netWorkType = "unknow";
								break;
						}
						Log.d("d>>>", netWorkType);
					}
				}
			}

		} catch (Exception e) {
			Log.e("error>>>", e.getMessage());
		}

		return netWorkType;
	}

	/**
	 * 获取手机分辨率
	 */
	public String getResolutionRatio() {
		String resolutionRatio = "";
		try {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// Width and height are in pixels; for example, 1080 and 1920 give "1080*1920".
			resolutionRatio = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
		} catch (Exception e) {
			Log.e("error>>>", e.getMessage());
		}
		Log.d("d>>>", resolutionRatio);
		return resolutionRatio;
	}

	/**
	 * IMEI
	 * 需要权限
	 */
	public String getImei() {
		// Stays "unknow" only if getDeviceId throws, for example when the phone permission is
		// missing.
		String deviceId = "unknow";
		try {
			TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
			Log.d("d>>>", deviceId);
		} catch (Exception e) {
			Log.e("error>>>", e.getMessage());
		}
		return deviceId;
	}

	/**
	 * IMSI
	 * 需要权限
	 */
	public String getIMSI() {
		// "unknow" is kept only when getSubscriberId throws.
		String IMSI = "unknow";
		try {
			TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
			// A null from getSubscriberId is returned as is.
			IMSI = tm.getSubscriberId();
		} catch (Exception e) {
			Log.e("error>>>", e.getMessage());
		}
		return IMSI;
	}

	/**
	 * 获取型号
	 */
	public String getDeviceType() {
		String deviceModel = Build.MODEL;
		Log.d("d>>>", deviceModel);
		return deviceModel;
	}

	/**
	 * CPU信息
	 */
	public String getCPU() {
		String[] cpuInfo = {"", ""};
		String[] fields;
		try {
			FileReader fr = new FileReader("/proc/cpuinfo");
			BufferedReader reader = new BufferedReader(fr, 8192);
			// The first line is split on whitespace, and the words from index 2 on are joined,
			// each followed by a space. For example, "Processor : AArch64 rev 4" gives "AArch64
			// rev 4 ".
			fields = reader.readLine().split("\\s+");
			for (int i = 2; i < fields.length; i++) {
				cpuInfo[0] = cpuInfo[0] + fields[i] + " ";
			}
			fields = reader.readLine().split("\\s+");
			cpuInfo[1] = cpuInfo[1] + fields[2];
			reader.close();
		} catch (Exception e) {
			// Anything appended before a failure is still returned, so a failed first read gives
			// "".
			Log.e("error>>>", e.getMessage());
		}
		Log.d("d>>>", cpuInfo[0]);
		return cpuInfo[0];
	}

	/**
	 * 运存（返回Kb)
	 */
	public int getTotalMemory() {
		String memInfoPath = "/proc/meminfo";// 系统运存信息文件
		String firstLine;
		String[] fields;
		int totalMemory = 0;
		try {
			FileReader fileReader = new FileReader(memInfoPath);
			BufferedReader reader = new BufferedReader(fileReader, 8192);
			firstLine = reader.readLine();// 读取meminfo第一行，系统运存大小
			// A line like "MemTotal:  3882512 kB" splits into [MemTotal:, 3882512, kB], giving
			// 3882512. On any failure the result stays 0.
			fields = firstLine.split("\\s+");
			totalMemory = Integer.valueOf(fields[1]).intValue();// 获得系统运存，返回KB

			reader.close();
		} catch (Exception e) {
			Log.e("error>>>", e.getMessage());
		}
		Log.d("d>>>", totalMemory + "");
		return totalMemory;
	}

	/**
	 * 读取wlan0的MAC地址
	 */
	public String getMAC() {
		String macSerial;
		try {
			macSerial = null;
			String line = "";
			try {
				// Only the first line of output is taken, trimmed. macSerial stays null if there
				// is no output or the inner try fails.
				Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
				InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
				LineNumberReader lineReader = new LineNumberReader(inputStreamReader);
				while (line != null) {
					line = lineReader.readLine();
					if (line != null) {
						macSerial = line.trim();
						break;
					}
				}
				lineReader.close();
				process.destroy();
			} catch (Exception e) {
				Log.e("error>>>", e.getMessage());
			}
		} catch (Exception e) {
			Log.e("error>>>", e.getMessage());
			Log.d("d>>>", "");
			macSerial = "";
		}
		return macSerial;
	}

	/**
	 * @desc 开始监听电池状态，返回最近一次收到的电量百分比
	 */
	public int getBatteryState() {
		// The filter and receiver are created lazily and reused across calls until
		// stopGetBatteryState clears the receiver.
		if (mBatteryLevelFilter == null) {
			mBatteryLevelFilter = new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED);
		}
		if (mBatteryReceiver == null) {
			mBatteryReceiver = new BatteryReceiver();
		}
		// The broadcast is delivered to onReceive later, so this call returns the value from
		// earlier deliveries, which is 0 on the very first call.
		mActivity.registerReceiver(mBatteryReceiver, mBatteryLevelFilter);
		Log.d("d>>>", " percent " + mBatteryPercent);
		return mBatteryPercent;
	}

	/**
	 * @desc 停止监听电池状态
	 */
	public void stopGetBatteryState() {
		// The receiver exists from getBatteryState until it is unregistered here.
		if (mBatteryReceiver != null) {
			mActivity.unregisterReceiver(mBatteryReceiver);
			// Cleared so that the next getBatteryState builds a fresh receiver and a repeated stop
			// call does nothing.
			mBatteryReceiver = null;
		}
	}

	/**
	 * A non-static inner class, so onReceive writes the enclosing instance's mBatteryPercent.
	 */
	class BatteryReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Integer arithmetic truncates: level 37 with scale 100 gives 37, and level 50 with
			// scale 200 gives 25.
			int percent = intent.getExtras().getInt("level") * 100
					/ intent.getExtras().getInt("scale");
			mBatteryPercent = percent;
			Log.d("d>>>", " percent " + percent);
		}
	}
}
