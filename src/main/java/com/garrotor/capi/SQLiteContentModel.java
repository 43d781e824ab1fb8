/*
 * Keeps the content API's state in one SQLite database, with each public method synchronized on
 * the model so reads and multi-step writes don't interleave. A section tree is flattened into
 * blocks rows numbered in pre-order and rebuilt by that order. A block's stories are replaced
 * together with their media rows and the block's request time in one transaction. Saved blocks use
 * an empty locale key so they are shared by all editions. Media rows with a null itemRow are
 * gallery pictures; the others belong to one story row. Page views are grouped under session rows
 * until a session is removed.
 */
package com.garrotor.capi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ContentModel kept in an SQLite database on the device: the section tree and the stories of
 * each locale, the time of the last content request per block, saved stories, videos and pictures,
 * page views waiting to be sent, the user preferences and the device id.
 */
class SQLiteContentModel extends SQLiteOpenHelper implements ContentModel {

	static final String DATABASE_NAME = "verve_capi.db";
	/**
	 * onCreate builds the whole schema for this version.
	 */
	private static final int VERSION = 1;

	/**
	 * Position of a block in the pre-order walk of updateContentHierachy; parentSeq is the
	 * parent's position, or -1 for the root.
	 */
	private static final String SEQ = "seq";
	private static final String PARENT_SEQ = "parentSeq";
	private static final String LOCALE = DisplayBlock.LOCALE;
	private static final String BLOCK_ID = "blockId";
	private static final String IDX = "idx";
	/**
	 * Column of the media table holding the items._id of the owning story; null marks a picture
	 * saved to the gallery.
	 */
	private static final String ITEM_ROW = "itemRow";

	private final ImageFileCache imageCache;

