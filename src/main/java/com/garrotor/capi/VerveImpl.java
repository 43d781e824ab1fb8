/*
 * Implements the content API client. Each public request builds a task, and execute attaches it,
 * runs its call on one worker thread, then posts finishedSuccessfully or failed to the main
 * looper. The executor has a single thread, so network fetches, database work through the SQLite
 * model, and the jobs queued by addPageView, reset and close all run in the order they were
 * submitted. Registration state (the registration id, locale and page-view session) lives in
 * volatile fields shared by the caller's thread and the worker. The locale is kept in private
 * shared preferences and the id in the model, so the constructor restores both on the next run.
 */
package com.garrotor.capi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import com.garrotor.advert.VerveAdApi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.xmlpull.v1.XmlPullParser;

/**
 * The Verve content API against one server base URL. Requests and database work run one after
 * another on a worker thread; every listener is called on the main thread.
 *
 * <p>Server resources, relative to the base URL: {@code locales}, {@code register?deviceId=&locale=&appVersion=}
 * (a &lt;registration registrationId=".."&gt; with &lt;preference name value/&gt; children),
 * {@code hierarchy?locale=} (OPML outlines), {@code contentlist/db_<id>} and
 * {@code search/db_<id>?searchTerms=} (RSS with Media RSS), {@code pageviews?session=&views=}.
 */
public class VerveImpl implements Verve {

	/**
	 * Name of the private shared-preferences file that holds localeId and localeName between runs;
	 * reset clears it.
	 */
	private static final String STATE = "verve_capi";

	private final Context context;
	private final String baseUrl;
	private final String adBaseUrl;
	/**
	 * One thread only, so tasks never overlap; a task blocked on the network delays every task
	 * queued after it, database jobs included.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	/**
	 * Results are posted to the main looper whatever thread execute was called from.
	 */
	private final Handler main = new Handler(Looper.getMainLooper());
	private final RequestDispatcher dispatcher = new RequestDispatcher();
	private final ImageFileCache imageCache;
	private final SQLiteContentModel model;
	private final SharedPreferences state;

	/**
	 * Written by the registration task on the worker and read on the caller's thread, hence
	 * volatile.
	 */
	private volatile Locale locale;
	private volatile boolean registered;
	private volatile String registrationId;
	/**
	 * Null until a registration succeeds in this run and again after reset; while it is null,
	 * addPageView drops views.
	 */
	private volatile PageViewSession session;
	private volatile Location location;
	private volatile String postCode;
	/**
	 * Read only inside Runnables posted to the main thread by reportApiStatus.
	 */
	private CapiStatusListener statusListener;

	/**
	 * @param baseUrl
	 *            the content server, e.g. http://localhost:8765/capi/
	 * @param adBaseUrl
	 *            the ad server
	 */
	public VerveImpl(Context context, String baseUrl, String adBaseUrl) {
		// Keeping the application context rather than the one passed in stops this long-lived
		// object from holding an activity.
		this.context = context.getApplicationContext();
		this.baseUrl = baseUrl;
		this.adBaseUrl = adBaseUrl;
		// Images are cached in a verve_images folder under the app's cache directory, and the same
		// cache instance is handed to the model.
		this.imageCache = new ImageFileCache(this.context, new DirectoryFileCache(new File(
				this.context.getCacheDir(), "verve_images")));
		this.model = new SQLiteContentModel(this.context, imageCache);
		this.state = this.context.getSharedPreferences(STATE, Context.MODE_PRIVATE);
		// A locale is restored only if an id was stored; a missing name falls back to the id.
		String localeId = state.getString("localeId", null);
		if (localeId != null) {
			locale = new Locale(localeId, state.getString("localeName", localeId));
		}
		// The id stored by an earlier registration makes isRegistered true on a later run before
		// any new registration, and it is handed to the dispatcher from the start.
		registrationId = model.getActiveDeviceId();
		dispatcher.setDeviceId(registrationId);
	}

