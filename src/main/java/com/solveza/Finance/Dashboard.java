/*
 * The concrete start screen. It supplies the class-name array from resources, the app name as
 * title and the launch-data check, plus the two flags that DashboardActivity reads.
 */
package com.solveza.Finance;

/**
 * The app's start screen: a grid of its other screens, with Share on the action bar.
 */
public class Dashboard extends DashboardActivity {

    @Override
    public String[] getActivityClassNames() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitle() {
        return this.getString(R.string.app_name);
    }

    @Override
    protected boolean hasLaunchData() {
        // True when launched with a data Uri, which makes AndromoActivity.onCreate skip setupAds.
        return AppUtils.getLaunchData(this) != null;
    }

    @Override
    protected boolean shouldShowAds() {
        return true;
    }

    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }
}
