/*
 * Base of the app's screens. onCreate calls the subclass hooks in a fixed order: setContentLayout
 * first, so the views exist, then getActivityTitle for the title, then hasLaunchData, which
 * decides whether setupAds runs. Subclasses that look up views in their own onCreate must call
 * super first.
 */
package com.solveza.Finance;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen: sets the content layout and title, and starts the ads unless the screen
 * was launched with data.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * A value computed once and then reused.
     */
    public static class CachedFlag {
        /**
         * Both fields start false, so value alone can't tell a flag not yet computed from one
         * computed as false; initialized tells them apart.
         */
        public boolean initialized;
        public boolean value;
    }

    public abstract String[] getActivityClassNames();
    protected abstract String getActivityTitle();
    protected abstract boolean hasLaunchData();
    protected abstract void setContentLayout();

    public void setupAds() {
        AdManager.initialize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentLayout();
        this.setTitle(this.getActivityTitle());

        // setupAds can be overridden, and it runs only at the end of onCreate, after the layout is
        // in place.
        if (!this.hasLaunchData())
        {
            this.setupAds();
        }
    }
}
