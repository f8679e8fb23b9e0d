/*
 * Builds a trending-paper card for a horizontal scroller from an APIPaper. The constructor works
 * out the short month name and the year once. onBindView then sets the title and a subtitle that
 * puts that date in front of the journal title. The edge sizes and the layout come from resources,
 * replacing the base class's zero values and -1.
 */
package com.obtador.readbyqxmd.model.horiontalScrollRowItems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.api.response.APIPaper;

import java.text.DateFormatSymbols;

public class RelatedTrendingPaperHorizontalScrollRowItem extends QxHorizontalScrollRowItem {

    public APIPaper apiPaper;

    private String pubMonthShort;
    private String pubYear;

    public RelatedTrendingPaperHorizontalScrollRowItem(APIPaper apiPaper) {
        this.apiPaper = apiPaper;
        // The month is 1-based, so month 3 reads index 2, which is "Mar" in an English default
        // locale. A null or non-positive month or year leaves its field null, and that part is
        // then left out of the subtitle.
        if (apiPaper.journalPublicationMonth != null && apiPaper.journalPublicationMonth > 0) {
            pubMonthShort = new DateFormatSymbols().getShortMonths()[this.apiPaper.journalPublicationMonth - 1];
        }
        if (apiPaper.journalPublicationYear != null && apiPaper.journalPublicationYear > 0) {
            pubYear = String.valueOf(this.apiPaper.journalPublicationYear);
        }
    }

    @Override
    public void onBindView(View view) {

        final TextView paperTextView = view.findViewById(R.id.paper_title_text_view);

        paperTextView.setText(apiPaper.title);

        // The listener fires after the title's next layout, sets the same text again and then
        // removes itself, so each listener added here runs only once.
        paperTextView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int linesShown = paperTextView.getHeight() / paperTextView.getLineHeight();

                paperTextView.setText(paperTextView.getText());
                paperTextView.removeOnLayoutChangeListener(this);
            }
        });

        final TextView paperAbstractTextView = view.findViewById(R.id.paper_abstract_text_view);

        // Month only gives "Mar", year only gives the year digits, and both give the month, a
        // space and then the year.
        String journalPublicationDate = null;
        if (pubMonthShort != null) {
            journalPublicationDate = pubMonthShort;
        }
        if (pubYear != null) {
            if (journalPublicationDate != null) {
                journalPublicationDate = journalPublicationDate + " " + pubYear;
            } else {
                journalPublicationDate = pubYear;
            }
        }
        // With a date the subtitle reads "date: journal title". Without one it is just the journal
        // title.
        if (journalPublicationDate != null) {
            fullText = journalPublicationDate + ": " + apiPaper.journalTitle;
            paperAbstractTextView.setText(fullText);
        } else {
            paperAbstractTextView.setText(apiPaper.journalTitle);
        }

    }

    /**
     * Holds the last subtitle composed with a date; it is left unchanged when a bind has no date.
     */
    private String fullText;

    @Override
    public int getVerticalEdgeSize(Context context) {
        // getDimensionPixelSize converts the dimension resource into whole pixels for the current
        // screen density.
        return context.getResources().getDimensionPixelSize(R.dimen.horizontal_scroll_edge_height);
    }

    @Override
    public int getHorizontalEdgeSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.horizontal_scroll_edge_width);
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_horizontal_related_trending_papers;
    }

}
