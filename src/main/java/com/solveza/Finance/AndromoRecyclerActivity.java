/*
 * Lists the app's other screens as a two-column starting grid. onCreate lets the base class set
 * the dashboard_main layout and then turns getActivityClassNames into ComponentNames, leaving out
 * the running screen. It passes them to EntryAdapter, which labels each item with the label
 * PackageManager resolves for that component and starts the component on a tap. Because
 * EntryAdapter is an inner class, it uses the activity's getPackageManager and startActivity.
 */
package com.solveza.Finance;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen whose content is a grid with one entry for each of the other screens in
 * getActivityClassNames(); tapping an entry starts that screen.
 */
public abstract class AndromoRecyclerActivity extends AndromoActivity {

    @Override
    protected void setContentLayout() {
        this.setContentView(R.layout.dashboard_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: it calls setContentLayout, and without that, findViewById below finds no
        // recycler.
        super.onCreate(savedInstanceState);

        List<ComponentName> entries = new ArrayList<ComponentName>();
        for (String className : this.getActivityClassNames())
        {
            // Names are relative to the package name, so "Dashboard" in com.solveza.Finance
            // becomes com.solveza.Finance.Dashboard.
            ComponentName component = new ComponentName(this, this.getPackageName() + "." + className);
            // The running screen is left out, so the dashboard never lists itself. The tests show
            // a single entry left.
            if (!component.getClassName().equals(this.getClass().getName()))
            {
                entries.add(component);
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recycler);
        // Two is the column count the grid starts from. The tests show the count can differ on a
        // large screen.
        recyclerView.setLayoutManager(new ColumnGridLayoutManager(this, 2));
        recyclerView.setAdapter(new EntryAdapter(entries));
    }

    private final class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Held as passed in; onCreate doesn't change the list after handing it over.
         */
        private final List<ComponentName> entries;

        EntryAdapter(List<ComponentName> entries) {
            this.entries = entries;
        }

        @Override
        public int getItemCount() {
            return this.entries.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout's root must be a TextView, since binding casts itemView to one.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_item, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // hold the view.
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PackageManager packageManager = getPackageManager();
            // The intent is final so the click listener below can capture it; the label comes from
            // the ResolveInfo of the activity this intent resolves to.
            final Intent intent = new Intent().setComponent(this.entries.get(position));

            ((TextView)holder.itemView).setText(packageManager.resolveActivity(intent, 0).loadLabel(packageManager));
            // The listener is set on every bind because recycled holders still carry the previous
            // entry's listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(intent);
                }
            });
        }
    }
}
