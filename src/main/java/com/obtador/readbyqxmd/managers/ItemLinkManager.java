/*
 * Picks which of a paper's stored links to open as HTML full text or to download as PDF, and wraps
 * each pick with the proxy the paper should use, if any. The paper's link type picks the source:
 * an empty type uses the server-typed links, and "direct" uses the paper's direct links.
 * Candidates get fallback scores written onto the shared DBLink objects, HTML candidates are
 * filtered through isRedFlagged, and PubMed candidates are sorted with subscribed links first,
 * then by score. ProxyHelper supplies the proxy, and DataManager's institutional-holdings flag
 * decides how far the HTML fallbacks reach.
 */
package com.obtador.readbyqxmd.managers;

import com.obtador.readbyqxmd.model.db.DBDirectLink;
import com.obtador.readbyqxmd.model.db.DBLink;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.model.download.PdfLinkWrapper;
import com.obtador.readbyqxmd.model.proxy.ProxyHelper;
import com.obtador.readbyqxmd.util.Log;
import com.obtador.readbyqxmd.util.UrlManipulatorHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ItemLinkManager {

    /**
     * Created lazily on the first getInstance call; the class keeps no per-call state of its own.
     */
    private static ItemLinkManager instance;

    public static ItemLinkManager getInstance() {
        if (instance == null) {
            instance = new ItemLinkManager();
        }
        return instance;
    }


    /*
    Helper func for finding a likely HTML link for a given paper
     */
    public PdfLinkWrapper getHtmlUrlForPaper(DBPaper paper) {

        // A non-PubMed paper with an empty link type returns its first stored link, unsorted and
        // without a proxy. PubMed papers, and papers whose type is "direct" or anything else, take
        // the ranking path below.
        if (!paper.getIsPubmedPaper() && (shouldDownloadDirectLinks(paper) != null && !shouldDownloadDirectLinks(paper))) {
            //just use the first link
            List<DBLink> links = paper.getLinks();

            if (links != null && !links.isEmpty()) {
                return new PdfLinkWrapper(links.get(0), null);
            } else {
                return null;
            }

        } else {
            DBLink linkToUse = null;

            boolean hasPubmedSuccessLink = false;

            ArrayList<DBLink> htmlLinks = new ArrayList<DBLink>();

            // Only an empty link type fills the candidate list. For "direct" the result can then
            // come only from the direct links further down, and for any other type linkToUse stays
            // null, so null is returned.
            if (shouldDownloadDirectLinks(paper) != null && !shouldDownloadDirectLinks(paper)) {

                for (DBLink link : paper.getLinks()) {

                    if (isRedFlagged(paper, link)) {
                        continue;
                    }

                    if (link.getType().equals("full_free") ||
                            link.getType().equals("full_journal") ||
                            link.getType().equals("html_to_pdf_journal")) {

                        //give default "scores" to links that need to be tie-breakered... strictly comparing link types from server
                        if (link.getScore() == null || link.getScore() == 0) {
                            if (link.getType().equals("full_free")) {
                                link.scoreTransient = -1l;
                            } else if (link.getType().equals("full_journal")) {
                                link.scoreTransient = -2l;
                            } else if (link.getType().equals("html_to_pdf_journal")) {
                                link.scoreTransient = -3l;
                            }
                        }
                        // typeScore is set from the type on every candidate and serves as the
                        // tie-breaker, higher first: full_free -1, full_journal -2,
                        // html_to_pdf_journal -3.
                        if(link.getType().equals("full_free")){
                            link.typeScore = -1l;
                        }
                        else if(link.getType().equals("full_journal")){
                            link.typeScore = -2l;
                        }
                        else if(link.getType().equals("html_to_pdf_journal")){
                            link.typeScore = -3l;
                        }
                        htmlLinks.add(link);
                    }
                }

            }

            // Subscribed links sort before unsubscribed ones; otherwise the higher score comes
            // first, and equal scores fall back to typeScore. Example: scores 5 and 3 give 3 - 5 =
            // -2, so the score-5 link leads. Two score-0 links of types full_free and full_journal
            // give -2 - (-1) = -1, so full_free leads. Collections.sort is stable, so fully equal
            // links keep their stored order.
            Collections.sort(htmlLinks, new Comparator<DBLink>() {
                @Override
                public int compare(DBLink html1, DBLink html2) {

                    boolean html1Subcribe = false;
                    boolean html2Subcribe = false;

                    if(html1.getSubscribed() == null || !html1.getSubscribed()){
                        html1Subcribe = false;
                    }
                    else{
                        html1Subcribe = true;
                    }

                    if(html2.getSubscribed() == null || !html2.getSubscribed()){
                        html2Subcribe = false;
                    }
                    else{
                        html2Subcribe = true;
                    }

                    if(html1Subcribe && !html2Subcribe){
                        return -1;
                    }
                    else if(html2Subcribe && !html1Subcribe){
                        return 1;
                    }


                    Long html_1_score;
                    Long html_2_score;
                    if (html1.getScore() == null) {
                        html_1_score = html1.scoreTransient;
                    } else {
                        html_1_score = html1.getScore();
                    }
                    if (html2.getScore() == null) {
                        html_2_score = html2.scoreTransient;
                    } else {
                        html_2_score = html2.getScore();
                    }

                    if(html_1_score.equals(html_2_score)){
                        html_1_score = html1.typeScore;
                        html_2_score = html2.typeScore;
                    }

                    return (int) (html_2_score - html_1_score);
                }
            });

            // Splitting keeps the sorted order inside each group, so the first entry of each list
            // is its best candidate.
            ArrayList<DBLink> subscribedLinks = new ArrayList<DBLink>();
            ArrayList<DBLink> notSubscribedLinks = new ArrayList<DBLink>();

            for (DBLink link : htmlLinks) {
                if (link.getSubscribed() != null && link.getSubscribed()) {
                    subscribedLinks.add(link);
                } else {
                    notSubscribedLinks.add(link);
                }
            }

            for (DBLink link : subscribedLinks) {
                Log.d(this, "subscribed link: (" + link.getType() + ") " + link.getUrl());
            }

            for (DBLink link : notSubscribedLinks) {
                Log.d(this, "notSubscribed link: (" + link.getType() + ") " + link.getUrl());
            }

            //first link with a known proxy outcome; a value of 1 means it worked through the proxy
            DBLink successLink = null;

            // Scans every stored link, not only the HTML candidates, and stops at the first whose
            // proxy outcome is 0 or 1; only 1 marks the result for proxy wrapping.
            for (DBLink link : paper.getLinks()) {

                if (link.getSuccessLinkProxy() != null && (link.getSuccessLinkProxy() == 0 || link.getSuccessLinkProxy() == 1)) {
                    successLink = link;
                    if (link.getSuccessLinkProxy() == 1) {
                        hasPubmedSuccessLink = true;
                    }
                    break;
                }
            }

            // Read here but used only to pick between the two branches of the unsubscribed-link
            // search below.
            boolean institutionalHoldingsKnown = DataManager.getInstance().getInstitutionalHoldingsKnown();

            //prefer a link on the same host as the link with a known outcome
            if (successLink != null) {
                // A candidate on the success link's host, compared case-insensitively, wins ahead
                // of any subscribed link, and the first in sorted order is taken.
                String successHost = UrlManipulatorHelper.getInstance().getHost(successLink.getUrl());

                for (DBLink link : htmlLinks) {
                    if (UrlManipulatorHelper.getInstance().getHost(link.getUrl()).equalsIgnoreCase(successHost)
                            && !this.isRedFlagged(paper, link)) {
                        linkToUse = link;
                        break;
                    }
                }
            }

            if (linkToUse == null && !subscribedLinks.isEmpty()) {
                //find the highest subscribed link that isn't red flagged
                for (DBLink link : subscribedLinks) {
                    if (this.isRedFlagged(paper, link)) {
                        continue;
                    } else {
                        linkToUse = link;
                        break;
                    }
                }
                // Set whenever a subscribed candidate exists, so the chosen link is wrapped with
                // the paper's proxy.
                hasPubmedSuccessLink = true;
            }

            // Unsubscribed links are considered only when a success link exists whose type they
            // can match; without one, linkToUse stays null.
            if (linkToUse == null && !notSubscribedLinks.isEmpty()) {

                // Both branches run the same search: the first non-red-flagged unsubscribed link
                // whose type equals the success link's type, or full_journal for a pdf_journal
                // success, or full_free for a pdf_free success.
                if (institutionalHoldingsKnown) {
                    //see if we can find a link in the list of the same type

                    if (successLink != null) {

                        String linkTypeToFind = successLink.getType();

                        for (DBLink link : notSubscribedLinks) {

                            if (this.isRedFlagged(paper, link)) {
                                continue;
                            } else if (linkTypeToFind.equals(link.getType())) {
                                linkToUse = link;
                                break;
                            } else if (linkTypeToFind.equals("pdf_journal") && link.getType().equals("full_journal")) {
                                linkToUse = link;
                                break;
                            } else if (linkTypeToFind.equals("pdf_free") && link.getType().equals("full_free")) {
                                linkToUse = link;
                                break;
                            }
                        }
                    }
                } else {
                    //see if we can find a link in the list of the same type

                    if (successLink != null) {

                        String linkTypeToFind = successLink.getType();

                        for (DBLink link : notSubscribedLinks) {

                            if (this.isRedFlagged(paper, link)) {
                                continue;
                            } else if (linkTypeToFind.equals(link.getType())) {
                                linkToUse = link;
                                break;
                            } else if (linkTypeToFind.equals("pdf_journal") && link.getType().equals("full_journal")) {
                                linkToUse = link;
                                break;
                            } else if (linkTypeToFind.equals("pdf_free") && link.getType().equals("full_free")) {
                                linkToUse = link;
                                break;
                            }
                        }
                    }
                }
            }

            // Only for a "direct" paper: the first direct link with a non-empty HTML URL becomes a
            // new DBLink and replaces any earlier choice.
            if (shouldDownloadDirectLinks(paper) != null && shouldDownloadDirectLinks(paper)) {
                for (DBDirectLink dbDirectLink: paper.getDirectLinks()) {
                    if (dbDirectLink.getHtmlUrl() == null || dbDirectLink.getHtmlUrl().isEmpty()) {
                        continue;
                    }

                    DBLink link = new DBLink();
                    if (dbDirectLink.getLinkRank() != null && !dbDirectLink.getLinkRank().isEmpty()) {
                        // Long.valueOf throws NumberFormatException for a non-numeric rank, and
                        // nothing in this method catches it.
                        link.typeScore = Long.valueOf(dbDirectLink.getLinkRank());
                    }

                    // No type is copied from the direct link before this check, so the rank-based
                    // typeScore stays unless the new DBLink already carries one of these types.
                    if (link.getType() != null) {
                        if (link.getType().equals("full_free")) {
                            link.typeScore = -1l;

                        } else if (link.getType().equals("full_journal")) {
                            link.typeScore = -2l;
                        } else if (link.getType().equals("html_to_pdf_journal")) {
                            link.typeScore = -3l;
                        }
                    }
                    link.setUrl(dbDirectLink.getHtmlUrl());
                    linkToUse = link;
                    break;
                }
            }

            if (linkToUse != null) {
                Log.d(this, "linkToUse link: (" + linkToUse.getType() + ") " + linkToUse.getUrl());
            }


            // The proxy is attached only when a success link reported 1 or a subscribed candidate
            // existed. A null return means no usable HTML link was found.
            return linkToUse == null ? null :
                    new PdfLinkWrapper(linkToUse,
                            hasPubmedSuccessLink ? ProxyHelper.getInstance().proxyForPaper(paper) : null);
        }
    }

    /**
     * Checks whether a link is on a hard-coded list of links that should not be used for PDF/HTML selection
     * @return true if link is to be excluded from consideration
     */
    public boolean isRedFlagged(DBPaper paper, DBLink link) {

        // Checks are lowercase substring matches on the URL, scoped by link type. Both type and
        // URL must be non-null, or the calls throw NullPointerException.
        if (link.getType().equals("html_to_pdf_journal")) {
            if (link.getUrl().toLowerCase().contains("openurl.ebscohost.com")) {
                // The first host under html_to_pdf_journal is barred except when the paper's
                // journal title contains one specific name, matched case-insensitively.
                if (paper.getJournalTitle() != null && paper.getJournalTitle().toLowerCase().contains("british journal of community nursing")) {
                    return false;
                } else {
                    return true;
                }


            }
            if (link.getUrl().toLowerCase().contains("search.ebscohost.com")) {
                return true;
            }
            if (link.getUrl().toLowerCase().contains("journals.cambridge.org")) {
                return true;
            }
            if (link.getUrl().toLowerCase().contains("onlinelibrary.wiley.com")) {
                return true;
            }
            if (link.getUrl().toLowerCase().contains("www.schattauer.de")) {
                return true;
            }
            if (link.getUrl().toLowerCase().contains("informahealthcare.com/doi")) {
                return true;
            }
        }
        // A host can be barred under one type and allowed under another. Types not checked here,
        // such as pdf_free and pdf_journal, are never flagged.
        if (link.getType().equals("full_free")) {
            if (link.getUrl().toLowerCase().contains("www.jstage.jst.go.jp")) {
                return true;
            }
        }
        if (link.getType().equals("full_journal")) {
            if (link.getUrl().toLowerCase().contains("informahealthcare.com/doi")) {
                return true;
            }
            if (link.getUrl().toLowerCase().contains("annualreviews.org/doi")) {
                return true;
            }
            if (link.getUrl().toLowerCase().contains("onlinelibrary.wiley.com")) {
                return true;
            }
            if (link.getUrl().toLowerCase().contains("www.tandfonline.com")) {
                return true;
            }

        }

        return false;
    }
    
    /**
     * Unlike getHtmlUrlForPaper, ignores the paper's link type and direct links and does not sort,
     * so candidates keep their stored order minus red-flagged ones.
     */
    public ArrayList<PdfLinkWrapper> getHtmlsLinksForPaper(DBPaper paper) {

        // Looked up up front but used only for PubMed papers below.
        DBProxy proxyToUse = ProxyHelper.getInstance().proxyForPaper(paper);

        ArrayList<DBLink> htmlLinks = new ArrayList<DBLink>();

        for (DBLink link : paper.getLinks()) {

            if (isRedFlagged(paper, link)) {
                continue;
            }

            if (link.getType().equals("full_free") ||
                    link.getType().equals("full_journal") ||
                    link.getType().equals("html_to_pdf_journal")) {

                //give default "scores" to links that need to be tie-breakered... strictly comparing link types from server
                if (link.getScore() == null || link.getScore() == 0) {
                    if (link.getType().equals("full_free")) {
                        link.scoreTransient = -1l;
                    } else if (link.getType().equals("full_journal")) {
                        link.scoreTransient = -2l;
                    } else if (link.getType().equals("html_to_pdf_journal")) {
                        link.scoreTransient = -3l;
                    }
                }
                if(link.getType().equals("full_free")){
                    link.typeScore = -1l;
                }
                else if(link.getType().equals("full_journal")){
                    link.typeScore = -2l;
                }
                else if(link.getType().equals("html_to_pdf_journal")){
                    link.typeScore = -3l;
                }
                htmlLinks.add(link);
            }
        }

        // Non-PubMed papers get every HTML candidate, unproxied, in stored order.
        if (!paper.getIsPubmedPaper()) {
            //use the links as they are, without a proxy
            ArrayList<PdfLinkWrapper> htmlWrappers = new ArrayList<PdfLinkWrapper>(htmlLinks.size());
            if (!htmlLinks.isEmpty()) {
                for (DBLink dbLink : htmlLinks) {
                    htmlWrappers.add(new PdfLinkWrapper(dbLink, null));
                }
            }

            return htmlWrappers;
        }

        ArrayList<DBLink> subscribedLinks = new ArrayList<DBLink>();
        ArrayList<DBLink> notSubscribedLinks = new ArrayList<DBLink>();

        for (DBLink link : htmlLinks) {
            if (link.getSubscribed() != null && link.getSubscribed()) {
                subscribedLinks.add(link);
            }
            else{
                notSubscribedLinks.add(link);
            }
        }

        // Capacity is doubled because each link can appear once with the proxy and once without.
        ArrayList<PdfLinkWrapper> allLinks = new ArrayList<PdfLinkWrapper>(htmlLinks.size() * 2);


        //order
        //1. subscribed links records with proxy
        //2. subscribed links records NO proxy
        //3. non-subscribed links with proxy (only while institutional holdings are unknown)
        //4. non-subscribed links with no proxy (only while institutional holdings are unknown)
        if (proxyToUse != null && !proxyToUse.getProxyURLStyle().equals(ProxyHelper.ProxyStyle.VPN.getValue()) && !proxyToUse.getProxyURLStyle().equals(ProxyHelper.ProxyStyle.INTRANET.getValue()) ) {
            for (DBLink dbLink : subscribedLinks) {
                allLinks.add(new PdfLinkWrapper(dbLink, proxyToUse));
            }
        }

        for (DBLink dbLink : subscribedLinks) {
            allLinks.add(new PdfLinkWrapper(dbLink));
        }

        // When holdings are known, unsubscribed links are left out entirely, so the list can be
        // empty even though candidates exist.
        if (!DataManager.getInstance().institutionalHoldingsKnownCache) {

            if (proxyToUse != null && !proxyToUse.getProxyURLStyle().equals(ProxyHelper.ProxyStyle.VPN.getValue()) && !proxyToUse.getProxyURLStyle().equals(ProxyHelper.ProxyStyle.INTRANET.getValue())) {
                for (DBLink dbLink : notSubscribedLinks) {
                    allLinks.add(new PdfLinkWrapper(dbLink, proxyToUse));
                }
            }

            for (DBLink dbLink : notSubscribedLinks) {
                allLinks.add(new PdfLinkWrapper(dbLink));
            }
        }
        return allLinks;
    }

    /**
     * Unlike the HTML methods, applies no red-flag filtering.
     */
    public ArrayList<PdfLinkWrapper> getPdfLinksForPaper(DBPaper paper) {

        //build list of candidate links

        ArrayList<DBLink> links = new ArrayList<DBLink>();

        // Server-typed links are read only when the paper's link type is empty. "direct" and every
        // other type read the direct links in the else branch.
        if (shouldDownloadDirectLinks(paper) != null && !shouldDownloadDirectLinks(paper)) {

            for (DBLink link : paper.getLinks()) {

                // Types outside these three, including full_free and full_journal, are skipped.
                if (link.getType().equals("pdf_free") || link.getType().equals("pdf_journal") || link.getType().equals("html_to_pdf_journal")) {

                    //give default "scores" to links that need to be tie-breakered... strictly comparing link types from server
                    if (link.getScore() == null || link.getScore() == 0) {
                        if (link.getType().equals("pdf_free")) {
                            link.scoreTransient = -1l;
                        } else if (link.getType().equals("pdf_journal")) {
                            link.scoreTransient = -2l;
                        } else if (link.getType().equals("html_to_pdf_journal")) {
                            link.scoreTransient = -3l;
                        }
                    }

                    if (link.getType().equals("pdf_free")) {

                        link.typeScore = -1l;
                    } else if (link.getType().equals("pdf_journal")) {

                        link.typeScore = -2l;
                    } else if (link.getType().equals("html_to_pdf_journal")) {

                        link.typeScore = -3l;
                    }

                    links.add(link);
                } else {
                    continue;
                }

            }

        }
        else {

                for (DBDirectLink dbDirectLink: paper.getDirectLinks()) {
                    if (dbDirectLink.getPdfUrl() == null || dbDirectLink.getPdfUrl().isEmpty()) {
                        continue;
                    }
                    // Each direct PDF becomes a new DBLink typed pdf_free. Its typeScore comes
                    // from the rank string, and a non-numeric rank makes Long.valueOf throw.
                    DBLink link = new DBLink();
                    if (dbDirectLink.getLinkRank() != null && !dbDirectLink.getLinkRank().isEmpty()) {
                        link.typeScore = Long.valueOf(dbDirectLink.getLinkRank());
                    }

                    link.setType("pdf_free");

                    link.setUrl(dbDirectLink.getPdfUrl());

                    links.add(link);
                }

        }

        // Non-PubMed papers get every candidate unsorted and unproxied.
        if (!paper.getIsPubmedPaper()) {
            //just use the links as they are, without a proxy
            ArrayList<PdfLinkWrapper> pdfLinks = new ArrayList<PdfLinkWrapper>(links.size());
            if (!links.isEmpty()) {
                for (DBLink dbLink : links) {
                    pdfLinks.add(new PdfLinkWrapper(dbLink, null));
                }
            }

            return pdfLinks;
        }

        // Uses the same rule as the HTML comparator: subscribed first, then higher score, then
        // higher typeScore. For PDF types, pdf_free (-1) beats pdf_journal (-2), which beats
        // html_to_pdf_journal (-3).
        Collections.sort(links, new Comparator<DBLink>() {
            @Override
            public int compare(DBLink lhs, DBLink rhs) {

                boolean lhsSubcribe = false;
                boolean rhsSubcribe = false;

                if(lhs.getSubscribed() == null || !lhs.getSubscribed()){
                    lhsSubcribe = false;
                }
                else{
                    lhsSubcribe = true;
                }

                if(rhs.getSubscribed() == null || !rhs.getSubscribed()){
                    rhsSubcribe = false;
                }
                else{
                    rhsSubcribe = true;
                }

                if(lhsSubcribe && !rhsSubcribe){
                    return -1;
                }
                else if(rhsSubcribe && !lhsSubcribe){
                    return 1;
                }


                Long lhsScore;
                Long rhsScore;
                if (lhs.getScore() == null) {
                    lhsScore = lhs.scoreTransient;
                } else {
                    lhsScore = lhs.getScore();
                }
                if (rhs.getScore() == null) {
                    rhsScore = rhs.scoreTransient;
                } else {
                    rhsScore = rhs.getScore();
                }

                if(lhsScore.equals(rhsScore)){
                    lhsScore = lhs.typeScore;
                    rhsScore = rhs.typeScore;
                }

                return (int) (rhsScore - lhsScore);
            }
        });

        ArrayList<DBLink> subscribedLinks = new ArrayList<DBLink>();
        ArrayList<DBLink> notSubscribedLinks = new ArrayList<DBLink>();

        for (DBLink link : links) {
            if (link.getSubscribed() != null && link.getSubscribed()) {
                subscribedLinks.add(link);
            }
            else{
                notSubscribedLinks.add(link);
            }
        }

        DBProxy proxy = ProxyHelper.getInstance().proxyForPaper(paper);

        // Doubled for the same reason as the HTML list. Unlike that list, plain entries come
        // before proxied ones, and unsubscribed links are added whether or not holdings are known.
        ArrayList<PdfLinkWrapper> allLinks = new ArrayList<PdfLinkWrapper>(links.size() * 2);

        //order
        //1. subscribed links records NO proxy
        //2. subscribed links records with proxy
        //3. non-subscribed links with no proxy
        //4. non-subscribed links with proxy
        for (DBLink dbLink : subscribedLinks) {
           allLinks.add(new PdfLinkWrapper(dbLink));
        }

        // VPN and INTRANET proxies add no wrapped copies. Example: one subscribed and one
        // unsubscribed link with another proxy style yield plain-subscribed, proxied-subscribed,
        // plain-unsubscribed, proxied-unsubscribed.
        if (proxy != null && !proxy.getProxyURLStyle().equals(ProxyHelper.ProxyStyle.VPN.getValue()) && !proxy.getProxyURLStyle().equals(ProxyHelper.ProxyStyle.INTRANET.getValue()) ) {
            for (DBLink dbLink : subscribedLinks) {
                allLinks.add(new PdfLinkWrapper(dbLink, proxy));
            }
        }

        for (DBLink dbLink : notSubscribedLinks) {
            allLinks.add(new PdfLinkWrapper(dbLink));
        }

        if (proxy != null && !proxy.getProxyURLStyle().equals(ProxyHelper.ProxyStyle.VPN.getValue()) && !proxy.getProxyURLStyle().equals(ProxyHelper.ProxyStyle.INTRANET.getValue()) ) {
            for (DBLink dbLink : notSubscribedLinks) {
                allLinks.add(new PdfLinkWrapper(dbLink, proxy));
            }
        }


        return allLinks;
    }

    /**
     *
     * @param paper The DBPaper to evaluate
     * @return true if should download direct link, false if we should show full text view, null for any other link type
     */
    private Boolean shouldDownloadDirectLinks(DBPaper paper){
        //check if we should download direct links vs showing full text view
        if(paper.getLinkType() == null || paper.getLinkType().isEmpty()){
            // An empty or missing type selects the server-typed links.
            return false;
        }
        else if(paper.getLinkType().equalsIgnoreCase("direct")){
            // Compared case-insensitively, so "DIRECT" also matches.
            return true;
        }

        // Callers test for null before negating, so an unrecognised type counts neither as true
        // nor as false.
        return null;
    }

}
