package com.garrotor.capi;

/**
 * One reported view, kept in the model until flushPageviews sends it.
 */
public class PageView {

	/** A story was read. */
	public static final String CONTENT = "content";
	/** A list of stories was shown. */
	public static final String LISTING = "listing";
	/** An application page (settings, about). */
	public static final String CUSTOM = "custom";
	/** A photo or video was shown. */
	public static final String MEDIA = "media";

	private long id;
	private long sessionId;
	private final String kind;
	private final String displayBlock;
	private final String target;
	private final long time;

	public PageView(long sessionId, String kind, String displayBlock, String target, long time) {
		this.sessionId = sessionId;
		this.kind = kind;
		this.displayBlock = displayBlock;
		this.target = target;
		this.time = time;
	}

	public long getId() {
		return id;
	}

	void setId(long id) {
		this.id = id;
	}

	public long getSessionId() {
		return sessionId;
	}

	public String getKind() {
		return kind;
	}

	public String getDisplayBlock() {
		return displayBlock;
	}

	/**
	 * @return the story guid, the media url or the statistics id, depending on the kind
	 */
	public String getTarget() {
		return target;
	}

	public long getTime() {
		return time;
	}
}
