/*
 * RunJS here runs nothing; it logs the script under the ConchJNI tag for the tests.
 */
package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's native bridge (not the engine): it logs each script that the
 * game would be told to run.
 */
public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS: " + script);
    }
}
