package com.garrotor.capi;

import android.content.ContentValues;
import android.text.Html;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A DisplayBlock represents a single content feed with its own set of
 * properties and nested child blocks.
 * 
 */
public class DisplayBlock {

	private static final String FEATURED = "featured";
	private static final String BLOCK_TEXT_COLOR = "blockTextColor";
	private static final String BLOCK_BG_COLOR = "blockBgColor";
	static final String CONTENT_TYPE = "contentType";
	private static final String BREAKING = "breaking";
	private static final String HEADLINE = "headline";
	private static final String SPONSORED = "sponsored";
	private static final String PARTNER_MODULE_ID = "partnerModuleId";
	private static final String XML_URL = "xmlUrl";
	private static final String DISPLAY_DEFAULT = "displayDefault";
	private static final String ICON_URL = "iconUrl";
	private static final String ICON_STYLE = "iconStyle";
	private static final String PARENT_ID = "parentDbId";
	private static final String TYPE = "type";
	private static final String NAME = "name";
	private static final String AD_CATEGORY_ID = "adCategoryId";
	private static final String SUMMARY_COUNT = "summaryCount";
	static final String DISPLAY_ORDER = "displayOrder";
	static final String ID = "id";

	/**
	 * Public, static and not final, so any caller can reassign this key.
	 */
	public static String LOCALE = "locale";

	/**
	 * Saved stories block id
	 */
	static final int SAVED_STORIES_ID = 8951;
	/**
	 * Saved Pictures Block id
	 */
	static final int SAVED_PICTURES_ID = 8952;
	/**
	 * Saved Videos block id
	 */
	static final int SAVED_VIDEOS_ID = 8953;

	public static final String LAST_CONTENT_REQUEST = "lastContentRequest";

	private String name;
	private String type;
	private int id;
	private int parentId;
	private String iconUrl;
	private String iconStyle;
	private int adCategoryId;
	/**
	 * -1 marks an unset display order. load uses the same default, as it does for summaryCount.
	 */
	private int displayOrder = -1;
	private boolean displayDefault;
	private int partnerModuleId;
	private String xmlUrl;
	private boolean headline;
	private boolean breaking;
	private boolean featured;
	private boolean sponsored;
	private String contentType;
	private int summaryCount = -1;
	private String blockTextColor;
	private String blockBackgroundColor;

	private List<DisplayBlock> displayBlocks;

	/**
	 * @return the display name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the display name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the module type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the module type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the block id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the block id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the icon style
	 */
	public String getIconStyle() {
		return iconStyle;
	}

	/**
	 * @param iconStyle
	 *            the icon style to set
	 */
	public void setIconStyle(String iconStyle) {
		this.iconStyle = iconStyle;
	}

	/**
	 * @return the ad category id
	 */
	public int getAdCategoryId() {
		return adCategoryId;
	}

	/**
	 * @param adCategoryId
	 *            the ad category id to set
	 */
	public void setAdCategoryId(int adCategoryId) {
		this.adCategoryId = adCategoryId;
	}

	/**
	 * @return the display order
	 */
	public int getDisplayOrder() {
		return displayOrder;
	}

	/**
	 * @param displayOrder
	 *            the display order to set
	 */
	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	/**
	 * @return the iconUrl
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * @param iconUrl
	 *            the iconUrl to set
	 */
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * @return the displayDefault
	 */
	public boolean isDisplayDefault() {
		return displayDefault;
	}

	/**
	 * @param displayDefault
	 *            the displayDefault to set
	 */
	public void setDisplayDefault(boolean displayDefault) {
		this.displayDefault = displayDefault;
	}

	/**
	 * @return the xmlUrl
	 */
	public String getXmlUrl() {
		return xmlUrl;
	}

	/**
	 * @param xmlUrl
	 *            the xmlUrl to set
	 */
	public void setXmlUrl(String xmlUrl) {
		this.xmlUrl = xmlUrl;
	}

	/**
	 * @return the partnerModuleId
	 */
	public int getPartnerModuleId() {
		return partnerModuleId;
	}

	/**
	 * @param partnerModuleId
	 *            the partnerModuleId to set
	 */
	public void setPartnerModuleId(int partnerModuleId) {
		this.partnerModuleId = partnerModuleId;
	}

	/**
	 * @return the headline
	 */
	public boolean isHeadline() {
		return headline;
	}

	/**
	 * @param headline
	 *            the headline to set
	 */
	public void setHeadline(boolean headline) {
		this.headline = headline;
	}

	/**
	 * @return the breaking
	 */
	public boolean isBreaking() {
		return breaking;
	}

