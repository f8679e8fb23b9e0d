package com.obtador.readbyqxmd.model.download;

import com.obtador.readbyqxmd.model.db.DBPaper;

/**
 * File names for a paper's PDF: a readable one ("Doe 2020 - Title of the paper (12345).pdf") and
 * the fallback named after the pmid alone ("12345.pdf").
 */
public class PaperFilename {

    private static final int MAX_TITLE_LENGTH = 80;

    private final DBPaper paper;

    public PaperFilename(DBPaper paper) {
        this.paper = paper;
    }

    public String getFullName() {
        StringBuilder name = new StringBuilder();

        String authors = paper.getAuthors();
        if (authors != null && !authors.trim().isEmpty()) {
            // "Jane Doe, John Smith": the last word of the first author is the last name
            String[] firstAuthorWords = authors.split(",")[0].trim().split("\\s+");
            name.append(firstAuthorWords[firstAuthorWords.length - 1]);
        }

        if (paper.getJournalPublicationYear() != null) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(paper.getJournalPublicationYear());
        }

        String title = paper.getTitle();
        if (title != null && !title.trim().isEmpty()) {
            title = title.trim();
            if (title.length() > MAX_TITLE_LENGTH) {
                title = title.substring(0, MAX_TITLE_LENGTH).trim();
            }
            if (name.length() > 0) {
                name.append(" - ");
            }
            name.append(title);
        }

        name.append(" (").append(paper.getPmid()).append(").pdf");

        return sanitize(name.toString());
    }

    public String getPmidName() {
        return paper.getPmid() + ".pdf";
    }

    /**
     * Characters that are not allowed in file names on common file systems become '_'.
     */
    private static String sanitize(String fileName) {
        return fileName.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
    }
}
