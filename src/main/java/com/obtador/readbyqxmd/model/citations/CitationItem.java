package com.obtador.readbyqxmd.model.citations;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.obtador.readbyqxmd.model.db.DBPaper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds AMA, APA, MLA or Chicago citation text from a DBPaper, with italic spans on the journal
 * and the APA volume. With a null paper every field stays null and volumeNo stays 0, so every
 * style returns empty text.
 */
public class CitationItem {

    public enum CitationType {
        AMA,
        APA,
        MLA,
        CHICAGO
    }

    private List<CitationAuthor> authors;
    private String journalName;
    private String paperTitle;
    private String year;

    private String abbreviatedTitle;
    private String pagination;
    private String doi;
    private String url;
    private String dataAccessed;

    /**
     * Every check below treats a null or 0 volume as absent. Issue and pagination are printed only
     * when the volume is positive.
     */
    private Integer volumeNo = 0;
    private Integer issue;
    private Long pmid;

    public CitationItem(DBPaper paper) {
        if (paper != null) {
            this.authors = createAuthorList(paper.getAuthors());
            this.paperTitle = paper.getTitle();
            this.journalName = paper.getJournalTitle();
            // The publication year must be non-null, because toString is called on it.
            this.year = paper.getJournalPublicationYear().toString();
            this.volumeNo = paper.getJournalVolume();
            this.issue = paper.getJournalIssue();
            this.pagination = paper.getPagination();
            this.doi = paper.getDoi();
            // The accessed date is fixed when this item is built, not when a citation is rendered.
            this.dataAccessed = createAccessedYear();
            this.url = paper.getPubMedUrl();
            this.pmid = paper.getPmid();
            this.abbreviatedTitle = paper.getAbbreviatedTitle();
        }
    }

    private String createAccessedYear() {
        // The pattern uses the default locale, so the month name follows the device language.
        // Output is the full month name, the day, a comma and a four-digit year.
        DateFormat df = new SimpleDateFormat("MMMM d, yyyy");
        Date today = new Date();
        String dateAccessed = df.format(today);

        return dateAccessed;
    }

    private List<CitationAuthor> createAuthorList(String authorsCsv) {
        List<CitationAuthor> authors = new ArrayList<>();
        if (authorsCsv == null || authorsCsv.isEmpty())
            return authors;

        // "Jane Doe, John Q Smith" splits into two authors, and CitationAuthor trims each piece.
        // split drops trailing empty pieces, but each inner piece must hold a name.
        String[] authorsCsvSplit = authorsCsv.split(",");
        for (String authorFromCsv : authorsCsvSplit) {
            CitationAuthor citationAuthor = new CitationAuthor(authorFromCsv);
            authors.add(citationAuthor);
        }

        return authors;
    }

    public SpannableStringBuilder getCitationByType(CitationType type) {
        SpannableStringBuilder citation = null;
        switch (type) {
            case AMA:
                citation = convertToAma();
                break;
            case APA:
                citation = convertToApa();
                break;
            case MLA:
                citation = convertToMla();
                break;
            case CHICAGO:
                citation = convertToChicago();
                break;
        }
        return citation;
    }

    private SpannableStringBuilder convertToAma() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableStringBuilder sbAuthors = new SpannableStringBuilder();

        //authors (Last Name First Initial + Middle Initial)
        if (authors != null && !authors.isEmpty()) {
            // Each author is written as "Doe J" or "Smith JQ", separated by ", " and ended with
            // ".". With 6 or more authors only the first three are listed: "Doe J, Smith JQ, Roe
            // R, et al."
            for (CitationAuthor author : authors) {
                //add space between authors from the list
                if (authors.size() >= 1) {
                    if (sbAuthors.length() != 0) {
                        sbAuthors.append(" ");
                    }
                } else {
                    break;
                }

                //get last name and first name initial
                String firstNameInitial = author.getFirstNameInitial();
                String lastName = author.getLastName();

                //get middle name initial
                String middleName = author.getMiddleNameInitial();

                sbAuthors.append(lastName);
                sbAuthors.append(" ");
                sbAuthors.append(firstNameInitial);
                if (middleName != null && !middleName.isEmpty()) {
                    sbAuthors.append(middleName);
                }

                //add dot after the last author
                //OR a coma if there are more authors left in the list
                if (authors.indexOf(author) == authors.size() - 1) {
                    sbAuthors.append(".");
                } else if (authors.indexOf(author) != authors.size() - 1) {
                    sbAuthors.append(",");
                } else {
                    sbAuthors.append(",");
                }

                //add et al. if we are on the third author, but there are 6 or more in list
                if (authors.indexOf(author) == 2 && authors.size() >= 6) {
                    sbAuthors.append(" ");
                    sbAuthors.append("et al");
                    sbAuthors.append(".");
                    break;
                }
            }

        }

