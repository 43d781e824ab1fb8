/*
 * Converts story and taxonomy data between three shapes: remote response objects, stored entities
 * and UI models. A remote item becomes either a StoryItem directly through toStoryItem, or a
 * StoryItemEntity through toStoryItemEntity; an entity becomes a StoryItem again through
 * StoryItemEntity.toStoryItem. Taxonomy follows the same three routes, each built from small
 * field-by-field copy functions. When a remote item's own field is null, the item mappers fall
 * back to its leadItem's field. Image URLs are picked by getBestImageUrl at a 16:9 ratio, then a
 * resize URL made absolute by getResizedUrl with the affiliate host, then the promo URL, so the
 * affiliate string is passed to every nested conversion.
 */
package com.bravevan.data.restructure.dto

import com.bravevan.data.restructure.entities.taxonomy.AdminEntity
import com.bravevan.data.restructure.entities.taxonomy.AncestorsEntity
import com.bravevan.data.restructure.entities.taxonomy.AuxiliariesEntity
import com.bravevan.data.restructure.entities.taxonomy.FluffyOriginalEntity
import com.bravevan.data.restructure.entities.taxonomy.KeywordsEntity
import com.bravevan.data.restructure.entities.taxonomy.NavigationEntity
import com.bravevan.data.restructure.entities.taxonomy.OrderEntity
import com.bravevan.data.restructure.entities.taxonomy.OriginalParentEntity
import com.bravevan.data.restructure.entities.taxonomy.PrimarySectionAdditionalPropertiesEntity
import com.bravevan.data.restructure.entities.taxonomy.PrimarySectionParentEntity
import com.bravevan.data.restructure.entities.taxonomy.SectionsEntity
import com.bravevan.data.restructure.entities.taxonomy.SiteClassEntity
import com.bravevan.data.restructure.entities.taxonomy.TagsEntity
import com.bravevan.data.restructure.entities.taxonomy.TaxonomyEntity
import com.bravevan.data.restructure.entities.taxonomy.TopicsEntity
import com.bravevan.data.restructure.entities.topstories.AutoEntity
import com.bravevan.data.restructure.entities.topstories.CuratedEntity
import com.bravevan.data.restructure.entities.topstories.StoriesWrapperEntity
import com.bravevan.data.restructure.entities.topstories.StoryItemEntity
import com.bravevan.data.restructure.remote.response.stories.RemoteStoryAdditionalProperties
import com.bravevan.data.restructure.remote.response.stories.RemoteStoryDescription
import com.bravevan.data.restructure.remote.response.stories.RemoteStoryHeadline
import com.bravevan.data.restructure.remote.response.stories.RemoteStoryItem
import com.bravevan.data.restructure.remote.response.stories.RemoteStoryItemBy
import com.bravevan.data.restructure.remote.response.stories.RemoteStoryItemCredits
import com.bravevan.data.restructure.remote.response.stories.RemoteStoryItemType
import com.bravevan.data.restructure.remote.response.stories.StoriesWrapper
import com.bravevan.data.restructure.remote.response.taxanomy.RemoteAdmin
import com.bravevan.data.restructure.remote.response.taxanomy.RemoteAncestors
import com.bravevan.data.restructure.remote.response.taxanomy.RemoteAuxiliaries
import com.bravevan.data.restructure.remote.response.taxanomy.RemoteFluffyOriginal
import com.bravevan.data.restructure.remote.response.taxanomy.RemoteKeywords
import com.bravevan.data.restructure.remote.response.taxanomy.RemoteNavigation
import com.bravevan.data.restructure.remote.response.taxanomy.RemoteOrder
import com.bravevan.data.restructure.remote.response.taxanomy.RemoteOriginalParent
import com.bravevan.data.restructure.remote.response.taxanomy.RemotePrimarySectionAdditionalProperties
import com.bravevan.data.restructure.remote.response.taxanomy.RemotePrimarySectionParent
import com.bravevan.data.restructure.remote.response.taxanomy.RemoteSections
import com.bravevan.data.restructure.remote.response.taxanomy.RemoteSiteClass
import com.bravevan.data.restructure.remote.response.taxanomy.RemoteTag
import com.bravevan.data.restructure.remote.response.taxanomy.RemoteTaxonomy
import com.bravevan.data.restructure.remote.response.taxanomy.RemoteTopic
import com.bravevan.data.restructure.ui.stories.Admin
import com.bravevan.data.restructure.ui.stories.Ancestors
import com.bravevan.data.restructure.ui.stories.Auxiliaries
import com.bravevan.data.restructure.ui.stories.FluffyOriginal
import com.bravevan.data.restructure.ui.stories.Keywords
import com.bravevan.data.restructure.ui.stories.Navigation
import com.bravevan.data.restructure.ui.stories.Order
import com.bravevan.data.restructure.ui.stories.OriginalParent
import com.bravevan.data.restructure.ui.stories.PrimarySectionAdditionalProperties
import com.bravevan.data.restructure.ui.stories.PrimarySectionParent
import com.bravevan.data.restructure.ui.stories.Sections
import com.bravevan.data.restructure.ui.stories.SiteClass
import com.bravevan.model.StoryAdditionalProperties
import com.bravevan.model.StoryDescription
import com.bravevan.model.StoryEmbed
import com.bravevan.model.StoryHeadline
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.model.StoryItemBy
import com.bravevan.model.StoryItemCredits
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.data.restructure.ui.stories.Tags
import com.bravevan.data.restructure.ui.stories.Taxonomy
import com.bravevan.data.restructure.ui.stories.Topics

