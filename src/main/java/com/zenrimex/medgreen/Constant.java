/*
 * Holds only static members, which screens and network helpers read directly: the endpoint and
 * image URLs, the integer codes that pair each request with its reply, and a few mutable fields
 * that act as process-wide shared state. Every URL is BASE_URL with a path appended, so changing
 * that one constant moves every endpoint and image prefix together. Because these are compile-time
 * constant strings, Java copies their values into the classes that use them, so those classes must
 * be recompiled after a change. The one method shows a login prompt to a guest.
 */
package com.zenrimex.medgreen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenrimex.medgreen.activity.NewRegisterActivity;
import com.zenrimex.medgreen.model.ResponseMainCategories;

/**
 * App-wide constants: the server's endpoints (all under BASE_URL, the one setting), the request
 * codes that route replies through VolleyResponseInterface.vResponse, and a few shared values.
 */
public class Constant {

    /**
     * Holds the fixed text "MedGreen" for callers to reuse.
     */
    public static final String TAG = "MedGreen";
    /**
     * 30000 milliseconds is 30 seconds. The name marks it as a timeout for socket calls.
     */
    public static final int MY_SOCKET_TIMEOUT_MS = 30000;
    /**
     * Names a second preferences file, separate from Utility.PREFS_NAME. Utility.showLogOutDialog
     * wipes this file completely, while it removes only some keys from the main file.
     */
    public static final String USERDETAILS = "UserDetails";

    // The stand-in server listens here (stubs/server).
    public static final String BASE_URL = "http://localhost:8765/";
    // Offer list images and offer detail banners.
    public static final String OFFER_IMAGE_URL = BASE_URL + "offers/";
    public static final String OFFER_BANNER_URL = BASE_URL + "bucket/";