	SQLiteContentModel(Context context, ImageFileCache imageCache) {
		super(context, DATABASE_NAME, null, VERSION);
		this.imageCache = imageCache;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Holds at most one row, because setActiveDeviceId empties the table before inserting.
		db.execSQL("CREATE TABLE device (deviceId TEXT)");
		db.execSQL("CREATE TABLE prefs (key TEXT PRIMARY KEY, value TEXT)");
		db.execSQL("CREATE TABLE blocks (locale TEXT, seq INTEGER, parentSeq INTEGER, id INTEGER, parentDbId INTEGER,"
				+ " name TEXT, adCategoryId INTEGER, type TEXT, displayDefault INTEGER, iconStyle TEXT, iconUrl TEXT,"
				+ " displayOrder INTEGER, xmlUrl TEXT, partnerModuleId INTEGER, headline INTEGER, breaking INTEGER,"
				+ " featured INTEGER, sponsored INTEGER, contentType TEXT, summaryCount INTEGER, blockBgColor TEXT,"
				+ " blockTextColor TEXT)");
		// One row per locale key and block, replaced on every updateContentItems.
		db.execSQL("CREATE TABLE requests (locale TEXT, blockId INTEGER, lastContentRequest INTEGER)");
		db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, locale TEXT, blockId INTEGER, idx INTEGER,"
				+ " title TEXT, link TEXT, pubDate INTEGER, creator TEXT, encoded TEXT, externalId TEXT,"
				+ " ratingCount INTEGER, rating REAL, adCategoryId INTEGER, guid TEXT, partnerModuleId INTEGER)");
		// format holds the id given to addMediaItem; story media are written with 0.
		db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY AUTOINCREMENT, itemRow INTEGER, idx INTEGER, url TEXT,"
				+ " thumbUrl TEXT, caption TEXT, mediaType TEXT, width INTEGER, height INTEGER, saved INTEGER,"
				+ " format INTEGER)");
		db.execSQL("CREATE TABLE sessions (_id INTEGER PRIMARY KEY AUTOINCREMENT, deviceId TEXT, started INTEGER,"
				+ " lastPageUrl TEXT, lat REAL, lon REAL)");
		db.execSQL("CREATE TABLE pageviews (_id INTEGER PRIMARY KEY AUTOINCREMENT, sessionId INTEGER, kind TEXT,"
				+ " displayBlock TEXT, target TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Saved blocks are kept once for all locales. */
	private static String localeKey(Locale locale, int blockId) {
		// A null locale also maps to the empty key.
		if (blockId == DisplayBlock.SAVED_STORIES_ID || blockId == DisplayBlock.SAVED_PICTURES_ID
				|| blockId == DisplayBlock.SAVED_VIDEOS_ID || locale == null) {
			return "";
		}
		return locale.getId();
	}

	private static String localeKey(Locale locale) {
		// Hierarchies have no saved-block special case; only a null locale gives the empty key.
		return locale != null ? locale.getId() : "";
	}

	// ---------------------------------------------------------------- device and preferences

	@Override
	public synchronized String getActiveDeviceId() {
		Cursor c = getReadableDatabase().rawQuery("SELECT deviceId FROM device", null);
		try {
			// Null until an id has been stored.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	@Override
	public synchronized String setActiveDeviceId(String deviceId) {
		SQLiteDatabase db = getWritableDatabase();
		// Deleting first keeps the single-row rule of the device table.
		db.delete("device", null, null);
		ContentValues v = new ContentValues();
		v.put("deviceId", deviceId);
		db.insert("device", null, v);
		return deviceId;
	}

	@Override
	public boolean hasDeviceIdFile() {
		return getActiveDeviceId() != null;
	}

	@Override
	public synchronized UserPreferences getPreferences() {
		// A new object filled from every stored key on each call.
		UserPreferences prefs = new UserPreferences();
		Cursor c = getReadableDatabase().rawQuery("SELECT key, value FROM prefs", null);
		try {
			while (c.moveToNext()) {
				prefs.setValue(c.getString(0), c.getString(1));
			}
		} finally {
			c.close();
		}
		return prefs;
	}

	@Override
	public synchronized void setPreferences(UserPreferences prefs) {
		SQLiteDatabase db = getWritableDatabase();
		// The transaction makes replacing all keys all-or-nothing.
		db.beginTransaction();
		try {
			db.delete("prefs", null, null);
			for (String key : prefs.getKeys()) {
				ContentValues v = new ContentValues();
				v.put("key", key);
				v.put("value", prefs.getValue(key, null));
				db.insert("prefs", null, v);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	// ---------------------------------------------------------------- hierarchy

	@Override
	public synchronized DisplayBlock getContentHierachy(Locale locale) {
		// Ordering by seq brings each parent before its children, since insertBlock numbers in
		// pre-order.
		Cursor c = getReadableDatabase().query("blocks", null, LOCALE + "=?",
				new String[] { localeKey(locale) }, null, null, SEQ);
		try {
			Map<Integer, DisplayBlock> bySeq = new HashMap<Integer, DisplayBlock>();
			DisplayBlock root = null;
			CursorValueSource source = new CursorValueSource(c);
			while (c.moveToNext()) {
				DisplayBlock block = new DisplayBlock();
				block.load(source);
				// Registered before linking so its later children can find it.
				bySeq.put(c.getInt(c.getColumnIndexOrThrow(SEQ)), block);
				int parentSeq = c.getInt(c.getColumnIndexOrThrow(PARENT_SEQ));
				// -1 marks the root; a row whose parent was not read is left out, and with no rows
				// at all the result is null. Example: root seq 0 (parent -1), A seq 1 (parent 0),
				// A1 seq 2 (parent 1), B seq 3 (parent 0) rebuild as root with A holding A1, then
				// B.
				if (parentSeq < 0) {
					root = block;
				} else if (bySeq.containsKey(parentSeq)) {
					bySeq.get(parentSeq).addDisplayBlock(block);
				}
			}
			return root;
		} finally {
			c.close();
		}
	}

	@Override
	public synchronized void updateContentHierachy(Locale locale, DisplayBlock block) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete("blocks", LOCALE + "=?", new String[] { localeKey(locale) });
			// The counter sits in a one-element array so every recursive call shares and advances
			// it.
			insertBlock(db, localeKey(locale), block, -1, new int[] { 0 });
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** Writes the block and its children in pre-order, so a parent is always read first. */
	private void insertBlock(SQLiteDatabase db, String locale, DisplayBlock block, int parentSeq, int[] seq) {
		ContentValues v = new ContentValues();
		block.save(v);
		// Takes the current number and moves the shared counter on, so the next block written gets
		// the following seq.
		int mySeq = seq[0]++;
		v.put(LOCALE, locale);
		v.put(SEQ, mySeq);
		v.put(PARENT_SEQ, parentSeq);
		db.insert("blocks", null, v);
		for (DisplayBlock child : block.getDisplayBlocks()) {
			insertBlock(db, locale, child, mySeq, seq);
		}
	}

	// ---------------------------------------------------------------- content items

	@Override
	public synchronized Date getLastContentRequest(Locale locale, DisplayBlock block) {
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT " + DisplayBlock.LAST_CONTENT_REQUEST + " FROM requests WHERE locale=? AND blockId=?",
				new String[] { localeKey(locale, block.getId()), String.valueOf(block.getId()) });
		try {
			// Null when the block's stories have never been stored.
			return c.moveToFirst() && !c.isNull(0) ? new Date(c.getLong(0)) : null;
		} finally {
			c.close();
		}
	}

	@Override
	public synchronized ContentResponse getContentItems(Locale locale, DisplayBlock block) {
		List<ContentItem> items = queryItems("locale=? AND blockId=?",
				new String[] { localeKey(locale, block.getId()), String.valueOf(block.getId()) });
		return new ContentResponse(block, items, getLastContentRequest(locale, block));
	}

	@Override
	public synchronized ContentResponse updateContentItems(Locale locale, DisplayBlock block, List<ContentItem> items) {
		SQLiteDatabase db = getWritableDatabase();
		String loc = localeKey(locale, block.getId());
		String[] args = new String[] { loc, String.valueOf(block.getId()) };
		db.beginTransaction();
		try {
			// Media go first because their subquery finds the story rows that the next line
			// deletes.
			db.delete("media", ITEM_ROW + " IN (SELECT _id FROM items WHERE locale=? AND blockId=?)", args);
			db.delete("items", "locale=? AND blockId=?", args);
			// idx runs 0..n-1 in list order, and queryItems sorts by it.
			int index = 0;
			for (ContentItem item : items) {
				insertItem(db, loc, block.getId(), item, index++);
			}
			db.delete("requests", "locale=? AND blockId=?", args);
			ContentValues v = new ContentValues();
			v.put(LOCALE, loc);
			v.put(BLOCK_ID, block.getId());
			v.put(DisplayBlock.LAST_CONTENT_REQUEST, System.currentTimeMillis());
			db.insert("requests", null, v);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		// Read back so the response carries the media, saved flags and request time as stored,
		// then marked as not cached.
		ContentResponse response = getContentItems(locale, block);
		response.setCached(false);
		return response;
	}

	private void insertItem(SQLiteDatabase db, String locale, int blockId, ContentItem item, int index) {
		ContentValues v = new ContentValues();
		item.save(v);
		v.put(LOCALE, locale);
		v.put(BLOCK_ID, blockId);
		v.put(IDX, index);
		// The new row id becomes the itemRow of each media row of this story.
		long row = db.insert("items", null, v);
		int mediaIndex = 0;
		for (MediaItem mi : item.getMediaItems()) {
			ContentValues m = mediaValues(mi, mi.getWidth(), mi.getHeight(), 0);
			m.put(ITEM_ROW, row);
			m.put(IDX, mediaIndex++);
			m.put("saved", 0);
			db.insert("media", null, m);
		}
	}

	@Override
	public synchronized void addContentItem(DisplayBlock block, ContentItem ci, int itemIndex) {
		SQLiteDatabase db = getWritableDatabase();
		String loc = localeKey(null, block.getId());
		db.beginTransaction();
		try {
			// Removing any story with the same guid first makes a re-add replace instead of
			// duplicate; a null guid removes nothing.
			deleteItem(db, loc, block.getId(), ci.getGuid());
			int index = itemIndex;
			// A negative index appends: with idx 0..4 stored the story gets 5, in an empty block
			// 0.
			if (index < 0) {
				Cursor c = db.rawQuery("SELECT MAX(idx) FROM items WHERE locale=? AND blockId=?",
						new String[] { loc, String.valueOf(block.getId()) });
				try {
					index = c.moveToFirst() && !c.isNull(0) ? c.getInt(0) + 1 : 0;
				} finally {
					c.close();
				}
			}
			insertItem(db, loc, block.getId(), ci, index);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Removes the story from the block with the media rows that belong to it. Media saved to the
	 * gallery are rows of their own and stay; persistMedia is kept for callers that also keep
	 * downloaded files, which this model does not hold for stories.
	 */
	@Override
	public synchronized void removeContentItem(DisplayBlock bl, ContentItem ci, boolean persistMedia) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			deleteItem(db, localeKey(null, bl.getId()), bl.getId(), ci.getGuid());
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private void deleteItem(SQLiteDatabase db, String locale, int blockId, String guid) {
		if (guid == null) {
			return;
		}
		String[] args = new String[] { locale, String.valueOf(blockId), guid };
		// Media before items, as the subquery needs the story rows still present.
		db.delete("media", ITEM_ROW + " IN (SELECT _id FROM items WHERE locale=? AND blockId=? AND guid=?)", args);
		db.delete("items", "locale=? AND blockId=? AND guid=?", args);
	}

	@Override
	public synchronized ContentItem getContentItem(String guid) {
		// Matches in any locale and block; the first row in idx order wins, or null when none
		// match.
		List<ContentItem> items = queryItems("guid=?", new String[] { guid });
		return items.isEmpty() ? null : items.get(0);
	}

	/**
	 * Stories of the block that hold every word of the search text in their title or body, ignoring
	 * case (as LIKE does for ASCII).
	 */
	@Override
	public synchronized List<ContentItem> search(DisplayBlock displayBlock, String searchText) {
		StringBuilder where = new StringBuilder("blockId=?");
		List<String> args = new ArrayList<String>();
		args.add(String.valueOf(displayBlock.getId()));
		// Each word adds one AND condition: "  fire  truck " gives "fire" and "truck". An empty
		// text splits into one empty word, which is skipped, leaving all stories of the block.
		for (String word : searchText.trim().split("\\s+")) {
			if (word.length() == 0) {
				continue;
			}
			// Backslash is escaped first so the escapes added for % and _ are not doubled: "50%"
			// becomes "%50\%%".
			String pattern = "%" + word.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
			where.append(" AND (title LIKE ? ESCAPE '\\' OR encoded LIKE ? ESCAPE '\\')");
			args.add(pattern);
			args.add(pattern);
		}
		// Only the block id is matched, so rows of every locale key for that block qualify.
		return queryItems(where.toString(), args.toArray(new String[args.size()]));
	}

	private List<ContentItem> queryItems(String where, String[] args) {
		SQLiteDatabase db = getReadableDatabase();
		List<ContentItem> items = new ArrayList<ContentItem>();
		List<Long> rows = new ArrayList<Long>();
		// The cursor is closed before any media query; rows keeps each story's _id at the same
		// position as items.
		Cursor c = db.query("items", null, where, args, null, null, IDX);
		try {
			CursorValueSource source = new CursorValueSource(c);
			while (c.moveToNext()) {
				ContentItem item = new ContentItem();
				item.load(source);
				items.add(item);
				rows.add(c.getLong(c.getColumnIndexOrThrow("_id")));
			}
		} finally {
			c.close();
		}
		for (int i = 0; i < items.size(); i++) {
			ContentItem item = items.get(i);
			item.getMediaItems().addAll(queryMedia(ITEM_ROW + "=?", new String[] { String.valueOf(rows.get(i)) }));
			// A story counts as saved when its guid appears in the saved stories or saved videos
			// block under any locale key.
			item.setSaved(isSavedStory(db, item.getGuid()));
		}
		return items;
	}

	private boolean isSavedStory(SQLiteDatabase db, String guid) {
		if (guid == null) {
			return false;
		}
		Cursor c = db.rawQuery("SELECT 1 FROM items WHERE guid=? AND blockId IN (?, ?)", new String[] { guid,
				String.valueOf(DisplayBlock.SAVED_STORIES_ID), String.valueOf(DisplayBlock.SAVED_VIDEOS_ID) });
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	// ---------------------------------------------------------------- media

	private static ContentValues mediaValues(MediaItem mi, int width, int height, int format) {
		ContentValues m = new ContentValues();
		m.put("url", mi.getUrl());
		m.put("thumbUrl", mi.getThumbUrl());
		m.put("caption", mi.getCaption());
		m.put("mediaType", mi.getMediaType());
		m.put("width", width);
		m.put("height", height);
		m.put("format", format);
		return m;
	}

	private List<MediaItem> queryMedia(String where, String[] args) {
		List<MediaItem> list = new ArrayList<MediaItem>();
		// Gallery rows are written without idx, so _id gives their insertion order.
		Cursor c = getReadableDatabase().query("media", null, where, args, null, null, IDX + ", _id");
		try {
			while (c.moveToNext()) {
				MediaItem mi = new MediaItem();
				mi.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
				mi.setThumbUrl(c.getString(c.getColumnIndexOrThrow("thumbUrl")));
				mi.setCaption(c.getString(c.getColumnIndexOrThrow("caption")));
				mi.setMediaType(c.getString(c.getColumnIndexOrThrow("mediaType")));
				mi.setSize(c.getInt(c.getColumnIndexOrThrow("width")), c.getInt(c.getColumnIndexOrThrow("height")));
				mi.setSaved(c.getInt(c.getColumnIndexOrThrow("saved")) != 0);
				list.add(mi);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/**
	 * @return the pictures saved to the gallery (saved true), or the gallery rows not (yet) saved
	 */
	@Override
	public synchronized List<MediaItem> getAllMediaItems(boolean saved) {
		// saved is compared as the text "1" or "0" against the stored integer.
		return queryMedia(ITEM_ROW + " IS NULL AND saved=?", new String[] { saved ? "1" : "0" });
	}

	@Override
	public synchronized void addMediaItem(MediaItem mi, int width, int height, int id) {
		SQLiteDatabase db = getWritableDatabase();
		// Keeps one gallery row per url: an earlier row for it is removed.
		db.delete("media", ITEM_ROW + " IS NULL AND url=?", new String[] { mi.getUrl() });
		// The id argument is stored in the format column.
		ContentValues m = mediaValues(mi, width, height, id);
		m.put("saved", 1);
		db.insert("media", null, m);
	}

	@Override
	public synchronized void removeMediaItem(MediaItem mi) {
		getWritableDatabase().delete("media", ITEM_ROW + " IS NULL AND url=?", new String[] { mi.getUrl() });
	}

	@Override
	public synchronized boolean isMediaSaved(String mediaCacheKey) {
		// The cache key is matched against the stored url.
		Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM media WHERE itemRow IS NULL AND saved=1 AND url=?",
				new String[] { mediaCacheKey });
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	/**
	 * @return the local file of a saved picture, fetched into the image cache at the given width
	 *         if it is not there; null for a picture that is not saved or could not be fetched
	 */
	@Override
	public String getFullImagePath(String cacheKey, int preference) {
		// This method is not synchronized: the lock is held only inside isMediaSaved, so the fetch
		// runs without it.
		if (!isMediaSaved(cacheKey)) {
			return null;
		}
		try {
			return imageCache.getFullImagePath(cacheKey, preference);
		} catch (java.io.IOException e) {
			Logger.logWarning("Could not fetch " + cacheKey, e);
			return null;
		}
	}

	// ---------------------------------------------------------------- page views

	@Override
	public synchronized PageViewSession createPageViewSession(String deviceId) {
		long started = System.currentTimeMillis();
		ContentValues v = new ContentValues();
		v.put("deviceId", deviceId);
		v.put("started", started);
		// The insert's row id becomes the session id.
		long id = getWritableDatabase().insert("sessions", null, v);
		return new PageViewSession(id, deviceId, started);
	}

	@Override
	public synchronized List<PageViewSession> getPageViewSessions() {
		List<PageViewSession> list = new ArrayList<PageViewSession>();
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT _id, deviceId, started, lastPageUrl, lat, lon FROM sessions ORDER BY _id", null);
		try {
			while (c.moveToNext()) {
				PageViewSession s = new PageViewSession(c.getLong(0), c.getString(1), c.getLong(2));
				s.setLastPageUrl(c.getString(3));
				// lat and lon are written together by updatePageViewSession, so a null lat means
				// no location was recorded.
				if (!c.isNull(4)) {
					s.setLocation(c.getDouble(4), c.getDouble(5));
				}
				list.add(s);
			}
		} finally {
			c.close();
		}
		return list;
	}

	@Override
	public synchronized int addPageView(PageView pageView) {
		ContentValues v = new ContentValues();
		v.put("sessionId", pageView.getSessionId());
		v.put("kind", pageView.getKind());
		v.put("displayBlock", pageView.getDisplayBlock());
		v.put("target", pageView.getTarget());
		v.put("time", pageView.getTime());
		// The row id is also stored back on the given page view.
		int id = (int) getWritableDatabase().insert("pageviews", null, v);
		pageView.setId(id);
		return id;
	}

	@Override
	public synchronized List<PageView> getPageViews(long sessionId) {
		List<PageView> list = new ArrayList<PageView>();
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT _id, sessionId, kind, displayBlock, target, time FROM pageviews WHERE sessionId=? ORDER BY _id",
				new String[] { String.valueOf(sessionId) });
		try {
			while (c.moveToNext()) {
				PageView pv = new PageView(c.getLong(1), c.getString(2), c.getString(3), c.getString(4), c.getLong(5));
				pv.setId(c.getLong(0));
				list.add(pv);
			}
		} finally {
			c.close();
		}
		return list;
	}

	@Override
	public synchronized void removePageViewSession(long id) {
		SQLiteDatabase db = getWritableDatabase();
		// Page views are removed together with their session.
		db.delete("pageviews", "sessionId=?", new String[] { String.valueOf(id) });
		db.delete("sessions", "_id=?", new String[] { String.valueOf(id) });
	}

	synchronized void removePageView(long id) {
		getWritableDatabase().delete("pageviews", "_id=?", new String[] { String.valueOf(id) });
	}

	/** Records the last page and location on the newest session. */
	@Override
	public synchronized void updatePageViewSession(String contentPageUrl, Location loc) {
		ContentValues v = new ContentValues();
		if (contentPageUrl != null) {
			v.put("lastPageUrl", contentPageUrl);
		}
		if (loc != null) {
			v.put("lat", loc.getLatitude());
			v.put("lon", loc.getLongitude());
		}
		// With both values null nothing is written; otherwise only the session with the highest
		// _id, the one created last, changes, and with no sessions no row changes.
		if (v.size() > 0) {
			getWritableDatabase().update("sessions", v, "_id=(SELECT MAX(_id) FROM sessions)", null);
		}
	}

	// ---------------------------------------------------------------- all

	/** Empties the store; the device id stays. */
	@Override
	public synchronized void clear() {
		SQLiteDatabase db = getWritableDatabase();
		// The device table is not in the list, so the device id survives.
		for (String table : new String[] { "prefs", "blocks", "requests", "items", "media", "sessions", "pageviews" }) {
			db.delete(table, null, null);
		}
	}

	/**
	 * Reads the current row of a cursor by column name. Dates are stored as epoch milliseconds.
	 */
	private static class CursorValueSource extends AbstractValueSource {

		private final Cursor cursor;

		CursorValueSource(Cursor cursor) {
			this.cursor = cursor;
		}

		@Override
		public String getValue(String key, String defValue) {
			int index = cursor.getColumnIndex(key);
			// A missing column or SQL NULL yields the default.
			return index < 0 || cursor.isNull(index) ? defValue : cursor.getString(index);
		}

		@Override
		public Date getDate(String key, Date defValue) {
			int index = cursor.getColumnIndex(key);
			// Stored epoch milliseconds become a Date; missing or null gives the default.
			return index < 0 || cursor.isNull(index) ? defValue : new Date(cursor.getLong(index));
		}
	}
}