/**
 * Copies the single basic field; a null basic stays null.
 */
fun RemoteStoryDescription.toStoryDescription() = StoryDescription(
    basic = basic,
)

fun RemoteStoryHeadline.toStoryHeadline() = StoryHeadline(
    basic = basic,
    mobile = mobile,
    native = native,
    print = print,
    tablet = tablet,
    web = web,
    metaTitle = metaTitle,
)

/**
 * Builds the UI model straight from the response, skipping storage. Scalar fields take the item's
 * own value first and the leadItem's value when that is null. Image, embed, elements, items,
 * caption, credits, taxonomy, headlines, description and additionalProperties use only the item's
 * own data, unlike toStoryItemEntity. The id order is id, _id, leadItem._id, leadItem.id, then "".
 * Authors are joined with the default ", " separator, so ["A", "B"] gives "A, B". Nested elements,
 * items, secondaryItems and leadItem are converted recursively with the same affiliate, and
 * categoryId is never set here.
 */
fun RemoteStoryItem.toStoryItem(affiliate: String): StoryItem =
    StoryItem(
        id = id ?: _id ?: leadItem?._id ?: leadItem?.id ?: "",
        type = type?.toStoryType() ?: leadItem?.type?.toStoryType(),
        url = url ?: leadItem?.url,
        headline = headline ?: leadItem?.headline,
        summary = summary ?: leadItem?.summary,
        publishedDate = publishedDate ?: leadItem?.publishedDate,
        authors = authors?.joinToString { it } ?: leadItem?.authors?.joinToString { it },
        isPremium = isPremium ?: leadItem?.isPremium,
        label = "",
        tags = tags ?: leadItem?.tags,
        image = getBestImageUrl(16f / 9f, image?.urls) ?: getResizedUrl(affiliate, additionalProperties?.resizeUrl) ?: promoItems?.basic?.url,
        content = content ?: leadItem?.content,
        embed = StoryEmbed(
            html = embed?.html,
            type = embed?.type,
            url = embed?.url ?: embed?.id,
        ),
        elements = elements?.map { it.toStoryItem(affiliate) },
        additionalProperties = additionalProperties?.toAdditionalProperties(affiliate),
        caption = caption,
        items = items?.map { it.toStoryItem(affiliate) },
        subtitle = subtitle ?: leadItem?.subtitle,
        credits = credits?.toStoryItemCredits(),
        displayDate = displayDate ?: leadItem?.displayDate,
        taxonomy = taxonomy?.toTaxonomy(),
        leadItem = leadItem?.toStoryItem(affiliate),
        secondaryItems = secondaryItems?.map { it.toStoryItem(affiliate) },
        headlines = headlines?.toStoryHeadline(),
        description = description?.toStoryDescription(),
        publishDate = publishDate ?: leadItem?.publishDate,
        ctaHeadline =  ctaHeadline ?: leadItem?.ctaHeadline,
        ctaUrl =  ctaUrl ?: leadItem?.ctaUrl,
        websiteUrl = websiteUrl ?: leadItem?.websiteUrl,
        creditsIds = credits?.toCreditsId() ?: leadItem?.credits?.toCreditsId(),
        byLine = credits?.toByLine() ?: leadItem?.credits?.toByLine(),
    )

