/*
 * Robolectric tests that start the app the way a launcher does. They check the dashboard's title,
 * its single grid entry and where tapping it leads, the share action, the column count by screen
 * size, and the release of the adapter on destroy. buildLauncher resolves the launcher activity
 * from the manifest rather than naming Dashboard, so the tests follow whatever the manifest
 * declares. startLauncher and gridAtWidth both build on it and idle the main looper, so posted
 * layout work runs before anything is asserted.
 */
package com.solveza.Finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The app's launcher, found through the manifest's MAIN/LAUNCHER intent as the host finds it.
     */
    static ActivityController<? extends Activity> buildLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match; get(0) throws if the manifest declares no launcher activity.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        // The explicit component makes the built activity receive the same intent that the
        // launcher would send.
        intent.setClassName(app, launcher.activityInfo.name);
        return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent);
    }

    static Activity startLauncher() throws ClassNotFoundException {
        Activity activity = buildLauncher().setup().get();
        // Runs posted main-thread work such as the RecyclerView layout, so grid children exist
        // when the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherOpensTheDashboardWhoseEntryStartsThePageScreen() throws Exception {
        Activity dashboard = startLauncher();
        assertEquals(dashboard.getString(R.string.app_name), dashboard.getTitle().toString());

        RecyclerView grid = (RecyclerView)dashboard.findViewById(R.id.recycler);
        // Dashboard drops itself from the class-name array, so the one remaining entry is the page
        // screen.
        assertEquals(1, grid.getAdapter().getItemCount());
        TextView entry = (TextView)grid.getChildAt(0);
        assertEquals(dashboard.getString(R.string.Html94058_activity_title), entry.getText().toString());

        entry.performClick();
        // Robolectric records started intents instead of starting them, so the next one is the
        // intent sent by the tap.
        assertEquals(Html94058.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() throws Exception {
        Activity dashboard = startLauncher();
        // Share must appear as an action-bar view, not only inside the overflow menu.
        assertNotNull(dashboard.findViewById(R.id.share));

        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.solveza.Finance", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Lays the grid out at the given width, in pixels.
     */
    private static RecyclerView gridAtWidth(int width) throws Exception {
        ActivityController<? extends Activity> controller = buildLauncher().create();
        RecyclerView grid = (RecyclerView)controller.get().findViewById(R.id.recycler);
        // Set between create and start, so the first layout pass already uses this width.
        grid.getLayoutParams().width = width;
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    private static int spanCount(RecyclerView grid) {
        return ((GridLayoutManager)grid.getLayoutManager()).getSpanCount();
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-large-port-mdpi")
    public void largeScreenGridKeepsColumnsNearTheirFullScreenWidth() throws Exception {
        // screen 800, two columns of 400 ideally: 1250 / 3 is nearest
        RecyclerView grid = gridAtWidth(1250);
        assertEquals(3, spanCount(grid));

        // detached and attached again, it still starts from two columns
        ViewGroup parent = (ViewGroup)grid.getParent();
        parent.removeView(grid);
        parent.addView(grid, 0);
        assertEquals(3, spanCount(grid));
    }

    @Test
    public void normalScreenGridKeepsTwoColumns() throws Exception {
        // Without the large qualifier, the same 1250-pixel width keeps two columns.
        assertEquals(2, spanCount(gridAtWidth(1250)));
    }

    @Test
    public void destroyedDashboardLetsGoOfItsGridAdapter() throws Exception {
        ActivityController<? extends Activity> controller = buildLauncher().setup();
        RecyclerView grid = (RecyclerView)controller.get().findViewById(R.id.recycler);
        assertNotNull(grid.getAdapter());

        controller.pause().stop().destroy();
        // The adapter is an inner class that holds the activity, so the grid must drop it on
        // destroy or it keeps the destroyed activity reachable.
        assertNull(grid.getAdapter());
    }
}
