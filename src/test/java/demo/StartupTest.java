package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;

import configserver.Server;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The startup job: App's config request, then Umeng and Pangle set up from its answer. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private static final String PACKAGE = "com.mglstudio.boyvsblocks.yyg002.mmy";
    private static HttpServer server;
    private static String defaultUrl;

    @Rule
    public TemporaryFolder dataDir = new TemporaryFolder();

    @BeforeClass
    public static void startConfigServer() throws Exception {
        server = Server.start(0, Paths.get("stubs/data"));
        defaultUrl = System.getProperty("checkAppsInfo.url");
        System.setProperty("checkAppsInfo.url", url(server));
    }

    @AfterClass
    public static void stopConfigServer() {
        System.setProperty("checkAppsInfo.url", defaultUrl);
        server.stop(0);
    }

    private static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/checkAppsInfo";
    }

    private static String log(String tag) {
        String messages = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages += item.msg + "\n";
        }
        return messages;
    }

    @Test
    public void startupSetsUpTheSdksFromTheConfigAnswer() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        GameLauncher.awaitConfig();

        assertEquals(PACKAGE + "\n", log("appPackage"));
        assertEquals("5f0c0ffee0ddba11ab1e0004", UMConfigure.sAppkey);
        assertEquals("233", UMConfigure.sChannel);
        assertEquals("init appId=5000001 appName=Game\n", log("TTAdSdk"));
        assertEquals(PlatformType.Muyu, PlatformManager.getInstance().currentPlatformType);
    }

    @Test
    public void aBadAnswerSetsUpNothing() throws Exception {
        GameLauncher.awaitConfig();
        App app = (App) RuntimeEnvironment.getApplication();
        HttpServer badServer = Server.start(0, dataDir.getRoot().toPath());
        System.setProperty("checkAppsInfo.url", url(badServer));
        Path answer = dataDir.getRoot().toPath().resolve(PACKAGE + ".json");
        try {
            for (String body : new String[] {null, "{\"platformParams\": []}"}) {
                if (body != null) {
                    Files.writeString(answer, body);
                }
                ShadowLog.clear();
                app.checkAppsInfo();
                GameLauncher.awaitConfig();
                assertTrue(GameLauncher.logged("LayaBox_responseText"));
                assertFalse(GameLauncher.logged("onStartup"));
                assertEquals("", log("TTAdSdk") + log("UMConfigure"));
            }
        } finally {
            System.setProperty("checkAppsInfo.url", url(server));
            badServer.stop(0);
        }
    }
}