/**
 * Matches constants by name through enum valueOf. This throws IllegalArgumentException if
 * StoryItemType has no constant with exactly the same name as the remote type.
 */
fun RemoteStoryItemType.toStoryType() = StoryItemType.valueOf(name)

/**
 * Only resizeUrl goes through getResizedUrl. The other URLs are copied unchanged, so they may
 * still be relative.
 */
private fun RemoteStoryAdditionalProperties.toAdditionalProperties(affiliate: String) = StoryAdditionalProperties(
    id = id,
    fullSizeResizeUrl = fullSizeResizeUrl,
    keywords = keywords,
    originalUrl = originalUrl,
    proxyUrl = proxyUrl,
    resizeUrl = getResizedUrl(affiliate, resizeUrl),
    thumbnailResizeUrl = thumbnailResizeUrl
)

/**
 * Rebuilds the UI model from a stored row. A null stored type maps to UNKNOWN, but a stored name
 * that matches no StoryItemType constant makes valueOf throw. Credits, headlines, description and
 * additionalProperties are already stored in model form and pass through unchanged. Only taxonomy
 * and the nested story lists need converting, each recursively. categoryId is carried over from
 * the entity.
 */
fun StoryItemEntity.toStoryItem(): StoryItem =
    StoryItem(
        id = id,
        type = StoryItemType.valueOf(type ?: StoryItemType.UNKNOWN.name),
        url = url,
        headline = headline,
        summary = summary,
        publishedDate = publishedDate,
        authors = authors,
        isPremium = isPremium,
        label = label,
        tags = tags,
        image = image,
        content = content,
        embed = StoryEmbed(
            html = embed?.html,
            type = embed?.type,
            url = embed?.url,
        ),
        elements = elements?.map { it.toStoryItem() },
        additionalProperties = additionalProperties,
        caption = caption,
        items = items?.map { it.toStoryItem() },
        subtitle = subtitle,
        credits = credits,
        displayDate = displayDate,
        taxonomy = taxonomy?.toTaxonomy(),
        leadItem = leadItem?.toStoryItem(),
        secondaryItems = secondaryItems?.map { it.toStoryItem() },
        headlines = headlines,
        description = description,
        publishDate = publishDate,
        ctaHeadline = ctaHeadline,
        ctaUrl = ctaUrl,
        creditsIds = creditsIds,
        websiteUrl = websiteUrl,
        byLine = byLine,
        categoryId = categoryId,
    )

/**
 * Builds the storage form, with a leadItem fallback for almost every field, nested ones included.
 * The id order is id, _id, leadItem.id, leadItem._id, then "". The type is stored as the enum
 * constant's name string. For the image, the leadItem's url list is used only when the item's own
 * list is null; an own empty list makes getBestImageUrl return null and moves on to the resize
 * stage. The embed URL tries own url, lead url, own id, then lead id. categoryId applies only to
 * this top-level item, because nested elements, items, secondaryItems and leadItem are converted
 * with its default of null.
 */
