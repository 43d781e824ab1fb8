/*
 * Turns JSON objects into RemoteStoryItem instances and back, using Moshi. fromJson walks the
 * object's keys once and matches each against the options table. It decodes each value with one of
 * the delegate adapters built in the constructor and clears one bit of an Int mask for every key
 * it saw. It then calls RemoteStoryItem's default-arguments constructor through reflection,
 * passing the mask so that properties whose keys were absent get their declared defaults. That
 * constructor is looked up on first use and cached in constructorRef, while toJson writes all 31
 * keys in the same order as the options table.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.bravevan.data.restructure.remote.response.taxanomy.RemoteTaxonomy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Json adapter for [RemoteStoryItem].
 */
class RemoteStoryItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteStoryItem>() {
    @Volatile
    private var constructorRef: Constructor<RemoteStoryItem>? = null

    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches 0 to 30 in fromJson and the bit each branch clears. Some JSON names differ from the
     * Kotlin names: raw_oembed fills embed, and content_elements fills contentElements.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "_id",
            "type",
            "url",
            "headline",
            "headlines",
            "summary",
            "published_date",
            "display_date",
            "authors",
            "is_premium",
            "tags",
            "image",
            "additional_properties",
            "promo_items",
            "raw_oembed",
            "content",
            "caption",
            "content_elements",
            "items",
            "subtitle",
            "credits",
            "taxonomy",
            "lead_item",
            "secondary_items",
            "auto_items",
            "description",
            "publish_date",
            "cta_headline",
            "cta_url",
            "website_url",
        )
    /**
     * One adapter serves every String field (id, _id, url, headline and the rest), even though it
     * is requested with the field name id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )
    private val nullableRemoteStoryItemTypeAdapter: JsonAdapter<RemoteStoryItemType?> =
        moshi.adapter(
            RemoteStoryItemType::class.java,
            emptySet(),
            "type",
        )
    private val nullableRemoteStoryHeadlineAdapter: JsonAdapter<RemoteStoryHeadline?> =
        moshi.adapter(
            RemoteStoryHeadline::class.java,
            emptySet(),
            "headlines",
        )
    /**
     * The element type has to be spelled out with Types.newParameterizedType because
     * List::class.java alone carries no String element type. The same adapter decodes both authors
     * and tags.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "authors",
        )
    /**
     * Boolean::class.javaObjectType asks for java.lang.Boolean rather than the primitive boolean,
     * so a JSON null for is_premium decodes to null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isPremium",
        )
    private val nullableRemoteStoryImagesAdapter: JsonAdapter<RemoteStoryImages?> =
        moshi.adapter(
            RemoteStoryImages::class.java,
            emptySet(),
            "image",
        )
    private val nullableRemoteStoryAdditionalPropertiesAdapter: JsonAdapter<RemoteStoryAdditionalProperties?> =
        moshi.adapter(
            RemoteStoryAdditionalProperties::class.java,
            emptySet(),
            "additionalProperties",
        )
    private val nullableRemoteStoryPromoItemsAdapter: JsonAdapter<RemoteStoryPromoItems?> =
        moshi.adapter(
            RemoteStoryPromoItems::class.java,
            emptySet(),
            "promoItems",
        )
    private val nullableRemoteStoryEmbedAdapter: JsonAdapter<RemoteStoryEmbed?> =
        moshi.adapter(
            RemoteStoryEmbed::class.java,
            emptySet(),
            "embed",
        )
    /**
     * Decodes the nested story lists under content_elements, items, secondary_items and
     * auto_items, so one item can contain further items to any depth. The same instance is reused
     * for all four keys.
     */
    private val nullableListOfRemoteStoryItemAdapter: JsonAdapter<List<RemoteStoryItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RemoteStoryItem::class.java,
            ),
            emptySet(),
            "elements",
        )
    private val nullableRemoteStoryItemCreditsAdapter: JsonAdapter<RemoteStoryItemCredits?> =
        moshi.adapter(
            RemoteStoryItemCredits::class.java,
            emptySet(),
            "credits",
        )
    private val nullableRemoteTaxonomyAdapter: JsonAdapter<RemoteTaxonomy?> =
        moshi.adapter(
            RemoteTaxonomy::class.java,
            emptySet(),
            "taxonomy",
        )
    /**
     * Used only for lead_item, which is a single nested story object rather than a list.
     */
    private val nullableRemoteStoryItemAdapter: JsonAdapter<RemoteStoryItem?> =
        moshi.adapter(
            RemoteStoryItem::class.java,
            emptySet(),
            "leadItem",
        )
    private val nullableRemoteStoryDescriptionAdapter: JsonAdapter<RemoteStoryDescription?> =
        moshi.adapter(
            RemoteStoryDescription::class.java,
            emptySet(),
            "description",
        )

    /**
     * The capacity 37 is exactly the length of the result: 21 characters for
     * GeneratedJsonAdapter(, 15 for RemoteStoryItem and 1 for the closing parenthesis, so the
     * builder never grows.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("RemoteStoryItem").append(')') }

    /**
     * Reads one JSON object and returns a new RemoteStoryItem. A JSON null at this position is
     * rejected by beginObject, which requires an object.
     */
    override fun fromJson(reader: JsonReader): RemoteStoryItem {
        // Every local starts as null, so an absent key and an explicit JSON null hold the same
        // value here; only the mask tells them apart.
        var id: String? = null
        var underscoreId: String? = null
        var type: RemoteStoryItemType? = null
        var url: String? = null
        var headline: String? = null
        var headlines: RemoteStoryHeadline? = null
        var summary: String? = null
        var publishedDate: String? = null
        var displayDate: String? = null
        var authors: List<String>? = null
        var isPremium: Boolean? = null
        var tags: List<String>? = null
        var image: RemoteStoryImages? = null
        var additionalProperties: RemoteStoryAdditionalProperties? = null
        var promoItems: RemoteStoryPromoItems? = null
        var embed: RemoteStoryEmbed? = null
        var content: String? = null
        var caption: String? = null
        var contentElements: List<RemoteStoryItem>? = null
        var items: List<RemoteStoryItem>? = null
        var subtitle: String? = null
        var credits: RemoteStoryItemCredits? = null
        var taxonomy: RemoteTaxonomy? = null
        var leadItem: RemoteStoryItem? = null
        var secondaryItems: List<RemoteStoryItem>? = null
        var autoItems: List<RemoteStoryItem>? = null
        var description: RemoteStoryDescription? = null
        var publishDate: String? = null
        var ctaHeadline: String? = null
        var ctaUrl: String? = null
        var websiteUrl: String? = null
        // Starts with all 32 bits set, and each branch below clears bit i for option i; a bit
        // still set at construction means "use the property's default". For example, an object
        // with only type and url clears bits 2 and 3, giving 0xfffffff3, so the other 29
        // properties take their defaults. Bit 31 is never cleared because there are only 31 keys.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the current key against options and returns its index, or -1 for
            // a key that is not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // The hex literal exceeds Int.MAX_VALUE and is therefore a Long in Kotlin, so
                    // toInt keeps its low 32 bits; this one clears bit 0. The bit is cleared even
                    // when the value is JSON null, so an explicit null overrides the property's
                    // default with null.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    underscoreId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    type = nullableRemoteStoryItemTypeAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    headline = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    headlines = nullableRemoteStoryHeadlineAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    summary = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    publishedDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    displayDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    authors = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    isPremium = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    image = nullableRemoteStoryImagesAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    additionalProperties = nullableRemoteStoryAdditionalPropertiesAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    promoItems = nullableRemoteStoryPromoItemsAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    embed = nullableRemoteStoryEmbedAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    caption = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    contentElements = nullableListOfRemoteStoryItemAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    items = nullableListOfRemoteStoryItemAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
                20 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffefffff.toInt()
                }
                21 -> {
                    credits = nullableRemoteStoryItemCreditsAdapter.fromJson(reader)
                    mask = mask and 0xffdfffff.toInt()
                }
                22 -> {
                    taxonomy = nullableRemoteTaxonomyAdapter.fromJson(reader)
                    mask = mask and 0xffbfffff.toInt()
                }
                23 -> {
                    leadItem = nullableRemoteStoryItemAdapter.fromJson(reader)
                    mask = mask and 0xff7fffff.toInt()
                }
                24 -> {
                    secondaryItems = nullableListOfRemoteStoryItemAdapter.fromJson(reader)
                    mask = mask and 0xfeffffff.toInt()
                }
                25 -> {
                    autoItems = nullableListOfRemoteStoryItemAdapter.fromJson(reader)
                    mask = mask and 0xfdffffff.toInt()
                }
                26 -> {
                    description = nullableRemoteStoryDescriptionAdapter.fromJson(reader)
                    mask = mask and 0xfbffffff.toInt()
                }
                27 -> {
                    publishDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xf7ffffff.toInt()
                }
                28 -> {
                    ctaHeadline = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xefffffff.toInt()
                }
                29 -> {
                    ctaUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xdfffffff.toInt()
                }
                30 -> {
                    websiteUrl = nullableStringAdapter.fromJson(reader)
                    // Clears bit 30, the last bit in use. Adding or moving a key in options
                    // requires a matching bit here and a matching position in the constructor
                    // arguments.
                    mask = mask and 0xbfffffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // keys not listed in options are ignored instead of raising an error.
                    reader.skipValue()
                }
            }
        }
        // If a key appears twice, the later value has already replaced the earlier one in its
        // local, and the mask bit stays cleared.
        reader.endObject()
        // Uses the cached constructor when present. Otherwise it looks the constructor up with the
        // 31 property types followed by the primitive Int mask and the marker type, stores it, and
        // invokes it with a final null argument. The type list, both argument lists, options and
        // the mask bits must all follow RemoteStoryItem's constructor order; a mismatch makes the
        // lookup throw NoSuchMethodException. List::class.java stands for every list because
        // generic element types are erased at runtime. Exceptions thrown inside the constructor
        // arrive wrapped in InvocationTargetException.
        @Suppress("UNCHECKED_CAST")
        return this.constructorRef?.newInstance(
            id,
            underscoreId,
            type,
            url,
            headline,
            headlines,
            summary,
            publishedDate,
            displayDate,
            authors,
            isPremium,
            tags,
            image,
            additionalProperties,
            promoItems,
            embed,
            content,
            caption,
            contentElements,
            items,
            subtitle,
            credits,
            taxonomy,
            leadItem,
            secondaryItems,
            autoItems,
            description,
            publishDate,
            ctaHeadline,
            ctaUrl,
            websiteUrl,
            mask,
            null,
        ) ?: RemoteStoryItem::class.java
            .getDeclaredConstructor(
                String::class.java,
                String::class.java,
                RemoteStoryItemType::class.java,
                String::class.java,
                String::class.java,
                RemoteStoryHeadline::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                List::class.java,
                RemoteStoryImages::class.java,
                RemoteStoryAdditionalProperties::class.java,
                RemoteStoryPromoItems::class.java,
                RemoteStoryEmbed::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                RemoteStoryItemCredits::class.java,
                RemoteTaxonomy::class.java,
                RemoteStoryItem::class.java,
                List::class.java,
                List::class.java,
                RemoteStoryDescription::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            .newInstance(
                id,
                underscoreId,
                type,
                url,
                headline,
                headlines,
                summary,
                publishedDate,
                displayDate,
                authors,
                isPremium,
                tags,
                image,
                additionalProperties,
                promoItems,
                embed,
                content,
                caption,
                contentElements,
                items,
                subtitle,
                credits,
                taxonomy,
                leadItem,
                secondaryItems,
                autoItems,
                description,
                publishDate,
                ctaHeadline,
                ctaUrl,
                websiteUrl,
                mask,
                null,
            )
    }

    /**
     * Writes one RemoteStoryItem as a JSON object through the same delegate adapters that fromJson
     * uses, so nested items and lists are written recursively.
     */
    override fun toJson(
        writer: JsonWriter,
        value: RemoteStoryItem?,
    ) {
        // A null item is refused rather than written as JSON null, which keeps this adapter
        // non-null in both directions.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including null-valued ones; whether a null pair actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(
            writer,
            value.id,
        )
        writer.name("_id")
        nullableStringAdapter.toJson(
            writer,
            value._id,
        )
        writer.name("type")
        nullableRemoteStoryItemTypeAdapter.toJson(
            writer,
            value.type,
        )
        writer.name("url")
        nullableStringAdapter.toJson(
            writer,
            value.url,
        )
        writer.name("headline")
        nullableStringAdapter.toJson(
            writer,
            value.headline,
        )
        writer.name("headlines")
        nullableRemoteStoryHeadlineAdapter.toJson(
            writer,
            value.headlines,
        )
        writer.name("summary")
        nullableStringAdapter.toJson(
            writer,
            value.summary,
        )
        writer.name("published_date")
        nullableStringAdapter.toJson(
            writer,
            value.publishedDate,
        )
        writer.name("display_date")
        nullableStringAdapter.toJson(
            writer,
            value.displayDate,
        )
        writer.name("authors")
        nullableListOfStringAdapter.toJson(
            writer,
            value.authors,
        )
        writer.name("is_premium")
        nullableBooleanAdapter.toJson(
            writer,
            value.isPremium,
        )
        writer.name("tags")
        nullableListOfStringAdapter.toJson(
            writer,
            value.tags,
        )
        writer.name("image")
        nullableRemoteStoryImagesAdapter.toJson(
            writer,
            value.image,
        )
        writer.name("additional_properties")
        nullableRemoteStoryAdditionalPropertiesAdapter.toJson(
            writer,
            value.additionalProperties,
        )
        writer.name("promo_items")
        nullableRemoteStoryPromoItemsAdapter.toJson(
            writer,
            value.promoItems,
        )
        // The key raw_oembed is written from the property embed, matching option index 15, which
        // fromJson reads into the local embed.
        writer.name("raw_oembed")
        nullableRemoteStoryEmbedAdapter.toJson(
            writer,
            value.embed,
        )
        writer.name("content")
        nullableStringAdapter.toJson(
            writer,
            value.content,
        )
        writer.name("caption")
        nullableStringAdapter.toJson(
            writer,
            value.caption,
        )
        // The key content_elements is written from the property elements, while fromJson reads the
        // same key into the local contentElements.
        writer.name("content_elements")
        nullableListOfRemoteStoryItemAdapter.toJson(
            writer,
            value.elements,
        )
        writer.name("items")
        nullableListOfRemoteStoryItemAdapter.toJson(
            writer,
            value.items,
        )
        writer.name("subtitle")
        nullableStringAdapter.toJson(
            writer,
            value.subtitle,
        )
        writer.name("credits")
        nullableRemoteStoryItemCreditsAdapter.toJson(
            writer,
            value.credits,
        )
        writer.name("taxonomy")
        nullableRemoteTaxonomyAdapter.toJson(
            writer,
            value.taxonomy,
        )
        writer.name("lead_item")
        nullableRemoteStoryItemAdapter.toJson(
            writer,
            value.leadItem,
        )
        writer.name("secondary_items")
        nullableListOfRemoteStoryItemAdapter.toJson(
            writer,
            value.secondaryItems,
        )
        writer.name("auto_items")
        nullableListOfRemoteStoryItemAdapter.toJson(
            writer,
            value.autoItems,
        )
        writer.name("description")
        nullableRemoteStoryDescriptionAdapter.toJson(
            writer,
            value.description,
        )
        writer.name("publish_date")
        nullableStringAdapter.toJson(
            writer,
            value.publishDate,
        )
        writer.name("cta_headline")
        nullableStringAdapter.toJson(
            writer,
            value.ctaHeadline,
        )
        writer.name("cta_url")
        nullableStringAdapter.toJson(
            writer,
            value.ctaUrl,
        )
        writer.name("website_url")
        nullableStringAdapter.toJson(
            writer,
            value.websiteUrl,
        )
        // Keys are written in the same order as the options table, so fromJson reads toJson's
        // output back through the same when branches.
        writer.endObject()
    }
}
