/*
 * Searches one display block for a query and passes a SearchResponse or a VerveError to the
 * listener. When the request is marked offline, the local content model is searched. Otherwise a
 * GET is sent to search/db_<id> with a searchTerms parameter; the XML reply is parsed from its
 * channel element and the items are wrapped. These results are never stored in the model.
 */
package com.garrotor.capi;

import android.net.Uri;
import android.util.Xml;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.xmlpull.v1.XmlPullParser;

class SearchTask extends AbstractVerveTask<SearchResponse> {

    private final String baseUrl;
    private final SearchRequest request;
    private final SearchListener listener;

    public SearchTask(final SearchListener listener, final String baseUrl, final SearchRequest request) {
        this.listener = listener;
        this.baseUrl = baseUrl;
        this.request = request;
    }

    @Override
    public void finishedSuccessfully(final SearchResponse result) {
        listener.onSearchFinished(result);
    }

    @Override
    public void failed(final Exception cause) {
        listener.onSearchFailed(VerveError.createFromException(cause));
    }

    @Override
    public SearchResponse call() throws Exception {

        SearchResponse response;
        if (request.isSearchOffline()) {
            response = new SearchResponse(getContentModel().search(
                                              request.getDisplayBlock(), request.getQuery()));
        } else {
            final DisplayBlock block = request.getDisplayBlock();
            final Uri.Builder urlBuilder = Uri.parse(baseUrl).buildUpon();
            urlBuilder.appendEncodedPath("search/");
            urlBuilder.appendPath("db_" + block.getId());
            // appendQueryParameter encodes the query, so a space in "red car" is sent as %20.
            urlBuilder.appendQueryParameter("searchTerms", request.getQuery());

            final HttpResponse httpResponse = getRequestDisptacher().doGet(
                urlBuilder.toString());
            InputStream stream = getStream(httpResponse);

            stream = Logger.debugDump("Search response for "
                    + block.getId() + ":", stream);
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, null);
            // The parser must be positioned at the channel element before Channel.parse reads
            // items from it.
            VerveUtils.skipToTag(parser, "channel");

            // parse the channel
            final Channel channel = new Channel();
            channel.parse(parser);
            // The API status is reported before the response is built, so it is reported even if
            // the channel has no items.
            reportApiStatus(channel.getApiStatus());

            response = new SearchResponse(channel.getItems());
        }

        return response;
    }

}