        sb.append(sbAuthors);

        //paper title
        if (paperTitle != null && !paperTitle.isEmpty()) {
            //add space before the title,
            //but only if there is author list
            if (authors != null && !authors.isEmpty()) {
                sb.append(" ");
            }
            sb.append(paperTitle);

            //add dot if the title doesn't end with punctuation mark
            if (!paperTitle.endsWith(".") && !paperTitle.endsWith("?") && !paperTitle.endsWith("!")) {
                sb.append(".");
            }
        }

        //abbreviated title
        if (abbreviatedTitle != null && !abbreviatedTitle.isEmpty()) {
            //make title italic
            SpannableString journalNameCitation = new SpannableString(abbreviatedTitle);
            journalNameCitation.setSpan(new StyleSpan(Typeface.ITALIC), 0, journalNameCitation.length(), 0);

            //add space before the journal name,
            //but only if there is author list or paper title
            if (authors != null && !authors.isEmpty()) {
                sb.append(" ");
            } else if (paperTitle != null && !paperTitle.isEmpty()) {
                sb.append(" ");
            }
            sb.append(journalNameCitation);

            //add dot after the journal name
            sb.append(".");
        }

        //year
        if (year != null && !year.isEmpty()) {
            // The year is always preceded by a space, even when nothing came before it.
            sb.append(" ");
            sb.append(year);

            //properly punctuate the year
            if (volumeNo != null && volumeNo != 0) {
                sb.append(";");
            } else {
                sb.append(".");
            }
        }

        //volume no.
        if (volumeNo != null && volumeNo > 0) {
            sb.append(volumeNo.toString());

            //add dot if neither issue nor pagination follows,
            //colon if only pagination follows
            if ((issue == null || issue == 0) && (pagination == null || pagination.isEmpty())) {
                sb.append(".");
            } else if (issue == null || issue == 0) {
                sb.append(":");
            }
        }

        //issue
        if (volumeNo != null && volumeNo > 0 && issue != null && issue > 0) {
            sb.append("(").append(issue.toString()).append(")");
            //add colon after issue no. only if we have
            //pagination to append next
            if (pagination != null && !pagination.isEmpty()) {
                sb.append(":");
            } else {
                sb.append(".");
            }
        }

        //pagination
        if (volumeNo != null && volumeNo > 0 && pagination != null && !pagination.isEmpty()) {
            sb.append(pagination);
            sb.append(".");
        }

        //accessed date
        if (dataAccessed != null && !dataAccessed.isEmpty()) {
            sb.append(" ");
            sb.append("Accessed");
            sb.append(" ");
            sb.append(dataAccessed);
            sb.append(".");
        }

        //url
        if (pmid != null && pmid != 0) {
            sb.append(" ");
            sb.append("https://papers.example/r/" + pmid);
        }