    /**
     * Each endpoint below is BASE_URL plus a path with no leading slash; for example, LOGIN_URL
     * becomes BASE_URL followed by "login". BASE_URL ends in "/", which keeps the two parts
     * separated. A screen passes one of these URLs, together with a request code from the list
     * below, to VolleyCacheRequestClass.volleyJsonAPI.
     */
    public static final String ADD_CITY_URL = BASE_URL + "add_city";
    public static final String ADD_ORDER_ADDRESS_URL = BASE_URL + "add_order_address";
    public static final String ADD_REMINDER_URL = BASE_URL + "add_reminder";
    public static final String ADD_TO_CART_LIST_URL = BASE_URL + "add_to_cart_list";
    public static final String ADD_USER_LATLONG_URL = BASE_URL + "add_user_latlong";
    public static final String APPLY_COUPAN_URL = BASE_URL + "apply_coupan";
    public static final String APPLY_FILTER_URL = BASE_URL + "apply_filter";
    public static final String ARTICLE_LIST_URL = BASE_URL + "article_list";
    public static final String BANNER_URL = BASE_URL + "banner";
    /**
     * Ends in "/" because it is a folder prefix: an image file name is appended to it, not sent as
     * an endpoint.
     */
    public static final String BRAND_IMAGE_URL = BASE_URL + "img/";
    public static final String CHECK_COUPON_CODE_VALIDITY_URL = BASE_URL + "check_coupon_code_validity";
    public static final String DASHBOARD_LIST_URL = BASE_URL + "dashboard_list";
    public static final String DEAL_OF_THE_DAY_PRODUCTS_LIST_URL = BASE_URL + "deal_of_the_day_products_list";
    public static final String DELETE_CART_ITEM_LIST_URL = BASE_URL + "delete_cart_item_list";
    public static final String DELETE_CART_ITEM_PRESCRIPTION_URL = BASE_URL + "delete_cart_item_prescription";
    public static final String DELETE_ORDER_ADDRESS_URL = BASE_URL + "delete_order_address";
    public static final String DELETE_REMINDER_URL = BASE_URL + "delete_reminder";
    public static final String EDIT_ORDER_ADDRESS_URL = BASE_URL + "edit_order_address";
    public static final String ESTIMATE_DELIVERY_DATE_URL = BASE_URL + "estimate_delivery_date";
    public static final String GET_ARTICAL_URL = BASE_URL + "get_artical";
    public static final String GET_CART_ITEM_LIST_URL = BASE_URL + "get_cart_item_list";
    public static final String GET_CART_PRESCRIPTION_LIST_URL = BASE_URL + "get_cart_prescription_list";
    public static final String GET_CATEGORIES_ITEM_LIST_URL = BASE_URL + "get_categories_item_list";
    public static final String GET_CATEGORIES_URL = BASE_URL + "get_categories";
    public static final String GET_CITYAREA_URL = BASE_URL + "get_cityarea";
    public static final String GET_COUPAN_URL = BASE_URL + "get_coupan";
    public static final String GET_NOTIFICATION_URL = BASE_URL + "get_notification";
    public static final String GET_OFFER_URL = BASE_URL + "get_offer";
    public static final String GET_ORDER_ADDRESS_URL = BASE_URL + "get_order_address";
    public static final String GET_ORDER_DETAILS_URL = BASE_URL + "get_order_details";
    public static final String GET_ORDER_LIST_URL = BASE_URL + "get_order_list";
    public static final String GET_PHYSIO_PROBLEM_URL = BASE_URL + "get_physio_problem";
    public static final String GET_POPULAR_CATEGORIES_URL = BASE_URL + "get_popular_categories";
    public static final String GET_PRODUCT_DETAILS_URL = BASE_URL + "get_product_details";
    public static final String GET_PRODUCT_LIST_URL = BASE_URL + "get_product_list";
    public static final String GET_REMINDER_URL = BASE_URL + "get_reminder";
    public static final String GET_RETURN_ORDER_URL = BASE_URL + "get_return_order";
    public static final String GET_SEARCH_URL = BASE_URL + "get_search";
    public static final String GET_TIMING_URL = BASE_URL + "get_timing";
    public static final String GET_TRACK_ORDER_URL = BASE_URL + "get_track_order";
    public static final String GET_USER_FLAG_URL = BASE_URL + "get_user_flag";
    public static final String GET_VERSION_URL = BASE_URL + "get_version";
    public static final String GET_WALLET_HISTORY_URL = BASE_URL + "get_wallet_history";
    public static final String LOGIN_URL = BASE_URL + "login";
    public static final String LOGOUT_URL = BASE_URL + "logout";
    public static final String OTPVERIFY_URL = BASE_URL + "otpverify";
    public static final String PLACE_ORDER_REQUEST_NEW_URL = BASE_URL + "place_order_request_new";
    public static final String REMOVE_TO_CART_LIST_URL = BASE_URL + "remove_to_cart_list";
    public static final String RESENDOTP_URL = BASE_URL + "resendotp";
    public static final String RETURN_REQUEST_URL = BASE_URL + "return_request";
    public static final String SEARCH_CITY_URL = BASE_URL + "search_city";
    public static final String SEARCH_MEDICINE_LIST_URL = BASE_URL + "search_medicine_list";
    public static final String SET_USER_FLAG_URL = BASE_URL + "set_user_flag";
    public static final String SHIPPING_CHARGE_MESSAGE_URL = BASE_URL + "shipping_charge_message";
    public static final String STORE_SEARCH_URL = BASE_URL + "store_search";
    public static final String TRENDING_PRODUCTS_LIST_URL = BASE_URL + "trending_products_list";
    public static final String UPDATE_CART_URL = BASE_URL + "update_cart";
    public static final String WELLNESS_BANNER_LIST_URL = BASE_URL + "wellness_banner_list";
    /**
     * Referral, profile, feedback, FAQ, payment, refill, doctor and prescription endpoints follow
     * the same BASE_URL plus path rule as those above.
     */
    public static final String APPLY_REFERAL_CODE_URL = BASE_URL + "apply_referal_code";
    public static final String GET_PROFILE_URL = BASE_URL + "get_profile";
    public static final String ADD_FEEDBACK_URL = BASE_URL + "add_feedback";
    public static final String GET_FAQ_LIST_URL = BASE_URL + "get_faq_list";
    public static final String GET_PAYMENT_METHODS_URL = BASE_URL + "get_payment_methods";
    public static final String GET_ORDER_COMPLETED_URL = BASE_URL + "get_order_completed";
    public static final String ORDER_REFILL_URL = BASE_URL + "order_refill";
    public static final String GET_DOCTOR_LIST_URL = BASE_URL + "get_doctor_list";
    public static final String SEND_INQUIRY_URL = BASE_URL + "send_inquiry";
    public static final String GET_PAST_PRESCRIPTION_URL = BASE_URL + "get_past_prescription";
    public static final String ADD_PAST_PRESCRIPTION_URL = BASE_URL + "add_past_prescription";

