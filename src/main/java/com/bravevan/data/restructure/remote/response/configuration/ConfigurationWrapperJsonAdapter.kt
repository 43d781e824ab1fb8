/*
 * Converts a ConfigurationWrapper to and from JSON with the keys "configuration",
 * "breaking_news_feeds" and "cr", each decoded by its own nullable adapter from Moshi. Reading
 * records which keys appeared in a bitmask, then calls the class's synthetic defaults constructor
 * through reflection so that properties whose keys were missing take their declared defaults. The
 * constructor is looked up once and cached for later reads. Writing always names all three keys in
 * a fixed order.
 */
package com.bravevan.data.restructure.remote.response.configuration

import com.bravevan.data.restructure.remote.response.configuration.breakingnews.RemoteBreakingNewsFeed
import com.bravevan.data.restructure.remote.response.configuration.configuration.RemoteConfiguration
import com.bravevan.data.restructure.remote.response.configuration.consumerrevenue.RemoteConsumerRevenue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigurationWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigurationWrapper>() {
    /**
     * Positions in this list are the indices selectName returns, matching the 0, 1 and 2 branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "configuration", "breaking_news_feeds", "cr"
    )
    private val nullableRemoteConfigurationAdapter: JsonAdapter<RemoteConfiguration?> =
        moshi.adapter(
            RemoteConfiguration::class.java,
            emptySet(), "configuration"
        )
    private val nullableListOfRemoteBreakingNewsFeedAdapter: JsonAdapter<List<RemoteBreakingNewsFeed>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RemoteBreakingNewsFeed::class.java),
            emptySet(), "breakingNewsFeeds"
        )
    private val nullableRemoteConsumerRevenueAdapter: JsonAdapter<RemoteConsumerRevenue?> =
        moshi.adapter(
            RemoteConsumerRevenue::class.java,
            emptySet(), "consumerRevenue"
        )

    /**
     * Caches the reflected constructor; concurrent first reads may each look it up, but they find
     * the same constructor, so the last write is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigurationWrapper>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "ConfigurationWrapper" + ")"

    override fun fromJson(reader: JsonReader): ConfigurationWrapper {
        var configuration0: RemoteConfiguration? = null
        var breakingNewsFeeds1: List<RemoteBreakingNewsFeed>? = null
        var consumerRevenue2: RemoteConsumerRevenue? = null
        // Starts with every bit set, meaning every property takes its default; each key read
        // clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // configuration
                    configuration0 = nullableRemoteConfigurationAdapter.fromJson(reader)
                    // Clears bit 0 for configuration; a present key with a JSON null value still
                    // clears the bit, so null is passed explicitly.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // breaking_news_feeds
                    breakingNewsFeeds1 = nullableListOfRemoteBreakingNewsFeedAdapter.fromJson(reader)
                    // Clears bit 1 for breakingNewsFeeds.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // cr
                    consumerRevenue2 = nullableRemoteConsumerRevenueAdapter.fromJson(reader)
                    // Clears bit 2 for consumerRevenue; for example, a payload holding only "cr"
                    // leaves mask0 as -5, with bits 0 and 1 still set so the other two properties
                    // get their defaults.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ConfigurationWrapper> =
            this.constructorRef ?:
                ConfigurationWrapper::class.java.getDeclaredConstructor(
                    RemoteConfiguration::class.java, List::class.java,
                    RemoteConsumerRevenue::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The mask tells the defaults constructor which arguments to replace with defaults, and
        // the trailing null fills the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(
            configuration0,
            breakingNewsFeeds1,
            consumerRevenue2,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfigurationWrapper?) {
        // Null wrappers are rejected here; wrapping with nullSafe() is what lets a null be
        // written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three names are written even for null properties; whether a null then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("configuration")
        nullableRemoteConfigurationAdapter.toJson(writer, value.configuration)
        writer.name("breaking_news_feeds")
        nullableListOfRemoteBreakingNewsFeedAdapter.toJson(writer, value.breakingNewsFeeds)
        writer.name("cr")
        nullableRemoteConsumerRevenueAdapter.toJson(writer, value.consumerRevenue)
        writer.endObject()
    }
}
