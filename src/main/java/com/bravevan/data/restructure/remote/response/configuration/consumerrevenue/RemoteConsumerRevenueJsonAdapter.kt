/*
 * Converts RemoteConsumerRevenue to and from a JSON object with Moshi. fromJson walks the object's
 * keys and matches each one by index against the options table. It reads each value with one of
 * six delegate adapters, built once from the Moshi instance, and records which properties were
 * present in two bitmasks. It then calls the class's default-argument constructor, found by
 * reflection and cached in constructorRef, so keys that are absent take the class's own defaults.
 * toJson writes all thirty-nine properties back under the same snake_case keys, in the same order.
 */
package com.bravevan.data.restructure.remote.response.configuration.consumerrevenue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// This file is auto-generated via Moshi Code Gen
public class RemoteConsumerRevenueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConsumerRevenue>() {
  /**
   * selectName returns the position of a key in this list, from 0 to 38, so the order here must
   * match the numbered branches in fromJson. Adding or reordering a key means renumbering those
   * branches and their mask bits together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body_text",
      "header_text1", "offer_text_color", "button1_bg_color", "button1_text_color",
      "button1_text", "button_bg_color", "header_text1_color", "button_text",
      "header_text_color", "header_text", "header_bg_color", "body_text_color",
      "offer_text1", "offer_text2", "offer_text2_color", "offer_text1_color",
      "offer_text", "button_text_color", "promo_button1_text", "promo_header_text1",
      "promo_body_text", "promo_body_text1", "promo_button_text", "promo_header_text",
      "promo1_header_text", "promo1_header_text1", "promo1_body_text", "promo1_body_text1",
      "promo1_button_text", "promo1_button1_text", "login_prompt_after", "body_text_android",
      "offers_note_android", "cr_configuration", "offers", "offer", "promo", "promos")

  /**
   * Nullable delegate shared by all thirty-four String properties, so a JSON null becomes a Kotlin
   * null rather than an error.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "bodyText")

  /**
   * Delegate for the primitive long, which has no null form. fromJson turns a null result from it
   * into an exception.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "loginPromptAfter")

  /**
   * Each nested type is bound to its own adapter for the element or object type, resolved through
   * the same Moshi instance.
   */
  private val listOfRemoteOfferAdapter: JsonAdapter<List<RemoteOffer>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteOffer::class.java),
      emptySet(), "offers")

  private val remoteSingleOfferAdapter: JsonAdapter<RemoteSingleOffer?> =
      moshi.adapter(RemoteSingleOffer::class.java, emptySet(), "offer")

  private val remoteSinglePromoAdapter: JsonAdapter<RemoteSinglePromo?> =
      moshi.adapter(RemoteSinglePromo::class.java, emptySet(), "promo")

  private val listOfRemotePromotionsAdapter: JsonAdapter<List<RemotePromotions>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemotePromotions::class.java),
      emptySet(), "promos")

  @Volatile
  private var constructorRef: Constructor<RemoteConsumerRevenue>? = null

  /**
   * The capacity of 43 is exactly the length of the text built: 21 characters for the prefix with
   * its parenthesis, 21 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RemoteConsumerRevenue").append(')') }

  /**
   * Reads one JSON object into a new RemoteConsumerRevenue. A JSON null for any String or nested
   * property stores null and clears that property's bit, so the class default does not apply; only
   * a missing key brings in the default. If a key appears twice, the later value wins.
   */
  public override fun fromJson(reader: JsonReader): RemoteConsumerRevenue {
    var bodyText: String? = null
    var headerText1: String? = null
    var offerTextColor: String? = null
    var button1BgColor: String? = null
    var button1TextColor: String? = null
    var button1Text: String? = null
    var buttonBgColor: String? = null
    var headerText1Color: String? = null
    var buttonText: String? = null
    var headerTextColor: String? = null
    var headerText: String? = null
    var headerBgColor: String? = null
    var bodyTextColor: String? = null
    var offerText1: String? = null
    var offerText2: String? = null
    var offerText2Color: String? = null
    var offerText1Color: String? = null
    var offerText: String? = null
    var buttonTextColor: String? = null
    var promoButton1Text: String? = null
    var promoHeaderText1: String? = null
    var promoBodyText: String? = null
    var promoBodyText1: String? = null
    var promoButtonText: String? = null
    var promoHeaderText: String? = null
    var promo1HeaderText: String? = null
    var promo1HeaderText1: String? = null
    var promo1BodyText: String? = null
    var promo1BodyText1: String? = null
    var promo1ButtonText: String? = null
    var promo1Button1Text: String? = null
    // When login_prompt_after is absent, bit 31 of mask0 stays set and the default-argument
    // constructor ignores this 0 in favour of the class default.
    var loginPromptAfter: Long = 0L
    var bodyTextAndroid: String? = null
    var offersNoteAndroid: String? = null
    var crConfiguration: String? = null
    var offers: List<RemoteOffer>? = null
    var offer: RemoteSingleOffer? = null
    var promo: RemoteSinglePromo? = null
    var promos: List<RemotePromotions>? = null
    // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
    var mask0 = -1
    // Thirty-nine properties need more than one Int. mask0 covers indices 0 to 31 and mask1 covers
    // 32 to 38 in its bits 0 to 6. Example: if only body_text and offers arrive, mask0 ends as -1
    // and not 1, which is -2, and mask1 ends as -1 and not 8, which is -9.
    var mask1 = -1
    // Fails before any property is touched if the next token is not an object.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bodyText = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          headerText1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          offerTextColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          button1BgColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          button1TextColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          button1Text = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          buttonBgColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          headerText1Color = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          buttonText = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          headerTextColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          headerText = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          headerBgColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          bodyTextColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          offerText1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          offerText2 = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          offerText2Color = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          offerText1Color = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          offerText = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          buttonTextColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          promoButton1Text = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          promoHeaderText1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          promoBodyText = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          promoBodyText1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          promoButtonText = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          promoHeaderText = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          promo1HeaderText = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          promo1HeaderText1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          promo1BodyText = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          promo1BodyText1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          promo1ButtonText = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          promo1Button1Text = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
          // A JSON null here would otherwise leave nothing to assign to the Long. The thrown error
          // names both the Kotlin property and the JSON key, and reader supplies the path.
          loginPromptAfter = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "loginPromptAfter", "login_prompt_after", reader)
          // 1 shl 31 is the sign bit, Int.MIN_VALUE, so clearing it leaves mask0 positive whenever
          // login_prompt_after was read.
          mask0 = mask0 and (1 shl 31).inv()
        }
        32 -> {
          bodyTextAndroid = stringAdapter.fromJson(reader)
          // Index 32 is the first to overflow mask0, so numbering restarts at bit 0 of mask1.
          // Every branch from here to 38 uses its index minus 32.
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          offersNoteAndroid = stringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          crConfiguration = stringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 2).inv()
        }
        35 -> {
          offers = listOfRemoteOfferAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 3).inv()
        }
        36 -> {
          offer = remoteSingleOfferAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 4).inv()
        }
        37 -> {
          promo = remoteSinglePromoAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 5).inv()
        }
        38 -> {
          promos = listOfRemotePromotionsAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1, selectName has not consumed the name, so the name is skipped first and then its
          // whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. Without it the reader would stay positioned inside this object
    // for the caller.
    reader.endObject()
    // The parameter list must follow the primary constructor's order, with 39 property types, then
    // one Int per mask and then the marker type that Kotlin adds to default-argument constructors.
    // Generic lists match on the raw List class. A mismatch fails here at lookup time, not at
    // compile time.
    val localConstructor: Constructor<RemoteConsumerRevenue> = this.constructorRef ?:
        RemoteConsumerRevenue::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Long::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, List::class.java,
        RemoteSingleOffer::class.java, RemoteSinglePromo::class.java, List::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the same order as the lookup above. The two masks tell the constructor
    // which properties to replace with defaults, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        bodyText,
        headerText1,
        offerTextColor,
        button1BgColor,
        button1TextColor,
        button1Text,
        buttonBgColor,
        headerText1Color,
        buttonText,
        headerTextColor,
        headerText,
        headerBgColor,
        bodyTextColor,
        offerText1,
        offerText2,
        offerText2Color,
        offerText1Color,
        offerText,
        buttonTextColor,
        promoButton1Text,
        promoHeaderText1,
        promoBodyText,
        promoBodyText1,
        promoButtonText,
        promoHeaderText,
        promo1HeaderText,
        promo1HeaderText1,
        promo1BodyText,
        promo1BodyText1,
        promo1ButtonText,
        promo1Button1Text,
        loginPromptAfter,
        bodyTextAndroid,
        offersNoteAndroid,
        crConfiguration,
        offers,
        offer,
        promo,
        promos,
        mask0,
        mask1,
        null
    )
  }

  /**
   * The non-nullable signature is enforced at runtime, because Moshi may still pass null. Callers
   * that need null support wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: RemoteConsumerRevenue?): Unit {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written unconditionally, so reading this output back clears every mask bit
    // and keeps stored nulls instead of restoring class defaults. Whether a null property's name
    // actually appears depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("body_text")
    stringAdapter.toJson(writer, value_.bodyText)
    writer.name("header_text1")
    stringAdapter.toJson(writer, value_.headerText1)
    writer.name("offer_text_color")
    stringAdapter.toJson(writer, value_.offerTextColor)
    writer.name("button1_bg_color")
    stringAdapter.toJson(writer, value_.button1BgColor)
    writer.name("button1_text_color")
    stringAdapter.toJson(writer, value_.button1TextColor)
    writer.name("button1_text")
    stringAdapter.toJson(writer, value_.button1Text)
    writer.name("button_bg_color")
    stringAdapter.toJson(writer, value_.buttonBgColor)
    writer.name("header_text1_color")
    stringAdapter.toJson(writer, value_.headerText1Color)
    writer.name("button_text")
    stringAdapter.toJson(writer, value_.buttonText)
    writer.name("header_text_color")
    stringAdapter.toJson(writer, value_.headerTextColor)
    writer.name("header_text")
    stringAdapter.toJson(writer, value_.headerText)
    writer.name("header_bg_color")
    stringAdapter.toJson(writer, value_.headerBgColor)
    writer.name("body_text_color")
    stringAdapter.toJson(writer, value_.bodyTextColor)
    writer.name("offer_text1")
    stringAdapter.toJson(writer, value_.offerText1)
    writer.name("offer_text2")
    stringAdapter.toJson(writer, value_.offerText2)
    writer.name("offer_text2_color")
    stringAdapter.toJson(writer, value_.offerText2Color)
    writer.name("offer_text1_color")
    stringAdapter.toJson(writer, value_.offerText1Color)
    writer.name("offer_text")
    stringAdapter.toJson(writer, value_.offerText)
    writer.name("button_text_color")
    stringAdapter.toJson(writer, value_.buttonTextColor)
    writer.name("promo_button1_text")
    stringAdapter.toJson(writer, value_.promoButton1Text)
    writer.name("promo_header_text1")
    stringAdapter.toJson(writer, value_.promoHeaderText1)
    writer.name("promo_body_text")
    stringAdapter.toJson(writer, value_.promoBodyText)
    writer.name("promo_body_text1")
    stringAdapter.toJson(writer, value_.promoBodyText1)
    writer.name("promo_button_text")
    stringAdapter.toJson(writer, value_.promoButtonText)
    writer.name("promo_header_text")
    stringAdapter.toJson(writer, value_.promoHeaderText)
    writer.name("promo1_header_text")
    stringAdapter.toJson(writer, value_.promo1HeaderText)
    writer.name("promo1_header_text1")
    stringAdapter.toJson(writer, value_.promo1HeaderText1)
    writer.name("promo1_body_text")
    stringAdapter.toJson(writer, value_.promo1BodyText)
    writer.name("promo1_body_text1")
    stringAdapter.toJson(writer, value_.promo1BodyText1)
    writer.name("promo1_button_text")
    stringAdapter.toJson(writer, value_.promo1ButtonText)
    writer.name("promo1_button1_text")
    stringAdapter.toJson(writer, value_.promo1Button1Text)
    writer.name("login_prompt_after")
    // Always emits a number, because the property is a primitive and cannot be null.
    longAdapter.toJson(writer, value_.loginPromptAfter)
    writer.name("body_text_android")
    stringAdapter.toJson(writer, value_.bodyTextAndroid)
    writer.name("offers_note_android")
    stringAdapter.toJson(writer, value_.offersNoteAndroid)
    writer.name("cr_configuration")
    stringAdapter.toJson(writer, value_.crConfiguration)
    // Nested values go through the same delegates used for reading, so their shape on output
    // matches what fromJson accepts.
    writer.name("offers")
    listOfRemoteOfferAdapter.toJson(writer, value_.offers)
    writer.name("offer")
    remoteSingleOfferAdapter.toJson(writer, value_.offer)
    writer.name("promo")
    remoteSinglePromoAdapter.toJson(writer, value_.promo)
    writer.name("promos")
    listOfRemotePromotionsAdapter.toJson(writer, value_.promos)
    // Closes the object opened above. Every name written since then has had a value, which the
    // writer requires before it can end the object.
    writer.endObject()
  }
}