        return sb;
    }

    private SpannableStringBuilder convertToApa() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableStringBuilder sbAuthors = new SpannableStringBuilder();

        //authors (Last Name, First Initial. Middle Initial.)
        if (authors != null && !authors.isEmpty()) {
            // Authors 1–19 (indices 0–18) and the last author are written. With 25 authors this
            // prints authors 1–19, then "...", then author 25.
            for (CitationAuthor author : authors) {
                boolean isLastAuthor = false;

                if (authors.indexOf(author) == authors.size() - 1) {
                    isLastAuthor = true;
                }

                // Indices above 18 are skipped unless the author is the last one, which is always
                // printed.
                if ((authors.indexOf(author) > 18) && !isLastAuthor) {
                    continue;
                }

                //add ... before last author only if there are more than 20 authors
                if (isLastAuthor && authors.size() > 20) {
                    sbAuthors.append(" ");
                    sbAuthors.append("...");
                }

                //add white space before every author but the first
                if (sbAuthors.length() != 0) {
                    sbAuthors.append(" ");
                }

                //add & sign before last author only if there are 20 or fewer authors
                if (isLastAuthor && authors.size() <= 20 && authors.size() > 1) {
                    sbAuthors.append("&");
                    sbAuthors.append(" ");
                }

                //get last name, first and middle name initial
                String lastName = author.getLastName();
                String firstNameInitial = author.getFirstNameInitial();
                String middleNameInitial = author.getMiddleNameInitial();

                sbAuthors.append(lastName);
                sbAuthors.append(",");
                sbAuthors.append(" ");
                sbAuthors.append(firstNameInitial);
                sbAuthors.append(".");

                if (middleNameInitial != null && !middleNameInitial.isEmpty()) {
                    sbAuthors.append(" ");
                    sbAuthors.append(middleNameInitial);
                    sbAuthors.append(".");
                }

                //append , depending on if we are on last author or not
                //if we are on last author, add nothing
                if (isLastAuthor == false) {
                    sbAuthors.append(",");
                }
            }
        }

        sb.append(sbAuthors);

        //year in (year) format
        if (year != null && !year.isEmpty()) {
            //add space before the year,
            //but only if there is author list
            if (authors != null && !authors.isEmpty()) {
                // A space is added only when authors precede the year, so the year can start the
                // text.
                sb.append(" ");
            }
            sb.append("(");
            sb.append(year);
            sb.append(")");
            sb.append(".");
        }

        //paper title
        if (paperTitle != null && !paperTitle.isEmpty()) {
            //add space before the paper title
            sb.append(" ");
            sb.append(paperTitle);

            //if title doesn't end with any of the punctuation mark, add dot
            if (!paperTitle.endsWith(".") && !paperTitle.endsWith("?") && !paperTitle.endsWith("!")) {
                sb.append(".");
            }
        }

        //journal name
        if (journalName != null && !journalName.isEmpty()) {
            //add space before the journal name
            sb.append(" ");
            //make journal text italic
            SpannableString journalNameCitation = new SpannableString(journalName);
            journalNameCitation.setSpan(new StyleSpan(Typeface.ITALIC), 0, journalNameCitation.length(), 0);
            sb.append(journalNameCitation);

            //add coma after the journal name if there is volume no.
            if (volumeNo != null && volumeNo != 0) {
                sb.append(",");
            } else {
                sb.append(".");
            }
        }

        //volume no.
        if (volumeNo != null && volumeNo > 0) {
            //add space before the volume no.
            sb.append(" ");
            //make volume no. italic
            SpannableString sbVolumeNo = new SpannableString(volumeNo.toString());
            sbVolumeNo.setSpan(new StyleSpan(Typeface.ITALIC), 0, sbVolumeNo.length(), 0);

            sb.append(sbVolumeNo);

            //add issue no. in parenthesis if there is
            if (issue != null && issue > 0) {
                sb.append("(").append(issue.toString()).append(")");
            }

            //add comma or dot, depending on if there is pagination
            if (pagination != null && !pagination.isEmpty()) {
                sb.append(",");
            } else {
                sb.append(".");
            }
        }

        //pagination
        if (volumeNo != null && volumeNo > 0) {
            if (pagination != null && !pagination.isEmpty()) {
                //add space before pagination,
                //but only if there is volume no.
                sb.append(" ");
                sb.append(pagination);
                sb.append(".");
            }
        }

        //data accessed
        if (dataAccessed != null && !dataAccessed.isEmpty()) {
            sb.append(" ");
            sb.append("Retrieved");
            sb.append(" ");
            sb.append(dataAccessed);
            // The date ends with a comma when "from" and the link follow, otherwise with a dot.
            sb.append(pmid != null && pmid != 0 ? "," : ".");
        }

        //url
        if (pmid != null && pmid != 0) {
            sb.append(" ");
            sb.append("from");
            sb.append(" ");
            sb.append("https://papers.example/r/" + pmid);
        }

        return sb;
    }

    private SpannableStringBuilder convertToMla() {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        //authors: "Doe, Jane Q." for one, "Doe, Jane Q., and John Smith." for two,
        //"Doe, Jane Q., et al." for three or more
        if (authors != null && !authors.isEmpty()) {
            CitationAuthor firstAuthor = authors.get(0);
            StringBuilder sbAuthors = new StringBuilder(invertedName(firstAuthor));

            if (authors.size() == 2) {
                sbAuthors.append(", and ");
                sbAuthors.append(directName(authors.get(1)));
            } else if (authors.size() > 2) {
                sbAuthors.append(", et al");
            }
            appendWithClosingDot(sb, sbAuthors.toString());
        }

        //paper title in quotation marks, the dot inside them
        if (paperTitle != null && !paperTitle.isEmpty()) {
            if (sb.length() != 0) {
                sb.append(" ");
            }
            sb.append("\u201C");
            sb.append(paperTitle);
            if (!endsWithPunctuation(paperTitle)) {
                sb.append(".");
            }
            sb.append("\u201D");
        }

        //journal name in italics, then volume, issue, year and pages, separated by commas
        if (journalName != null && !journalName.isEmpty()) {
            if (sb.length() != 0) {
                sb.append(" ");
            }
            SpannableString journalNameCitation = new SpannableString(journalName);
            journalNameCitation.setSpan(new StyleSpan(Typeface.ITALIC), 0, journalNameCitation.length(), 0);
            sb.append(journalNameCitation);

            if (volumeNo != null && volumeNo > 0) {
                sb.append(", vol. ").append(volumeNo.toString());
                if (issue != null && issue > 0) {
                    sb.append(", no. ").append(issue.toString());
                }
            }
            if (year != null && !year.isEmpty()) {
                sb.append(", ").append(year);
            }
            if (pagination != null && !pagination.isEmpty()) {
                sb.append(pagination.contains("-") ? ", pp. " : ", p. ").append(pagination);
            }
            sb.append(".");
        }

        //doi, or else the link to the paper
        if (doi != null && !doi.isEmpty()) {
            sb.append(" ").append("https://doi.org/").append(doi).append(".");
        } else if (pmid != null && pmid != 0) {
            sb.append(" ").append("https://papers.example/r/" + pmid).append(".");
        }

        //accessed date
        if (dataAccessed != null && !dataAccessed.isEmpty()) {
            sb.append(" ");
            sb.append("Accessed");
            sb.append(" ");
            sb.append(dataAccessed);
            sb.append(".");
        }

        return sb;
    }

    private SpannableStringBuilder convertToChicago() {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        //authors: the first one inverted, the others as written, "and" before the last one;
        //with more than 10 authors only the first 7 are listed, followed by "et al."
        if (authors != null && !authors.isEmpty()) {
            StringBuilder sbAuthors = new StringBuilder();
            int listed = authors.size() > 10 ? 7 : authors.size();

            for (int i = 0; i < listed; i++) {
                CitationAuthor author = authors.get(i);
                if (i == 0) {
                    sbAuthors.append(invertedName(author));
                } else {
                    sbAuthors.append(", ");
                    if (i == listed - 1 && listed == authors.size()) {
                        sbAuthors.append("and ");
                    }
                    sbAuthors.append(directName(author));
                }
            }

            if (listed < authors.size()) {
                sbAuthors.append(", et al");
            }
            appendWithClosingDot(sb, sbAuthors.toString());
        }

        //paper title in quotation marks, the dot inside them
        if (paperTitle != null && !paperTitle.isEmpty()) {
            if (sb.length() != 0) {
                sb.append(" ");
            }
            sb.append("\u201C");
            sb.append(paperTitle);
            if (!endsWithPunctuation(paperTitle)) {
                sb.append(".");
            }
            sb.append("\u201D");
        }

        //journal name in italics, then "volume, no. issue (year): pages."
        if (journalName != null && !journalName.isEmpty()) {
            if (sb.length() != 0) {
                sb.append(" ");
            }
            SpannableString journalNameCitation = new SpannableString(journalName);
            journalNameCitation.setSpan(new StyleSpan(Typeface.ITALIC), 0, journalNameCitation.length(), 0);
            sb.append(journalNameCitation);

            if (volumeNo != null && volumeNo > 0) {
                sb.append(" ").append(volumeNo.toString());
                if (issue != null && issue > 0) {
                    sb.append(", no. ").append(issue.toString());
                }
            }
            if (year != null && !year.isEmpty()) {
                sb.append(" (").append(year).append(")");
            }
            if (pagination != null && !pagination.isEmpty()) {
                sb.append(": ").append(pagination);
            }
            sb.append(".");
        }

        //doi, or else the link to the paper
        if (doi != null && !doi.isEmpty()) {
            sb.append(" ").append("https://doi.org/").append(doi).append(".");
        } else if (pmid != null && pmid != 0) {
            sb.append(" ").append("https://papers.example/r/" + pmid).append(".");
        }

        return sb;
    }

    /**
     * "Doe, Jane Q." style: last name, first name and middle initial.
     */
    private String invertedName(CitationAuthor author) {
        StringBuilder name = new StringBuilder(author.getLastName());
        name.append(", ").append(author.getFirstName());
        if (author.getMiddleNameInitial() != null && !author.getMiddleNameInitial().isEmpty()) {
            name.append(" ").append(author.getMiddleNameInitial()).append(".");
        }
        return name.toString();
    }

    /**
     * "Jane Q. Doe" style: first name, middle initial and last name.
     */
    private String directName(CitationAuthor author) {
        StringBuilder name = new StringBuilder(author.getFirstName());
        if (author.getMiddleNameInitial() != null && !author.getMiddleNameInitial().isEmpty()) {
            name.append(" ").append(author.getMiddleNameInitial()).append(".");
        }
        name.append(" ").append(author.getLastName());
        return name.toString();
    }

    private void appendWithClosingDot(SpannableStringBuilder sb, String text) {
        sb.append(text);
        if (!text.endsWith(".")) {
            sb.append(".");
        }
    }

    private boolean endsWithPunctuation(String text) {
        return text.endsWith(".") || text.endsWith("?") || text.endsWith("!");
    }

}
