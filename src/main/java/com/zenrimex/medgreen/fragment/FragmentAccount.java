/*
 * Shows the account screen and routes its taps. onCreateView inflates the layout, binds views and
 * listeners in setLayout, then treats a non-empty "Id" preference as logged in to pick which rows
 * show and to fill in the balance text. onClick maps each tapped view's id to an activity or web
 * page, and the logout row asks for confirmation before Logout sends a request through
 * VolleyCacheRequestClass. The reply comes back through vResponse or vErrorMsg, which share the
 * progress dialog built in setLayout. A parsable reply clears the stored session and restarts at
 * the register screen.
 */
package com.zenrimex.medgreen.fragment;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.ActivityFeedBack;
import com.zenrimex.medgreen.activity.ActivityMedCash;
import com.zenrimex.medgreen.activity.ActivityProfile;
import com.zenrimex.medgreen.activity.ActivityShare;
import com.zenrimex.medgreen.activity.NewRegisterActivity;
import com.zenrimex.medgreen.activity.ShippingAddressActivity;
import com.zenrimex.medgreen.activity.SupportActivity;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.activity.WebviewLoadActivity;
import com.zenrimex.medgreen.unused.ActivityFAQList;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same instance is the click listener for every row and the network callback for the logout
 * request, which comes back tagged with Constant.LOGOUT_REQ.
 */
public class FragmentAccount extends Fragment implements View.OnClickListener, VolleyResponseInterface {

    public CustomTextView txtMedgreenCash, txtProfile, txtNotification, txtFAQ, txtFeedBack, txtRateUs, txtReferEarn, txtAboutUs, txtSupport;
    public RecyclerView recyclerWalletHistory;

    private ValueAnimator mAnimator;
    /**
     * Non-cancelable progress dialog shown while logout is in flight; in this class only a parse
     * failure in vResponse or a call to vErrorMsg dismisses it.
     */
    private Dialog dialog;
    private AppCompatTextView tvLogout;
    public LinearLayout linearMedgreenCash, linearLegalChild, linearLogout;
    private CustomTextViewMedium tvLogin;
    public CustomTextView txtPrivacyPolicy, txtShippingAddress, txtTermsCondition;
    private CustomTextViewMedium tvPersonalInfoTitle;
    private View view2;
    private ConstraintLayout layoutNotLogin;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View itemView = inflater.inflate(R.layout.fragment_account, container, false);

        // Must run before the branch below, which reads the fields it binds; without it every
        // setVisibility call would hit a null field.
        setLayout(itemView);

