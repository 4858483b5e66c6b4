/*
 * Sets a newer version 2.1.0 on the shared test server before each test, with a message and an apk
 * url, and puts the config back after each test. updateDialog launches WelcomeActivity and waits
 * until the update dialog shows the text 发现新版本： followed by the message. With updateType 1 the
 * dialog has no cancel button: confirming queues a DownloadManager request, and a completion
 * broadcast then opens the installer for the file. With updateType 0 the update can be declined,
 * after which the launch goes on to the splash ad.
 */
package w.x.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import shopserver.ShopServer;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static w.x.activity.WelcomeTest.launch;
import static w.x.activity.WelcomeTest.nextStarted;
import static w.x.activity.WelcomeTest.runUntil;

/** The update check after the welcome fade, the forced and the optional dialog, and the download. */
@RunWith(ShopTestRunner.class)
public class VersionUpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShopServer server = ShopServer.running();
    private String url;
    private Activity welcome;

    @Before
    public void newerVersionOnTheServer() {
        // The expected download url; it is also compared with the DownloadManager request later.
        url = server.baseUrl() + "app/worldx-2.1.0.apk";
        server.setConfig("latVersion", "2.1.0");
        server.setConfig("msg", "修复若干问题");
        server.setConfig("url", url);
        // Marks the guide as seen so the launch reaches its update check without the first-run
        // path.
        app.getSharedPreferences("isFirst", 0).edit().putBoolean("isFirst", false).commit();
        // a phone's shared storage: mounted, with room for the download
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // registerStats takes the block count, free blocks and available blocks, so half the
        // storage reads as free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    @After
    public void backToTheSeed() {
        // Without this reset, a later test would still see a newer version and an update dialog.
        server.setConfig("latVersion", "1.0.0");
        server.setConfig("updateType", "0");
        server.setConfig("msg", "");
        server.setConfig("url", "");
    }

    private Dialog updateDialog() throws Exception {
        welcome = launch("w.x.activity.WelcomeActivity");
        // getLatestDialog is null until a dialog exists, so both checks are needed before reading
        // it.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本：修复若干问题", ((TextView) dialog.findViewById(R.id.dpd_tip)).getText().toString());
        return dialog;
    }

    @Test
    public void forcedUpdateHasNoCancelAndDownloadsTheFileThenOpensTheInstaller() throws Exception {
        server.setConfig("updateType", "1");
        Dialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.dpd_cancel).getVisibility());

        Class<? extends Service> downloads = Class.forName("custom.library.update.DownloadService").asSubclass(Service.class);
        // Maps binds to the download service onto a service created in the test, so the app's
        // bindService call gets that service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, downloads),
                Robolectric.setupService(downloads).onBind(null));
        dialog.findViewById(R.id.dpd_enter).performClick();
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The request is queued asynchronously after the click, so the test waits for exactly one.
        runUntil(() -> manager.getRequestCount() == 1);
        DownloadManager.Request request = null;
        // Request ids are not known up front, so ids are tried upward from 0; the loop ends
        // because one request was seen.
        for (long id = 0; request == null; id++) {
            request = manager.getRequest(id);
        }
        assertEquals(url, shadowOf(request).getUri().toString());
        File apk = new File(Environment.getExternalStoragePublicDirectory("/worldx/"), "worldx-2.1.0.apk");
        assertEquals(Uri.fromFile(apk), shadowOf(request).getDestination());

        // the system downloader reports the file done
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Runs the main looper so the completion receiver handles the broadcast.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent install;
        // Other started intents, such as Home, are skipped until the ACTION_VIEW one; if the queue
        // runs out, assertNotNull fails.
        do {
            install = shadowOf(app).getNextStartedActivity();
            assertNotNull(install);
        } while (!Intent.ACTION_VIEW.equals(install.getAction()));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
    }

    @Test
    public void aVersionPartPastNineIsNewer() throws Exception {
        // Parts compared as numbers make 2.0.10 newer, since 10 > 7; compared as text, "10" would
        // sort before "7".
        server.setConfig("latVersion", "2.0.10"); // the app is 2.0.7
        server.setConfig("updateType", "0");
        assertTrue(updateDialog().isShowing());
    }

    @Test
    public void optionalUpdateCanBeDeclinedAndTheStartGoesOn() throws Exception {
        server.setConfig("updateType", "0");
        Dialog dialog = updateDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dpd_cancel).getVisibility());
        // Declining closes the dialog, and the launch then continues until the splash ad shows.
        dialog.findViewById(R.id.dpd_cancel).performClick();
        assertTrue(!dialog.isShowing());
        runUntil(() -> welcome.findViewById(R.id.home_propaganda_all).getVisibility() == View.VISIBLE);
    }
}
