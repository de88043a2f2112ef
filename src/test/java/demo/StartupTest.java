/*
 * Serves a temp copy of the shipped config from a local Server and points checkAppsInfo.url at it.
 * The first test checks what startup logs and sets up from that answer. The second checks that a
 * missing file, or empty platformParams, sets up nothing.
 */
package demo;

import static demo.GameLauncher.log;
import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;

import configserver.Server;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The startup job: App's config request, then Umeng and Pangle set up from its answer. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private static final Path SHIPPED = Paths.get("stubs/data/com.mglstudio.boyvsblocks.yyg002.mmy.json");
    private static Path answer;
    private static HttpServer server;

    @BeforeClass
    public static void startConfigServer() throws Exception {
        // A temp copy, so the bad-answer test can delete or rewrite it without touching the
        // shipped file.
        answer = Files.createTempDirectory("config").resolve(SHIPPED.getFileName());
        Files.copy(SHIPPED, answer);
        server = Server.start(0, answer.getParent());
        System.setProperty("checkAppsInfo.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/checkAppsInfo");
    }

    @AfterClass
    public static void stopConfigServer() {
        server.stop(0);
    }

    @Test
    public void startupSetsUpTheSdksFromTheConfigAnswer() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        GameLauncher.awaitConfig();

        // The expected values come from the shipped JSON: the Umeng key and channel, the Pangle
        // app id and name, and the splash id.
        assertEquals("com.mglstudio.boyvsblocks.yyg002.mmy\n", log("appPackage"));
        assertEquals("5f0bfb1d384d2bda093b3759", UMConfigure.sAppkey);
        assertEquals("233", UMConfigure.sChannel);
        assertEquals("init appId=5000001 appName=Game\n", log("TTAdSdk"));
        assertEquals("load splash ad 900000104\n", log("TTAdNative"));
    }

    @Test
    public void aBadAnswerSetsUpNothing() throws Exception {
        // Lets any earlier request end first, so its logs are not mixed with the ones checked
        // below.
        GameLauncher.awaitConfig();
        try {
            for (String body : new String[] {null, "{\"platformParams\": []}"}) {
                // null deletes the file, so the server answers 404; the other body is valid JSON
                // with no platforms.
                if (body == null) {
                    Files.delete(answer);
                } else {
                    Files.writeString(answer, body);
                }
                ShadowLog.clear();
                ((App) RuntimeEnvironment.getApplication()).checkAppsInfo();
                GameLauncher.awaitConfig();
                // Either answer is still logged as responseText, but no startup step follows it.
                assertNotEquals("", log("LayaBox_responseText"));
                assertEquals("", log("onStartup") + log("TTAdSdk") + log("UMConfigure"));
            }
        } finally {
            // The file is restored whatever happens, because the other test reads the same file
            // and JUnit does not fix the order of tests.
            Files.copy(SHIPPED, answer, REPLACE_EXISTING);
        }
    }
}
