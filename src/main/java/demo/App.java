/*
 * Sends the app's package name to a configuration endpoint on a background thread and stores the
 * JSON reply (the platformParams array and the onWhilelist flag) in PlatformManager. It then moves
 * back to the main thread to run onStartup. onStartup reads keys from that PlatformManager state,
 * initializes UMConfigure and then the chosen ad SDK, and records the active PlatformType. On the
 * TTAdSdk path it finishes by asking JSBridge for a splash ad. onStartup is posted only after
 * parsing succeeds, so the keys it reads are always loaded first.
 */
package demo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meta.android.mpg.cm.MetaAd;
import com.meta.android.mpg.cm.api.InitCallback;
import com.mglstudio.boyvsblocks.yyg002.mmy.R;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {

    /**
     * Main-looper handler that lets the config thread hand SDK initialization back to the UI
     * thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        // Network I/O cannot run on the main thread, so this call only starts a worker thread and
        // returns; onCreate completes before any configuration has arrived.
        checkAppsInfo();
    }

    public void checkAppsInfo() {
        new Thread() {
            public void run() {
                try {
                    // A JVM system property named checkAppsInfo.url overrides the endpoint;
                    // otherwise the built-in default address is used.
                    URL url = new URL(System.getProperty("checkAppsInfo.url",
                            "https://config.example/checkAppsInfo"));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    conn.setConnectTimeout(6000); //设置连接超时时间为6秒
                    conn.setRequestMethod("POST"); //指定请求方式为post
                    conn.setUseCaches(false);
                    conn.setDoOutput(true);
                    // 创建输出流，往服务器发送form表单数据
                    OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    // The form body carries a leading ampersand, giving a string of the form
                    // "&appPackage=<package name>".
                    out.write("&appPackage=" + getPackageName());
                    Log.e("appPackage", getPackageName());
                    out.flush();
                    conn.connect();

                    // 得到服务器的输入流
                    InputStream is = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    // 读取服务器返回的数据
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // Lines are joined without separators, which JSON parsing tolerates because
                    // whitespace between tokens is insignificant.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    // The reply must be an object holding a boolean onWhilelist and an array
                    // platformParams; a missing key or a non-JSON body throws JSONException, and
                    // then onStartup is never posted.
                    JSONObject jsonObject = new JSONObject(sb.toString());
                    Log.e("是否在白名单1", String.valueOf(jsonObject.getBoolean("onWhilelist")));
                    Log.e("LayaBox", "platformParams:" + sb.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("platformParams");
                    // Both values are stored before the Runnable is posted, so onStartup sees them
                    // when it looks up app keys.
                    PlatformManager.getInstance().setPlatformParams(jsonArray);
                    PlatformManager.getInstance().onWhilelist = jsonObject.getBoolean("onWhilelist");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onStartup();
                        }
                    });
                    is.close();
                } catch (IOException | JSONException e) {
                    Log.e("LayaBox_responseText", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void onStartup() {
        Log.e("onStartup", "onStartup");

        // The returned whitelist type is discarded here; the branch below is decided by the local
        // flag instead.
        PlatformManager.getInstance().getWhitelistType();

        // 友盟统计接入
        String umengId = PlatformManager.getInstance().getUMAppKey(PlatformType.PlatformMuyu_233);
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, umengId, "233", UMConfigure.DEVICE_TYPE_PHONE, "");

        // 白名单分支被固定关闭，始终走穿山甲广告
        boolean isWhiteList = false;
        if (isWhiteList) {
            Log.e("在白名单中", "在白名单中");
            String metaAppID = PlatformManager.getInstance().getAppKey(PlatformType.PlatformMuyu_233);
            PlatformManager.getInstance().setCurrentPlatformType(PlatformType.PlatformMuyu_233);


            MetaAd.init(this, metaAppID, new InitCallback() {
                @Override
                public void onInitialized(String result) {
                    // Only the "success" and "verification failed" result strings are logged; any
                    // other result passes through silently.
                    if ("success".equals(result)) {
                        Log.e("LayaBox", "MetaAd初始化成功");
                    } else if ("verification failed".equals(result)) {
                        Log.e("LayaBox", "appkey与包名不匹配 或 不在联运状态");
                    }
                }
            });
        } else {
            Log.e("不在白名单中", "不在白名单中");

            String AppName = getResources().getString(R.string.app_name);
            String ByteDanceAppID = PlatformManager.getInstance().getAppKey(PlatformType.Muyu);
            // The active platform is recorded before the SDK is initialized, so later ad calls
            // resolve keys for Muyu.
            PlatformManager.getInstance().setCurrentPlatformType(PlatformType.Muyu);


            TTAdSdk.init(getApplicationContext(),
                    new TTAdConfig.Builder()
                            .appId(ByteDanceAppID)
                            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                            .appName(AppName)
                            .titleBarTheme(1)
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                            .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                            .supportMultiProcess(false)//是否支持多进程
                            .asyncInit(true)
                            .build());

            // getAdManager is queried right after init returns, only to log the SDK version with
            // the app ID.
            Log.e("LayaBox", "initTTAdSdk success" + ByteDanceAppID + "version:" + TTAdSdk.getAdManager().getSDKVersion());

            // JSBridge posts this request to the main looper, so it runs after onStartup returns;
            // JSBridge.mMainActivity must be non-null by then.
            JSBridge.showSplashAd();
        }
    }
}
