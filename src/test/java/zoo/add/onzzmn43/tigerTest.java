/*
 * Checks the tiger screen under Robolectric, each test opening it with start.open as a launcher
 * would, then clicking its views, faking permission callbacks or advancing the main looper. Tests
 * that change what the screen shows set fields on the static occasion.workModItem first, since the
 * screen reads that shared record when it is created.
 */
package zoo.add.onzzmn43;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

//Задания экрана tiger на приложении, запущенном как из лаунчера.
@RunWith(RobolectricTestRunner.class)
public class tigerTest {
    /**
     * One-entry permission array, used both to check the requested permissions and as the
     * permissions argument of the faked callbacks.
     */
    static final String[] WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED}, DENIED = {PackageManager.PERMISSION_DENIED};

    @Test
    public void opensTheModScreen() throws Exception
        {
            // Set before opening so the checked state can only come from the shared record.
            occasion.workModItem.likeCheckMdBln = true;
            tiger screen = start.open();
            assertEquals(screen.getString(R.string.mod_title), screen.ttlItemMdBox.getText().toString());
            assertEquals(screen.getString(R.string.mod_description), screen.dscItemMdBox.getText().toString());
            assertEquals(320, screen.mgItemMdBox.getDrawable().getIntrinsicWidth());
            assertTrue(screen.likeMdBox.isChecked());
        }

    @Test
    public void downloadShowsInstallAfter2000ms() throws Exception
        {
            tiger screen = start.open();
            screen.dwnlBtnBox.performClick();
            // The two idles bracket the 2000 ms delay: after 1999 ms the button still reads
            // downloading and ignores clicks, and one more millisecond flips it to install.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
            assertEquals(screen.getString(R.string.downloadingbtn), screen.dwnlBtnBox.getText().toString());
            assertFalse(screen.dwnlBtnBox.isClickable());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(screen.getString(R.string.install_btntxt), screen.dwnlBtnBox.getText().toString());
            assertTrue(screen.dwnlBtnBox.isClickable());
        }

    //FileProvider keeps its roots for the whole run: every case that reaches it stays in this method.
    @Test
    public void installAsksForThePermissionThenCopiesAndOpensTheModFile() throws Exception
        {
            tiger screen = start.open();
            ShadowActivity shadow = shadowOf(screen);
            // Putting the install label on the button makes the click take the install path at
            // once, without waiting out the download delay.
            screen.dwnlBtnBox.setText(R.string.install_btntxt);
            screen.dwnlBtnBox.performClick();
            assertEquals(10, shadow.getLastRequestedPermission().requestCode);
            assertArrayEquals(WRITE, shadow.getLastRequestedPermission().requestedPermissions);
            // Cleared so the null check below sees only activities started by the three rejected
            // callbacks.
            shadow.clearNextStartedActivities();
            // A denied result, a wrong request code (11) and an empty results array must each
            // start nothing.
            screen.onRequestPermissionsResult(10, WRITE, DENIED);
            screen.onRequestPermissionsResult(11, WRITE, GRANTED);
            screen.onRequestPermissionsResult(10, WRITE, new int[0]);
            assertNull(shadow.getNextStartedActivity());

            screen.onRequestPermissionsResult(10, WRITE, GRANTED);
            byte[] mod = screen.getAssets().open("skewer/tiger_mod.mcpack").readAllBytes();
            assertArrayEquals(mod, Files.readAllBytes(new File(screen.getFilesDir(), "tiger_mod.mcpack").toPath()));
            Intent open = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(Uri.parse("content://zoo.add.onzzmn43.fileProvider/files/tiger_mod.mcpack"), open.getData());
            assertEquals("com.mojang.minecraftpe", open.getType());
            int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            // Masking limits the check to these three flags, so other flags set on the intent do
            // not fail it.
            assertEquals(flags, open.getFlags() & flags);

            //No app takes the mod file: the store link opens.
            Uri store = Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe");
            ResolveInfo storeApp = new ResolveInfo();
            storeApp.activityInfo = new ActivityInfo();
            storeApp.activityInfo.packageName = storeApp.activityInfo.name = "store";
            shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), storeApp);
            // With activity checking on, starting the mod file intent, which has no resolver,
            // throws, so the click ends up opening the store link registered above.
            shadowOf(screen.getApplication()).checkActivities(true);
            shadowOf(screen.getApplication()).grantPermissions(WRITE);
            screen.dwnlBtnBox.performClick();
            assertEquals(store, shadow.getNextStartedActivity().getData());
        }

    @Test
    public void missingModFileOpensNothing() throws Exception
        {
            // Pointing the record at a file absent from the assets means a granted result must
            // open nothing.
            occasion.workModItem.fileName = "missing.mcpack";
            tiger screen = start.open();
            screen.onRequestPermissionsResult(10, WRITE, GRANTED);
            assertNull(shadowOf(screen).getNextStartedActivity());
        }

    @Test
    public void likeIsKeptWhenTheScreenOpensAgain() throws Exception
        {
            start.open().likeMdBox.performClick();
            assertTrue(occasion.workModItem.likeCheckMdBln);
            // A second open builds a new screen, so its checked box shows the flag outlived the
            // first screen.
            assertTrue(start.open().likeMdBox.isChecked());
        }

    @Test
    public void backArrowClosesTheScreenWithOrWithoutItsPicture() throws Exception
        {
            tiger screen = start.open();
            screen.wentHomeSrc.performClick();
            assertTrue(screen.isFinishing());
            // With no such picture the screen still opens, without a drawable, and the back arrow
            // still finishes it.
            occasion.workModItem.imageName = "missing.png";
            screen = start.open();
            assertNull(screen.mgItemMdBox.getDrawable());
            screen.wentHomeSrc.performClick();
            assertTrue(screen.isFinishing());
        }
}
