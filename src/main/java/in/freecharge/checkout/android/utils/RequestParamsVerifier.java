/*
 * Validates checkout and add-money request maps, throwing a FreechargeSdkException whose code
 * names the first missing or malformed field. Checks run in a fixed order and stop at the first
 * failure, so the reported code depends on that order. Each method stores the request's redirect
 * URLs as the SDK end URLs partway through, so a request that fails a later check has still
 * replaced them. Blank means null or only whitespace.
 */
package in.freecharge.checkout.android.utils;

import in.freecharge.checkout.android.FreeChargePaymentSdk;
import in.freecharge.checkout.android.commons.SdkErrorCodes;
import in.freecharge.checkout.android.exception.FreechargeSdkException;

import java.util.Map;

public class RequestParamsVerifier {

    /**
     * @param inputMap
     * @throws FreechargeSdkException
     * This will validate your checkout request.
     */
    public static void inValidateCheckoutPaymentRequest(Map<String, String> inputMap) throws FreechargeSdkException {

        // Whitespace-only counts as missing. For example, "  " trims to "" and throws SDK006.
        if(inputMap.get("surl") == null || inputMap.get("surl").trim().equals("")){

          throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK006.name(),SdkErrorCodes.FC_ERR_SDK006.getErrorMessage());
       }
        if(!inputMap.get("surl").startsWith("http")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK021.name(),SdkErrorCodes.FC_ERR_SDK021.getErrorMessage());

        }
        // The second slot is filled with furl only after furl passes its own checks.
        String[] endUrls = {inputMap.get("surl"),""};
        if(inputMap.get("furl") == null || inputMap.get("furl").trim().equals("")){
        throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK007.name(),SdkErrorCodes.FC_ERR_SDK007.getErrorMessage());
    }
        if(!inputMap.get("furl").startsWith("http")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK022.name(),SdkErrorCodes.FC_ERR_SDK022.getErrorMessage());

        }
        endUrls[1] = inputMap.get("furl");
        // The end URLs are stored before the remaining fields are checked. The web view client
        // matches page URLs against them to detect the end of the flow.
        FreeChargePaymentSdk.setEndUrls(endUrls);

        if(inputMap.get("merchantTxnId") == null || inputMap.get("merchantTxnId").trim().equals("")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK010.name(),SdkErrorCodes.FC_ERR_SDK010.getErrorMessage());
        }
        // Only presence is checked, so any non-blank text such as "0" passes.
        if(inputMap.get("amount") == null || inputMap.get("amount").trim().equals("")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK011.name(),SdkErrorCodes.FC_ERR_SDK011.getErrorMessage());
        }
        if(inputMap.get("channel") == null || inputMap.get("channel").trim().equals("")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK012.name(),SdkErrorCodes.FC_ERR_SDK012.getErrorMessage());

        }
        if(inputMap.get("merchantId") == null || inputMap.get("merchantId").trim().equals("")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK013.name(),SdkErrorCodes.FC_ERR_SDK013.getErrorMessage());

        }
        if(inputMap.get("checksum") == null || inputMap.get("checksum").trim().equals("")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK017.name(),SdkErrorCodes.FC_ERR_SDK017.getErrorMessage());
        }
    }

    /**
     * @param add_money_request
     * @throws FreechargeSdkException
     * This will validate your addMoney request.
     */
    public static void inValidateAddMoneyPaymentRequest(Map<String, String> add_money_request) throws FreechargeSdkException {
        if(add_money_request.get("callbackUrl") == null || add_money_request.get("callbackUrl").trim().equals("")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK016.name(),SdkErrorCodes.FC_ERR_SDK016.getErrorMessage());
        }
        if(!add_money_request.get("callbackUrl").startsWith("http")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK020.name(),SdkErrorCodes.FC_ERR_SDK020.getErrorMessage());

        }
        // Add-money has a single end URL, the callback URL.
        String[] endUrls = {add_money_request.get("callbackUrl")};
        FreeChargePaymentSdk.setEndUrls(endUrls);
        // The error codes are shared with checkout, but the order differs: merchantId is checked
        // before amount here.
        if(add_money_request.get("merchantId") == null || add_money_request.get("merchantId").trim().equals("")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK013.name(),SdkErrorCodes.FC_ERR_SDK013.getErrorMessage());
        }
        if(add_money_request.get("amount") == null || add_money_request.get("amount").trim().equals("")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK011.name(),SdkErrorCodes.FC_ERR_SDK011.getErrorMessage());
        }
        // A login token is required only for add-money requests.
        if(add_money_request.get("loginToken") == null || add_money_request.get("loginToken").trim().equals("")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK018.name(),SdkErrorCodes.FC_ERR_SDK018.getErrorMessage());
        }
        if(add_money_request.get("channel") == null || add_money_request.get("channel").trim().equals("")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK012.name(),SdkErrorCodes.FC_ERR_SDK012.getErrorMessage());
        }
        if(add_money_request.get("checksum") == null || add_money_request.get("checksum").trim().equals("")){
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK017.name(),SdkErrorCodes.FC_ERR_SDK017.getErrorMessage());
        }
    }
}
