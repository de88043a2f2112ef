/*
 * Stores a JSON array of per-platform settings and answers lookups of ad, app-key and analytics
 * strings from it. Callers hand in the array through setPlatformParams and, for the getCurrent…
 * methods, pick a type with setCurrentPlatformType; both live on the one shared instance from
 * getInstance. Every lookup goes through getPlatformParam, which matches an entry's numeric
 * "platformType" against the enum ordinal, then reads one string key. Read failures are caught and
 * turn into an empty result instead of an exception.
 */
package demo;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformManager {
    private static PlatformManager _gInstance = null;
    /**
     * Array of objects, each holding an integer "platformType" plus string keys such as "appKey",
     * "rewardId", "bannerId" or "umeng"; null until setPlatformParams is called.
     */
    private JSONArray platformParams;
    /**
     * Null until setCurrentPlatformType runs, which makes every getCurrent… method return "".
     */
    PlatformType currentPlatformType;
    boolean onWhilelist;//是否在白名单
	
    /**
     * Creates the instance on the first call and returns that same object afterwards, so settings
     * stored on it are shared by all callers.
     */
    public static PlatformManager getInstance() {
        if (_gInstance == null)
            _gInstance = new PlatformManager();
        return _gInstance;
    }

    public JSONArray getPlatformParams() {
        return platformParams;
    }

    public void setPlatformParams(JSONArray platformParams) {
        this.platformParams = platformParams;
    }

    /**
     * Returns the first entry whose "platformType" equals type.ordinal(), so with duplicates the
     * earlier entry wins. Returns an empty entry when nothing matches, an entry cannot be read, or
     * platformParams or type is not set yet.
     */
    public JSONObject getPlatformParam(PlatformType type)
    {
        JSONObject param = new JSONObject();
        try {
            // Logs the whole array on every lookup, including when it is still null.
            Log.e("LayaBox","getPlatformParam:" + platformParams);
            if (platformParams == null || type == null)
                return param;
            for (int i = 0; i < platformParams.length(); i++) {
                JSONObject platformParam = (JSONObject)platformParams.get(i);
                int platformType = platformParam.getInt("platformType");
                // The match uses the declaration order of PlatformType, so Tta (ordinal 2) matches
                // an entry with "platformType": 2.
                if(platformType == type.ordinal())
                {
                    param = platformParam;
                    break;
                }
            }
        } catch (JSONException e) {
            Log.e("LayaBox","getPlatformParam:",e);
            e.printStackTrace();
        }
        return param;
    }

    /**
	 * 是否白名单
	 */
    public boolean getWhitelistType()
    {
        boolean whitelistType = false;
        try {
            // Always reads the Platform233_233 entry, whatever type is current.
            JSONObject param =getPlatformParam(PlatformType.Platform233_233);
            // Any nonzero value counts as true; a missing key or missing entry throws here and
            // lands in the catch below.
            whitelistType = param.getInt("whitelistType") !=0;

            Log.e("LayaBox", "whitelistType:" + whitelistType);

            Log.e("LayaBox", "onWhilelist:" + onWhilelist );

           return false;
        } catch (JSONException e) {
            Log.e("LayaBox", "error getWhitelistType:" + e.getMessage() );
        }

        return true;
    }

    /**
     * 获取appkey
     */
    public String getAppKey(PlatformType type) {
        // A missing entry or "appKey" yields "".
        String appkey = "";
        JSONObject param = getPlatformParam(type);
        try {
            appkey = param.getString("appKey");
        } catch (JSONException e) {
        }
        return appkey;
    }

    /**
     * 获取rewardId
     */
    public String getCurrentRewardId() {
        // Uses the type passed to setCurrentPlatformType; until then, or with a missing entry or
        // key, it yields "".
        String id = "";
        JSONObject param = getPlatformParam(currentPlatformType);
        try {
            id = param.getString("rewardId");
        } catch (JSONException e) {
        }
        return id;
    }

    /**
     * 获取fullScreenId
     */
    public String getCurrentFullScreenId() {
        String id = "";
        // Same fallback as getCurrentRewardId: an unset type, missing entry or missing key gives
        // "".
        JSONObject param = getPlatformParam(currentPlatformType);
        try {
            id = param.getString("fullScreenId");
        } catch (JSONException e) {
        }
        return id;
    }

    /**
     * 获取bannerId
     */
    public String getCurrentBannerId() {
        String id = "";
        JSONObject param = getPlatformParam(currentPlatformType);
        try {
            id = param.getString("bannerId");
        } catch (JSONException e) {
        }
        return id;
    }

    /**
     * 获取splashId
     */
    public String getCurrentSplashId() {
        String id = "";
        JSONObject param = getPlatformParam(currentPlatformType);
        try {
            id = param.getString("splashId");
        } catch (JSONException e) {
        }
        return id;
    }

    /**
     * 获取interstitialId
     */
    public String getCurrentInterstitialId() {
        String id = "";
        JSONObject param = getPlatformParam(currentPlatformType);
        try {
            id = param.getString("interstitialId");
        } catch (JSONException e) {
        }
        return id;
    }

    /**
     * 获取expressId
     */
    public String getCurrentExpressId() {
        String id = "";
        JSONObject param = getPlatformParam(currentPlatformType);
        try {
            id = param.getString("expressId");
        } catch (JSONException e) {
        }
        return id;
    }

    /**
     * 获取友盟
     */
    public String getUMAppKey(PlatformType type) {
        String appkey = "";
        JSONObject param = getPlatformParam(type);
        try {
            // Looks up the given type rather than the current one, so it works before
            // setCurrentPlatformType is called.
            appkey = param.getString("umeng");
        } catch (JSONException e) {
        }
        return appkey;
    }

    /**
     * Must be called before the getCurrent… methods can return anything other than "".
     */
    public void setCurrentPlatformType(PlatformType type)
    {
        currentPlatformType = type;
    }
}
