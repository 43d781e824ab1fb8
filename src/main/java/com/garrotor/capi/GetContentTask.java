/*
 * Loads the content items of one display block, either from the local content model or from the
 * server, and passes a ContentResponse or a VerveError to the listener. In call, the saved stories
 * and saved videos blocks are read from the model. Other blocks are served from the model while
 * the last request is under a minute old; otherwise the server is asked. A failed request falls
 * back to cached items when the request allows offline use and the cache is not empty. A
 * successful reply is parsed and stored through model.updateContentItems, whose return value
 * becomes the response.
 */
package com.garrotor.capi;

import android.net.Uri;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.xmlpull.v1.XmlPullParser;

public class GetContentTask extends AbstractVerveTask<ContentResponse> {
    
    private final ContentListener listener;
    private String baseUrl;
    private final ContentRequest request;
    /**
     * Compared with the milliseconds since the model's last request for this block; the test is
     * strict, so a gap of exactly 60000 ms counts as expired.
     */
    private static final int CACHE_TIMEOUT = 60*1000; // one minute cache timeout
    
    public GetContentTask(ContentListener listener, String baseUrl, ContentRequest request) {
        this.listener = listener;
        this.request = request;
        this.baseUrl = baseUrl;
    }
    
    @Override
    public void finishedSuccessfully(ContentResponse result) {
        listener.onContentRecieved(result);
    }

    @Override
    public void failed(Exception cause) {
        listener.onContentFailed(VerveError.createFromException(cause));
    }
    
    @Override
    public ContentResponse call() throws Exception {
        ContentModel model = getContentModel();
        DisplayBlock block = request.getDisplayBlock();
        Locale locale = api.getLocale();
        ContentResponse response;
        
        // saved stories (8951) and saved videos (8953) are only kept locally
        if (block.getId() == DisplayBlock.SAVED_VIDEOS_ID
                || block.getId() == DisplayBlock.SAVED_STORIES_ID) {
            response = model.getContentItems(getApi().getLocale(), block);
        } else {
            long currentTime = System.currentTimeMillis();
            // use cached data while it has not expired
    
            Date lastUpdateDate = model.getLastContentRequest(locale, block);
    
            // A null date means the block has no recorded request, so it always goes to the
            // network; a gap of 45000 ms is served from the model, while one of 61000 ms triggers
            // a fetch.
            if (lastUpdateDate != null
                    && (currentTime - lastUpdateDate.getTime() < CACHE_TIMEOUT)) {
                Logger.logDebug("Cache not yet expired, ttl:" + (currentTime - lastUpdateDate.getTime()) + " ms");
                response = model.getContentItems(locale, block);
            } else {
                Uri.Builder urlBuilder = Uri.parse(baseUrl).buildUpon();
                urlBuilder.appendEncodedPath("contentlist/");
                // For block id 12 this appends contentlist/ unencoded and then db_12 as an encoded
                // segment.
                urlBuilder.appendPath("db_" + block.getId());
                HttpResponse httpResponse;
                
                try {
                    httpResponse = getRequestDisptacher().doGet(urlBuilder.toString());
                    StatusLine statusLine = httpResponse.getStatusLine();
                  
                    // Only 200 is accepted, so other 2xx codes also fail; the IOException thrown
                    // here is caught below and takes the same offline fallback as a network error.
                    if (statusLine.getStatusCode() != 200) {
                        Logger.debugDump("Failed", getStream(httpResponse));
                        throw new IOException("Request failed with "
                                + statusLine.getStatusCode());
                    }
                } catch (IOException ioe) {
                    Logger.logDebug("Failed to request data from " + urlBuilder.toString(), ioe);
                
                    // Rethrowing the original IOException lets createFromException map it to
                    // NetworkConnectionError.
                    if (request.isAllowOffline()) {
                        Logger.logDebug("Requesting data from cache");
                        response = model.getContentItems(locale, block);
                    
                        // if we have offline data to show
                        if (response.getItemCount() != 0) {
                            Logger.logDebug("Returning cached data:" + urlBuilder.toString());
                            return response;
                        }
                        else {
                            Logger.logDebug("No data in cache for:" + urlBuilder.toString());
                            throw ioe;
                        }
                    } else {
                        throw ioe;
                    }
                }
                
                InputStream rawStream = getStream(httpResponse);
                // rawStream is kept apart because stream may be replaced by what debugDump
                // returns; the finally closes rawStream even when parsing throws.
                InputStream stream = rawStream;
                try {
                        
                    stream = Logger.debugDump("Content response for "+block.getId()+":", stream);
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(stream, null);
                    VerveUtils.skipToTag(parser, "channel");
    
                    // parse the channel
                    Channel channel = new Channel();
                    channel.parse(parser);
                    response = model.updateContentItems(getApi().getLocale(), block, channel.getItems());
                    // The channel's API status is reported only after its items have been stored
                    // in the model.
                    reportApiStatus(channel.getApiStatus());
                } finally {
                    rawStream.close();
                }
            }
        }
        
        return response;
    }

}