	ContentModel getContentModel() {
		return model;
	}

	RequestDispatcher getRequestDispatcher() {
		return dispatcher;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	/** Runs the task on the worker thread and reports its outcome on the main thread. */
	<T> void execute(final AbstractVerveTask<T> task) {
		// attach runs on the caller's thread before the task is queued, so it always precedes
		// call.
		task.attach(this);
		worker.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Any Exception from call, checked or unchecked, goes to failed on the main
					// thread; an Error is not caught here, so neither callback runs.
					final T result = task.call();
					main.post(new Runnable() {
						@Override
						public void run() {
							task.finishedSuccessfully(result);
						}
					});
				} catch (final Exception e) {
					Logger.logDebug("Task failed", e);
					main.post(new Runnable() {
						@Override
						public void run() {
							task.failed(e);
						}
					});
				}
			}
		});
	}

	private Uri.Builder url(String path) {
		// appendEncodedPath adds the path as given, without escaping, so paths must already be
		// URL-safe.
		return Uri.parse(baseUrl).buildUpon().appendEncodedPath(path);
	}

	private XmlPullParser parse(HttpResponse response, String what) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the pull parser take it from the document; the body stream goes
		// through Logger.debugDump under the label what.
		parser.setInput(Logger.debugDump(what + ":", response.getEntity().getContent()), null);
		return parser;
	}

	void reportApiStatus(final ApiStatus status) {
		// May be called from any thread. The listener is looked up when the posted Runnable runs,
		// so a listener set before then still gets the status.
		main.post(new Runnable() {
			@Override
			public void run() {
				if (statusListener != null) {
					statusListener.onCapiStatus(status);
				}
			}
		});
	}

	// ------------------------------------------------------------------ registration and tree

	@Override
	public void getLocales(final LocaleListener listener) {
		execute(new AbstractVerveTask<List<Locale>>() {
			@Override
			public List<Locale> call() throws Exception {
				XmlPullParser parser = parse(dispatcher.doGetOk(url("locales").toString()), "Locales");
				List<Locale> locales = new ArrayList<Locale>();
				// Collects every locale start tag anywhere in the document; a locale with id en
				// and no name becomes Locale(en, en).
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG && "locale".equals(parser.getName())) {
						String id = parser.getAttributeValue(null, "id");
						String name = parser.getAttributeValue(null, "name");
						locales.add(new Locale(id, name != null ? name : id));
					}
				}
				return locales;
			}

			@Override
			public void finishedSuccessfully(List<Locale> result) {
				listener.onLocalesRecieved(result);
			}

			@Override
			public void failed(Exception cause) {
				listener.onLocalesFailed(VerveError.createFromException(cause));
			}
		});
	}

	@Override
	public void registerWithVerve(RegistrationListener listener) {
		// Uses the locale kept from the last registration, or null for the server's default
		// edition.
		registerWithVerve(locale, listener);
	}

	/**
	 * Registers this device for the locale (null: the server's default edition). The server
	 * answers with the registration id and the user preferences, which are stored.
	 */
	@Override
	public void registerWithVerve(final Locale newLocale, final RegistrationListener listener) {
		execute(new AbstractVerveTask<ApiInfo>() {
			@Override
			public ApiInfo call() throws Exception {
				Uri.Builder b = url("register");
				// deviceId is sent only once an id is known; a first registration sends just
				// appVersion and any locale.
				if (registrationId != null) {
					b.appendQueryParameter("deviceId", registrationId);
				}
				if (newLocale != null) {
					b.appendQueryParameter("locale", newLocale.getId());
				}
				b.appendQueryParameter("appVersion", getApplicationVersion());
				XmlPullParser parser = parse(dispatcher.doGetOk(b.toString()), "Registration");
				// skipToTag throws when there is no registration element, and that exception
				// reaches failed.
				VerveUtils.skipToTag(parser, "registration");
				String id = parser.getAttributeValue(null, "registrationId");
				// An empty or missing id aborts before anything is stored, so the old id, locale
				// and session stay as they were.
				if (id == null || id.length() == 0) {
					throw new VerveRegistrationError("The server gave no registration id");
				}
				String localeId = parser.getAttributeValue(null, "locale");
				String localeName = parser.getAttributeValue(null, "localeName");
				UserPreferences prefs = new UserPreferences();
				// Starts past the registration start tag and reads preference elements to the end
				// of the document; a repeated name keeps the later value.
				for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG && "preference".equals(parser.getName())) {
						prefs.setValue(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
					}
				}
				// Nothing is stored until the whole response has parsed, so a parse error partway
				// through leaves the previous state in place.
				model.setActiveDeviceId(id);
				model.setPreferences(prefs);
				registrationId = id;
				dispatcher.setDeviceId(id);
				// The server's locale takes precedence over the requested one: asking for null
				// while the server answers locale=en stores en. When there is neither, the stored
				// locale is removed.
				Locale registeredLocale = localeId != null ? new Locale(localeId, localeName != null ? localeName
						: localeId) : newLocale;
				locale = registeredLocale;
				SharedPreferences.Editor editor = state.edit();
				if (registeredLocale != null) {
					editor.putString("localeId", registeredLocale.getId()).putString("localeName", registeredLocale.getName());
				} else {
					editor.remove("localeId").remove("localeName");
				}
				// commit writes synchronously, which blocks only the worker thread this runs on.
				editor.commit();
				registered = true;
				// Each successful registration opens a new page-view session; views reported
				// before this point were dropped because session was null.
				session = model.createPageViewSession(id);
				// Reads the registrationId set above, so the info carries the new id.
				return getApiInfo();
			}

			@Override
			public void finishedSuccessfully(ApiInfo result) {
				listener.onRegistered(result);
			}

			@Override
			public void failed(Exception cause) {
				listener.onRegistrationFailed(VerveError.createFromException(cause));
			}
		});
	}

	/**
	 * Loads the section tree of the current locale: a root Grouping holding the top-level outlines.
	 * When the server cannot be reached, the tree stored last time is returned.
	 */
	@Override
	public void getContetHierarchy(final HierarchyListener listener) {
		execute(new AbstractVerveTask<DisplayBlock>() {
			@Override
			public DisplayBlock call() throws Exception {
				Uri.Builder b = url("hierarchy");
				// With no locale, the server picks its default hierarchy.
				if (locale != null) {
					b.appendQueryParameter("locale", locale.getId());
				}
				DisplayBlock root;
				try {
					XmlPullParser parser = parse(dispatcher.doGetOk(b.toString()), "Hierarchy");
					VerveUtils.skipToTag(parser, "body");
					// The root has id 0, an empty name and type Grouping; every top-level outline
					// gets parent id 0.
					root = new DisplayBlock();
					root.setId(0);
					root.setName("");
					root.setType("Grouping");
					// parse consumes a whole outline, so only outlines not nested in an earlier
					// one become children of root.
					int event = parser.next();
					while (event != XmlPullParser.END_DOCUMENT) {
						if (event == XmlPullParser.START_TAG && "outline".equals(parser.getName())) {
							DisplayBlock outline = new DisplayBlock();
							outline.parse(parser);
							outline.setParentId(root.getId());
							root.addDisplayBlock(outline);
							// parse leaves the parser one event past the outline
							event = parser.getEventType();
							// continue skips the next() below, so the event parse stopped on is
							// examined and not lost, for example an outline that directly follows
							// another.
							continue;
						}
						// Stops at the closing body tag; anything after it is ignored.
						if (event == XmlPullParser.END_TAG && "body".equals(parser.getName())) {
							break;
						}
						event = parser.next();
					}
					// The tree is stored only after a complete parse, replacing the stored tree
					// for this locale.
					model.updateContentHierachy(locale, root);
				} catch (IOException ioe) {
					// Only an IOException falls back to the stored tree; an XmlPullParserException
					// from a malformed response goes straight to failed.
					root = model.getContentHierachy(locale);
					if (root == null) {
						// With no stored tree for this locale, the original network error is
						// reported.
						throw ioe;
					}
					Logger.logDebug("Using the stored section tree");
				}
				return root;
			}

			@Override
			public void finishedSuccessfully(DisplayBlock result) {
				listener.onHierarchyRecieved(result);
			}

			@Override
			public void failed(Exception cause) {
				listener.onHierarchyFailed(VerveError.createFromException(cause));
			}
		});
	}

	/**
	 * True once this device has registered, in this run or an earlier one (its id is stored).
	 */
	@Override
	public boolean isRegistered() {
		// reset clears registered but not registrationId, and the constructor restores
		// registrationId from the model, so this holds after a restart before any new
		// registration.
		return registered || registrationId != null;
	}

	// ------------------------------------------------------------------ content

	@Override
	public void getContent(ContentRequest request, ContentListener listener) {
		execute(new GetContentTask(listener, baseUrl, request));
	}

	@Override
	public void search(SearchRequest request, SearchListener listener) {
		execute(new SearchTask(listener, baseUrl, request));
	}

	@Override
	public void setCapiStatusListener(CapiStatusListener l) {
		statusListener = l;
	}

	@Override
	public void save(ContentItem item, boolean saveVideo) {
		// save and unsave share the worker queue, so a save followed by an unsave for the same
		// item runs in that order.
		execute(new SaveStoryTask(item, true, saveVideo));
	}

	@Override
	public void unsave(ContentItem item, boolean saveVideo) {
		execute(new SaveStoryTask(item, false, saveVideo));
	}

	// ------------------------------------------------------------------ media

	/**
	 * @param saved
	 *            true for the pictures saved to the gallery
	 */
	@Override
	public void getMedia(final MediaListener listener, final boolean saved) {
		execute(new AbstractVerveTask<List<MediaItem>>() {
			@Override
			public List<MediaItem> call() {
				// Runs on the worker even though it only reads, so it sees any save queued before
				// it.
				return model.getAllMediaItems(saved);
			}

			@Override
			public void finishedSuccessfully(List<MediaItem> result) {
				listener.onMediaRecieved(result);
			}

			@Override
			public void failed(Exception cause) {
				listener.onMediaFailed(VerveError.createFromException(cause));
			}
		});
	}

	/**
	 * Saves the picture to the gallery and fetches its full-size file (width {@code format}) into
	 * the image cache.
	 */
	@Override
	public void saveMedia(final MediaItem item, final int width, final int height, final int format) {
		execute(new AbstractVerveTask<String>() {
			@Override
			public String call() throws Exception {
				// The gallery entry is written before the file is fetched; if the fetch throws,
				// the entry stays in the model and failed only logs.
				model.addMediaItem(item, width, height, format);
				return imageCache.getFullImagePath(item.getUrl(), format);
			}

			@Override
			public void finishedSuccessfully(String result) {
				// The item is marked saved on the main thread only after both steps succeed.
				item.setSaved(true);
			}

			@Override
			public void failed(Exception cause) {
				Logger.logWarning("Could not save " + item.getUrl(), cause);
			}
		});
	}

	@Override
	public void unsaveMedia(final MediaItem item) {
		execute(new AbstractVerveTask<Boolean>() {
			@Override
			public Boolean call() {
				model.removeMediaItem(item);
				// finishedSuccessfully marks the item unsaved whatever remove returns.
				return imageCache.remove(item.getUrl());
			}

			@Override
			public void finishedSuccessfully(Boolean result) {
				item.setSaved(false);
			}

			@Override
			public void failed(Exception cause) {
				Logger.logWarning("Could not remove " + item.getUrl(), cause);
			}
		});
	}

	@Override
	public void isMediaSaved(final IsMediaSavedListener saverListener, final String mediaItemId) {
		execute(new AbstractVerveTask<Boolean>() {
			@Override
			public Boolean call() {
				// A null id answers false without touching the model; a failure also answers
				// false.
				return mediaItemId != null && model.isMediaSaved(mediaItemId);
			}

			@Override
			public void finishedSuccessfully(Boolean result) {
				saverListener.isMediaSaved(result);
			}

			@Override
			public void failed(Exception cause) {
				saverListener.isMediaSaved(false);
			}
		});
	}

	/**
	 * The local file of the picture: the saved copy, else one fetched into the image cache.
	 */
	@Override
	public void getFullImagePath(final MediaListener listener, final String sourceImageUrl, final int fullPixelsWidth) {
		execute(new AbstractVerveTask<String>() {
			@Override
			public String call() throws Exception {
				// The saved gallery copy is preferred, and the cache is tried only when the model
				// has none; a null from both becomes an IOException for the listener.
				String path = model.getFullImagePath(sourceImageUrl, fullPixelsWidth);
				if (path == null) {
					path = imageCache.getFullImagePath(sourceImageUrl, fullPixelsWidth);
				}
				if (path == null) {
					throw new IOException("Could not fetch " + sourceImageUrl);
				}
				return path;
			}

			@Override
			public void finishedSuccessfully(String result) {
				listener.onFullImagePathRecieved(result);
			}

			@Override
			public void failed(Exception cause) {
				listener.onFullImagePathFailed(cause);
			}
		});
	}

	// ------------------------------------------------------------------ page views

	private void addPageView(final String kind, final String block, final String target, final String pageUrl) {
		// Reads session once, so a reset after this point cannot change which session the queued
		// view is attached to.
		final PageViewSession current = session;
		if (current == null) {
			// not registered in this run: nothing to attach the view to
			return;
		}
		worker.execute(new Runnable() {
			@Override
			public void run() {
				// The time is taken when the job runs on the worker, not when the view was
				// reported, so it can lag behind long network tasks queued earlier.
				model.addPageView(new PageView(current.getId(), kind, block, target, System.currentTimeMillis()));
				// location is read when the job runs, so it uses the latest value given to
				// setLocation.
				model.updatePageViewSession(pageUrl, location);
			}
		});
	}

	@Override
	public void reportContentView(DisplayBlock displayBlock, ContentItem contentItem) {
		// displayBlock may be null, but contentItem may not, because getGuid is called on it
		// directly.
		addPageView(PageView.CONTENT, displayBlock != null ? String.valueOf(displayBlock.getId()) : null,
				contentItem.getGuid(), contentItem.getLink());
	}

	@Override
	public void reportCustomView(String displayBlock, Integer group, Integer statId) {
		// The target joins group and statId with a colon: 3 and 12 give 3:12, and a null Integer
		// appears as the text null.
		addPageView(PageView.CUSTOM, displayBlock, group + ":" + statId, null);
	}

	@Override
	public void reportMediaView(ContentItem item, MediaItem media) {
		// media must not be null; item may be, and then no page URL is sent.
		addPageView(PageView.MEDIA, null, media.getUrl(), item != null ? item.getLink() : null);
	}

	@Override
	public void reportContentListing(DisplayBlock displayBlock) {
		// displayBlock must not be null here.
		addPageView(PageView.LISTING, String.valueOf(displayBlock.getId()), null, null);
	}

	/**
	 * Sends the stored page views, one request per session; a session is removed once the server
	 * took it. The current session stays open.
	 */
	@Override
	public void flushPageviews() {
		execute(new AbstractVerveTask<Integer>() {
			@Override
			public Integer call() throws Exception {
				int sent = 0;
				// Sessions are sent one after another; an exception stops the loop and leaves that
				// session and later ones stored for the next flush.
				for (PageViewSession s : model.getPageViewSessions()) {
					List<PageView> views = model.getPageViews(s.getId());
					if (!views.isEmpty()) {
						StringBuilder list = new StringBuilder();
						for (PageView pv : views) {
							if (list.length() > 0) {
								list.append(',');
							}
							// Each view is written as kind:block:target:time and the views are
							// joined with commas. A block 7, target g and time 1000 give
							// k:7:g:1000 for kind k, and a null block or target appears as null.
							list.append(pv.getKind()).append(':').append(pv.getDisplayBlock()).append(':')
									.append(pv.getTarget()).append(':').append(pv.getTime());
						}
						Uri.Builder b = url("pageviews").appendQueryParameter("session", String.valueOf(s.getId()))
								.appendQueryParameter("views", list.toString());
						// Coordinates come from the session as stored by updatePageViewSession;
						// the postcode is the current field, sent with every session.
						if (s.getLatitude() != null) {
							b.appendQueryParameter("location", s.getLatitude() + "," + s.getLongitude());
						}
						if (postCode != null) {
							b.appendQueryParameter("postcode", postCode);
						}
						// The body is consumed to release the connection; the views count as sent
						// only after doGetOk returns.
						dispatcher.doGetOk(b.toString()).getEntity().consumeContent();
						sent += views.size();
					}
					// Sessions other than the current one are deleted whole, including ones with
					// no views. The current one keeps its row and loses only the views just sent.
					if (session == null || s.getId() != session.getId()) {
						model.removePageViewSession(s.getId());
					} else {
						for (PageView pv : views) {
							// keep the session, drop what was sent
							model.removePageView(pv.getId());
						}
					}
				}
				return sent;
			}

			@Override
			public void finishedSuccessfully(Integer result) {
				Logger.logDebug("Sent " + result + " page views");
			}

			@Override
			public void failed(Exception cause) {
				Logger.logDebug("Page views not sent", cause);
			}
		});
	}

	@Override
	public void setLocation(Location location) {
		this.location = location;
	}

	@Override
	public void setPostCode(String postcode) {
		this.postCode = postcode;
	}

	// ------------------------------------------------------------------ settings and state

	/**
	 * Empties the content repository and forgets the locale; the next registration uses the
	 * server's default edition.
	 */
	@Override
	public void reset() {
		// The in-memory fields are cleared at once on the caller's thread, while model.clear waits
		// behind tasks already queued; a registration already queued still runs and sets them
		// again.
		locale = null;
		registered = false;
		session = null;
		// Removes both localeId and localeName, so the next constructor restores no locale.
		state.edit().clear().commit();
		worker.execute(new Runnable() {
			@Override
			public void run() {
				model.clear();
			}
		});
	}

	@Override
	public UserPreferences getUserPreferences() {
		// Called directly on the caller's thread, not through the worker queue.
		return model.getPreferences();
	}

	@Override
	public void setPrefrences(UserPreferences prefs) {
		model.setPreferences(prefs);
	}

	@Override
	public Locale getLocale() {
		return locale;
	}

	@Override
	public VerveAdApi getAdApi() {
		// Builds a new ad API on each call with the current registration id, which is null before
		// any registration.
		return new VerveAdApi(adBaseUrl, registrationId);
	}

	@Override
	public ApiInfo getApiInfo() {
		return new ApiInfo(registrationId, getApplicationVersion());
	}

	private String getApplicationVersion() {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// Falls back to 1.0 when the package has no versionName or cannot be found.
			return name != null ? name : "1.0";
		} catch (PackageManager.NameNotFoundException e) {
			return "1.0";
		}
	}

	@Override
	public void close() {
		// model.close is queued behind all pending tasks, so they finish with the database open.
		// After shutdown, any further execute throws RejectedExecutionException.
		worker.execute(new Runnable() {
			@Override
			public void run() {
				model.close();
			}
		});
		worker.shutdown();
	}
}