fun RemoteStoryItem.toStoryItemEntity(affiliate: String, categoryId: String? = null): StoryItemEntity =
    StoryItemEntity(
        id = id ?: _id ?: leadItem?.id ?: leadItem?._id ?: "",
        type = type?.name ?: leadItem?.type?.name,
        url = url ?: leadItem?.url,
        headline = headline ?: leadItem?.headline,
        summary = summary ?: leadItem?.summary,
        publishedDate = publishedDate ?: leadItem?.publishedDate,
        authors = authors?.joinToString { it } ?: leadItem?.authors?.joinToString { it },
        isPremium = isPremium ?: leadItem?.isPremium,
        label = "",
        tags = tags ?: leadItem?.tags,
        image = getBestImageUrl(16f / 9f, image?.urls ?: leadItem?.image?.urls)
            ?: getResizedUrl(affiliate, additionalProperties?.resizeUrl ?: leadItem?.additionalProperties?.resizeUrl)
            ?: promoItems?.basic?.url ?: leadItem?.promoItems?.basic?.url,
        content = content ?: leadItem?.content,
        embed = StoryEmbed(
            html = embed?.html ?: leadItem?.embed?.html,
            type = embed?.type ?: leadItem?.embed?.type,
            url = embed?.url ?: leadItem?.embed?.url ?: embed?.id ?: leadItem?.embed?.id,
        ),
        elements = elements?.map { it.toStoryItemEntity(affiliate) } ?: leadItem?.elements?.map { it.toStoryItemEntity(affiliate) },
        additionalProperties = additionalProperties?.toAdditionalProperties(affiliate) ?: leadItem?.additionalProperties?.toAdditionalProperties(
            affiliate
        ),
        caption = caption ?: leadItem?.caption,
        items = items?.map { it.toStoryItemEntity(affiliate) } ?: leadItem?.items?.map { it.toStoryItemEntity(affiliate) },
        subtitle = subtitle ?: leadItem?.subtitle,
        credits = credits?.toStoryItemCredits() ?: leadItem?.credits?.toStoryItemCredits(),
        displayDate = displayDate ?: leadItem?.displayDate,
        taxonomy = taxonomy?.toTaxonomyEntity() ?: leadItem?.taxonomy?.toTaxonomyEntity(),
        leadItem = leadItem?.toStoryItemEntity(affiliate),
        secondaryItems = secondaryItems?.map { it.toStoryItemEntity(affiliate) } ?: leadItem?.secondaryItems?.map { it.toStoryItemEntity(affiliate) },
        headlines = headlines?.toStoryHeadline() ?: leadItem?.headlines?.toStoryHeadline(),
        description = description?.toStoryDescription() ?: leadItem?.description?.toStoryDescription(),
        publishDate = publishDate ?: leadItem?.publishDate,
        ctaHeadline = ctaHeadline ?: leadItem?.ctaHeadline,
        ctaUrl = ctaUrl ?: leadItem?.ctaUrl,
        categoryId = categoryId,
        websiteUrl = websiteUrl ?: leadItem?.websiteUrl,
        creditsIds = credits?.toCreditsId() ?: leadItem?.credits?.toCreditsId(),
        byLine = credits?.toByLine() ?: leadItem?.credits?.toByLine(),
    )

/**
 * Converts every section list of the wrapper; a null wrapper part or list stays null rather than
 * becoming empty. CuratedEntity receives topStories, news, sports and lifeAndCulture by position,
 * and AutoEntity receives news, sports and lifeAndCulture by position, so the argument order must
 * match those constructors. No categoryId is passed, so every stored item here has a null
 * categoryId.
 */
