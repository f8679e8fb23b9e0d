/*
 * Exercises QxRecyclerViewAdapter inside a QxRecyclerView that Robolectric measures and lays out.
 * The tests check how sections map flat adapter positions to section and row indexes, and which
 * rows hide their separator. They also check how taps on a row, on a control inside a row and on a
 * card inside a pager row reach the adapter's listeners. setUp builds the same two sections before
 * every test: a headed section holding a, b and c, and a headerless one holding d. Tests that
 * change rows call layout again before reading view holders, because a holder exists only for a
 * row that a layout pass has bound.
 */
package com.obtador.qxrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.NavDrawerRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.KeepMeUpdatedRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.LoadingMoreItemsRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.SingleTextViewRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.ViewPagerRowItem;
import com.obtador.readbyqxmd.model.rowItems.feedItems.ReceiveNotificationsRowItem;
import com.obtador.readbyqxmd.model.horiontalScrollRowItems.ViewMoreHorizontalScrollRowItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QxRecyclerViewAdapterTest {

    private QxRecyclerViewAdapter adapter;
    private QxRecyclerView listView;
    private SingleTextViewRowItem a, b, c, d;

    @Before
    public void setUp() {
        // A set-up activity gives the list a window, so the measure and layout calls below produce
        // real child views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new QxRecyclerView(activity);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(listView);
        adapter = new QxRecyclerViewAdapter();
        a = new SingleTextViewRowItem("a", "A");
        b = new SingleTextViewRowItem("b", "B");
        c = new SingleTextViewRowItem("c", "C");
        d = new SingleTextViewRowItem("d", "D");
        // Resulting positions: header 0, a 1, b 2, c 3.
        adapter.addSectionWithHeaderItem(new DefaultHeaderItem("First"), Arrays.asList(a, b, c));
        // The headerless section puts d at position 4, so the adapter has 5 items.
        adapter.addSectionWithoutHeaderItem(new ArrayList<>(Arrays.asList(d)));
        listView.setAdapter(adapter);
        layout();
    }

    private void layout() {
        // The list gets a fixed 480 by 2000 pixel area. The tests read rows by position, and only
        // rows laid out in this pass have a view holder.
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 2000);
    }

    private int separatorVisibility(int position) {
        // This throws if the position has no bound holder, which is why tests that add rows call
        // layout first.
        return listView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.separator_view).getVisibility();
    }

    @Test
    public void sectionsGiveIndexPathsAndRowPositions() {
        // The header counts as an adapter item, but getRowItems below lists only the four rows.
        assertEquals(5, adapter.getItemCount());
        assertEquals(Arrays.asList(a, b, c, d), adapter.getRowItems());
        assertEquals(1, adapter.getPositionForRowItem(a));
        // Position 3 is c: section 0, row index 2. The header is not counted in the row index.
        assertEquals(0, adapter.getSectionForRowItemAtPosition(3));
        assertEquals(2, adapter.getSectionRowIndexForRowItemAtPosition(3));
        // Position 4 is d, the first row of section 1, which has no header to skip.
        assertEquals(1, adapter.getSectionForRowItemAtPosition(4));
        assertEquals(0, adapter.getSectionRowIndexForRowItemAtPosition(4));
        assertEquals(Arrays.asList(d), adapter.getRowItemsInSection(1));
        // the bottom row of a section and a section's single row draw no separator
        assertEquals(View.VISIBLE, separatorVisibility(1));
        // c at 3 ends section 0 and d at 4 is the only row of section 1, so both hide the
        // separator, while a at 1 keeps it.
        assertEquals(View.INVISIBLE, separatorVisibility(3));
        assertEquals(View.INVISIBLE, separatorVisibility(4));
    }

    @Test
    public void insertingAndDeletingRowsRenumbersTheSection() {
        SingleTextViewRowItem e = new SingleTextViewRowItem("e", "E");
        // Inserts e at flat position 4 as part of section 0, right after c. This pushes d to
        // position 5.
        adapter.insertRowAtIndex(e, 4, 0);
        layout();
        assertEquals(3, adapter.getSectionRowIndexForRowItemAtPosition(4));
        // c no longer ends its section, so its separator shows again, while e now ends the section
        // and hides it.
        assertEquals(View.VISIBLE, separatorVisibility(3));
        assertEquals(View.INVISIBLE, separatorVisibility(4));
        assertEquals(1, adapter.getSectionForRowItemAtPosition(5));

        // Removes the two rows starting at position 1 of section 0, a and b. c moves up to
        // position 1 and row index 0.
        adapter.deleteRowsAtIndex(1, 2, 0);
        assertEquals(Arrays.asList(c, e, d), adapter.getRowItems());
        assertEquals(0, adapter.getSectionRowIndexForRowItemAtPosition(1));
    }

    @Test
    public void tappingARowReportsItsItemAndPosition() {
        NavDrawerRowItem refresh = new NavDrawerRowItem(null, "Refresh", null, "MENU_ID_REFRESH");
        // reset empties both sections. The test itself then calls notifyDataSetChanged and layout
        // to rebind the list.
        adapter.reset();
        adapter.addSectionWithHeaderItem(new DefaultHeaderItem("General"), Arrays.asList(refresh));
        adapter.notifyDataSetChanged();
        layout();
        List<Object> clicked = new ArrayList<>();
        // The listener receives the row item, the adapter, the clicked view and the flat position.
        // This one records the tag and the position.
        adapter.setOnClickListener((rowItem, qxAdapter, view, position) -> {
            clicked.add(rowItem.tag);
            clicked.add(position);
        });
        listView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is the only row under the new header at 0. Its tag is the fourth constructor
        // argument.
        assertEquals(Arrays.asList("MENU_ID_REFRESH", 1), clicked);
        // While handleExpandCollapse is on, the tap also expanded the row.
        assertTrue(refresh.isExpanded);

        adapter.handleExpandCollapse = false;
        // With handling off, a second tap does not collapse the row, so isExpanded stays true.
        listView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(refresh.isExpanded);
    }

    @Test
    public void aControlInsideARowReportsToTheAccessoryListener() {
        KeepMeUpdatedRowItem keepMeUpdated = new KeepMeUpdatedRowItem(listView.getContext(), "Keep me updated", false);
        // Position 4 in section 0, after c, as in the insertion test.
        adapter.insertRowAtIndex(keepMeUpdated, 4, 0);
        layout();
        List<Object> reported = new ArrayList<>();
        adapter.setOnAccessoryViewClickListener((rowItem, qxAdapter, view, position) -> {
            reported.add(rowItem);
            reported.add(position);
            reported.add(view.getId());
        });
        // The test clicks the switch inside the row, not the row itself, so the accessory listener
        // receives the switch view, whose id is checked below.
        listView.findViewHolderForAdapterPosition(4).itemView.findViewById(KeepMeUpdatedRowItem.getSwitchButtonId()).performClick();
        assertEquals(Arrays.asList(keepMeUpdated, 4, KeepMeUpdatedRowItem.getSwitchButtonId()), reported);
        // The click also set the row item's checked state, which started out false.
        assertTrue(keepMeUpdated.isChecked);
    }

    @Test
    public void theNotificationsCardLinksItsSettingsWordToTheNotificationSettings() {
        // The notifications card goes at position 4 in section 0.
        adapter.insertRowAtIndex(new ReceiveNotificationsRowItem(listView.getContext()), 4, 0);
        layout();
        TextView subtitle = listView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.first_step_subtitle);
        Spanned text = (Spanned) subtitle.getText();
        // Takes the first clickable span in the subtitle; the assertion checks that it covers
        // exactly the word settings.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("settings", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Calling onClick directly follows the link without a touch event; the activity's shadow
        // then hands back the intent it started.
        link.onClick(subtitle);
        Intent started = Shadows.shadowOf((Activity) listView.getContext()).getNextStartedActivity();
        assertEquals("EXTRA_FRAGMENT_TYPE_SETTINGS_NOTIFICATIONS", started.getStringExtra("EXTRA_FRAGMENT_TYPE"));
    }

    @Test
    public void aCardInsideARowReportsItsIndexToTheChildListener() {
        // A pager row with two view-more cards. The 480 passed here matches the list's measured
        // width.
        ViewPagerRowItem pager = new ViewPagerRowItem(listView.getContext(),
                Arrays.asList(new ViewMoreHorizontalScrollRowItem(), new ViewMoreHorizontalScrollRowItem()), 480, false);
        // Position 5 in section 1, after d at 4, making it row index 1 of the headerless section.
        adapter.insertRowAtIndex(pager, 5, 1);
        layout();
        List<Object> reported = new ArrayList<>();
        // The child listener gets a position, an adapter position and the card index. This test
        // records the row item, the position and the card index.
        adapter.setOnChildClickListener((rowItem, qxAdapter, view, position, adapterPosition, childPosition) -> {
            reported.add(rowItem);
            reported.add(position);
            reported.add(childPosition);
        });
        ViewGroup cards = listView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.container_layout);
        assertEquals(2, cards.getChildCount());
        // Clicking the second card should report the pager row, its position 5 and childPosition
        // 1.
        cards.getChildAt(1).performClick();
        assertEquals(Arrays.asList(pager, 5, 1), reported);
        assertTrue(pager.getItemAtIndex(1) instanceof ViewMoreHorizontalScrollRowItem);
    }

    @Test
    public void loadingMoreRowShowsAtTheEndWhileLoading() {
        LoadingMoreItemsRowItem loading = new LoadingMoreItemsRowItem();
        // Setting the loading row alone adds no item: the count stays 5 until loading is switched
        // on.
        adapter.setLoadingMoreRowItem(loading);
        assertEquals(5, adapter.getItemCount());
        adapter.setIsLoadingMore(true);
        assertEquals(6, adapter.getItemCount());
        // While loading, the loading row is served as the last item, but it is not one of the
        // section rows.
        assertSame(loading, adapter.getItem(5));
        assertFalse(adapter.getRowItems().contains(loading));
        // a page appended while loading goes before the loading row
        SingleTextViewRowItem e = new SingleTextViewRowItem("e", "E");
        // A section added while loading goes before the loading row. e takes position 5 as section
        // 2, and the loading row moves to 6.
        adapter.addSectionWithoutHeaderItem(Arrays.asList(e));
        assertSame(e, adapter.getItem(5));
        assertSame(loading, adapter.getItem(6));
        assertEquals(2, adapter.getSectionForRowItemAtPosition(5));
        adapter.setIsLoadingMore(false);
        // Switching loading off drops the loading row, leaving six items: the header, a, b, c, d
        // and e.
        assertEquals(6, adapter.getItemCount());
        layout();
        // e is the single row of its section, so its separator is hidden.
        assertEquals(View.INVISIBLE, separatorVisibility(5));
    }
}
