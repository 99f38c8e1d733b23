/*
 * Robolectric tests of SplashActivity's routing against a local HTTP server run as a separate Java
 * process. Each launch writes splash.json with the config fields and an IP block map, then points
 * the base_url preference at the server. It then builds the activity and polls until its view
 * model holds both the config and the VPN verdict. The cases cover version 1 to MainActivity,
 * version 2 to the web page and version 3 to the upgrade dialog, plus how block and sensor change
 * the route.
 */
package com.ralviza.coumatdating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.ralviza.coumatdating.ui.activity.MainActivity;
import com.ralviza.coumatdating.ui.activity.SplashActivity;
import com.ralviza.coumatdating.ui.viewModel.SplashViewModel;
import com.xw.privatelib.ui.WebViewActivity;
import com.xw.privatelib.utils.SharePrefrenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Runs SplashActivity against the server stand-in, started from a copy of stubs/server beside a
 * splash.json of each test's own.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static Process server;
    private static Path dataFile;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        // The source is copied into a temp directory so the server sits next to the splash.json
        // that launch rewrites.
        Path dir = Files.createTempDirectory("splash-server");
        Files.copy(Paths.get("stubs/server/SplashServer.java"), dir.resolve("SplashServer.java"));
        dataFile = dir.resolve("splash.json");
        // Port 0 makes the OS pick a free port. The socket closes again at the end of the block so
        // the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The java launcher of the running JVM can run a single source file directly, so the
        // server needs no separate compile step.
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // redirectErrorStream merges stderr into stdout, so the readLine below also returns if the
        // server writes an error first.
        server = new ProcessBuilder(java, dir.resolve("SplashServer.java").toString(), String.valueOf(port))
                .redirectErrorStream(true).start();
        // The server prints one line once it listens.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private SplashActivity launch(int versions, int sensor, int block, String upgradeUrl) throws Exception {
        Files.writeString(dataFile, "{\"config\": {\"versions\": " + versions + ", \"versionsUrl\": \"http://localhost/page\","
                + " \"sensor\": " + sensor + ", \"upgradeUrl\": \"" + upgradeUrl + "\"},"
                + " \"block\": {\"127.0.0.1\": " + block + "}}");
        Application app = RuntimeEnvironment.getApplication();
        // In SplashViewModel a saved base_url takes precedence over the resource, so the requests
        // go to the local server.
        new SharePrefrenceUtils(app).putString("base_url", "http://localhost:" + port + "/");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The activity's own view model: routing is done once both replies are in.
        SplashViewModel model = new ViewModelProvider(activity).get(SplashViewModel.class);
        // The loop runs up to 100 rounds of 50 ms, about five seconds. Idling the main looper
        // delivers the posted values, which getValue reports as null until then.
        for (int i = 0; i < 100 && (model.mConfig.getValue() == null || model.mVpnData.getValue() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private void assertOpened(SplashActivity activity, Class<?> screen) {
        // A route means a started screen of the given class and a finishing splash.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private void clickYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsSplashThenOpensMainForVersionOne() throws Exception {
        SplashActivity activity = launch(1, 0, 0, "");
        ViewGroup splash = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The first child of the splash layout shows the app name.
        assertEquals(activity.getString(R.string.app_name), ((TextView) splash.getChildAt(0)).getText().toString());
        assertOpened(activity, MainActivity.class);
    }

    @Test
    public void webPageRouteLoadsVersionsUrl() throws Exception {
        Intent web = shadowOf(launch(2, 0, 0, "")).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // WebViewActivity loads the config's versionsUrl, which it receives through the intent.
        assertEquals("http://localhost/page", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void vpnBlockRoutesUnlessSensorIsOne() throws Exception {
        SplashActivity blocked = launch(1, 0, 1, "");
        // Block 1 with sensor 0 shows the VPN dialog and neither routes nor finishes.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("VPN detected! Please turn off VPN to resume",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(blocked).getNextStartedActivity());
        assertFalse(blocked.isFinishing());

        // Block 2 routes to MainActivity even with version 2. With sensor 1, block 1 is ignored
        // and the version 2 route to the web page is taken.
        assertOpened(launch(2, 0, 2, ""), MainActivity.class);
        assertOpened(launch(2, 1, 1, ""), WebViewActivity.class);
    }

    @Test
    public void upgradeDialogNeedsUrlThenOpensBrowser() throws Exception {
        launch(3, 0, 0, "");
        clickYes();
        // An empty upgradeUrl only gives a toast.
        assertEquals("The upgradeUrl cannot be empty", ShadowToast.getTextOfLatestToast());

        SplashActivity activity = launch(3, 0, 0, "http://localhost/upgrade");
        clickYes();
        // With a URL set, the yes button starts an ACTION_VIEW intent for it.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost/upgrade", browser.getDataString());
    }
}