	/**
	 * @param breaking
	 *            the breaking to set
	 */
	public void setBreaking(boolean breaking) {
		this.breaking = breaking;
	}

	/**
	 * @return the contentType, or one derived from the module type if none is set
	 */
	public String getContentType() {

		// A set contentType wins. Otherwise the value is derived from the module type, e.g. type
		// "savedPhotos" gives "Photo". A null or unknown type gives null.
		String ret = null;

		if (this.contentType != null) {
			ret = this.contentType;
		} else {
			String typ = getType() != null ? getType() : "";

			if ("contentModule".equals(typ) || "apNewsModule".equals(typ)
					|| "alertsModule".equals(typ)
					|| "localNewsModule".equals(typ)
					|| "savedNewsModule".equals(typ)) {

				ret = "Editorial";

			} else if ("photoGalleryModule".equals(typ)
					|| "savedPhotos".equals(typ)) {

				ret = "Photo";

			} else if ("videoGalleryModule".equals(typ)
					|| "savedVideos".equals(typ)) {

				ret = "Video";

			} else if ("ratedNewsModule".equals(typ)
					|| "mostSharedModule".equals(typ)
					|| "multiSourceModule".equals(typ)) {

				ret = "Synthetic";

			} else if ("curatedArtwork".equals(typ)) {
				ret = "Photo";
			}
		}

		return ret;
	}

	/**
	 * @param contentType
	 *            the contentType to set
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * @return the summaryCount
	 */
	public int getSummaryCount() {
		return summaryCount;
	}

	/**
	 * @param summaryCount
	 *            the summaryCount to set
	 */
	public void setSummaryCount(int summaryCount) {
		this.summaryCount = summaryCount;
	}

	/**
	 * @return the sponsored
	 */
	public boolean isSponsored() {
		return sponsored;
	}

	/**
	 * @param sponsored
	 *            the sponsored to set
	 */
	public void setSponsored(boolean sponsored) {
		this.sponsored = sponsored;
	}

	/**
	 * @return the blockTextColor
	 */
	public String getBlockTextColor() {
		return blockTextColor;
	}

	/**
	 * @param blockTextColor
	 *            the blockTextColor to set
	 */
	public void setBlockTextColor(String blockTextColor) {
		this.blockTextColor = blockTextColor;
	}

	/**
	 * @return the blockBackgroundColor
	 */
	public String getBlockBackgroundColor() {
		return blockBackgroundColor;
	}

	/**
	 * @param blockBackgroundColor
	 *            the blockBackgroundColor to set
	 */
	public void setBlockBackgroundColor(String blockBackgroundColor) {
		this.blockBackgroundColor = blockBackgroundColor;
	}

	/**
	 * @return the featured
	 */
	public boolean isFeatured() {
		return featured;
	}

