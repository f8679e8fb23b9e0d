/*
 * Turns an XML response stream into an APIResponse and its nested model objects by walking it
 * once, forward, with an Android XmlPullParser. parse opens the stream and hands the root element
 * to readXml. readXml, like most readers here, uses executeTags to visit each child start tag and
 * passes it by upper-cased name to the execute method of a tag enum, together with the object
 * being filled. Child names with no matching constant are passed over by skip, so extra elements
 * do not stop the parse. Every reader starts on its element's START_TAG and returns with the
 * parser on that element's matching END_TAG, and the nested calls depend on this.
 */
package com.obtador.readbyqxmd.model.api.parser;

import android.util.Xml;

import com.obtador.readbyqxmd.model.api.parser.tag.AbstractTag;
import com.obtador.readbyqxmd.model.api.parser.tag.AccessTag;
import com.obtador.readbyqxmd.model.api.parser.tag.CategoriesTag;
import com.obtador.readbyqxmd.model.api.parser.tag.CategoryTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ChapterTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ChildPaperTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ChildPapersTag;
import com.obtador.readbyqxmd.model.api.parser.tag.CommentTag;
import com.obtador.readbyqxmd.model.api.parser.tag.CommentsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ConsentsToRequestTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ConsentsToRequestsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.CurrentConsentTag;
import com.obtador.readbyqxmd.model.api.parser.tag.CurrentConsentsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.DirectLinkTag;
import com.obtador.readbyqxmd.model.api.parser.tag.DirectLinksTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ExternalUserTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ExternalUsersTag;
import com.obtador.readbyqxmd.model.api.parser.tag.FollowersTag;
import com.obtador.readbyqxmd.model.api.parser.tag.InstitutionTag;
import com.obtador.readbyqxmd.model.api.parser.tag.InstitutionsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.IpRangeTag;
import com.obtador.readbyqxmd.model.api.parser.tag.IpRangesTag;
import com.obtador.readbyqxmd.model.api.parser.tag.JournalClubTag;
import com.obtador.readbyqxmd.model.api.parser.tag.JournalTag;
import com.obtador.readbyqxmd.model.api.parser.tag.JournalsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.KeywordTag;
import com.obtador.readbyqxmd.model.api.parser.tag.KeywordsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.LabelCollectionResultTag;
import com.obtador.readbyqxmd.model.api.parser.tag.LabelCollectionResultsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.LabelCollectionTag;
import com.obtador.readbyqxmd.model.api.parser.tag.LabelCollectionsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.LabelTag;
import com.obtador.readbyqxmd.model.api.parser.tag.LabelsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.LinkTag;
import com.obtador.readbyqxmd.model.api.parser.tag.LinksTag;
import com.obtador.readbyqxmd.model.api.parser.tag.LocationTag;
import com.obtador.readbyqxmd.model.api.parser.tag.LocationsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.MeshHeadingsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.NotificationSettingTag;
import com.obtador.readbyqxmd.model.api.parser.tag.NotificationSettingsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.PaperTag;
import com.obtador.readbyqxmd.model.api.parser.tag.PapersTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ParentPaperTag;
import com.obtador.readbyqxmd.model.api.parser.tag.PmidsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ProfessionTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ProfessionsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ProfileTag;
import com.obtador.readbyqxmd.model.api.parser.tag.PromotionTag;
import com.obtador.readbyqxmd.model.api.parser.tag.PromotionsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ProxiesTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ProxySettingTag;
import com.obtador.readbyqxmd.model.api.parser.tag.ProxyTag;
import com.obtador.readbyqxmd.model.api.parser.tag.RecentTag;
import com.obtador.readbyqxmd.model.api.parser.tag.RecentsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.RelatedPaperTag;
import com.obtador.readbyqxmd.model.api.parser.tag.RelatedPapersTag;
import com.obtador.readbyqxmd.model.api.parser.tag.RelatedResourceTag;
import com.obtador.readbyqxmd.model.api.parser.tag.RelatedResourcesTag;
import com.obtador.readbyqxmd.model.api.parser.tag.RequiredConsentTag;
import com.obtador.readbyqxmd.model.api.parser.tag.RequiredConsentsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.RootTag;
import com.obtador.readbyqxmd.model.api.parser.tag.SpecialtiesTag;
import com.obtador.readbyqxmd.model.api.parser.tag.SpecialtyTag;
import com.obtador.readbyqxmd.model.api.parser.tag.TopicTag;
import com.obtador.readbyqxmd.model.api.parser.tag.TopicsTag;
import com.obtador.readbyqxmd.model.api.parser.tag.UserAccessTag;
import com.obtador.readbyqxmd.model.api.parser.tag.UserInfoTag;
import com.obtador.readbyqxmd.model.api.response.APIAbstractChapter;
import com.obtador.readbyqxmd.model.api.response.APIAccessStatus;
import com.obtador.readbyqxmd.model.api.response.APICategory;
import com.obtador.readbyqxmd.model.api.response.APIChildPaper;
import com.obtador.readbyqxmd.model.api.response.APIComment;
import com.obtador.readbyqxmd.model.api.response.APIConsentLocation;
import com.obtador.readbyqxmd.model.api.response.APIConsentUser;
import com.obtador.readbyqxmd.model.api.response.APIDirectLink;
import com.obtador.readbyqxmd.model.api.response.APIExternalUser;
import com.obtador.readbyqxmd.model.api.response.APIFollowers;
import com.obtador.readbyqxmd.model.api.response.APIInstitution;
import com.obtador.readbyqxmd.model.api.response.APIIpRange;
import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.api.response.APIJournalClub;
import com.obtador.readbyqxmd.model.api.response.APIKeyword;
import com.obtador.readbyqxmd.model.api.response.APILabel;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.api.response.APILabelCollectionResult;
import com.obtador.readbyqxmd.model.api.response.APILink;
import com.obtador.readbyqxmd.model.api.response.APILocation;
import com.obtador.readbyqxmd.model.api.response.APIMeshHeading;
import com.obtador.readbyqxmd.model.api.response.APINotificationSetting;
import com.obtador.readbyqxmd.model.api.response.APIPaper;
import com.obtador.readbyqxmd.model.api.response.APIParentPaper;
import com.obtador.readbyqxmd.model.api.response.APIPmid;
import com.obtador.readbyqxmd.model.api.response.APIProfession;
import com.obtador.readbyqxmd.model.api.response.APIProfile;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.api.response.APIProxy;
import com.obtador.readbyqxmd.model.api.response.APIProxySetting;
import com.obtador.readbyqxmd.model.api.response.APIRecent;
import com.obtador.readbyqxmd.model.api.response.APIRelatedPaper;
import com.obtador.readbyqxmd.model.api.response.APIRelatedResource;
import com.obtador.readbyqxmd.model.api.response.APIResponse;
import com.obtador.readbyqxmd.model.api.response.APISpecialty;
import com.obtador.readbyqxmd.model.api.response.APITopic;
import com.obtador.readbyqxmd.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class APIParser {

	/**
	 * Log tag for the number readers when text fails to parse; it is the simple class name.
	 */
	private static final String TAG = APIParser.class.getSimpleName();

	/**
	 * Namespace processing is off, so a null namespace makes each require call check only the
	 * event type and the element name.
	 */
	private static final String NAMESPACE = null;
	
	/**
	 * Callback that executeTags runs once per child start tag. An implementation must consume the
	 * whole child element and leave the parser on the child's END_TAG, or the parent loop loses
	 * its place.
	 */
	private static interface TagExecution {
		/**
		 * Called with the parser on the child's START_TAG; any of the three declared exceptions
		 * passes straight up through executeTags to the caller.
		 */
		public void execute() throws XmlPullParserException, IOException, ParseException;
	}

	/**
	 * The status code is copied onto the response unchanged, whatever the body holds. Any
	 * XmlPullParserException, IOException or ParseException raised while reading reaches the
	 * caller. The stream is closed on every path, so callers must not reuse it afterwards.
	 */
	public static APIResponse parse(int statusCode, InputStream in) throws XmlPullParserException, IOException, ParseException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			// With namespaces off, getName returns the raw element name, and the enum lookups
			// below match against that name.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser choose the charset from the XML declaration or the
			// byte order mark.
			parser.setInput(in, null);
			// Moves past the prolog and any whitespace to the root start tag. readXml then
			// requires that root to be named xml, and require throws for any other name.
			parser.nextTag();
			// Returns only after the whole root element has been read.
			return readXml(statusCode, parser);
		} finally {
			// Runs on success and after any exception, so the stream is released on every exit.
			in.close();
		}
	}

	/**
	 * Shared loop behind most readers. It checks that the parser sits on the START_TAG of
	 * parentTag, then advances one event at a time. Text between children is ignored, and the
	 * callback runs for each child START_TAG. Because the callback consumes the child through its
	 * END_TAG, the next call to next() yields either the following sibling or the parent's own
	 * END_TAG, which ends the loop.
	 */
	private static void executeTags(XmlPullParser parser, String parentTag, TagExecution execution) throws XmlPullParserException, IOException, ParseException {
		// Fails fast with XmlPullParserException if the caller's reader was entered on any other
		// element.
		parser.require(XmlPullParser.START_TAG, NAMESPACE, parentTag);
		// Stops at the first END_TAG reached at this depth. Nested end tags never reach this test,
		// because the callbacks consume them.
		while (parser.next() != XmlPullParser.END_TAG) {
			// TEXT events, such as indentation between sibling elements, land here and are
			// ignored.
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			// For an element such as a container holding three items, this runs three times, once
			// per item start tag, in document order.
			execution.execute();
		}
		// Leaves the parser on parentTag's END_TAG, the position the enclosing loop relies on when
		// it calls next().
		parser.require(XmlPullParser.END_TAG, NAMESPACE, parentTag);
	}
	
	/**
	 * Builds the top-level response from the root element's children. Children with no matching
	 * RootTag constant are skipped, so a root with no recognized children yields an APIResponse
	 * that carries only the status code.
	 */
	private static APIResponse readXml(int statusCode, final XmlPullParser parser) throws XmlPullParserException, IOException, ParseException {
		
		// A single instance is shared with every RootTag handler through the callback, and each
		// handler writes its part into it.
		final APIResponse response = new APIResponse();
		// Set before the body is read, so it is present on the result even when the body adds
		// nothing.
		response.httpStatusCode = statusCode;
		
		// The root must be named exactly xml; require inside executeTags throws for any other
		// name.
		executeTags(parser, "xml", new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				// This local tag is the child's name and shadows the method's name; the container
				// name matters only to executeTags.
				String tag = parser.getName();
				try {
					// Upper-casing with Locale.US keeps the lookup the same on devices whose
					// default locale changes case rules. A child named foo_bar, for example, is
					// looked up as constant FOO_BAR, and valueOf throws IllegalArgumentException
					// when no such constant exists, which sends the child to skip.
					RootTag.valueOf(tag.toUpperCase(Locale.US)).execute(response, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		// Returned after the root's END_TAG has been reached.
		return response;
	}
	
	/**
	 * Returns one list that TopicsTag handlers fill from the children of the given container. The
	 * list is created here, so it is empty rather than null when the container has no recognized
	 * children.
	 */
	public static ArrayList<APITopic> readTopics(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

		// Declared final so the anonymous callback can hand it to each handler. Entries, if any
		// are added, follow document order.
		final ArrayList<APITopic> topics = new ArrayList<APITopic>();
		
		// The tag argument is the container's name, which the caller has just read from the
		// parser.
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					// Only the enum handler decides whether a recognized child adds an entry; this
					// method only routes.
					TopicsTag.valueOf(tag.toUpperCase(Locale.US)).execute(topics, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});

		// The parser now sits on the container's END_TAG.
		return topics;
	}

    /**
     * Reads one topic element into a new APITopic. Fields whose child elements are missing keep
     * the values APITopic's constructor gives them.
     */
    public static APITopic readTopic(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final APITopic topic = new APITopic();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    // Each recognized child is passed the same topic object, so a repeated child
                    // name reaches the handler again and the handler decides how to treat it.
                    TopicTag.valueOf(tag.toUpperCase(Locale.US)).execute(topic, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return topic;
    }
	
	/**
	 * Uses the same JournalsTag dispatch as readJournals, so a recommended-journals container is
	 * read by the same rules as a plain journals container. The two methods differ only in the
	 * name of the local list.
	 */
	public static ArrayList<APIJournal> readRecommendJournals(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIJournal> recommendJournals = new ArrayList<APIJournal>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					// Same enum as in readJournals; changing JournalsTag changes both readers.
					JournalsTag.valueOf(tag.toUpperCase(Locale.US)).execute(recommendJournals, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return recommendJournals;
	}
	
	/**
	 * Shares KeywordsTag dispatch with readKeywords, so both produce matching lists from matching
	 * input.
	 */
	public static ArrayList<APIKeyword> readRecommendKeywords(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIKeyword> recommendKeywords = new ArrayList<APIKeyword>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					KeywordsTag.valueOf(tag.toUpperCase(Locale.US)).execute(recommendKeywords, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return recommendKeywords;
	}
	
	/**
	 * Collects paper entries through PapersTag into a new list per container element.
	 */
	public static ArrayList<APIPaper> readPapers(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIPaper> papers = new ArrayList<APIPaper>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					// Unknown children of the container, such as metadata placed next to the
					// items, fall through to skip and leave the list unchanged.
					PapersTag.valueOf(tag.toUpperCase(Locale.US)).execute(papers, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return papers;
	}

    /**
     * Single-paper reader. An element with no children yields a new APIPaper holding only
     * constructor defaults.
     */
    public static APIPaper readPaper(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final APIPaper paper = new APIPaper();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    // Dispatch goes through PaperTag; PapersTag serves the surrounding list, so
                    // the two enums cover different levels of nesting.
                    PaperTag.valueOf(tag.toUpperCase(Locale.US)).execute(paper, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return paper;
    }
	
	/**
	 * Reads a container of PMID entries through PmidsTag; each call returns a new list, so lists
	 * are never shared between containers.
	 */
	public static ArrayList<APIPmid> readPmids(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIPmid> pmids = new ArrayList<APIPmid>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					PmidsTag.valueOf(tag.toUpperCase(Locale.US)).execute(pmids, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return pmids;
	}

    /**
     * Link list reader backed by LinksTag; readLink below handles a single link element through
     * LinkTag.
     */
    public static ArrayList<APILink> readLinks(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final ArrayList<APILink> links = new ArrayList<APILink>();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    LinksTag.valueOf(tag.toUpperCase(Locale.US)).execute(links, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return links;
    }

    /**
     * Builds one APILink from the children of the given element; unrecognized children are
     * consumed by skip so the parser still ends on this element's END_TAG.
     */
    public static APILink readLink(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final APILink link = new APILink();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    LinkTag.valueOf(tag.toUpperCase(Locale.US)).execute(link, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return link;
    }

    /**
     * Related-resource list reader using RelatedResourcesTag; the container itself must be on the
     * START_TAG when called, as for every executeTags reader.
     */
    public static ArrayList<APIRelatedResource> readRelatedResources(final XmlPullParser parser, String tag) throws XmlPullParserException,
            IOException, ParseException {

        final ArrayList<APIRelatedResource> relatedResources = new ArrayList<APIRelatedResource>();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    RelatedResourcesTag.valueOf(tag.toUpperCase(Locale.US)).execute(relatedResources, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return relatedResources;
    }

    /**
     * Single related resource; RelatedResourceTag handlers receive the new object and the parser
     * positioned on one of its children.
     */
    public static APIRelatedResource readRelatedResource(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final APIRelatedResource relatedResource = new APIRelatedResource();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    RelatedResourceTag.valueOf(tag.toUpperCase(Locale.US)).execute(relatedResource, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return relatedResource;
    }
	
	/**
	 * Abstract-chapter list reader. The list level goes through AbstractTag and the single chapter
	 * through ChapterTag in readAbstractChapter.
	 */
	public static ArrayList<APIAbstractChapter> readAbstractChapters(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIAbstractChapter> abstractChapters = new ArrayList<APIAbstractChapter>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					AbstractTag.valueOf(tag.toUpperCase(Locale.US)).execute(abstractChapters, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return abstractChapters;
	}
	
	/**
	 * Reads one chapter element into a new APIAbstractChapter using ChapterTag.
	 */
	public static APIAbstractChapter readAbstractChapter(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APIAbstractChapter abstractChapter = new APIAbstractChapter();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					ChapterTag.valueOf(tag.toUpperCase(Locale.US)).execute(abstractChapter, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return abstractChapter;
	}
	
	/**
	 * Access-status list reader; the list level is handled by UserAccessTag and single items by
	 * AccessTag in readAccessStatus.
	 */
	public static ArrayList<APIAccessStatus> readAccessStatuses(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIAccessStatus> accessStatuses = new ArrayList<APIAccessStatus>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					UserAccessTag.valueOf(tag.toUpperCase(Locale.US)).execute(accessStatuses, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return accessStatuses;
	}
	
	/**
	 * Fills a new APIAccessStatus from one element's children through AccessTag.
	 */
	public static APIAccessStatus readAccessStatus(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APIAccessStatus accessStatus = new APIAccessStatus();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					AccessTag.valueOf(tag.toUpperCase(Locale.US)).execute(accessStatus, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return accessStatus;
	}

	/**
	 * Combines the values of every paper_type child with bitwise OR. Other child names are
	 * skipped, and an empty container yields 0. Unlike the executeTags readers, this one writes
	 * its own loop because it needs no enum.
	 */
	public static Integer readPaperTypes(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
		Integer paperTypes = 0;
		parser.require(XmlPullParser.START_TAG, NAMESPACE, tag);
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			// Exact, case-sensitive name match; an element named Paper_Type would be skipped.
			if (name.equals("paper_type")) {
				// OR makes repeated or duplicate children harmless, since a flag already set stays
				// set.
				paperTypes = paperTypes | readPaperType(parser, name);
			} else {
				// Consumes the whole unknown child so the loop's next() lands on a sibling or the
				// container's END_TAG.
				skip(parser);
			}
		}
		parser.require(XmlPullParser.END_TAG, NAMESPACE, tag);
		// Returned boxed but never null, because it starts at 0.
		return paperTypes;
	}
	
	/**
	 * Maps one paper_type value to a flag. speed_read, in any letter case, gives 99, and every
	 * other key, including 2minutemedicine, gives 0. For example, children speed_read and other
	 * combine in readPaperTypes to 99 | 0 = 99.
	 */
	private static int readPaperType(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
		int type = 0;
		// readString leaves the parser on this element's END_TAG, as readPaperTypes' loop expects.
		String key = readString(parser, tag);
		if (key != null && !key.equalsIgnoreCase("2minutemedicine")) {
			if (key.equalsIgnoreCase("speed_read")) {
				type = 99;
			}
		}
		return type;		
	}
	
	/**
	 * Builds a bitmask of publication types from every pubtype child. Other children are skipped,
	 * and an empty container gives 0.
	 */
	public static Integer readPublicationTypes(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
		Integer pubTypes = 0;
		parser.require(XmlPullParser.START_TAG, NAMESPACE, tag);
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			// Only exact lower-case pubtype elements count; the value inside them is matched
			// without regard to case.
			if (name.equals("pubtype")) {
				// For example, children Review and Journal Article give 2 | 128 = 130, and a
				// repeated Review leaves that unchanged.
				pubTypes = pubTypes | readPublicationType(parser, name);
			} else {
				skip(parser);
			}
		}
		parser.require(XmlPullParser.END_TAG, NAMESPACE, tag);
		// The parser is on the container's END_TAG here, as the caller's loop needs.
		return pubTypes;
	}
	
	// maps a publication type name to its bit flag
	private static int readPublicationType(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
		// Stays 0 for any name not listed below, and 0 leaves the mask unchanged when ORed in.
		int pubType = 0;
		String key = readString(parser, tag);
		if (key != null) {
			// Each listed name maps to a distinct power of two, from 1 up to 8192, so up to
			// fourteen types combine in one int without overlap; Letter plus Comment gives 1 | 16
			// = 17.
			if (key.equalsIgnoreCase("letter")) {
				pubType = 1;
			} else if (key.equalsIgnoreCase("review")) {
				pubType = 2;
			} else if (key.equalsIgnoreCase("randomized controlled trial")) {
				pubType = 4;
			} else if (key.equalsIgnoreCase("editorial")) {
				pubType = 8;
			} else if (key.equalsIgnoreCase("comment")) {
				pubType = 16;
			} else if (key.equalsIgnoreCase("case reports")) {
				pubType = 32;
			} else if (key.equalsIgnoreCase("news")) {
				pubType = 64;
			} else if (key.equalsIgnoreCase("journal article")) {
				// Matching is on the whole string, so a value with extra spaces, such as Journal
				// Article followed by a trailing space, falls through to 0.
				pubType = 128;
			} else if (key.equalsIgnoreCase("clinical trial")) {
				pubType = 256;
			} else if (key.equalsIgnoreCase("multicenter study")) {
				pubType = 512;
			} else if (key.equalsIgnoreCase("comparative study")) {
				pubType = 1024;
			} else if (key.equalsIgnoreCase("preprint")) {
				pubType = 2048;
			} else if (key.equalsIgnoreCase("conference abstract")) {
				pubType = 4096;
			} else if (key.equalsIgnoreCase("summary")) {
				pubType = 8192;
			}
		}
		// An unknown name, such as guideline, returns 0 and adds nothing to the mask.
		return pubType;		
	}
	
	/**
	 * Promotion list reader through PromotionsTag; the result is a new list even when the
	 * container is empty.
	 */
	public static ArrayList<APIPromotion> readPromotions(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIPromotion> promotions = new ArrayList<APIPromotion>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					PromotionsTag.valueOf(tag.toUpperCase(Locale.US)).execute(promotions, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return promotions;
	}
	
	/**
	 * Reads one promotion element into a new APIPromotion through PromotionTag.
	 */
	public static APIPromotion readPromotion(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APIPromotion promotion = new APIPromotion();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					PromotionTag.valueOf(tag.toUpperCase(Locale.US)).execute(promotion, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return promotion;
	}
	
	/**
	 * Institution list reader; InstitutionsTag handlers receive the list and the parser on each
	 * child start tag.
	 */
	public static ArrayList<APIInstitution> readInstitutions(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIInstitution> institutions = new ArrayList<APIInstitution>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					InstitutionsTag.valueOf(tag.toUpperCase(Locale.US)).execute(institutions, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return institutions;
	}
	
	/**
	 * Fills one APIInstitution from the children of the given element through InstitutionTag.
	 */
	public static APIInstitution readInstitution(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APIInstitution institution = new APIInstitution();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					InstitutionTag.valueOf(tag.toUpperCase(Locale.US)).execute(institution, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return institution;
	}
	
	/**
	 * Proxy list reader through ProxiesTag; each call builds its own list.
	 */
	public static ArrayList<APIProxy> readProxies(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIProxy> proxies = new ArrayList<APIProxy>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					ProxiesTag.valueOf(tag.toUpperCase(Locale.US)).execute(proxies, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return proxies;
	}
	
	/**
	 * Reads one proxy element into a new APIProxy through ProxyTag.
	 */
	public static APIProxy readProxy(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APIProxy proxy = new APIProxy();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					ProxyTag.valueOf(tag.toUpperCase(Locale.US)).execute(proxy, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return proxy;
	}
	
	/**
	 * Single proxy-setting reader through ProxySettingTag; no list form of it appears in this
	 * file.
	 */
	public static APIProxySetting readProxySetting(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APIProxySetting proxySetting = new APIProxySetting();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					ProxySettingTag.valueOf(tag.toUpperCase(Locale.US)).execute(proxySetting, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return proxySetting;
	}
	
	/**
	 * IP range list reader through IpRangesTag.
	 */
	public static ArrayList<APIIpRange> readIpRanges(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIIpRange> ipRanges = new ArrayList<APIIpRange>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					IpRangesTag.valueOf(tag.toUpperCase(Locale.US)).execute(ipRanges, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return ipRanges;
	}
	
	/**
	 * Reads one IP range element into a new APIIpRange through IpRangeTag; the parser ends on that
	 * element's END_TAG.
	 */
	public static APIIpRange readIpRange(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APIIpRange ipRange = new APIIpRange();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					IpRangeTag.valueOf(tag.toUpperCase(Locale.US)).execute(ipRange, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return ipRange;
	}
	
	/**
	 * Recent-item list reader through RecentsTag.
	 */
	public static ArrayList<APIRecent> readRecents(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIRecent> recents = new ArrayList<APIRecent>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					RecentsTag.valueOf(tag.toUpperCase(Locale.US)).execute(recents, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return recents;
	}
	
	/**
	 * Reads one recent item into a new APIRecent through RecentTag.
	 */
	public static APIRecent readRecent(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APIRecent recent = new APIRecent();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					RecentTag.valueOf(tag.toUpperCase(Locale.US)).execute(recent, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return recent;
	}
	
	/**
	 * Label list reader through LabelsTag; label collections use their own enums further down.
	 */
	public static ArrayList<APILabel> readLabels(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APILabel> labels = new ArrayList<APILabel>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					LabelsTag.valueOf(tag.toUpperCase(Locale.US)).execute(labels, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return labels;
	}
	
	/**
	 * Reads one label element into a new APILabel through LabelTag.
	 */
	public static APILabel readLabel(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APILabel label = new APILabel();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					LabelTag.valueOf(tag.toUpperCase(Locale.US)).execute(label, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return label;
	}
	
	/**
	 * Journal list reader through JournalsTag, the same enum readRecommendJournals uses.
	 */
	public static ArrayList<APIJournal> readJournals(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIJournal> journals = new ArrayList<APIJournal>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					JournalsTag.valueOf(tag.toUpperCase(Locale.US)).execute(journals, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return journals;
	}
	
	/**
	 * Reads one journal element into a new APIJournal through JournalTag.
	 */
	public static APIJournal readJournal(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APIJournal journal = new APIJournal();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					JournalTag.valueOf(tag.toUpperCase(Locale.US)).execute(journal, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return journal;
	}
	
	/**
	 * Keyword list reader through KeywordsTag, shared with readRecommendKeywords.
	 */
	public static ArrayList<APIKeyword> readKeywords(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIKeyword> keywords = new ArrayList<APIKeyword>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					KeywordsTag.valueOf(tag.toUpperCase(Locale.US)).execute(keywords, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return keywords;
	}
	
	/**
	 * Reads one keyword element into a new APIKeyword through KeywordTag.
	 */
	public static APIKeyword readKeyword(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APIKeyword keyword = new APIKeyword();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					KeywordTag.valueOf(tag.toUpperCase(Locale.US)).execute(keyword, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return keyword;
	}
	
	/**
	 * Specialty list reader through SpecialtiesTag.
	 */
	public static ArrayList<APISpecialty> readSpecialties(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APISpecialty> specialties = new ArrayList<APISpecialty>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					SpecialtiesTag.valueOf(tag.toUpperCase(Locale.US)).execute(specialties, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return specialties;
	}
	
	/**
	 * Reads one specialty element into a new APISpecialty through SpecialtyTag.
	 */
	public static APISpecialty readSpecialty(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APISpecialty specialty = new APISpecialty();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					SpecialtyTag.valueOf(tag.toUpperCase(Locale.US)).execute(specialty, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return specialty;
	}
	
	/**
	 * Reads a container of label-collection results through LabelCollectionResultsTag into a new
	 * list.
	 */
	public static ArrayList<APILabelCollectionResult> readLabelCollectionResults(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APILabelCollectionResult> labelCollectionResults = new ArrayList<APILabelCollectionResult>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					LabelCollectionResultsTag.valueOf(tag.toUpperCase(Locale.US)).execute(labelCollectionResults, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return labelCollectionResults;
	}
	
	/**
	 * Fills one APILabelCollectionResult through LabelCollectionResultTag.
	 */
	public static APILabelCollectionResult readLabelCollectionResult(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APILabelCollectionResult labelCollectionResult = new APILabelCollectionResult();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					LabelCollectionResultTag.valueOf(tag.toUpperCase(Locale.US)).execute(labelCollectionResult, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return labelCollectionResult;
	}
	
	/**
	 * Label-collection list reader through LabelCollectionsTag.
	 */
	public static ArrayList<APILabelCollection> readLabelCollections(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APILabelCollection> labelCollections = new ArrayList<APILabelCollection>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					LabelCollectionsTag.valueOf(tag.toUpperCase(Locale.US)).execute(labelCollections, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return labelCollections;
	}
	
	/**
	 * Returns a single APIFollowers object, not a list; FollowersTag handlers write every
	 * recognized child into that one object.
	 */
	public static APIFollowers readLabelCollectionFollowers(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APIFollowers followers = new APIFollowers();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					FollowersTag.valueOf(tag.toUpperCase(Locale.US)).execute(followers, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return followers;
	}
	
	/**
	 * Reads one label collection into a new APILabelCollection through LabelCollectionTag.
	 */
	public static APILabelCollection readLabelCollection(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APILabelCollection labelCollection = new APILabelCollection();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					LabelCollectionTag.valueOf(tag.toUpperCase(Locale.US)).execute(labelCollection, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return labelCollection;
	}
	
	/**
	 * External-user list reader through ExternalUsersTag; the local is named labelCollectionUsers,
	 * but it holds APIExternalUser entries.
	 */
	public static ArrayList<APIExternalUser> readExternalUsers(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APIExternalUser> labelCollectionUsers = new ArrayList<APIExternalUser>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					ExternalUsersTag.valueOf(tag.toUpperCase(Locale.US)).execute(labelCollectionUsers, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return labelCollectionUsers;
	}
	
	/**
	 * Reads one external user into a new APIExternalUser through ExternalUserTag.
	 */
	public static APIExternalUser readExternalUser(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APIExternalUser labelCollectionUser = new APIExternalUser();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					ExternalUserTag.valueOf(tag.toUpperCase(Locale.US)).execute(labelCollectionUser, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return labelCollectionUser;
	}
	
	/**
	 * Notification-setting list reader through NotificationSettingsTag.
	 */
	public static ArrayList<APINotificationSetting> readNotificationSettings(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APINotificationSetting> notificationSettings = new ArrayList<APINotificationSetting>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					NotificationSettingsTag.valueOf(tag.toUpperCase(Locale.US)).execute(notificationSettings, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return notificationSettings;
	}
	
	/**
	 * Reads one notification setting into a new APINotificationSetting through
	 * NotificationSettingTag.
	 */
	public static APINotificationSetting readNotificationSetting(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APINotificationSetting notificationSetting = new APINotificationSetting();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					NotificationSettingTag.valueOf(tag.toUpperCase(Locale.US)).execute(notificationSetting, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return notificationSetting;
	}
	
	/**
	 * Location list reader through LocationsTag.
	 */
	public static ArrayList<APILocation> readLocations(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final ArrayList<APILocation> locations = new ArrayList<APILocation>();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					LocationsTag.valueOf(tag.toUpperCase(Locale.US)).execute(locations, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return locations;
	}
	
	/**
	 * Reads one location element into a new APILocation through LocationTag.
	 */
	public static APILocation readLocation(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		
		final APILocation location = new APILocation();
		
		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					LocationTag.valueOf(tag.toUpperCase(Locale.US)).execute(location, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});
		
		return location;
	}

    /**
     * Profile reader with no list form here. ProfileTag handlers fill a single new APIProfile from
     * the element's children.
     */
    public static APIProfile readProfile(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final APIProfile profile = new APIProfile();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    ProfileTag.valueOf(tag.toUpperCase(Locale.US)).execute(profile, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return profile;
    }

	/**
	 * Profession list reader through ProfessionsTag.
	 */
	public static ArrayList<APIProfession> readProfessions(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

		final ArrayList<APIProfession> professions = new ArrayList<APIProfession>();

		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					ProfessionsTag.valueOf(tag.toUpperCase(Locale.US)).execute(professions, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});

		return professions;
	}

    /**
     * Reads one profession into a new APIProfession through ProfessionTag.
     */
    public static APIProfession readProfession(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final APIProfession profession = new APIProfession();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    ProfessionTag.valueOf(tag.toUpperCase(Locale.US)).execute(profession, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return profession;
    }

    /**
     * Category list reader through CategoriesTag.
     */
    public static ArrayList<APICategory> readCategories(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final ArrayList<APICategory> categories = new ArrayList<APICategory>();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    CategoriesTag.valueOf(tag.toUpperCase(Locale.US)).execute(categories, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return categories;
    }

    /**
     * Reads one category into a new APICategory through CategoryTag.
     */
    public static APICategory readCategory(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final APICategory category = new APICategory();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    CategoryTag.valueOf(tag.toUpperCase(Locale.US)).execute(category, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return category;
    }

	/**
	 * Comment list reader through CommentsTag; order in the list follows the order handlers add
	 * entries.
	 */
	public static ArrayList<APIComment> readComments(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final ArrayList<APIComment> comments = new ArrayList<APIComment>();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    CommentsTag.valueOf(tag.toUpperCase(Locale.US)).execute(comments, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return comments;
    }

    /**
     * Reads one comment element into a new APIComment through CommentTag.
     */
    public static APIComment readComment(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final APIComment comment = new APIComment();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    CommentTag.valueOf(tag.toUpperCase(Locale.US)).execute(comment, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return comment;
    }

	/**
	 * Current-consent list reader. Entries are APIConsentUser objects, unlike the required and
	 * to-request consent readers, which build APIConsentLocation.
	 */
	public static ArrayList<APIConsentUser> readCurrentConsents(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

		final ArrayList<APIConsentUser> currentConsents = new ArrayList<APIConsentUser>();

		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					CurrentConsentsTag.valueOf(tag.toUpperCase(Locale.US)).execute(currentConsents, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});

		return currentConsents;
	}

	/**
	 * Reads one current consent into a new APIConsentUser through CurrentConsentTag.
	 */
	public static APIConsentUser readCurrentConsent(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

		final APIConsentUser currentConsent = new APIConsentUser();

		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					CurrentConsentTag.valueOf(tag.toUpperCase(Locale.US)).execute(currentConsent, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});

		return currentConsent;
	}

	/**
	 * Required-consent list reader through RequiredConsentsTag, holding APIConsentLocation
	 * entries.
	 */
	public static ArrayList<APIConsentLocation> readRequiredConsents(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

		final ArrayList<APIConsentLocation> requiredConsents = new ArrayList<APIConsentLocation>();

		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					RequiredConsentsTag.valueOf(tag.toUpperCase(Locale.US)).execute(requiredConsents, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});

		return requiredConsents;
	}

	/**
	 * Fills one APIConsentLocation through RequiredConsentTag. readConsentsToRequest fills the
	 * same type through a different enum, so the two may set different fields.
	 */
	public static APIConsentLocation readRequiredConsent(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

		final APIConsentLocation requiredConsent = new APIConsentLocation();

		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					RequiredConsentTag.valueOf(tag.toUpperCase(Locale.US)).execute(requiredConsent, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});

		return requiredConsent;
	}

	/**
	 * Consents-to-request list reader through ConsentsToRequestsTag, also yielding
	 * APIConsentLocation entries.
	 */
	public static ArrayList<APIConsentLocation> readConsentsToRequests(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

		final ArrayList<APIConsentLocation> consentsToRequests = new ArrayList<APIConsentLocation>();

		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					ConsentsToRequestsTag.valueOf(tag.toUpperCase(Locale.US)).execute(consentsToRequests, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});

		return consentsToRequests;
	}

	/**
	 * Reads one consent-to-request element into a new APIConsentLocation through
	 * ConsentsToRequestTag.
	 */
	public static APIConsentLocation readConsentsToRequest(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

		final APIConsentLocation consentsToRequest = new APIConsentLocation();

		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					ConsentsToRequestTag.valueOf(tag.toUpperCase(Locale.US)).execute(consentsToRequest, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});

		return consentsToRequest;
	}

    /**
     * MeSH heading list reader through MeshHeadingsTag; no single-heading reader appears in this
     * file.
     */
    public static ArrayList<APIMeshHeading> readMeshHeadings(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final ArrayList<APIMeshHeading> meshHeadings = new ArrayList<APIMeshHeading>();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    MeshHeadingsTag.valueOf(tag.toUpperCase(Locale.US)).execute(meshHeadings, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return meshHeadings;
    }

    /**
     * Reads one child paper into a new APIChildPaper through ChildPaperTag.
     */
    public static APIChildPaper readChildPaper(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final APIChildPaper childPaper = new APIChildPaper();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    ChildPaperTag.valueOf(tag.toUpperCase(Locale.US)).execute(childPaper, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return childPaper;
    }

    /**
     * Reads one direct link into a new APIDirectLink through DirectLinkTag.
     */
    public static APIDirectLink readDirectLink(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final APIDirectLink directLink = new APIDirectLink();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    DirectLinkTag.valueOf(tag.toUpperCase(Locale.US)).execute(directLink, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return directLink;
    }

    /**
     * Direct-link list reader through DirectLinksTag.
     */
    public static ArrayList<APIDirectLink> readDirectLinks(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final ArrayList<APIDirectLink> directLinks = new ArrayList<APIDirectLink>();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    DirectLinksTag.valueOf(tag.toUpperCase(Locale.US)).execute(directLinks, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return directLinks;
    }

    /**
     * Child-paper list reader through ChildPapersTag.
     */
    public static ArrayList<APIChildPaper> readChildPapers(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final ArrayList<APIChildPaper> childPapers = new ArrayList<APIChildPaper>();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    ChildPapersTag.valueOf(tag.toUpperCase(Locale.US)).execute(childPapers, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return childPapers;
    }

    /**
     * Reads one parent paper into a new APIParentPaper through ParentPaperTag.
     */
    public static APIParentPaper readParentPaper(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final APIParentPaper parentPaper = new APIParentPaper();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    ParentPaperTag.valueOf(tag.toUpperCase(Locale.US)).execute(parentPaper, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return parentPaper;
    }

    /**
     * Reads one journal club element into a new APIJournalClub through JournalClubTag.
     */
    public static APIJournalClub readJournalClub(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final APIJournalClub journalClub = new APIJournalClub();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    JournalClubTag.valueOf(tag.toUpperCase(Locale.US)).execute(journalClub, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return journalClub;
    }

    /**
     * Fills a new UserInfo through UserInfoTag; the type is used here without an import, so it
     * resolves within this package.
     */
    public static UserInfo readUserInfo(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final UserInfo userInfo = new UserInfo();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    UserInfoTag.valueOf(tag.toUpperCase(Locale.US)).execute(userInfo, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return userInfo;
    }

    /**
     * Related-paper list reader through RelatedPapersTag.
     */
    public static ArrayList<APIRelatedPaper> readRelatedPapers(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

        final ArrayList<APIRelatedPaper> relatedPapers = new ArrayList<APIRelatedPaper>();

        executeTags(parser, tag, new TagExecution() {
            public void execute() throws XmlPullParserException, IOException, ParseException {
                String tag = parser.getName();
                try {
                    RelatedPapersTag.valueOf(tag.toUpperCase(Locale.US)).execute(relatedPapers, parser, tag);
                } catch (IllegalArgumentException e) {
                    // not recognized
                    skip(parser);
                }
            }
        });

        return relatedPapers;
    }

	/**
	 * Reads one related paper into a new APIRelatedPaper through RelatedPaperTag.
	 */
	public static APIRelatedPaper readRelatedPaper(final XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {

		final APIRelatedPaper relatedPaper = new APIRelatedPaper();

		executeTags(parser, tag, new TagExecution() {
			public void execute() throws XmlPullParserException, IOException, ParseException {
				String tag = parser.getName();
				try {
					RelatedPaperTag.valueOf(tag.toUpperCase(Locale.US)).execute(relatedPaper, parser, tag);
				} catch (IllegalArgumentException e) {
					// not recognized
					skip(parser);
				}
			}
		});

		return relatedPaper;
	}

	/**
	 * Reads only the total_found child and skips every other child. The result is a new Sphinx
	 * whose totalFound stays unset when that child is missing.
	 */
	public static Sphinx readSphinx(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
		Sphinx sphinx = new Sphinx();
		parser.require(XmlPullParser.START_TAG, NAMESPACE, tag);
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			// Exact name match; the loop keeps going after a match, so a second total_found
			// overwrites the first.
			if (name.equals("total_found")) {
                // readLong returns null when the text is not a valid long, for example an empty
                // element.
                sphinx.totalFound = readLong(parser, name);
			} else {
				skip(parser);
			}
		}
		// Confirms the loop stopped on this element's own closing tag.
		parser.require(XmlPullParser.END_TAG, NAMESPACE, tag);
		return sphinx;
	}

	/**
	 * Returns an element's text content, or an empty string when the element has no text, as in an
	 * empty or self-closing element. After the text it expects the closing tag right away, so an
	 * element holding a child element makes require throw XmlPullParserException.
	 */
	public static String readString(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
		String result = "";
		parser.require(XmlPullParser.START_TAG, NAMESPACE, tag);
		// An empty element returns END_TAG straight away, so result stays empty and the parser is
		// already on the END_TAG.
		if (parser.next() == XmlPullParser.TEXT) {
			// Entity references and CDATA sections arrive already merged into this one TEXT event
			// when next() is used.
			result = parser.getText();
			// Moves from the text to the closing tag, skipping whitespace and failing on any other
			// content.
			parser.nextTag();
		}
		parser.require(XmlPullParser.END_TAG, NAMESPACE, tag);
		return result;
	}

	/**
	 * Parses the element text as a decimal int. Empty, non-numeric or out-of-range text is logged
	 * and returns null instead of throwing, so callers must handle null.
	 */
	public static Integer readInteger(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
		Integer result = null;
		String resultString = readString(parser, tag);
		try {
			// Integer.valueOf does not trim, so text 42 gives 42 but the same digits with
			// surrounding spaces give null.
			result = Integer.valueOf(resultString);
		}catch (NumberFormatException e) {
			// Only the exception text is logged; the element name is not included.
			Log.e(TAG, e.toString());
		}
		return result;
	}

	/**
	 * Same rules as readInteger for a long value: any NumberFormatException is logged and gives
	 * null.
	 */
	public static Long readLong(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
		Long result = null;
		String resultString = readString(parser, tag);
		try {
			// For example, text 9000000000 fits here but would give null in readInteger, since it
			// exceeds the int range.
			result = Long.valueOf(resultString);
		}catch (NumberFormatException e) {
			Log.e(TAG, e.toString());
		}
		return result;
	}

	/**
	 * Parses the element text as a double, logging and returning null on NumberFormatException,
	 * for example for empty text.
	 */
	public static Double readDouble(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
		Double result = null;
		String resultString = readString(parser, tag);
		try {
			// Accepts forms such as 1.5, -3 and 2e3, all of which Double.valueOf understands.
			result = Double.valueOf(resultString);
		}catch (NumberFormatException e) {
			Log.e(TAG, e.toString());
		}
		return result;
	}

	/**
	 * Treats anything other than exactly 0 or N as true, so empty text, n, false and 1 all give
	 * true.
	 */
	public static Boolean readBoolean(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
		Boolean b = true;
		String value = readString(parser, tag);
		// Comparison is case-sensitive and untrimmed, so a value with surrounding spaces counts as
		// true.
		if ("0".equals(value) || "N".equals(value)) {
			b = false;
		}

		return b;
	}

	/**
	 * Parses text of the form yyyy-MM-dd HH:mm:ss as a UTC instant. Unlike the number readers, it
	 * lets ParseException escape, so empty or malformed text aborts the whole parse call.
	 */
	public static Date readDate(XmlPullParser parser, String tag) throws XmlPullParserException, IOException, ParseException {
		// A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
		// between concurrent parses.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		// Without this the text would be read in the device's default time zone and the instant
		// would shift with it.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		// DateFormat.parse reads from the start of the string and ignores any trailing characters
		// after a match.
		return format.parse(readString(parser,tag));
	}
	
	/**
	 * Consumes the current element and everything nested in it, leaving the parser on its matching
	 * END_TAG, which is the position executeTags and the hand-written loops expect after a child.
	 */
	private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Called only from places where the current event is a START_TAG; any other position
		// throws IllegalStateException.
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		// Counts open elements, starting with the one being skipped.
		int depth = 1;
		while (depth != 0) {
			// For an element a holding b: start b raises depth to 2, end b lowers it to 1, end a
			// lowers it to 0 and the loop stops on a's END_TAG.
			switch (parser.next()) {
				case XmlPullParser.END_TAG:
					depth--;
					break;
				// Nested starts raise the count so their end tags are not mistaken for the skipped
				// element's own; text events change nothing.
				case XmlPullParser.START_TAG:
					depth++;
					break;
			}
		}
	}

}
