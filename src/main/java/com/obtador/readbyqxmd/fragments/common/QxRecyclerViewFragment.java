/*
 * Sets up a list screen in a fixed order. onCreate makes the adapter and points its click,
 * accessory and long-click callbacks at this fragment. onCreateView inflates the layout, attaches
 * the adapter and an observer, and by default builds the rows; onDestroyView detaches the
 * observer. Subclasses fill the list by overriding rebuildRowItems to reset and then fill the
 * adapter, and notifyDataSetChanged, inserts and removals reach the observer, which shows or hides
 * the empty text. Pull to refresh, the floating button and the scroll and row callbacks stay off
 * or empty until a subclass overrides them.
 */
package com.obtador.readbyqxmd.fragments.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obtador.qxrecyclerview.QxRecyclerView;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

/**
 * A fragment showing one QxRecyclerView: it builds the adapter, hands row taps to the
 * onRecyclerViewRowItem... methods, shows an empty text when the list has no rows, and offers pull
 * to refresh and a floating button to the subclasses that want them.
 */
public class QxRecyclerViewFragment extends DataObserverFragment implements
        QxRecyclerViewAdapter.OnRecyclerViewRowItemClickedListener,
        QxRecyclerViewAdapter.OnRecyclerViewRowItemAccessoryViewClickedListener,
        QxRecyclerViewAdapter.OnRecyclerViewRowItemLongClickedListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in onCreate, so it outlives each view and keeps its rows when the view is rebuilt.
     */
    protected QxRecyclerViewAdapter adapter;
    protected QxRecyclerView listView;
    protected LinearLayoutManager layoutManager;
    protected FloatingActionButton fabButton;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected TextView emptyTextView;
    private String emptyTextOverride;

    /**
     * Covers resets and changes in row count; changes to single rows leave the count alone and are
     * not watched.
     */
    private final RecyclerView.AdapterDataObserver emptyViewObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public QxRecyclerViewFragment() {
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_qx_recycler_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new QxRecyclerViewAdapter();
        adapter.setOnClickListener(this);
        adapter.setOnAccessoryViewClickListener(this);
        adapter.setOnLongClickListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any layout returned by getLayoutResourceId needs recycler_view and swipeRefreshLayout,
        // which are used without a null check; the empty text view and the button may be missing.
        View view = inflater.inflate(getLayoutResourceId(), container, false);

        setContentView(view.findViewById(R.id.container_view));
        setErrorView(view.findViewById(R.id.error_view));
        setLoadingView(view.findViewById(R.id.refreshing_view));

        listView = view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        // RecyclerView.OnScrollListener is a class, not an interface, so an inner listener
        // forwards scrolls to the overridable methods.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                QxRecyclerViewFragment.this.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                QxRecyclerViewFragment.this.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Registered once per view; onDestroyView removes it, so recreating the view does not add
        // a second copy.
        adapter.registerAdapterDataObserver(emptyViewObserver);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Read only here, so a change in what swipeToRefreshEnabled returns takes effect only when
        // the view is made again.
        swipeRefreshLayout.setEnabled(swipeToRefreshEnabled());

        emptyTextView = view.findViewById(R.id.empty_text_view);
        fabButton = view.findViewById(R.id.fab_button);
        updateFabVisibility();

        if (shouldAutoBuildRowItems()) {
            rebuildRowItems();
        }
        // Also runs when auto build is off, so the empty text matches the adapter as it stands.
        updateEmptyView();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            try {
                // The observer registry throws IllegalStateException for an observer it does not
                // hold, as happens when onCreateView stopped before registering.
                adapter.unregisterAdapterDataObserver(emptyViewObserver);
            } catch (IllegalStateException e) {
                // it was not registered
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Off by default; a subclass turns it on to rebuild on every resume.
        if (shouldAutoBuildRowItemsOnResume()) {
            rebuildRowItems();
        }
    }

    //region rows

    /** Builds the adapter's sections. The default shows an empty list. */
    protected void rebuildRowItems() {
        if (adapter == null) {
            return;
        }
        adapter.reset();
        adapter.notifyDataSetChanged();
    }

    protected boolean shouldAutoBuildRowItems() {
        return true;
    }

    public boolean shouldAutoBuildRowItemsOnResume() {
        return false;
    }

    protected String getTextForEmptyView() {
        return null;
    }

    /** Replaces the empty text, e.g. with "no results for <query>". */
    public void updateEmptyTextViewText(String text) {
        emptyTextOverride = text;
        updateEmptyView();
    }

    /** Shows the empty text while the list has nothing to show. */
    protected void updateEmptyView() {
        if (emptyTextView == null || listView == null) {
            return;
        }
        String text = emptyTextOverride != null ? emptyTextOverride : getTextForEmptyView();
        emptyTextView.setText(text);
        // Example: with no override and a null empty text, the view stays hidden even for an empty
        // list; with a text set, it shows only while the list is empty.
        emptyTextView.setVisibility(text != null && listView.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
    }

    @Override
    public void onRecyclerViewRowItemAccessoryViewClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
    }

    @Override
    public void onRecyclerViewRowItemLongClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    //endregion

    //region pull to refresh and floating button

    protected boolean swipeToRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh() {
        onSwipeToRefresh();
    }

    /** Runs on pull to refresh; subclasses start their reload and call setSwipeRefreshing(false) when done. */
    protected void onSwipeToRefresh() {
        // The default stops the spinner at once, so a subclass with no reload never leaves it
        // turning.
        setSwipeRefreshing(false);
    }

    protected void setSwipeRefreshing(boolean refreshing) {
        // Null only before the view is created, when the call does nothing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    protected boolean shouldShowFab() {
        return false;
    }

    protected void updateFabVisibility() {
        if (fabButton != null) {
            // Read at view creation; subclasses call this again when shouldShowFab changes.
            fabButton.setVisibility(shouldShowFab() ? View.VISIBLE : View.GONE);
        }
    }

    //endregion
}
