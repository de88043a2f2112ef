/*
 * Static entry points, called from the game script and from App, that forward splash-screen and ad
 * requests to the UI. Each call posts a Runnable to a main-looper handler, so the caller returns
 * at once while MainActivity.mSplashDialog or mMainActivity is touched on the UI thread. The ad
 * methods first consult PlatformManager.getWhitelistType() and mMainActivity.isSplashing to choose
 * a path. showInterstitial keeps a static counter that rotates between ad kinds.
 */
package demo;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;

//JS与java通信接口
public class JSBridge {
	public static Handler m_Handler = new Handler(Looper.getMainLooper());

    //隐藏闪屏
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    //设置字体颜色
    public static void setFontColor(final String color){
        m_Handler.post(new Runnable() {
            public void run() {
                // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named color;
                // any other string throws IllegalArgumentException on the main thread, and nothing
                // here catches it.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    //设置字体内容
    public static void setTips(final JSONArray tips){
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    String[] m_tips;
                    // Copies the JSON array into a String[]; a JSONException on any element skips
                    // the whole tips update.
                    m_tips = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        m_tips[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(m_tips);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //设置背景颜色
    public static void bgColor(final String color){
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    //设置进度条百分比
    public static void loading(final double percent){
        m_Handler.post(new Runnable() {
            public void run() {
                // The cast truncates toward zero, so 42.9 becomes 42.
                MainActivity.mSplashDialog.setPercent((int)percent);
            }
        });
    }

    //显示文字介绍
    public static void showTextInfo(final boolean show){
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    /**
     * Must be assigned before any ad method's Runnable runs, because each Runnable dereferences it
     * without a check.
     */
    public static MainActivity mMainActivity = null;

   //显示视频广告
    public static void showVideoAd(final double optionsId) {
        // The whitelist flag is read on the calling thread at request time, not when the posted
        // Runnable runs.
        if (PlatformManager.getInstance().getWhitelistType()) {
            // 在白名单中显示Meta广告
            m_Handler.post(new Runnable() {
                public void run() {
                    mMainActivity.showVideoAd();
                }
            });
        } else {
            // 不在白名单中，显示其它平台广告
            m_Handler.post(new Runnable() {
                public void run() {
                    mMainActivity.showVideoAd2();
                }
            });
        }

    }

    //显示插屏广告,全屏为插屏
    public static void showInterstitial(final double optionsId){

        Log.e("LayaBox", "showInterstitial:" + optionsId);
        Log.e("LayaBox", "showInterstitialCount:" + showInterstitialCount );

        // Either condition skips the ad: the PlatformManager whitelist, or the splash still being
        // displayed.
        boolean isWhiteList = PlatformManager.getInstance().getWhitelistType() || mMainActivity.isSplashing;
        if(isWhiteList) {
            // 不展示广告，直接通知JS广告流程结束
            Log.e("LayaBox", "fast onAfterShowAd ");
            // Resolves the script side immediately with the same optionsId; the rotation counter
            // is not advanced on this path.
            ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + optionsId + ")");
        }
        else {
            // 按调用次数轮流展示全屏视频广告和模板广告
            switch (showInterstitialCount){
                case 0:
                case 2: {
                    Log.e("LayaBox", " 1 ");
                    m_Handler.post(new Runnable() {
                        public void run() {
                            mMainActivity.showFullScreenVideoAd();
                        }
                    });
                }
                break;

                case 1:
                case 5:{
                    Log.e("LayaBox", " 2 ");
                    m_Handler.post(new Runnable() {
                        public void run() {
                            mMainActivity.showFullScreenVideoAd();
                        }
                    });
                }
                break;

                case 3: {

                    Log.e("LayaBox", " 3 ");
                    m_Handler.post(new Runnable() {
                        public void run() {
                            mMainActivity.showExpressAd();
                        }
                    });

                }
                break;

                default:{

                }


            }

            // The counter advances when the request is made, not when an ad actually shows; 3 + 1
            // = 4 exceeds 3, so it returns to 0.
            showInterstitialCount = showInterstitialCount + 1;
            if(showInterstitialCount > 3 )
                showInterstitialCount = 0;


        }
    }

    public static void showSplashAd(){
        m_Handler.post(new Runnable() {
            public void run() {
                // Unlike the other ad methods, this one applies no whitelist or splash check.
                mMainActivity.showSplashAd();
            }
        });
    }

    //button显示广告
    public static void showBannerAd(){
        // When whitelisted or still splashing, the method returns without posting anything and
        // sends no notice back to the script.
        if(PlatformManager.getInstance().getWhitelistType()) {
            return;
        } else {
            if(mMainActivity.isSplashing){
                return;
            }
            // 不在白名单中，显示其它平台广告
            m_Handler.post(new Runnable() {
                public void run() {
                    mMainActivity.showBannerAd();
                }
            });
        }

    }

    /**
     * Static rotation state shared by every showInterstitial call for the life of the process.
     */
    public static int showInterstitialCount  = 0;

}
