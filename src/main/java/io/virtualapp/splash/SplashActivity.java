/*
 * Launch screen that sends an activation report and fetches a server app list, storing entries
 * whose package names are not yet in the local database. On the first run it also resets the saved
 * time, creates the database and sends a channel activation report. When an activation report
 * succeeds, the code waits for the virtual engine, keeps the splash up for at least 3000 ms from
 * the start of that wait, and then opens HomeActivity. A failed report is retried until four
 * attempts in total have been made. The jump image skips straight to the home screen.
 */
package io.virtualapp.splash;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lody.virtual.client.core.VirtualCore;
import com.meituan.android.walle.WalleChannelReader;

import io.virtualapp.App;
import io.virtualapp.HttpApp;
import io.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.abs.ui.VUiKit;
import io.virtualapp.home.FlurryROMCollector;
import io.virtualapp.home.HomeActivity;
import io.virtualapp.utils.SaveAndGetUtils;
import io.virtualapp.utils.SpUtils;
import io.virtualapp.widgets.HttpUtils;
import io.virtualapp.widgets.fittext.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jonathanfinerty.once.Once;

public class SplashActivity extends VActivity {
	/**
	 * The server host can be overridden with the "api.host" system property; otherwise the fixed
	 * default is used.
	 */
	private static final String HOST = System.getProperty("api.host", "203.0.113.10");
	private SharedPreferences preferences;
	/**
	 * Per-endpoint failure counters for the current activity instance, used to cap attempts at
	 * four.
	 */
	private int channelTries=0;
	private int activationTries=0;
	/**
	 * Read from preferences with a default of true, so a fresh install counts as the first run.
	 */
	private boolean isFirst=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (!Once.beenDone(0, "First launch new Version")) {
		}
		// The fullscreen flag is set before super.onCreate and setContentView, so the window
		// starts without a status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		ImageView ivJump = findViewById(R.id.jump_iv);
		// Lets the user leave the splash without waiting, finishing it so Back does not return
		// here.
		ivJump.setOnClickListener(v->{
			HomeActivity.goHome(this);
			finish();
		});
		preferences = VApp.getPreferences();
		isFirst = preferences.getBoolean("isFirst", true);
		getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
		// Both requests are sent asynchronously through HttpUtils.doAsk, so onCreate does not wait
		// for either.
		reportActivation();
		updateAppList();
		if (isFirst) {
			SpUtils.getInstance().setTime(0);
			SaveAndGetUtils.getInstance(this).createDB("微信小号", null);
			
			reportChannelActivation();
		}
	}
	/* *
	 * 渠道激活接口
	 * **/
	public void reportChannelActivation() {

		// The flag is cleared before the request is sent. A channel report that fails every
		// attempt is therefore not sent again on a later launch.
		preferences.edit().putBoolean("isFirst", false).apply();

		try {
			getPackageManager().getActivityInfo(getComponentName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Reads the channel name that Walle stores in the installed APK.
		final String StoreName = WalleChannelReader.getChannel(getApplicationContext());

		String url = "http://" + HOST + ":1013/API/DownLoad_Open.aspx";
		HashMap<String, String> map = new HashMap<>();
		map.put("appname", "小号微信多开");
		map.put("StoreName", StoreName);
		// The parameters are encoded by SystemUtils.mapToUrl and appended as the query string.
		url += "?" + SystemUtils.mapToUrl(map);
		HttpUtils.doAsk(url,null,  new HttpUtils.HttpListener() {
			@Override
			public void success(String result) {
				Log.e("LogUtils", "success");
				// Example: if waiting for the engine takes 1200 ms, delta is 1800, so the code
				// sleeps 1800 ms. If the wait takes 3500 ms, it does not sleep at all.
				VUiKit.defer().when(() -> {
					
					// Once records the tag, so Flurry collection starts only the first time any
					// success path reaches here.
					if (!Once.beenDone("collect_flurry")) {
						FlurryROMCollector.startCollect();
						Once.markDone("collect_flurry");
					}
					long time = System.currentTimeMillis();
					doActionInThread();
					time = System.currentTimeMillis() - time;
					long delta = 3000 - time;
					if (delta > 0) {
						VUiKit.sleep(delta);
					}
				}).done(res -> {
					HomeActivity.goHome(SplashActivity.this);
					finish();
				});
			}

			@Override
			public void error(String result) {
				Toast.makeText(SplashActivity.this, "网络错误，请检查网络设置", Toast.LENGTH_SHORT).show();
				// The counter is increased before the check. After the fourth failure it reaches 4
				// and no further request is made, which means one initial call plus three retries,
				// each showing a toast.
				channelTries++;
				if(channelTries<4) {
					reportChannelActivation();
				 }
			}
		});
	}

	/* *
	 * 首次激活接口
	 * **/
	public void reportActivation() {

		// Sent as Client_type along with the device's ANDROID_ID as pid.
		String app_Client = Build.BRAND; //设备厂商名称

		final String app_Pid = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);

		String url = "http://" + HOST + ":1013/API/Insert_Activation.aspx";
		HashMap<String, String> map = new HashMap<>();
		map.put("appname", "小号微信多开");
		map.put("Client_type", app_Client);
		map.put("pid", app_Pid);
		url += "?" + SystemUtils.mapToUrl(map);
		HttpUtils.doAsk(url,null,  new HttpUtils.HttpListener() {
			@Override
			public void success(String result) {
				Log.e("LogUtils", "success");
				VUiKit.defer().when(() -> {
					if (!Once.beenDone("collect_flurry")) {
						FlurryROMCollector.startCollect();
						Once.markDone("collect_flurry");
					}
					long time = System.currentTimeMillis();
					doActionInThread();
					time = System.currentTimeMillis() - time;
					long delta = 3000 - time;
					if (delta > 0) {
						VUiKit.sleep(delta);
					}
				}).done(res -> {
					HomeActivity.goHome(SplashActivity.this);
					finish();
				});
			}

			@Override
			public void error(String result) {
				Toast.makeText(SplashActivity.this, "网络错误，请检查网络设置", Toast.LENGTH_SHORT).show();
				// Same retry cap as the channel report, but with its own counter, so the two
				// endpoints retry independently.
				activationTries++;
				if(activationTries<4) {
					reportActivation();
				 }
			}

		});
	}

	/* *
	 * 获取应用列表，并将新增的应用存入数据库
	 * **/
	public void updateAppList() {
	
		// The app list comes from a different port than the activation endpoints.
		HttpUtils.doAsk("http://" + HOST + ":8036/UseAppTask.aspx", null,
				new HttpUtils.HttpListener() {
					@Override
					public void success(String result) {
						// If the response has no parseable body or no list, the method stores
						// nothing and leaves the last date unchanged.
						HttpApp dataBean = new Gson().fromJson(result, HttpApp.class);
						if (dataBean == null || dataBean.getList() == null) {
							return;
						}
						SaveAndGetUtils instance = SaveAndGetUtils.getInstance(SplashActivity.this);
						instance.createDB("微信小号", null);
						List<App> apps;
						// If reading the database fails, it is treated as empty, so every server
						// entry counts as new.
						try {
							apps = instance.getAllData(App.class);
						} catch (Exception e) {
							apps = new ArrayList<>();
						}
						List<App> list = new ArrayList<>();
						List<App> list_new = new ArrayList<>();
						List<String> packgeName_http = new ArrayList<>();
						List<String> packgeName_db = new ArrayList<>();

						//将数据转换成统一的格式
						for (int i = 0; i < dataBean.getList().size(); i++) {
							HttpApp.ListBean listBean = dataBean.getList().get(i);
							App app = new App(listBean.getAPP(), listBean.getAPPName(),
									listBean.getLogoUrl(), listBean.getSharUrl(), false, listBean.getDay(), listBean.getId(),listBean.getDisplay(), listBean.getShareDay());
							list.add(app);
						}
						for (int i = 0; i < list.size(); i++) {
							packgeName_http.add(list.get(i).getPackageName());
							Log.e("TAG", list.get(i).toString());
						}

						for (int i = 0; i < apps.size(); i++) {
							packgeName_db.add(apps.get(i).getPackageName());
						}

						// The indices of packgeName_http line up with list because both were
						// filled in the same order.
						for (int i = 0; i < packgeName_http.size(); i++) {
							if (!packgeName_db.contains(packgeName_http.get(i))){
								list_new.add(list.get(i));
							}
						}

						//遍历集合存储数据库
						for (int i = 0; i < list_new.size(); i++) {
							App app = list_new.get(i);
							// Map keys are the column names, and numbers and booleans are stored
							// as strings. isDownLoad is always "false" here because each App was
							// built with false.
							HashMap<String, String> map = new HashMap<>();
							map.put("packageName", app.getPackageName());
							map.put("appName", app.getAppName());
							map.put("logoUrl", app.getLogoUrl());
							map.put("sharUrl", app.getSharUrl());
							map.put("isDownLoad", app.isDownLoad() + "");
							map.put("time", app.getTime() + "");
							map.put("Display", app.getDisplay() + "");
							map.put("ShareDay", app.getShareDay() + "");
							instance.saveData(map);
						}

						// The server time is recorded only after a successfully parsed response
						// has been processed.
						SpUtils.getInstance().setLastDate(dataBean.getServertime());
					}

					@Override
					public void error(String result) {
						// 网络请求失败将执行该函数

						Toast.makeText(SplashActivity.this, "网络错误，请检查网络设置", Toast.LENGTH_SHORT).show();

					}
				});

	}

	/**
	 * Blocks the caller until the virtual engine has launched, and returns at once if it is
	 * already running.
	 */
	private void doActionInThread() {
		if (!VirtualCore.get().isEngineLaunched()) {
			VirtualCore.get().waitForEngine();
		}

	}
}
