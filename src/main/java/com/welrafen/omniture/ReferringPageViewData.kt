/*
 * Turns eleven page-view referral attributes into an insertion-ordered map keyed by "wapp.*"
 * names. Values arrive through the primary constructor or through the nested builder, whose build
 * passes itself to a private constructor that copies every builder field. The init block fills the
 * map once during construction by passing each value to addIfValueIsNotNullOrEmpty, and dataMap
 * then returns that same map typed as a read-only Map.
 */
package com.welrafen.omniture

import com.welrafen.omniture.utils.addIfValueIsNotNullOrEmpty

class ReferringPageViewData(
    private val pageName: String,
    private val supporter: String,
    private val projectId: String,
    private val promoActivityId: String,
    private val subProductId: String,
    private val subProductName: String,
    private val partnerCreativeId: String,
    private val publicationId: String,
    private val contentTypeId: String,
    private val mediaToolIn: String,
    private val leadConceptId: String
) {
    /**
     * A LinkedHashMap keeps insertion order, so dataMap lists keys in init's order (page name,
     * lead concept id, content type id, ...), not in constructor-parameter order. This declaration
     * must stay above init, because property initializers and init blocks run top to bottom and
     * init needs the map to exist.
     */
    private val data: MutableMap<String, Any> = LinkedHashMap()

    val dataMap: Map<String, Any>
        get() = data

    /**
     * Being private, this constructor is reached only through ReferringPageViewBuilder.build.
     */
    private constructor(builder: ReferringPageViewBuilder) : this(
        pageName = builder.pageName,
        supporter = builder.supporter,
        projectId = builder.projectId,
        promoActivityId = builder.promoActivityId,
        subProductId = builder.subProductId,
        subProductName = builder.subProductName,
        partnerCreativeId = builder.partnerCreativeId,
        publicationId = builder.publicationId,
        contentTypeId = builder.contentTypeId,
        mediaToolIn = builder.mediaToolIn,
        leadConceptId = builder.leadConceptId
    )

    init {
        data.addIfValueIsNotNullOrEmpty("wapp.mpage", pageName)
        data.addIfValueIsNotNullOrEmpty("wapp.mldcncptid", leadConceptId)
        data.addIfValueIsNotNullOrEmpty("wapp.mcontypeid", contentTypeId)
        data.addIfValueIsNotNullOrEmpty("wapp.msptr", supporter)
        data.addIfValueIsNotNullOrEmpty("wapp.msact", projectId)
        data.addIfValueIsNotNullOrEmpty("wapp.msactid", promoActivityId)
        data.addIfValueIsNotNullOrEmpty("wapp.msprodid", subProductId)
        data.addIfValueIsNotNullOrEmpty("wapp.msprod", subProductName)
        data.addIfValueIsNotNullOrEmpty("wapp.mspcrtid", partnerCreativeId)
        data.addIfValueIsNotNullOrEmpty("wapp.mppub", publicationId)
        data.addIfValueIsNotNullOrEmpty("wapp.mtoolin", mediaToolIn)
    }

    class ReferringPageViewBuilder {

        /**
         * Every field defaults to "", so any value left unset reaches the init block as an empty
         * string. The getters are internal so the private constructor can read them, while the
         * private setters leave the chain methods as the only way to change a value.
         */
        internal var pageName = ""
            private set
        internal var supporter = ""
            private set
        internal var projectId = ""
            private set
        internal var promoActivityId = ""
            private set
        internal var subProductId = ""
            private set
        internal var subProductName = ""
            private set
        internal var partnerCreativeId = ""
            private set
        internal var publicationId = ""
            private set
        internal var contentTypeId = ""
            private set
        internal var mediaToolIn = ""
            private set
        internal var leadConceptId = ""
            private set

        /**
         * Each setter returns the builder itself via apply, so calls can be chained; setting the
         * same field twice keeps the last value.
         */
        fun pageName(pageName: String) = apply { this.pageName = pageName }
        fun supporter(supporter: String) = apply { this.supporter = supporter }

        fun projectId(projectId: String) = apply { this.projectId = projectId }
        fun promoActivityId(promoActivityId: String) = apply { this.promoActivityId = promoActivityId }
        fun subProductId(subProductId: String) = apply { this.subProductId = subProductId }
        fun subProductName(subProductName: String) = apply { this.subProductName = subProductName }
        fun partnerCreativeId(partnerCreativeId: String) = apply { this.partnerCreativeId = partnerCreativeId }
        fun publicationId(publicationId: String) = apply { this.publicationId = publicationId }
        fun contentTypeId(contentTypeId: String) = apply { this.contentTypeId = contentTypeId }
        fun mediaToolIn(mediaToolIn: String) = apply { this.mediaToolIn = mediaToolIn }
        fun leadConceptId(leadConceptId: String) = apply { this.leadConceptId = leadConceptId }

        /**
         * Every call creates a new object from the builder's current values, so one builder can
         * produce several instances.
         */
        fun build() = ReferringPageViewData(this)
    }
}