        // Logged-in test: a stored "Id" of "" means guest, any other value means signed in. For
        // example, after vResponse writes "" the next inflation takes the else branch.
        if (!Utility.getAppPrefString(getContext(), "Id").equalsIgnoreCase("")) {
            // The balance is only read when signed in, since the stored cash string is expected to
            // exist only then.
            setMedgreenCash();
            tvLogout.setVisibility(View.VISIBLE);
            linearMedgreenCash.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            tvPersonalInfoTitle.setVisibility(View.VISIBLE);
            txtProfile.setVisibility(View.VISIBLE);
            txtShippingAddress.setVisibility(View.VISIBLE);
            layoutNotLogin.setVisibility(View.GONE);
        } else {
            // Guest layout: the login prompt shows and the balance, personal info, profile and
            // shipping rows are hidden, while FAQ, support, legal and share rows stay visible to
            // both states.
            layoutNotLogin.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.GONE);
            linearMedgreenCash.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tvPersonalInfoTitle.setVisibility(View.GONE);
            txtProfile.setVisibility(View.GONE);
            txtShippingAddress.setVisibility(View.GONE);
        }


        new Utility(getActivity());
        Utility.fabricLog(FragmentAccount.class.getSimpleName());

        return itemView;
    }

    /**
     * Reads the stored balance string, parses it to a double and formats it to two decimals, so
     * "123.456" shows as "123.46". The preference must hold a parsable number, because
     * Double.parseDouble throws NumberFormatException on "" or on text.
     */
    private void setMedgreenCash() {
        String cashString = Utility.getAppPrefString(getActivity(), "medgreen_cash");
        double balanceAmount = Double.parseDouble(cashString);
        String amt = String.format("%.2f", balanceAmount); //uses HALF_UP rounding
        // Label comes from the available_balance string resource, followed by ": ₹" and the
        // formatted amount.
        txtMedgreenCash.setText(getResources().getString(R.string.available_balance) + ": ₹" + amt);
    }

    private void setLayout(View view) {

        // Built here, before any listener is attached, so Logout can always show it.
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable by back press or outside touch, so it stays up until a network callback
        // dismisses it.
        dialog.setCancelable(false);

        tvPersonalInfoTitle = view.findViewById(R.id.tvPersonalInfoTitle);
        view2 = view.findViewById(R.id.view2);
        txtShippingAddress = view.findViewById(R.id.txtShippingAddress);
        linearMedgreenCash = view.findViewById(R.id.linearMedgreenCash);
        txtPrivacyPolicy = view.findViewById(R.id.txtPrivacyPolicy);
        txtTermsCondition = view.findViewById(R.id.txtTermsCondition);
        linearLegalChild = view.findViewById(R.id.linearLegalChild);
        tvLogout = view.findViewById(R.id.tvLogout);
        txtMedgreenCash = view.findViewById(R.id.txtMedgreenCash);
        txtProfile = view.findViewById(R.id.txtProfile);
        txtNotification = view.findViewById(R.id.txtNotification);
        txtFAQ = view.findViewById(R.id.txtFAQ);
        txtFeedBack = view.findViewById(R.id.txtFeedBack);
        txtRateUs = view.findViewById(R.id.txtRateUs);
        recyclerWalletHistory = view.findViewById(R.id.recyclerWalletHistory);
        txtAboutUs = view.findViewById(R.id.txtAboutUs);
        txtSupport = view.findViewById(R.id.txtSupport);
        txtReferEarn = view.findViewById(R.id.txtReferEarn);

        layoutNotLogin = view.findViewById(R.id.layoutNotLogin);
        tvLogin = view.findViewById(R.id.tvLogin);

        // Every row shares this fragment as its listener; onClick tells them apart by view id.
        linearMedgreenCash.setOnClickListener(this);
        txtPrivacyPolicy.setOnClickListener(this);
        txtTermsCondition.setOnClickListener(this);
        txtAboutUs.setOnClickListener(this);
        txtSupport.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        txtProfile.setOnClickListener(this);
        txtNotification.setOnClickListener(this);
        txtFeedBack.setOnClickListener(this);
        txtFAQ.setOnClickListener(this);
        txtRateUs.setOnClickListener(this);
        txtReferEarn.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        txtShippingAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Branches that open app screens add a slide-in-right/slide-out-left transition; the web
        // pages, the store link and the shipping screen use the default transition.
        switch (v.getId()) {

            case R.id.linearMedgreenCash:
                startActivity(new Intent(getActivity(), ActivityMedCash.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            // finishAffinity closes this activity and those below it in the task, so Back from the
            // register screen does not return to this guest screen.
            case R.id.tvLogin:
                startActivity(new Intent(getActivity(), NewRegisterActivity.class));
                getActivity().finishAffinity();
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.tvLogout:

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The dialog cannot be cancelled, so the user must pick a button; "No" has an
                // empty handler and just closes the dialog, "Yes" starts Logout.
                builder.setMessage("Are you sure you want to logout?")
                        .setTitle("MedGreen").setCancelable(false)
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                Logout();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();

                break;

            case R.id.txtAboutUs:
                // WebviewLoadActivity receives the page through the "title" and "url" extras; the
                // privacy and terms rows use the same pair.
                startActivity(new Intent(getContext(), WebviewLoadActivity.class).putExtra("title", getResources().getString(R.string.about_us_key)).putExtra("url", "https://pharmacy-site.example/about-us"));
                break;

            case R.id.txtFAQ:
                startActivity(new Intent(getActivity(), ActivityFAQList.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.txtFeedBack:
                startActivity(new Intent(getActivity(), ActivityFeedBack.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.txtPrivacyPolicy:
                startActivity(new Intent(getContext(), WebviewLoadActivity.class).putExtra("title", getResources().getString(R.string.privacy_and_policy)).putExtra("url", "https://pharmacy-site.example/privacy-policy"));
                break;

            case R.id.txtProfile:
                startActivity(new Intent(getActivity(), ActivityProfile.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.txtRateUs:
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zenrimex.medgreen");
                // ACTION_VIEW lets the system choose an app that can open the store link.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

            case R.id.txtReferEarn:

                // The share row is visible to guests too, so the same "Id" test guards it here;
                // guests get the login dialog from Constant instead.
                if (!Utility.getAppPrefString(getContext(), "Id").equalsIgnoreCase("")) {
                    startActivity(new Intent(getActivity(), ActivityShare.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    Constant.redirectToLoginDialog(getContext());
                }
                break;

            case R.id.txtShippingAddress:
                // Passes an empty "from" extra to the shipping address screen.
                startActivity(new Intent(getContext(), ShippingAddressActivity.class).putExtra("from", ""));
                break;

            case R.id.txtSupport:
                startActivity(new Intent(getActivity(), SupportActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.txtTermsCondition:
                startActivity(new Intent(getContext(), WebviewLoadActivity.class).putExtra("title", getResources().getString(R.string.terms_conditions)).putExtra("url", "https://pharmacy-site.example/terms-and-conditions"));
                break;
        }
    }

    /**
     * Sends the logout request only when the network is reachable; the result arrives later in
     * vResponse or vErrorMsg, not as a return value.
     */
    public void Logout() {
        if (Utility.isNetworkAvaliable(getActivity())) {
            dialog.show();
            HashMap<String, String> params = new HashMap<>();
            // The request carries no parameters; Constant.LOGOUT_REQ is the tag vResponse checks
            // to recognise the reply.
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, getActivity(), Constant.LOGOUT_REQ, Constant.LOGOUT_URL, params);
        } else {
            // Offline: only a snackbar appears, no dialog is shown and the stored session is left
            // unchanged.
            Utility.snackBarShow(getActivity(), getActivity().getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }



    private void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    private void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Handles only the logout tag; replies tagged with any other code are ignored.
     */
    @Override
    public void vResponse(int requestPerms, String response) {
        if (requestPerms == Constant.LOGOUT_REQ) {

            try {
                // Parsed only to verify the response is valid JSON
                JSONObject jsonObject = new JSONObject(response);

                // NEW_TASK with CLEAR_TASK empties the current task, so the register screen
                // becomes its only activity and Back cannot reach signed-in screens.
                Intent intent = new Intent(getActivity(), NewRegisterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // The "Id" is cleared first, so any screen built afterwards takes the guest branch
                // of the login test.
                Utility.writeSharedPreferences(getActivity(), "Id", "");

                SharedPreferences prefs = getActivity().getSharedPreferences(
                        "androidhive-welcome", Context.MODE_PRIVATE);
                // Each remove is committed separately with commit(), which writes synchronously on
                // the calling thread before the next line runs.
                prefs.edit().remove("medgreen_cash").commit();
                prefs.edit().remove("medgreen_cash_expirable").commit();
                prefs.edit().remove("medgreen_cash_non_expirable").commit();


                SharedPreferences updatePrefs = getActivity().getSharedPreferences(Constant.USERDETAILS,
                        Context.MODE_PRIVATE);
                updatePrefs.edit().remove("medgreen_cash").commit();
                updatePrefs.edit().remove("medgreen_cash_expirable").commit();
                updatePrefs.edit().remove("medgreen_cash_non_expirable").commit();
                // clear() after the three removes empties the whole USERDETAILS file, so the
                // removes just before it make no further difference to the result.
                updatePrefs.edit().clear().commit();


                // Started only after every preference write has been committed, so the new task
                // starts with the session already cleared.
                startActivity(intent);

            } catch (JSONException e) {
                e.printStackTrace();
                // On a reply that is not JSON the dialog is closed and nothing is cleared, so the
                // user stays signed in on this screen.
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        }
    }

    @Override
    public void vErrorMsg(int requestPerms, String errorMsg) {

        // Failures only close the dialog and log the message; the user sees no error text and the
        // session stays as it was.
        if (dialog.isShowing())
            dialog.dismiss();
        Log.e("vErrorMsg", "vErrorMsg" + errorMsg);
    }
}
