/*
 * Fetches the latest SDK config from the checkout server on a background NetworkPusher and hands
 * the response body to SdkConfig, which parses, applies and caches it. The request is sent only
 * when a connection is available; failures and the request callback are ignored, so the previously
 * loaded config stays in effect.
 */
package in.freecharge.checkout.android.config;

import in.freecharge.checkout.android.FreeChargePaymentSdk;
import in.freecharge.checkout.android.commons.FreechargeSdkEnvironment;
import in.freecharge.checkout.android.commons.SdkConstants;
import in.freecharge.checkout.android.commons.SdkServiceRequest;
import in.freecharge.checkout.android.commons.SdkTasks;
import in.freecharge.checkout.android.utils.NetworkHandler;
import in.freecharge.checkout.android.utils.NetworkPusher;
import in.freecharge.checkout.android.utils.Utils;

public class ConfigIntializer {
    public void initialize(){
            if(Utils.checkConnection(FreeChargePaymentSdk.getContext())) {
                NetworkHandler configHandler = new NetworkHandler() {
                    @Override
                    public void onSuccessRtnRequest(String request) {

                    }

                    @Override
                    public void onSuccessRtnResponse(String response) {
                        // A response that SdkConfig cannot parse, or that lacks a data object, is
                        // dropped without being cached.
                        SdkConfig.setSdkConfig(response);
                    }

                    @Override
                    public void onFailed() {

                    }
                };
                SdkServiceRequest configRequest = new SdkServiceRequest();
                configRequest.setNetworkHandler(configHandler);
                configRequest.setRequestMethod(SdkConstants.Urls.GET);
                String configUrl = (FreeChargePaymentSdk.getSdkEnvironment() == FreechargeSdkEnvironment.SANDBOX) ? SdkConstants.Urls.SANDBOX_CHECKOUT_URL : SdkConstants.Urls.PRODUCTION_CHECKOUT_URL;
                // Example: in SANDBOX with version 3 loaded, the URL is the sandbox host +
                // "/configuration?configVersion=" + 3; any environment other than SANDBOX uses the
                // production host.
                configUrl = configUrl + SdkConstants.Urls.CONFIG_URL + SdkConfig.getSdkConfigVersion();
                configRequest.setRequestUrl(configUrl);
                configRequest.setRequestTimeout(SdkConstants.Urls.REQUEST_TIME_OUT);
                configRequest.setTasks(SdkTasks.GET_CONFIG);
                NetworkPusher networkPusher = new NetworkPusher();
                networkPusher.setSdkServiceRequest(configRequest);
                // Returns at once; the handler above runs later, when the request completes.
                networkPusher.start();
            }
    }

}