fun StoriesWrapper.toEntity(affiliate: String) = StoriesWrapperEntity(
    curated = CuratedEntity(
        curated?.topStories?.map { it.toStoryItemEntity(affiliate) },
        curated?.news?.map { it.toStoryItemEntity(affiliate) },
        curated?.sports?.map { it.toStoryItemEntity(affiliate) },
        curated?.lifeAndCulture?.map { it.toStoryItemEntity(affiliate) },
    ),
    auto = AutoEntity(
        auto?.news?.map { it.toStoryItemEntity(affiliate) },
        auto?.sports?.map { it.toStoryItemEntity(affiliate) },
        auto?.lifeAndCulture?.map { it.toStoryItemEntity(affiliate) },
    ),

    elements = elements?.map{ it.toStoryItemEntity(affiliate) },
    latest = latest?.map{ it.toStoryItemEntity(affiliate) }
)


/**
 * Converts remote taxonomy directly to the UI model through the Remote*.toX functions further
 * down. The remote field named keyword feeds keywords, and each null list stays null.
 */
fun RemoteTaxonomy.toTaxonomy() =
    Taxonomy(
        tags = tags?.map { it.toTag() },
        topics = topics?.map { it.toTopics() },
        auxiliaries = auxiliaries?.map { it.toAuxiliaries() },
        keywords = keyword?.map { it.toKeywords() },
        sections = sections?.map { it.toSections() },
    )

/**
 * Storage form of the taxonomy. The entity fields carry an Entity suffix, and each list is
 * converted element by element.
 */
fun RemoteTaxonomy.toTaxonomyEntity() =
    TaxonomyEntity(
        tagsEntity = tags?.map { it.toTagsEntity() },
        topicsEntity = topics?.map { it.toTopicsEntity() },
        auxiliariesEntity = auxiliaries?.map { it.toAuxiliariesEntity() },
        keywordsEntity = keyword?.map { it.toKeywordsEntity() },
        sectionsEntity = sections?.map { it.toSectionsEntity() },
    )


/**
 * Reads stored taxonomy back into the UI model. Sections use SectionsEntity.toSection, not the
 * remote-side toSections.
 */
fun TaxonomyEntity.toTaxonomy() =
    Taxonomy(
        tags = tagsEntity?.map { it.toTag() },
        topics = topicsEntity?.map { it.toTopics() },
        auxiliaries = auxiliariesEntity?.map { it.toAuxiliaries() },
        keywords = keywordsEntity?.map { it.toKeywords() },
        sections = sectionsEntity?.map { it.toSection() },
    )

/**
 * One-to-one copy of a topic into its stored form, score included.
 */
fun RemoteTopic.toTopicsEntity() = TopicsEntity(
    id = id,
    uid = uid,
    name = name,
    score = score
)

fun RemoteAuxiliaries.toAuxiliariesEntity() = AuxiliariesEntity(
    id = id,
    uid = uid,
    name = name
)

fun RemoteKeywords.toKeywordsEntity() = KeywordsEntity(
    keyword = keyword,
    frequency = frequency,
    tag = tag,
    score = score
)

/**
 * Copies the flat fields and converts the nested parent and additional properties only when they
 * are non-null.
 */
fun RemoteSections.toSectionsEntity() = SectionsEntity(
    id = id,
    website = website,
    type = type,
    version = version,
    name = name,
    sectionDescription = sectionDescription,
    path = path,
    parentID = parentID,
    parentRemote = parentRemote?.toPrimarySectionParentEntity(),
    additionalPropertiesRemote = additionalPropertiesRemote?.toPrimarySectionAdditionalPropertiesEntity(),
    websiteSectionID = websiteSectionID
)

fun RemotePrimarySectionParent.toPrimarySectionParentEntity() = PrimarySectionParentEntity(
    parentDefault = parentDefault
)

/**
 * The only nested value is originalRemote, which is converted when present.
 */
fun RemotePrimarySectionAdditionalProperties.toPrimarySectionAdditionalPropertiesEntity() = PrimarySectionAdditionalPropertiesEntity(
    originalRemote = originalRemote?.toFluffyOriginalEntity()
)

