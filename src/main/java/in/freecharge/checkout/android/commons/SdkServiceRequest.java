/*
 * Mutable holder that is filled through its setters and read back through its getters. It does no
 * checking, so each reference stays null and the timeout stays 0 until set. Headers travel as two
 * parallel arrays that are set together, and the handler is the object told the outcome.
 */
package in.freecharge.checkout.android.commons;

import in.freecharge.checkout.android.utils.NetworkHandler;

/**
 * One request for NetworkPusher: where and how to send it, what it is for and who hears the result.
 * Headers and params are sent only with POST.
 */
public class SdkServiceRequest {

    /**
     * Receives the outcome: the response, the sent parameters or a failure.
     */
    private NetworkHandler networkHandler;
    /**
     * The HTTP method as a string, for example the POST constant the analytics push sets.
     */
    private String requestMethod;
    private String requestUrl;
    /**
     * Stays 0 until setRequestTimeout is called.
     */
    private int requestTimeout;
    /**
     * What the request is for, such as PUSH_ANALYTICS for an event.
     */
    private SdkTasks tasks;
    /**
     * Parallel to requestHeaderValues: entry i of each array forms one header, so both need the
     * same length.
     */
    private String[] requestHeaderNames;
    private String[] requestHeaderValues;
    /**
     * The body as one preformatted string, for example the text of a JSON object.
     */
    private String requestParams;

    public NetworkHandler getNetworkHandler() {
        return networkHandler;
    }

    public void setNetworkHandler(NetworkHandler networkHandler) {
        this.networkHandler = networkHandler;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public void setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public SdkTasks getTasks() {
        return tasks;
    }

    public void setTasks(SdkTasks tasks) {
        this.tasks = tasks;
    }

    public String[] getRequestHeaderNames() {
        return requestHeaderNames;
    }

    public String[] getRequestHeaderValues() {
        return requestHeaderValues;
    }

    /**
     * Set as a pair so the two arrays stay aligned. The arrays are stored as given, so later
     * changes to them show through.
     */
    public void setRequestHeaders(String[] requestHeaderNames, String[] requestHeaderValues) {
        this.requestHeaderNames = requestHeaderNames;
        this.requestHeaderValues = requestHeaderValues;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }
}
