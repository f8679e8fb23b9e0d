/*
 * Builds a paper-abstract row for a journal club event: its title, a formatted date, a collapsible
 * HTML description with a "read more" control, and a button that opens the register link or the
 * view link. The event date decides between the two links. An event on or before the current
 * moment gets the watch label and view link, and a later one gets the join label and register
 * link. A layout listener on the description checks whether the text is cut off and shows or hides
 * "read more" to match. The button opens its link in the app's web view screen.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.common.WebViewFragment;
import com.obtador.readbyqxmd.model.db.DBPaper;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AbstractEventRowItem extends QxRecyclerViewRowItem {

    /**
     * These views are taken from the holder on each bind. The layout listener's posted work uses
     * readMore, so it acts on the most recently bound holder.
     */
    private TextView journalClubDescription;
    private TextView readMore;
    private Context context;
    public DBPaper paper;

    public AbstractEventRowItem(DBPaper paper, Context context) {
        this.context = context;
        this.paper = paper;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return AbstractEventRowItemViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath idx, RowPosition rowPositionInSection, QxRecyclerViewAdapter adapter) {
        AbstractEventRowItemViewHolder viewHolder = (AbstractEventRowItemViewHolder) holder;
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        // The date is parsed with a day-only pattern, so the time becomes midnight. An event dated
        // today is therefore already before now, and counts as past for the whole of that day.
        LocalDateTime eventDateTime = LocalDateTime.parse(paper.getJournalClub().getEventDate(), formatter);
        boolean isPastEvent = eventDateTime.isBefore(LocalDateTime.now()) || eventDateTime.isEqual(LocalDateTime.now());

        this.journalClubDescription = viewHolder.journalClubText;
        this.readMore = viewHolder.readMore;
        viewHolder.journalClubTitle.setText(paper.getJournalClub().getTitle());
        viewHolder.journalClubDate.setText(getEventDate(eventDateTime));
        // collapsedMaxLines is the limit read from the layout when the holder was made. Restoring
        // it here collapses text that an earlier "read more" tap expanded on this recycled holder.
        viewHolder.journalClubText.setMaxLines(viewHolder.collapsedMaxLines);
        // The listener from the previous bind is removed before a new one is added. Otherwise each
        // rebind of a recycled holder would stack another listener on the same text view.
        if (viewHolder.layoutChangeListener != null) {
            viewHolder.journalClubText.removeOnLayoutChangeListener(viewHolder.layoutChangeListener);
        }
        viewHolder.layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                TextView textView = (TextView)v;
                Layout layout = textView.getLayout();
                if (layout!= null){
                    int lines = layout.getLineCount();
                    boolean isEllipsized = false;
                    // The text counts as truncated only when the last visible line has ellipsized
                    // characters. A layout with zero lines is treated as not truncated.
                    if ( lines > 0){
                        int ellipsisCount = layout.getEllipsisCount(lines-1);
                        if ( ellipsisCount > 0){
                            isEllipsized = true;
                        }
                    }
                    if (isEllipsized) {
                        // The visibility change is posted to the main looper 100 ms later instead
                        // of being applied inside the layout callback.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            AbstractEventRowItem.this.readMore.setVisibility(View.VISIBLE);
                        }, 100);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            AbstractEventRowItem.this.readMore.setVisibility(View.GONE);
                        }, 100);
                    }
                }
            }
        };
        viewHolder.journalClubText.addOnLayoutChangeListener(viewHolder.layoutChangeListener);
        String descriptionHtml = paper.getJournalClub().getDescriptionHtml();
        this.journalClubDescription.setText(
                HtmlCompat.fromHtml(descriptionHtml != null ? descriptionHtml : "", HtmlCompat.FROM_HTML_MODE_LEGACY));
        viewHolder.readMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping "read more" raises the limit to 50 lines and hides the control. Text
                // longer than 50 lines stays cut off.
                viewHolder.journalClubText.setMaxLines(50);
                viewHolder.readMore.setVisibility(View.GONE);
            }
        });

        if (isPastEvent) {
            viewHolder.joinWatchTextView.setText(context.getString(R.string.journal_club_event_watch));
            viewHolder.journalClubRegisterViewButton.setText(paper.getJournalClub().getViewLinkText());
        } else {
            viewHolder.joinWatchTextView.setText(context.getString(R.string.journal_club_event_join));
            viewHolder.journalClubRegisterViewButton.setText(paper.getJournalClub().getRegisterLinkText());
        }
        // isPastEvent was computed once at bind time, so the button keeps the same link until the
        // row is bound again.
        viewHolder.journalClubRegisterViewButton.setOnClickListener(view -> openEventLink(
                isPastEvent ? paper.getJournalClub().getViewLink() :
                        paper.getJournalClub().getRegisterLink()));


        String descrpitonString = paper.getJournalClub().getDescriptionHtml();
        if (descrpitonString != null && !descrpitonString.isEmpty()) {
            // Both real newline characters and the literal two-character sequence backslash-n are
            // turned into <br/>. HTML parsing would otherwise fold them into spaces. For example,
            // "a\nb" shows as two lines.
            descrpitonString = descrpitonString.replace("\n", "<br/>")
                    .replace("\\n", "<br/>");
        }
        if (descrpitonString != null) {
           viewHolder.journalClubText.setText(HtmlCompat.fromHtml(descrpitonString, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        }

    private String getEventDate(LocalDateTime eventDateTime) {
        // The month name comes from the device's default locale and the day is not zero-padded.
        // Month 3, day 5 gives "March 5, " followed by the year.
        return eventDateTime.monthOfYear().getAsText() +
                    " " +
                    eventDateTime.dayOfMonth().get() +
                    ", " +
                    eventDateTime.year().get();
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_event;
    }

    private void openEventLink(String link) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        // The extras tell FragmentContainerActivity to host a web view for an external link and to
        // load the given URL.
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_WEB_VIEW");
        intent.putExtra("KEY_WEBVIEW_CONTENT_TYPE", WebViewFragment.WebViewContentType.EXTERNAL_LINK.ordinal());
        intent.putExtra("WebViewFragment.KEY_URL", link);
        context.startActivity(intent);
    }

    public final static class AbstractEventRowItemViewHolder extends QxRecyclerRowItemViewHolder {

        private TextView joinWatchTextView;
        private TextView journalClubTitle;
        private TextView journalClubDate;
        private TextView journalClubText;
        private TextView journalClubRegisterViewButton;
        private TextView readMore;
        private View.OnLayoutChangeListener layoutChangeListener;
        private int collapsedMaxLines;

        public AbstractEventRowItemViewHolder(View v) {
            super(v);
            joinWatchTextView = v.findViewById(R.id.join_watch_journal_club_event);
            journalClubTitle = v.findViewById(R.id.journal_club_event_title);
            journalClubDate = v.findViewById(R.id.journal_club_event_date);
            journalClubText = v.findViewById(R.id.journal_club_event_text);
            collapsedMaxLines = journalClubText.getMaxLines();
            journalClubRegisterViewButton = v.findViewById(R.id.journal_club_register_event_btn);
            readMore = v.findViewById(R.id.read_more);
        }
    }
}