/**
 * Converts every nested object of the section's original record separately, and each null child
 * stays null.
 */
fun RemoteFluffyOriginal.toFluffyOriginalEntity() = FluffyOriginalEntity(
    id = id,
    remoteSite = remoteSite?.toSiteClassEntity(),
    remoteAdmin = remoteAdmin?.toAdminEntity(),
    remoteNavigation = remoteNavigation?.toNavigationEntity(),
    name = name,
    website = website,
    parentRemote = parentRemote?.toOriginalParentEntity(),
    remoteAncestors = remoteAncestors?.toAncestorsEntity(),
    inactive = inactive,
    remoteOrder = remoteOrder?.toOrderEntity(),
    nodeType = nodeType
)

fun RemoteSiteClass.toSiteClassEntity() = SiteClassEntity(
    siteDescription = siteDescription,
    siteKeywords = siteKeywords,
    siteTitle = siteTitle,
    headline = headline,
    siteSection = siteSection
)

fun RemoteAdmin.toAdminEntity() = AdminEntity(
    defaultContent = defaultContent,
    aliasIds = aliasIds,
    trackingNode = trackingNode,
    commercialNode = commercialNode,
    urlPath = urlPath
)

fun RemoteNavigation.toNavigationEntity() = NavigationEntity(
    navTitle = navTitle,
    navDisplay = navDisplay,
    isThisLinkOrSection = isThisLinkOrSection
)

/**
 * OriginalParent, Ancestors and Order all carry the same two fields, default and ellipsis, and are
 * copied the same way.
 */
fun RemoteOriginalParent.toOriginalParentEntity() = OriginalParentEntity(
    default = default,
    ellipsis = ellipsis
)

fun RemoteAncestors.toAncestorsEntity() = AncestorsEntity(
    default = default,
    ellipsis = ellipsis
)

fun RemoteOrder.toOrderEntity() = OrderEntity(
    default = default,
    ellipsis = ellipsis
)

/**
 * Entity-to-UI copies, used on the read path from storage by TaxonomyEntity.toTaxonomy.
 */
fun TopicsEntity.toTopics() = Topics(
    id = id,
    uid = uid,
    name = name,
    score = score
)

fun AuxiliariesEntity.toAuxiliaries() = Auxiliaries(
    id = id,
    uid = uid,
    name = name
)

fun KeywordsEntity.toKeywords() = Keywords(
    keyword = keyword,
    frequency = frequency,
    tag = tag,
    score = score
)

/**
 * Mirrors RemoteSections.toSectionsEntity in reverse, converting the nested parent and additional
 * properties back to UI models when present.
 */
fun SectionsEntity.toSection() = Sections(
    id = id,
    website = website,
    type = type,
    version = version,
    name = name,
    sectionDescription = sectionDescription,
    path = path,
    parentID = parentID,
    parentRemote = parentRemote?.toPrimarySectionParent(),
    additionalPropertiesRemote = additionalPropertiesRemote?.toAdditionalProperties(),
    websiteSectionID = websiteSectionID
)

fun PrimarySectionParentEntity.toPrimarySectionParent() = PrimarySectionParent(
    parentDefault = parentDefault
)

fun PrimarySectionAdditionalPropertiesEntity.toAdditionalProperties() = PrimarySectionAdditionalProperties(
    originalRemote = originalRemote?.toFluffyOriginal()
)

/**
 * Reads the stored original record back, routing the site through
 * SiteClassEntity.toSiteClassEntity, which yields a SiteClass model.
 */
fun FluffyOriginalEntity.toFluffyOriginal() = FluffyOriginal(
    id = id,
    remoteSite = remoteSite?.toSiteClassEntity(),
    remoteAdmin = remoteAdmin?.toAdmin(),
    remoteNavigation = remoteNavigation?.toNavigation(),
    name = name,
    website = website,
    parentRemote = parentRemote?.toOriginalParent(),
    remoteAncestors = remoteAncestors?.toAncestors(),
    inactive = inactive,
    remoteOrder = remoteOrder?.toOrder(),
    nodeType = nodeType
)

