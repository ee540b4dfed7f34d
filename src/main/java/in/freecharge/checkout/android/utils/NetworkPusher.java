/*
 * Runs one HTTPS request, described by an SdkServiceRequest, on its own thread and reports the
 * outcome through that request's NetworkHandler. setSdkServiceRequest must be called before start,
 * because run reads it directly. A POST sends the configured headers and writes the request params
 * as the body, while other methods only read the status. On HTTP 200, a PUSH_ANALYTICS task gets
 * its own params back through onSuccessRtnRequest and other tasks get the body through
 * onSuccessRtnResponse. Any other status, a cancellation or an exception ends in onFailed.
 */
package in.freecharge.checkout.android.utils;

import in.freecharge.checkout.android.commons.SdkServiceRequest;
import in.freecharge.checkout.android.commons.SdkTasks;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class NetworkPusher extends Thread {

    private SdkServiceRequest sdkServiceRequest;

    private String TAG = getClass().getName();

    /**
     * Read only at two points in run, before connecting and after the response code. Setting it
     * mid-transfer does not interrupt the request in progress, but its result is reported as a
     * failure.
     */
    private Boolean isCancelled = false;

    public void setSdkServiceRequest(SdkServiceRequest sdkServiceRequest) {
        this.sdkServiceRequest = sdkServiceRequest;
    }


    public Boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(Boolean cancelled) {
        isCancelled = cancelled;
    }

    @Override
    public void run() {
        try {
            URL url = null;
            try{
                url = new URL(sdkServiceRequest.getRequestUrl());
            }catch (MalformedURLException e){
                FreechargeSdkLogs.e(TAG, e.getMessage());
                sdkServiceRequest.getNetworkHandler().onFailed();
                return;
            }
            if (isCancelled()) {
                sdkServiceRequest.getNetworkHandler().onFailed();
                return;
            }
            // A URL that is not HTTPS fails this cast, and the ClassCastException handler reports
            // onFailed.
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
            setSocketFactory();
            // Only the connect timeout, in milliseconds, comes from the request.
            httpsURLConnection.setConnectTimeout(sdkServiceRequest.getRequestTimeout());
            httpsURLConnection.setRequestMethod(sdkServiceRequest.getRequestMethod());

            if (sdkServiceRequest.getRequestMethod().equals("POST")) {
                String[] headerNames = sdkServiceRequest.getRequestHeaderNames();
                String[] headerValues = sdkServiceRequest.getRequestHeaderValues();

                if (headerNames != null) {
                    for (int index = 0; index < headerNames.length; index++) {
                        // Values are paired with names by position, so the values array must be at
                        // least as long as the names array.
                        httpsURLConnection.setRequestProperty(headerNames[index], headerValues[index]);
                    }
                }
                httpsURLConnection.setDoInput(true);
                httpsURLConnection.setDoOutput(true);
                httpsURLConnection.connect();
                DataOutputStream outputStream = new DataOutputStream(httpsURLConnection.getOutputStream());
                // writeBytes keeps only the low byte of each char, so the params should already be
                // ASCII, such as URL-encoded form data.
                outputStream.writeBytes(sdkServiceRequest.getRequestParams());
                outputStream.flush();
                outputStream.close();
            }
            // For non-POST methods this call is what actually sends the request.
            int responseCode = httpsURLConnection.getResponseCode();
            if (isCancelled()) {
                sdkServiceRequest.getNetworkHandler().onFailed();
                return;
            }
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                // Analytics pushes skip reading the body and hand back the params that were sent.
                if (sdkServiceRequest.getTasks().equals(SdkTasks.PUSH_ANALYTICS)) {
                    sdkServiceRequest.getNetworkHandler().onSuccessRtnRequest(sdkServiceRequest.getRequestParams());
                } else {
                    InputStream responseInputStream = httpsURLConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(responseInputStream));
                    StringBuffer stringBuffer = new StringBuffer();
                    String stringBufferChunk;
                    while ((stringBufferChunk = bufferedReader.readLine()) != null) {
                        stringBuffer.append(stringBufferChunk);
                        // Each line gets '\r' in place of its original terminator. For example, a
                        // body "a\nb" is returned as "a\rb\r".
                        stringBuffer.append('\r');
                    }
                    bufferedReader.close();
                    sdkServiceRequest.getNetworkHandler().onSuccessRtnResponse(stringBuffer.toString());
                }
            } else {
                sdkServiceRequest.getNetworkHandler().onFailed();
            }
        } catch (IOException e) {
            FreechargeSdkLogs.e(TAG, e.getMessage());
            sdkServiceRequest.getNetworkHandler().onFailed();
        } catch (ClassCastException e) {
            FreechargeSdkLogs.e(TAG, e.getMessage());
            sdkServiceRequest.getNetworkHandler().onFailed();
        }
        catch (Exception e) {
            FreechargeSdkLogs.e(TAG, e.getMessage());
            sdkServiceRequest.getNetworkHandler().onFailed();
        }

    }


    /**
     * Builds an SSL context trusting the platform's default certificate store and installs its
     * factory as the process-wide default for HttpsURLConnection instances created afterwards.
     */
    private void setSocketFactory() throws Exception{

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system default trusted certificates.
        trustManagerFactory.init((KeyStore)null);
        SSLContext context = SSLContext.getInstance("SSL");
        context.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }
}