	/**
	 * @param featured
	 *            the featured to set
	 */
	public void setFeatured(boolean featured) {
		this.featured = featured;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	/**
	 * Only the raw contentType field is written, not the derived one. After a reload,
	 * getContentType derives it again.
	 */
	void save(ContentValues value) {
		value.put(ID, id);
		// A parentId of 0 marks a top-level block, so the column is left out. load reads a missing
		// parent back as 0.
		if (parentId != 0) {
			value.put(PARENT_ID, parentId);
		}
		value.put(NAME, name);

		value.put(AD_CATEGORY_ID, adCategoryId);
		value.put(TYPE, type);
		// Booleans are put as Boolean, which the database stores as 1 or 0. getBoolean accepts "1"
		// as true, so they round-trip.
		value.put(DISPLAY_DEFAULT, displayDefault);

		value.put(ICON_STYLE, iconStyle);
		value.put(ICON_URL, iconUrl);
		value.put(DISPLAY_ORDER, displayOrder);
		value.put(XML_URL, xmlUrl);

		value.put(PARTNER_MODULE_ID, partnerModuleId);
		value.put(HEADLINE, headline);
		value.put(BREAKING, breaking);
		value.put(FEATURED, featured);
		value.put(SPONSORED, sponsored);
		value.put(CONTENT_TYPE, contentType);
		value.put(SUMMARY_COUNT, summaryCount);

		value.put(BLOCK_BG_COLOR, blockBackgroundColor);
		value.put(BLOCK_TEXT_COLOR, blockTextColor);
	}

	void load(ValueSource source) {
		name = source.getValue(NAME, null);
		// A missing id becomes -1 and a missing ad category becomes 999. partnerModuleId defaults
		// to -1 here but is 0 on a new block.
		id = source.getInt(ID, -1);
		parentId = source.getInt(PARENT_ID, 0);

		adCategoryId = source.getInt(AD_CATEGORY_ID, 999);
		type = source.getValue(TYPE, null);
		contentType = source.getValue(CONTENT_TYPE, null);
		iconStyle = source.getValue(ICON_STYLE, null);
		iconUrl = source.getValue(ICON_URL, null);
		displayOrder = source.getInt(DISPLAY_ORDER, -1);
		displayDefault = source.getBoolean(DISPLAY_DEFAULT, false);
		xmlUrl = source.getValue(XML_URL, null);

		partnerModuleId = source.getInt(PARTNER_MODULE_ID, -1);
		headline = source.getBoolean(HEADLINE, false);
		breaking = source.getBoolean(BREAKING, false);
		featured = source.getBoolean(FEATURED, false);
		sponsored = source.getBoolean(SPONSORED, false);
		summaryCount = source.getInt(SUMMARY_COUNT, -1);

		// getColor throws on an unsupported format, so one bad color attribute aborts parsing of
		// the whole outline.
		blockBackgroundColor = getColor(source.getValue(BLOCK_BG_COLOR, null));
		blockTextColor = getColor(source.getValue(BLOCK_TEXT_COLOR, null));

	}

	// Parse the block outline
	void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Precondition: the parser is on an outline start tag. Attributes are loaded first, then
		// nested outlines are parsed recursively.
		parser.require(XmlPullParser.START_TAG, null, "outline");

		// Load the values from the attributes
		load(new AttributeValueResolver(parser));

		// Now collect the child categories
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT;) {

			// Child outlines consume their own end tags, so an END_TAG here closes this outline.
			if (event == XmlPullParser.END_TAG) {
				// We are done
				parser.next();
				// The parser is left one event past the closing tag for the caller.
				break;
			}

			// Skip whitespace and other text
			if (event == XmlPullParser.TEXT) {
				event = parser.next();
				continue;
			}

			// Anything other than a nested outline stops the loop and leaves the remaining content
			// unread.
			if (event != XmlPullParser.START_TAG
					|| !parser.getName().equals("outline")) {
				break;
			}
			DisplayBlock outline = new DisplayBlock();
			outline.parse(parser);
			// Set after the child's parse, because the child's load would otherwise set parentId
			// from the parentDbId attribute, defaulting to 0.
			outline.setParentId(getId());
			addDisplayBlock(outline);
			// The child left the parser one event past its closing tag, so continue from there.
			event = parser.getEventType();
		}
	}

	/**
	 * The child list is created lazily on the first add.
	 */
	public void addDisplayBlock(DisplayBlock outline) {
		if (displayBlocks == null) {
			displayBlocks = new ArrayList<DisplayBlock>(5);
		}
		displayBlocks.add(outline);
	}

	/**
	 * Returns a read-only view, or an empty list when there are no children. It is never null.
	 */
	public List<DisplayBlock> getDisplayBlocks() {
		return displayBlocks != null && !displayBlocks.isEmpty() ? Collections
				.unmodifiableList(displayBlocks) : Collections.<DisplayBlock>emptyList();
	}

	/**
	 * Accepts "#" or "0x" prefixes, e.g. "0xFF0000" becomes "#FF0000". null maps to null. Any
	 * other format throws IllegalArgumentException.
	 */
	private String getColor(String rgb) {
		String ret = null;
		if (rgb == null) {
			// nothing
		} else if (rgb.startsWith("#")) {
			ret = rgb;
		} else if (rgb.startsWith("0x")) {
			ret = "#" + rgb.substring(2);
		} else {
			throw new IllegalArgumentException("Unsupported color format:"
					+ rgb);
		}

		return ret;
	}

	@Override
	public String toString() {
		// May return null when no name was loaded.
		return getName();
	}

	/**
	 * Reads values from the current tag's attributes, looked up without a namespace.
	 */
	private static class AttributeValueResolver extends AbstractValueSource {

		private XmlPullParser parser;

		public AttributeValueResolver(XmlPullParser parser) {
			this.parser = parser;
		}

		@Override
		public String getValue(String key, String defValue) {
			String value = parser.getAttributeValue(null, key);
			// Only the name attribute is decoded, e.g. "News &amp; Sports" becomes "News &
			// Sports".
			if ("name".equals(key) && value != null) {
				// Convert html entities, etc to plaintext
				value = Html.fromHtml(value).toString();
			}
			return value != null ? value : defValue;
		}
	}
}