/**
 * Produces the SiteClass UI model from its stored form, despite the function's name.
 */
fun SiteClassEntity.toSiteClassEntity() = SiteClass(
    siteDescription = siteDescription,
    siteKeywords = siteKeywords,
    siteTitle = siteTitle,
    headline = headline,
    siteSection = siteSection
)

fun AdminEntity.toAdmin() = Admin(
    defaultContent = defaultContent,
    aliasIds = aliasIds,
    trackingNode = trackingNode,
    commercialNode = commercialNode,
    urlPath = urlPath
)

fun NavigationEntity.toNavigation() = Navigation(
    navTitle = navTitle,
    navDisplay = navDisplay,
    isThisLinkOrSection = isThisLinkOrSection
)

fun OriginalParentEntity.toOriginalParent() = OriginalParent(
    default = default,
    ellipsis = ellipsis
)

fun AncestorsEntity.toAncestors() = Ancestors(
    default = default,
    ellipsis = ellipsis
)

fun OrderEntity.toOrder() = Order(
    default = default,
    ellipsis = ellipsis
)

/**
 * Remote-to-UI copies, used when a response is shown without being stored, through
 * RemoteTaxonomy.toTaxonomy.
 */
fun RemoteTopic.toTopics() = Topics(
    id = id,
    uid = uid,
    name = name,
    score = score
)

fun RemoteAuxiliaries.toAuxiliaries() = Auxiliaries(
    id = id,
    uid = uid,
    name = name
)

fun RemoteKeywords.toKeywords() = Keywords(
    keyword = keyword,
    frequency = frequency,
    tag = tag,
    score = score
)

/**
 * Same shape as the stored conversion but goes straight to Sections, converting the nested parent
 * and additional properties with the remote-to-UI helpers below.
 */
fun RemoteSections.toSections() = Sections(
    id = id,
    website = website,
    type = type,
    version = version,
    name = name,
    sectionDescription = sectionDescription,
    path = path,
    parentID = parentID,
    parentRemote = parentRemote?.toPrimarySectionParent(),
    additionalPropertiesRemote = additionalPropertiesRemote?.toPrimarySectionAdditionalProperties(),
    websiteSectionID = websiteSectionID
)

fun RemotePrimarySectionParent.toPrimarySectionParent() = PrimarySectionParent(
    parentDefault = parentDefault
)

fun RemotePrimarySectionAdditionalProperties.toPrimarySectionAdditionalProperties() =
    PrimarySectionAdditionalProperties(
        originalRemote = originalRemote?.toFluffyOriginal()
    )

/**
 * Unlike FluffyOriginalEntity.toFluffyOriginal, the site goes through RemoteSiteClass.toSiteClass.
 */
fun RemoteFluffyOriginal.toFluffyOriginal() = FluffyOriginal(
    id = id,
    remoteSite = remoteSite?.toSiteClass(),
    remoteAdmin = remoteAdmin?.toAdmin(),
    remoteNavigation = remoteNavigation?.toNavigation(),
    name = name,
    website = website,
    parentRemote = parentRemote?.toOriginalParent(),
    remoteAncestors = remoteAncestors?.toAncestors(),
    inactive = inactive,
    remoteOrder = remoteOrder?.toOrder(),
    nodeType = nodeType
)

fun RemoteSiteClass.toSiteClass() = SiteClass(
    siteDescription = siteDescription,
    siteKeywords = siteKeywords,
    siteTitle = siteTitle,
    headline = headline,
    siteSection = siteSection
)

fun RemoteAdmin.toAdmin() = Admin(
    defaultContent = defaultContent,
    aliasIds = aliasIds,
    trackingNode = trackingNode,
    commercialNode = commercialNode,
    urlPath = urlPath
)

