package com.garrotor.capi;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;

/**
 * This class caches image files returned by the API.
 * 
 */
public class ImageFileCache {

    private FileCache fileCache;
    
    /**
     * Construct new object for the FileCache
     * @param context
     * @param fileCache
     */
    public ImageFileCache(Context context, FileCache fileCache) {
        this.fileCache = fileCache;
    }

    /**
     * Store media binary into local cache
     * @param url
     * @param source
     * @return
     * @throws IOException
     */
    public boolean put(String url, InputStream source) throws IOException {
        // Files are named from the MD5 of the URL, so the same URL always maps to the same file.
        String path = getFileName(url);
        InputStream dest = fileCache.put(path, source);
        // A null stream from the file cache counts as a failed store. A non-null stream is only
        // closed here, never read.
        if (dest == null) {
            return false;
        } else {
            dest.close();
        }
        return true;
    }

    /**
     * Get the actual binary from server
     * 
     * @param url
     * @param canvasWidth
     * @param canvasHeight
     * @param enableResize
     * @return
     */
    public byte[] downloadImage(String url, int canvasWidth,
            int canvasHeight, boolean enableResize, ImageFileCache cache, boolean putToCache) throws IOException, URISyntaxException {
        byte[] imageData = null;

        String resourceUrl = url;

        // append the canvas width and height
        if (canvasWidth > 0) {
            // Size and crop parameters are appended with "&", which assumes url already has a
            // query part. For example, "...?id=7" with width 320 and resize on becomes
            // "...?id=7&width=320&crop=true".
            resourceUrl += "&width=" + canvasWidth;
        }
        if (canvasHeight > 0) {
            resourceUrl += "&height=" + canvasHeight;
        }

        if (enableResize) {
            resourceUrl += "&crop=true";
        }

        URI imageURI = new URI(resourceUrl);

        HttpGet httpRequest = new HttpGet(imageURI);
        HttpClient httpclient = new DefaultHttpClient();
        HttpResponse response;
        try {
            response = httpclient.execute(httpRequest);
        } catch (IOException e) {
            httpclient.getConnectionManager().shutdown();
            throw e;
        } catch (RuntimeException e) {
            httpclient.getConnectionManager().shutdown();
            throw e;
        }
        HttpEntity entity = response.getEntity();

        try {
            int status = response.getStatusLine().getStatusCode();
            // A status outside 200-299 is only logged. The method then returns null instead of
            // throwing.
            if (status >= 200 && status < 300) {
                Logger.logDebug("Successfully dowloaded image from " + url);
                // When caching, the body is stored and null is returned. The cache key is the
                // original url, not the one carrying size parameters.
                if (putToCache) {
                    cache.put(url, entity.getContent());
                } else {
                    imageData = getByteArray(entity.getContent());
                }
            } else {
                Logger.logDebug("Image not loaded because the server returned status code:" + status + ", url: " + url);
            }
        } finally {
            // make sure the stream content is consumed
            try {
                entity.consumeContent();
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return imageData;
    }

    /**
     * Convert Input Stream to byte array
     * 
     * @param in
     * @return
     */
    public byte[] getByteArray(InputStream in) {
        try {
            // Reads one byte at a time through an 8 KB buffer. A read error surfaces as
            // IllegalArgumentException.
            BufferedInputStream bis = new BufferedInputStream(in, 8 * 1024);
            ByteArrayBuffer baf = new ByteArrayBuffer(8 * 1024);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
        
            return baf.toByteArray();
            
        } catch (IOException e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Get the full image path of the URL. If image file is found in cache,
     * cached file path will be returned. Otherwise, download image from
     * repository to cache and return that file path.
     * 
     * @param url
     * @return
     */
    public String getFullImagePath(String url, int fullPixelsWidth) throws IOException {
        String fileName = getFileName(url);
        File file = fileCache.getFile(fileName);

        // Only a missing file triggers a download, with height 0 and no crop. Any download
        // exception yields null instead of propagating.
        if (!file.exists()) {
            try {
                downloadImage(url, fullPixelsWidth, 0, false, this, true);
            } catch (Exception e) {
                return null;
            }

            // The file is looked up again because put() writes under the same derived name.
            file = fileCache.getFile(fileName);
        }

        if (file.exists()) return file.getAbsolutePath();
        else {
            return null;
        }
    }

    /**
     * Remove file from cache
     * 
     * @param url
     * @return
     */
    public boolean remove(String url) {
        String key = getFileName(url);
        return fileCache.remove(key);
    }

    /**
     * Helper method to generate unique file name
     * 
     * @param url
     * @return
     */
    private String getFileName(String url) {
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("WTF? No MD5", e);
        }

        // getBytes() uses the platform default charset.
        byte[] bytes = m.digest(url.getBytes());
        final int len = bytes.length;
        StringBuilder sb = new StringBuilder(len*2);
        for (int i = 0; i < len; i++) {
          sb.append(Integer.toHexString(bytes[i] & 0xFF));
        }
        // Every name ends in ".jpg", whatever the image format.
        sb.append(".jpg");

        return sb.toString();
    }
}
