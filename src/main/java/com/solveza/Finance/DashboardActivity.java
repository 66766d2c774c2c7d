/*
 * Abstract base activity for the dashboard screens; subclasses decide through shouldShowAds and
 * shouldHideActionBar whether a banner is shown and whether the action bar is hidden. onCreate
 * either hides the action bar or finds this activity's position in the list from
 * getActivityClassNames, then hands ad setup to AdManager. The options menu adds a share action
 * beside the inflated dashboard menu. Item selection tries sharing first, then NavigationHelper,
 * then the superclass.
 */
package com.solveza.Finance;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends AndromoRecyclerActivity  {

    /**
     * Position of this activity in getActivityClassNames(), or -1 when not found or not yet
     * computed. It is only computed when the action bar is shown.
     */
    int classIndex = -1;
    private ImageView headerImage;

    protected abstract boolean shouldShowAds();
    protected abstract boolean shouldHideActionBar();

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (shouldHideActionBar())
        {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        else
        {
            // calculate list index of this activity
            if (this.classIndex == -1)
            {
                String[] activityClasses = getActivityClassNames();
                this.classIndex = -1;
                String classPath = this.getClass().getName();
                String packageName = this.getPackageName() + ".";

                // Each entry is compared as package name plus "." plus the entry. With package
                // com.solveza.Finance, the entry Html94058 matches class
                // com.solveza.Finance.Html94058. The first match wins, and no match leaves -1.
                for (int i = 0, length = activityClasses.length; i < length; ++i)
                {
                    if (classPath.equals(packageName + activityClasses[i]))
                    {
                        this.classIndex = i;
                        break;
                    }
                }
            }
        }

        if (this.shouldShowAds())
        {
            findViewById(R.id.contentAdLayout);
            AdManager.showBanner();
        }

        // Runs on every creation, after any banner request above.
        AdManager.initialize();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        if (inflater != null)
        {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // Added in code after inflation, with SHOW_AS_ACTION_ALWAYS, so the share icon stays on
        // the action bar rather than in the overflow menu.
        MenuItem item = menu.add(Menu.NONE, R.id.share, 0, R.string.options_menu_share);
        if (item != null)
        {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the header image's drawables and the reference itself so none of them outlive the
        // activity.
        if (this.headerImage != null)
        {
            this.headerImage.setImageDrawable(null);
            this.headerImage.setBackgroundDrawable(null);
            this.headerImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.share:
                startActivity(IntentUtils.createShareIntent(this));
                return true;
            default:
                // Any item other than share goes to NavigationHelper first. Only when
                // NavigationHelper does not consume it does the superclass decide, and false is
                // returned if neither handles it.
                if (!NavigationHelper.handleNavigation(this, item))
                {
                    if (super.onOptionsItemSelected(item))
                    {
                        return true;
                    }

                    return false;
                }

                return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
