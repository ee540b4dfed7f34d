/*
 * Defines a Volley request that delivers the raw NetworkResponse and sets its own cache lifetimes,
 * replacing the ones the server headers would give. parseNetworkResponse builds the cache entry:
 * for the first three minutes cached data is served as-is, after that it is still served but
 * refreshed in the background, and after 24 hours it is no longer used. Form parameters given to
 * the constructor are returned by getParams, and responses and errors are passed straight to the
 * two listeners.
 */
package com.zenrimex.medgreen.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class CacheRequest extends Request<NetworkResponse> {

    private final Response.Listener<NetworkResponse> mListener;
    private final Response.ErrorListener mErrorListener;
    private Map<String, String> params;

    public CacheRequest(int method, String url, Map<String, String> params, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        this.mErrorListener = errorListener;
        this.params = params;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Starts from the entry derived from the headers, or from a blank one when they yield
        // none, then replaces its data and lifetimes. Example: a reply received at time T ms gets
        // softTtl = T + 180000 and ttl = T + 86400000.
        Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
        if (cacheEntry == null) {
            cacheEntry = new Cache.Entry();
        }
        final long cacheHitTime = 3 * 60000;  // in 3 mins cache will be hit, but also refreshed on background
        final long cacheExpired = 24 * 60 * 60000; // in 24 hours this cache entry expires completely
        long now = System.currentTimeMillis();
        final long softExpire = now + cacheHitTime;
        final long ttl = now + cacheExpired;
        cacheEntry.data = response.data;
        cacheEntry.softTtl = softExpire;
        cacheEntry.ttl = ttl;

        String headerValue;
        // Date and Last-Modified are kept so Volley can send a conditional request when it
        // revalidates a soft-expired entry.
        headerValue = response.headers.get("Date");
        if (headerValue != null) {
            cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }
        headerValue = response.headers.get("Last-Modified");
        if (headerValue != null) {
            cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }
        cacheEntry.responseHeaders = response.headers;
        return Response.success(response, cacheEntry);
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }

    @Override
    public void deliverError(VolleyError error) {
        mErrorListener.onErrorResponse(error);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }
}