    // Request codes: distinct compile-time constants (one is a case label).
    public static final int ADD_CITY_REQ = 1;
    /**
     * The codes run from 1 to 67 without gaps, and no two share a value. A reply is routed only by
     * comparing its code, so a new endpoint needs an unused number; a duplicate would send two
     * replies into the same branch of a screen's vResponse.
     */
    public static final int ADD_ORDER_ADDRESS_REQ = 2;
    public static final int ADD_REMINDER_REQ = 3;
    public static final int ADD_TO_CART_LIST_REQ = 4;
    public static final int ADD_USER_LATLONG_REQ = 5;
    public static final int APPLY_COUPAN_REQ = 6;
    public static final int CHECK_COUPON_CODE_VALIDITY = 7;
    public static final int DASHBOARD_LIST_REQ = 8;
    public static final int DELETE_CART_ITEM_LIST_REQ = 9;
    public static final int DELETE_CART_ITEM_PRESCRIPTION_REQ = 10;
    public static final int DELETE_ORDER_ADDRESS_REQ = 11;
    public static final int DELETE_REMINDER_REQ = 12;
    public static final int EDIT_ORDER_ADDRESS_REQ = 13;
    public static final int ESTIMATE_DELIVERY_DATE_REQ = 14;
    public static final int GET_ARTICAL_REQ = 15;
    public static final int GET_ARTICLE_LIST = 16;
    public static final int GET_BANNER_REQ = 17;
    public static final int GET_BRAND_BY_CATEGORY = 18;
    public static final int GET_CART_ITEM_LIST_REQ = 19;
    public static final int GET_CART_PRESCRIPTION_LIST_REQ = 20;
    public static final int GET_CATEGORIES_ITEM_REQ = 21;
    public static final int GET_CATEGORIES_REQ = 22;
    public static final int GET_CITYAREA_REQ = 23;
    public static final int GET_COUPAN_REQ = 24;
    public static final int GET_DEAL_OF_THE_DAY_PRODUCT_LIST = 25;
    /**
     * The code and URL lists are separate, so a code's name need not match its URL. For example,
     * ActivityApplyFilters sends APPLY_FILTER_URL with this code and checks for it in vResponse.
     */
    public static final int GET_FILTERED_PRODUCT_REQ = 26;
    public static final int GET_NOTIFICATION_REQ = 27;
    public static final int GET_OFFER = 28;
    public static final int GET_ORDER_ADDRESS_REQ = 29;
    public static final int GET_ORDER_DETAILS_REQUEST = 30;
    public static final int GET_ORDER_LIST_REQUEST = 31;
    public static final int GET_PHYSIO_REQ = 32;
    public static final int GET_POPULAR_CATEGORIES_REQ = 33;
    public static final int GET_PRODUCT_DETAILS_REQ = 34;
    public static final int GET_PRODUCT_LIST_REQ = 35;
    /**
     * Some codes here have no URL constant of the same name; the caller chooses which URL goes
     * with a code.
     */
    public static final int GET_RATEUS_REQUEST = 36;
    public static final int GET_REMINDER_REQ = 37;
    public static final int GET_RETURN_ORDER_REQUEST = 38;
    public static final int GET_RETURN_REQUEST = 39;
    public static final int GET_SEARCH_REQUEST = 40;
    public static final int GET_STORE_SEARCH = 41;
    public static final int GET_TIMING_REQ = 42;
    public static final int GET_TRENDING_PRODUCT_LIST = 43;
    public static final int GET_VERSION_REQUEST = 44;
    public static final int GET_WALLET_HISTORY_REQ = 45;
    public static final int LOGIN_REQ = 46;
    public static final int LOGOUT_REQ = 47;
    public static final int OTPVERIFY_REQ = 48;
    public static final int PLACE_ORDER_REQUEST = 49;
    public static final int REMOVE_TO_CART_LIST_REQ = 50;
    public static final int RESENDOTP_REQ = 51;
    public static final int SEARCH_CITY_REQ = 52;
    public static final int SEARCH_MEDICINE_LIST_REQ = 53;
    public static final int SET_RATEUS_REQUEST = 54;
    public static final int SHIPPING_CHARGE_MESSAGE_REQUEST = 55;
    public static final int TRACK_ORDER_REQUEST = 56;
    public static final int APPLY_REFERAL_CODE_REQ = 57;
    public static final int GET_PROFILE_REQ = 58;
    public static final int ADD_FEEDBACK_REQ = 59;
    public static final int GET_FAQ_LIST_REQ = 60;
    public static final int GET_PAYMENT_METHODS_REQ = 61;
    public static final int GET_ORDER_COMPLETED_REQ = 62;
    public static final int ORDER_REFILL_REQ = 63;
    public static final int GET_DOCTOR_LIST_REQ = 64;
    public static final int SEND_INQUIRY_REQ = 65;
    public static final int GET_PAST_PRESCRIPTION_REQ = 66;
    public static final int ADD_PAST_PRESCRIPTION_REQ = 67;

    /**
     * Mutable static shared by the whole process. ActivityApplyFilters overwrites it with the
     * category from each reply that has status 200. It is null until something assigns it.
     */
    public static ResponseMainCategories.Category category;
    public static boolean startSlider;
    /**
     * Starts at -1 rather than 0, so that no position is selected before anything is stored. The
     * two booleans start false.
     */
    public static int lastSelectedPosition = -1;
    public static boolean isCalledOnce;

    /**
     * Tells a guest that the action needs a login; "Login" opens NewRegisterActivity.
     */
    public static void redirectToLoginDialog(final Context context) {
        // AlertDialog.Builder needs a context that can show a window, normally an Activity. The
        // dialog stays cancelable, so Back or a tap outside dismisses it without opening anything.
        new AlertDialog.Builder(context)
                .setTitle("Login required")
                .setMessage("Please login to continue.")
                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the login screen starts. Without the
                        // NEW_TASK flag, a context that is not an Activity could not start
                        // NewRegisterActivity, so callers pass an Activity.
                        dialog.dismiss();
                        context.startActivity(new Intent(context, NewRegisterActivity.class));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
