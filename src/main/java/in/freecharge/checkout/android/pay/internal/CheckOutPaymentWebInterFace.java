/*
 * Declares the calls an implementer must provide: a transaction result, progress show and hide,
 * SDK config, OTP, event tracking and a social-login payload.
 */
package in.freecharge.checkout.android.pay.internal;

public interface CheckOutPaymentWebInterFace {


    public void setTransactionResponse(String result);


    public void hideProgress();


    public void showProgress();

    /**
     * @return config for sdk.
     */

    public String getSdkConfig();

    public String demandOtp();

    public void trackEvent(String event);

    public String doSocialLogin(String loginPayload);
}
