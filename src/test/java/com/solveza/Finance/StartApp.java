/*
 * Not a check but a way to look at the app: the single test starts the launcher screen through
 * DashboardTest.startLauncher. It prints the title, each action-bar item title from the options
 * menu and each grid entry's text to standard output.
 */
package com.solveza.Finance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as its host does and prints what the first screen shows:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = DashboardTest.startLauncher();
        System.out.println("Screen: " + screen.getTitle());

        Menu menu = shadowOf(screen).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++)
        {
            System.out.println("Action bar: " + menu.getItem(i).getTitle());
        }

        RecyclerView grid = (RecyclerView)screen.findViewById(R.id.recycler);
        // Only children the RecyclerView has laid out are counted, so entries outside the visible
        // area would not be printed.
        for (int i = 0; i < grid.getChildCount(); i++)
        {
            System.out.println("Grid: " + ((TextView)grid.getChildAt(i)).getText());
        }
    }
}