fun RemoteNavigation.toNavigation() = Navigation(
    navTitle = navTitle,
    navDisplay = navDisplay,
    isThisLinkOrSection = isThisLinkOrSection
)

fun RemoteOriginalParent.toOriginalParent() = OriginalParent(
    default = default,
    ellipsis = ellipsis
)

fun RemoteAncestors.toAncestors() = Ancestors(
    default = default,
    ellipsis = ellipsis
)

fun RemoteOrder.toOrder() = Order(
    default = default,
    ellipsis = ellipsis
)

/**
 * Tags are converted in three directions with the same three fields: remote to entity, entity to
 * model, and remote to model.
 */
fun RemoteTag.toTagsEntity() = TagsEntity(
    description = description,
    slug = slug,
    text = text
)

fun TagsEntity.toTag() = Tags(
    description = description,
    slug = slug,
    text = text
)

fun RemoteTag.toTag() = Tags(
    description = description,
    slug = slug,
    text = text
)

/**
 * Returns only the tag's text and drops description and slug.
 */
fun Tags.toText() = text

/**
 * Converts each by entry; a null by list stays null rather than becoming empty.
 */
fun RemoteStoryItemCredits.toStoryItemCredits() = StoryItemCredits(
    by = by?.map { it.toStoryItemBy() }
)

/**
 * Joins each byLineName with " | ". A null by list gives null, which lets the callers fall back to
 * the leadItem's credits. An empty list gives "", which is non-null and stops that fallback.
 */
private fun RemoteStoryItemCredits.toByLine() = by?.joinToString(" | ") { it.byLineName }

// Joined with ", " first, then every ", " (including any inside names) becomes "|"
private fun RemoteStoryItemCredits.toCreditsId() = by?.joinToString { it.creditsIdName }
    ?.replace(", ", "|")

/**
 * Flattens the nested byline; if additional_properties, original or byline is null, byLine becomes
 * "" rather than null.
 */
fun RemoteStoryItemBy.toStoryItemBy(): StoryItemBy {
    return StoryItemBy(
        name = name,
        id = id,
        byLine = additional_properties?.original?.byline ?: ""
    )
}

// Picks the last URL whose "WIDTHxHEIGHT" part is within 0.1 of the aspect ratio, otherwise the last URL
fun getBestImageUrl(aspectRatio: Float, urls: List<String>?): String? {
    // A null or empty list returns null, so the callers move on to the resize URL and then the
    // promo URL.
    return urls.takeUnless { it.isNullOrEmpty() }?.let { list ->
        var best: String? = null
        // find takes the first run of digits, "x", digits anywhere in the URL, including path or
        // query parts that are not image sizes.
        val regex = Regex("""(\d+)x(\d+)""")
        // Every URL is checked, and a later match replaces an earlier one in best.
        list.forEach {
            val result = regex.find(it)
            if (result != null) {
                // The matched text is split on "x", giving exactly two digit strings, for example
                // "1280" and "720".
                val dimensions = it.substring(result.range).split("x")
                // For a 16:9 request the ratio is about 1.778. The URL "1280x720" gives 1280/720 ≈
                // 1.778, a difference near 0 that matches, while "800x600" gives 1.333, a
                // difference of about 0.44 that does not. A height of 0 gives Infinity or NaN from
                // Double division, so the comparison is false and nothing is thrown.
                if (kotlin.math.abs(aspectRatio - (dimensions[0].toDouble() / dimensions[1].toDouble())) < 0.1) {
                    best = it
                }
            }
        }
        // This return exits getBestImageUrl itself, not only the let block.
        return best ?: list.last()
    }
}

/**
 * Turns a possibly relative resize URL into an absolute one for the affiliate host.
 */
private fun getResizedUrl(affiliate: String, url: String?): String? {
    return when {
        // A null URL gives null, which lets the image chain continue to the promo URL.
        url == null -> null
        url.startsWith("http") -> url
        else -> "https://${affiliate}${url}"
    }
}
