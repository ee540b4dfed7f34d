package com.zenrimex.medgreen.activity;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.Utility;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts the caller's params as a form body with the session headers and hands the reply body back
 * as a String to vResponse (errors to vErrorMsg) on the main thread. Replies are never cached: the
 * cache key would ignore the body, so carts and pages would come back stale.
 */
public class VolleyCacheRequestClass {

    /**
     * Created on first call and never replaced; it holds no per-request state, so one instance
     * serves every screen.
     */
    private static VolleyCacheRequestClass instance;
    /**
     * requestQueue and queueContext are read and replaced only inside the synchronized queue(), so
     * two threads cannot build two queues.
     */
    private static RequestQueue requestQueue;
    private static Context queueContext;

    public static synchronized VolleyCacheRequestClass getInstance() {
        if (instance == null) {
            instance = new VolleyCacheRequestClass();
        }
        return instance;
    }

    /** The first argument is the calling screen: a Context that implements VolleyResponseInterface. */
    public void volleyJsonAPI(Object contextAndCallback, int requestCode, String url, Map<String, String> params) {
        // Throws ClassCastException unless the caller is a Context; the cast below also throws
        // unless it implements VolleyResponseInterface.
        Context context = (Context) contextAndCallback;
        send((VolleyResponseInterface) contextAndCallback, context, requestCode, url, params,
                Utility.getAppPrefString(context, "Id"), Utility.getAppPrefString(context, "User-Token"));
    }

    /** Fragment form: the callback is the fragment, the context its activity. */
    public void volleyJsonAPI(VolleyResponseInterface callback, Context context, int requestCode, String url, Map<String, String> params) {
        send(callback, context, requestCode, url, params,
                Utility.getAppPrefString(context, "Id"), Utility.getAppPrefString(context, "User-Token"));
    }

    /** Sends the given Id and User-Token instead of the stored session (used before one exists). */
    public void volleyJsonAPIResend(Context context, int requestCode, String url, Map<String, String> params, String id, String userToken) {
        // The context doubles as the callback, so it must implement VolleyResponseInterface or the
        // cast throws before anything is sent.
        send((VolleyResponseInterface) context, context, requestCode, url, params, id, userToken);
    }

    private void send(final VolleyResponseInterface callback, Context context, final int requestCode, String url,
                      final Map<String, String> params, final String id, final String userToken) {
        Log.d(Constant.TAG, "URL: " + url + "  RequestData: " + params);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.vResponse(requestCode, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(Constant.TAG, "Error: " + error);
                // getMessage can be null (a timeout, for one), so toString is passed instead and
                // the callback never receives null.
                callback.vErrorMsg(requestCode, error.getMessage() != null ? error.getMessage() : error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Built on every call, so the device token is read again on each attempt, retries
                // included.
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Api-Key", "YOUR_API_KEY");
                headers.put("device-token", FirebaseInstanceId.getInstance().getToken());
                headers.put("device-type", "Android");
                // A null or empty id or token is left out rather than sent blank, so requests made
                // before login carry only the device headers.
                if (id != null && !id.equals("")) {
                    headers.put("Id", id);
                }
                if (userToken != null && !userToken.equals("")) {
                    headers.put("User-Token", userToken);
                }
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Uses the charset named in Content-Type, or UTF-8 when none is named.
                    String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    // A null cache entry means nothing is stored, which matches
                    // setShouldCache(false) below.
                    return Response.success(body, null);
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
        request.setShouldCache(false);
        // One retry, with multiplier 1.0 doubling its timeout: at 30000 ms the two tries could
        // take 90 s in all. A retry posts the same form again, so the server may receive it twice.
        request.setRetryPolicy(new DefaultRetryPolicy(Constant.MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        queue(context).add(request);
    }

    /** One queue per application; a new one when the application changes (as between tests). */
    private static synchronized RequestQueue queue(Context context) {
        // Keying on the application context keeps the queue from holding a finished activity.
        Context app = context.getApplicationContext();
        if (requestQueue == null || queueContext != app) {
            if (requestQueue != null) {
                // Stops the old queue's dispatchers; requests still waiting in it get no reply.
                requestQueue.stop();
            }
            requestQueue = Volley.newRequestQueue(app);
            queueContext = app;
        }
        return requestQueue;
    }
}
