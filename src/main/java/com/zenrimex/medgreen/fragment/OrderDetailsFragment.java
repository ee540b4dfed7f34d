/*
 * Shows one tracked order in detail: prescription images, medicine and wellness product lists with
 * their price breakdowns, the dispensing store, the delivery address and a payment image. The
 * order arrives through the three-argument constructor or, after the system re-creates the
 * fragment, from its arguments in onCreate. onViewCreated looks up every view into fields and then
 * calls init, which reads order_tracking and fills each section from it. getOrderDetails can
 * request the order again, and a status 200 reply handled in vResponse replaces order_tracking and
 * runs init a second time. Three section headers toggle their panels with height animations built
 * from the same measure, grow and shrink steps.
 */
package com.zenrimex.medgreen.fragment;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.SupportActivity;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.adapter.TrackOrderPrescriptionAdapter;
import com.zenrimex.medgreen.adapter.TrackOrderProductAdapter;
import com.zenrimex.medgreen.adapter.TrackOrderProductAdapterOTC;
import com.zenrimex.medgreen.listener.ResultClickListener;
import com.zenrimex.medgreen.model.ResponseMainTrackOrderNew;
import com.zenrimex.medgreen.model.ResponseTrackOrderDetails;
import com.zenrimex.medgreen.unused.ActivityTermsAndCondition;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements VolleyResponseInterface so that replies to the request sent by getOrderDetails come
 * back through vResponse, matched by request code.
 */
public class OrderDetailsFragment extends Fragment implements VolleyResponseInterface {

    /**
     * The source of every value this screen shows. init and its helpers read it without a null
     * check on the order itself, so it must be set before onViewCreated runs. offers_id, imageList
     * and the two amount fields used by the section helpers are dereferenced directly as well.
     */
    public ResponseMainTrackOrderNew.Order_tracking order_tracking;
    public ImageView imgOrderPending, imgOrderVerified, imgOrderProcessing, imgOutOfDelivery,
                     imgDelivered, imgCancelByMedgreen, imgCancelByUser, imgPayment;
    /**
     * Feeds the prescription grid adapter. It is a separate list from order_tracking.imageList,
     * which only decides whether the prescription header and divider are shown.
     */
    List<ResponseMainTrackOrderNew.Image_list> imageList;
    int orderId;
    public CustomTextViewBold txtOrderPending, txtOrderVerified, txtOrderProcessing, txtOrderOutOfDelievery,
                              txtOrderDelivered, txtOrderCancelByMedgreen, txtOrderCancelByUser, txtOrderPlacedTime,
                              txtTrackOrder, txtCancelByMedgreenTime, txtDeliveredTime, txtDeliveryTime,
                              txtDispatchedTime, txtVerifiedTime, txtCancelByUserTime;
    private CustomTextViewMedium txtEstimatedTotal, txtProducts, txtPrescription, txtProductsWellness, txtSaved;
    public CustomTextView txtMedicalName, txtPharmacyName, txtLicNo, txtMedicalAddress, tvShippingCharges,
                          txtMrpMedicine, txtDiscountMedicine, txtMRPOTC, txtProductDiscountOTC, txtCouponDiscount;
    private CustomTextViewMedium txtPaidRsMedicine, txtPaidRsMedicineOTC, txtMrpRs, txtMedGreenCashRs,
                                txtDeliveryChargeRs, txtPaidRs;
    public LinearLayout linearDelivered, linearCancelByUser, linearCancelByMedgreen,
                        linearCalculationMedicine, linearStore, linearOrderDetails,
                        linearOrderPlaced, linearOrderVerified, linearOrderReadyToDispatched, linearOutOfDelivery;
    public ProgressDialog mProgressDialog;
    public RelativeLayout relativeMedicine, relativeCalculationOTC;
    public RecyclerView recyclerPrescriptionList, recyclerProductList, recyclerProductListOTC;
    public TrackOrderPrescriptionAdapter trackOrderPrescriptionAdapter;
    public ValueAnimator mAnimator;
    private String date, time;
    private boolean visible;
    private View viewForPrescription, viewForProducts, viewForProductsWellness;
    private TrackOrderProductAdapter trackOrderProductAdapter;
    private TrackOrderProductAdapterOTC trackOrderProductAdapterOTC;
    private String cancel = "";
    private CustomTextViewMedium txtAddressName, txtAddressDelivery, txtPayment, tvContactUs, tvReturnPolicy;
    public CustomTextView txtAddressType, txtMobile, txtAddress;
    public CustomTextView txtOrderPlacedDate, txtCancelByMedgreenDate, txtDeliveredDate, txtDeliveryDate,
                          txtDispatchedDate, txtVerifiedDate, txtCancelByUserDate;
    /**
     * Receives onResultClick(0) when the shipping charges text is tapped. After re-creation it is
     * the host activity, so that activity must implement ResultClickListener or the cast in
     * onCreate throws ClassCastException.
     */
    private ResultClickListener resultClickListener;
    private AppCompatImageView ivCheck;

    /**
     * For the system, which re-creates the fragment with the arguments it was given.
     */
    public OrderDetailsFragment() {
    }

    /**
     * The order, its prescription images and a click listener are all supplied by the caller; the
     * order and images are also kept in the arguments. The view fields stay null until
     * onViewCreated runs.
     */
    public OrderDetailsFragment(ResponseMainTrackOrderNew.Order_tracking order_tracking, List<ResponseMainTrackOrderNew.Image_list> imageList, ResultClickListener resultClickListener) {
        this.order_tracking = order_tracking;
        this.imageList = imageList;
        this.resultClickListener = resultClickListener;
        // The arguments copy lets the no-argument constructor path in onCreate restore the order
        // and images. The list is copied into an ArrayList because putSerializable needs a
        // Serializable and an arbitrary List need not be one. A null imageList makes this copy
        // throw, so callers must pass a list, even an empty one.
        Bundle arguments = new Bundle();
        arguments.putSerializable("order_tracking", order_tracking);
        arguments.putSerializable("imageList", new ArrayList<>(imageList));
        setArguments(arguments);
    }

    /** A re-created fragment takes the order and images from its arguments and reports clicks to its activity. */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // order_tracking is null only when the fragment was built with the no-argument
        // constructor, that is, re-created by the system. In that case getArguments returns the
        // bundle saved by the three-argument constructor, and all three fields are rebuilt from it
        // and the activity.
        if (order_tracking == null) {
            order_tracking = (ResponseMainTrackOrderNew.Order_tracking) getArguments().getSerializable("order_tracking");
            imageList = (List<ResponseMainTrackOrderNew.Image_list>) getArguments().getSerializable("imageList");
            resultClickListener = (ResultClickListener) getActivity();
        }
    }

    /**
     * The layout is inflated with attachToRoot false because the fragment manager attaches the
     * returned view to the container itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_details, container, false);
    }

    /**
     * All view lookups must finish before init runs, because init and every helper it calls write
     * into these fields. getView() here returns the same view as the parameter, since onCreateView
     * has already returned it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtEstimatedTotal = getView().findViewById(R.id.txtEstimatedTotal);
        txtProducts = getView().findViewById(R.id.txtProducts);
        txtPrescription = getView().findViewById(R.id.txtPrescription);
        txtOrderPending = getView().findViewById(R.id.txtOrderPending);
        txtOrderVerified = getView().findViewById(R.id.txtOrderVerified);
        txtOrderProcessing = getView().findViewById(R.id.txtOrderProcessing);
        txtOrderOutOfDelievery = getView().findViewById(R.id.txtOrderOutOfDelievery);
        txtOrderDelivered = getView().findViewById(R.id.txtOrderDelivered);
        txtOrderCancelByMedgreen = getView().findViewById(R.id.txtOrderCancelByMedgreen);
        txtOrderCancelByUser = getView().findViewById(R.id.txtOrderCancelByUser);
        tvShippingCharges = getView().findViewById(R.id.tvShippingCharges);
        txtSaved = getView().findViewById(R.id.txtSaved);
        txtCancelByMedgreenDate = getView().findViewById(R.id.txtCancelByMedgreenDate);
        txtDeliveredDate = getView().findViewById(R.id.txtDeliveredDate);
        txtDeliveryDate = getView().findViewById(R.id.txtDeliveryDate);
        txtDispatchedDate = getView().findViewById(R.id.txtDispatchedDate);
        txtVerifiedDate = getView().findViewById(R.id.txtVerifiedDate);
        txtOrderPlacedDate = getView().findViewById(R.id.txtOrderPlacedDate);
        txtCancelByUserDate = getView().findViewById(R.id.txtCancelByUserDate);
        txtMedicalName = getView().findViewById(R.id.txtMedicalName);
        txtPharmacyName = getView().findViewById(R.id.txtPharmacyName);
        txtLicNo = getView().findViewById(R.id.txtLicNo);
        txtMedicalAddress = getView().findViewById(R.id.txtMedicalAddress);
        txtMrpMedicine = getView().findViewById(R.id.txtMrpMedicine);
        txtDiscountMedicine = getView().findViewById(R.id.txtDiscountMedicine);
        txtCouponDiscount = getView().findViewById(R.id.txtCouponDiscount);
        txtPaidRsMedicine = getView().findViewById(R.id.txtPaidRsMedicine);
        txtMRPOTC = getView().findViewById(R.id.txtMRPOTC);
        txtPaidRsMedicineOTC = getView().findViewById(R.id.txtPaidRsMedicineOTC);
        txtProductDiscountOTC = getView().findViewById(R.id.txtProductDiscountOTC);

        txtMrpRs = getView().findViewById(R.id.txtMrpRs);
        txtMedGreenCashRs = getView().findViewById(R.id.txtMedGreenCashRs);
        txtDeliveryChargeRs = getView().findViewById(R.id.txtDeliveryChargeRs);
        txtPaidRs = getView().findViewById(R.id.txtPaidRs);

        txtCancelByMedgreenTime = getView().findViewById(R.id.txtCancelByMedgreenTime);
        txtDeliveredTime = getView().findViewById(R.id.txtDeliveredTime);
        txtDeliveryTime = getView().findViewById(R.id.txtDeliveryTime);
        txtDispatchedTime = getView().findViewById(R.id.txtDispatchedTime);
        txtVerifiedTime = getView().findViewById(R.id.txtVerifiedTime);
        txtOrderPlacedTime = getView().findViewById(R.id.txtOrderPlacedTime);
        txtCancelByUserTime = getView().findViewById(R.id.txtCancelByUserTime);

        relativeMedicine = getView().findViewById(R.id.relativeMedicine);
        relativeCalculationOTC = getView().findViewById(R.id.relativeCalculationOTC);
        linearCalculationMedicine = getView().findViewById(R.id.linearCalculationMedicine);
        linearStore = getView().findViewById(R.id.linearStore);

        linearOrderPlaced = getView().findViewById(R.id.linearOrderPlaced);
        linearOrderVerified = getView().findViewById(R.id.linearOrderVerified);
        linearOrderReadyToDispatched = getView().findViewById(R.id.linearOrderReadyToDispatched);
        linearOutOfDelivery = getView().findViewById(R.id.linearOutOfDelivery);
        linearDelivered = getView().findViewById(R.id.linearDelivered);
        linearCancelByUser = getView().findViewById(R.id.linearCancelByUser);
        linearCancelByMedgreen = getView().findViewById(R.id.linearCancelByMedgreen);


        txtPayment = getView().findViewById(R.id.txtPayment);

        viewForPrescription = getView().findViewById(R.id.viewForPrescription);
        viewForProducts = getView().findViewById(R.id.viewForProducts);
        viewForProductsWellness = getView().findViewById(R.id.viewForProductsWellness);

        txtAddressName = getView().findViewById(R.id.txtAddressName);
        txtAddressType = getView().findViewById(R.id.txtAddressType);
        txtAddressDelivery = getView().findViewById(R.id.txtAddressDelivery);
        txtMobile = getView().findViewById(R.id.txtMobile);
        txtAddress = getView().findViewById(R.id.txtAddress);
        tvContactUs = getView().findViewById(R.id.tvContactUs);
        tvReturnPolicy = getView().findViewById(R.id.tvReturnPolicy);
        imgPayment = getView().findViewById(R.id.imgPayment);

        // Opens the support screen. overridePendingTransition is called after startActivity so
        // that the slide animations apply to this transition.
        tvContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SupportActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });

        tvReturnPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityTermsAndCondition.class);
                // Tags the launch with the string extra activityKey set to ReturnPolicy before
                // starting the activity.
                intent.putExtra("activityKey", "ReturnPolicy");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });
        tvShippingCharges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the fixed value 0 to the listener. What happens next is decided by the
                // listener.
                resultClickListener.onResultClick(0);
            }
        });

        recyclerPrescriptionList = getView().findViewById(R.id.recyclerPrescriptionList);
        recyclerProductList = getView().findViewById(R.id.recyclerProductList);
        recyclerProductListOTC = getView().findViewById(R.id.recyclerProductListOTC);
        txtProductsWellness = getView().findViewById(R.id.txtProductsWellness);

        txtTrackOrder = getView().findViewById(R.id.txtTrackOrder);
        linearOrderDetails = getView().findViewById(R.id.linearOrderDetails);

        imgOrderPending = getView().findViewById(R.id.imgOrderPending);
        imgOrderVerified = getView().findViewById(R.id.imgOrderVerified);
        imgOrderProcessing = getView().findViewById(R.id.imgOrderProcessing);
        imgOutOfDelivery = getView().findViewById(R.id.imgOutOfDelivery);
        imgDelivered = getView().findViewById(R.id.imgDelivered);
        imgCancelByMedgreen = getView().findViewById(R.id.imgCancelByMedgreen);
        imgCancelByUser = getView().findViewById(R.id.imgCancelByUser);

        // Any failure while reading the clock and slicing the text is logged and dropped, so init
        // still runs and the order data is shown.
        try {
            getCurrentDateAndTime();
        } catch (Exception e) {
            Log.d("dateTimeException",e.toString());
        }
        init();

        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, relativeMedicine.getHeight());
    }


    /**
     * Formats the current time as "dd MMM yyyy hh:mm:ss". With a three-letter month, the
     * day-month-year part is exactly 11 characters, so date takes characters 0 to 10 and time
     * takes the 8 characters from index 11. A result shorter than 19 characters makes substring
     * throw, and onViewCreated catches that.
     */
    private void getCurrentDateAndTime() {
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy hh:mm:ss");
        String formattedDate = df.format(new Date());

        date = formattedDate.substring(0, 11);
        time = formattedDate.substring(11, 19);
    }


    /**
     * Fills every section from order_tracking in a fixed order. Headers and dividers are shown or
     * hidden first, click toggles are attached, then the recycler views, price text, address and
     * payment image are set. It is also re-run from vResponse, which sets new listeners and
     * adapters over the old ones.
     */
    private void init() {
        // order_tracking.imageList must be non-null here. An empty list hides the prescription
        // header and its divider, but the grid itself is still built from the separate imageList
        // field.
        if (order_tracking.imageList.size() > 0) {
            txtPrescription.setVisibility(View.VISIBLE);
            viewForPrescription.setVisibility(View.VISIBLE);
        } else {
            txtPrescription.setVisibility(View.GONE);
            viewForPrescription.setVisibility(View.GONE);
        }

        // The store block is hidden when either storeDetails or its medical_name is null.
        // Otherwise the pharmacist, licence and address lines are shown with labels, and any null
        // among them appears as the text "null" through string concatenation.
        if (order_tracking.storeDetails != null) {
            if (order_tracking.storeDetails.medical_name == null) {
                linearStore.setVisibility(View.GONE);
            } else {
                linearStore.setVisibility(View.VISIBLE);
                txtMedicalName.setText(order_tracking.storeDetails.medical_name);
                txtPharmacyName.setText("Pharmacist : " + order_tracking.storeDetails.pharmacist);
                txtLicNo.setText("Lic No : " + order_tracking.storeDetails.lic_no);
                txtMedicalAddress.setText("Address : " + order_tracking.storeDetails.address);
            }
        }else {
            linearStore.setVisibility(View.GONE);
        }


        // Each header toggles its panel by the panel's current visibility. GONE expands the panel
        // and shows an up arrow; any other state, including INVISIBLE, collapses it and shows a
        // down arrow. Taps during a running animation read the visibility as it stands at that
        // moment.
        txtProductsWellness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (relativeCalculationOTC.getVisibility() == View.GONE) {
                    txtProductsWellness.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow_24px, 0);
                    expandProductWellness(relativeCalculationOTC);
                } else {
                    txtProductsWellness.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                    collapseProductWellness(relativeCalculationOTC);
                }
            }
        });

        txtProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (relativeMedicine.getVisibility() == View.GONE) {
                    txtProducts.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow_24px, 0);
                    expandProduct(relativeMedicine);
                } else {
                    txtProducts.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                    collapseProduct(relativeMedicine);
                }
            }
        });

        txtPrescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recyclerPrescriptionList.getVisibility() == View.GONE) {
                    txtPrescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow_24px, 0);
                    expandPrescription(recyclerPrescriptionList);
                } else {
                    txtPrescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                    collapsePrescription(recyclerPrescriptionList);
                }
            }
        });


        // The recycler setups decide which headers are visible and must see the views already
        // bound. The three calculation methods then overwrite the price text on each call to init.
        initRecyclerViewPrescription();
        initRecyclerViewOTCProducts();
        initRecyclerViewProducts();
        setMedicineCalculation();
        setOTCCalculation();
        setTotal();
        // Any exception from initAddress, such as a null address, is swallowed so that initPayment
        // still runs.
        try {
            initAddress();
        }catch (Exception e){

        }
        initPayment();


    }

    private void initPayment() {
        // Without paymentData the payment image is left as it was. Otherwise Picasso loads
        // image_path asynchronously into imgPayment.
        if (order_tracking.paymentData!=null){
            Picasso.get().load(order_tracking.paymentData.image_path).into(imgPayment);
        }
    }


    /**
     * Sends orderId as the string parameter "id" under GET_ORDER_DETAILS_REQUEST, and the reply
     * returns through vResponse. Offline, it shows a snackbar on the activity's root view instead,
     * so the fragment must be attached when this is called.
     */
    public void getOrderDetails(int orderId) {
        if (Utility.isNetworkAvaliable(getContext())) {
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(orderId));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, getActivity(), Constant.GET_ORDER_DETAILS_REQUEST, Constant.GET_ORDER_DETAILS_URL, params);
        } else {
            Utility.snackBarShow(getContext(), getActivity().getWindow().getDecorView().getRootView(), "No Internet Connection");

        }
    }

    private void setOTCCalculation() {
        // Each amount is formatted to two decimals after the rupee sign, so 120.5 becomes
        // "₹120.50". String.format uses the default locale, so the decimal separator follows the
        // device settings.
        txtMRPOTC.setText("\u20B9" + String.format("%.2f", order_tracking.otc_mrp));
        txtProductDiscountOTC.setText("\u20B9" + String.format("%.2f", order_tracking.otc_discount_amount));
        txtPaidRsMedicineOTC.setText("\u20B9" + String.format("%.2f", order_tracking.otc_amount));
    }

    private void setMedicineCalculation() {
        txtMrpMedicine.setText("\u20B9" + String.format("%.2f", order_tracking.mrp));
        // offers_id must be non-null. "1" fills only the product discount, and "2" fills both the
        // product discount and the coupon discount. Any other value leaves both views with the
        // text they already had, either from the layout or from an earlier init.
        if (order_tracking.offers_id.equalsIgnoreCase("1")) {
            txtDiscountMedicine.setText("\u20B9" + String.format("%.2f", order_tracking.discount_amount));
        } else if (order_tracking.offers_id.equalsIgnoreCase("2")) {
            txtDiscountMedicine.setText("\u20B9" + String.format("%.2f", order_tracking.discount_amount));
            txtCouponDiscount.setText("\u20B9" + String.format("%.2f", order_tracking.coupon_discount));
        }
        txtPaidRsMedicine.setText("\u20B9" + String.format("%.2f", order_tracking.medicine_amount));

    }

    private void setTotal() {

        // The figure shown in txtMrpRs is the sum of the two paid subtotals, not of the MRPs. For
        // example, medicine_amount 200.00 plus otc_amount 50.25 shows "₹250.25".
        double totalAmount = order_tracking.medicine_amount + order_tracking.otc_amount;
        txtMrpRs.setText("\u20B9" + String.format("%.2f", totalAmount));
        // Four reductions are added and rounded to the nearest whole unit by Math.round, which
        // returns a long. That long is turned back into a double, so the text always ends in
        // ".00". For example, 10.40 + 5.00 + 2.30 + 0.00 = 17.70, which rounds to 18 and shows
        // "₹18.00".
        Double savedAmount = order_tracking.discount_amount + order_tracking.medgreen_cash_point + order_tracking.otc_discount_amount + order_tracking.coupon_discount;
        txtSaved.setText("You have saved " + "\u20B9" + String.format("%.2f", Double.parseDouble(String.valueOf(Math.round(savedAmount)))));

        txtDeliveryChargeRs.setText("\u20B9" + String.format("%.2f", order_tracking.shipping_amount));

        // Only an exact zero takes this branch and shows "₹00.00". Any other value, however small,
        // is formatted with %.2f, so 0.004 shows "₹0.00".
        if (order_tracking.medgreen_cash_point == 0.00) {
            txtMedGreenCashRs.setText("\u20B9" + "00.00");
        } else {
            txtMedGreenCashRs.setText("\u20B9" + String.format("%.2f", order_tracking.medgreen_cash_point));
        }
        // The amount paid is shown straight from total_amount and is not recomputed from the lines
        // above, so the breakdown and this total can differ if the data does.
        txtPaidRs.setText("\u20B9" + String.format("%.2f", order_tracking.total_amount));

        Log.d("tracked data", order_tracking.medicine_amount + "\n" +
                                                order_tracking.otc_amount +"\n" +
                                                        order_tracking.discount_amount +"\n" +
                                                                        order_tracking.medgreen_cash_point+ "\n" +
                                                                                order_tracking.otc_discount_amount + "\n"+
                                                                                        order_tracking.total_amount + "\n" +
                                                                                                order_tracking.coupon_discount + "\n" +
                                                                                                        order_tracking.delivery_date);

    }


    private void initAddress() {
        // The name line ends with the R.string.dot separator and a space, followed in the layout
        // by txtAddressType. Any null name or address part appears as "null". A null address
        // throws here, and init catches that.
        txtAddressName.setText(order_tracking.address.first_name + " " + order_tracking.address.last_name + " " + getResources().getString(R.string.dot) + " ");
        txtAddressType.setText(order_tracking.address.type_of_address);
        txtAddress.setText(order_tracking.address.address + ", " + order_tracking.address.street + "," + "\n" + order_tracking.address.city + " - " + order_tracking.address.pincode);
        // Concatenating with an empty string turns mobile_no into text whatever its type, so
        // setText always receives a CharSequence.
        txtMobile.setText("" + order_tracking.address.mobile_no);
    }

    public void initRecyclerViewPrescription() {
        // Lays the prescription images out in three columns and hands the adapter the imageList
        // field as it is.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerPrescriptionList.setLayoutManager(layoutManager);
        trackOrderPrescriptionAdapter = new TrackOrderPrescriptionAdapter(getContext(), imageList);
        recyclerPrescriptionList.setAdapter(trackOrderPrescriptionAdapter);
    }

    public void initRecyclerViewProducts() {
        // A null or empty medicine list hides its header and divider. An adapter is built only
        // when items exist, so a later init with an empty list leaves any earlier adapter attached
        // behind the hidden header.
        if (order_tracking.medicine_product_list != null && order_tracking.medicine_product_list.size()>0) {
            txtProducts.setVisibility(View.VISIBLE);
            viewForProducts.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerProductList.setLayoutManager(layoutManager);
            trackOrderProductAdapter = new TrackOrderProductAdapter(getContext(), order_tracking.medicine_product_list);
            recyclerProductList.setAdapter(trackOrderProductAdapter);
        }else {
            txtProducts.setVisibility(View.GONE);
            viewForProducts.setVisibility(View.GONE);
        }
    }

    public void initRecyclerViewOTCProducts() {


        // Same rule as the medicine list: the wellness header, divider and adapter depend on
        // otc_product_list being non-null and non-empty.
        if (order_tracking.otc_product_list != null && order_tracking.otc_product_list.size()>0) {
            txtProductsWellness.setVisibility(View.VISIBLE);
            viewForProductsWellness.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerProductListOTC.setLayoutManager(layoutManager);
            trackOrderProductAdapterOTC = new TrackOrderProductAdapterOTC(getContext(), order_tracking.otc_product_list);
            recyclerProductListOTC.setAdapter(trackOrderProductAdapterOTC);
        }else {
            txtProductsWellness.setVisibility(View.GONE);
            viewForProductsWellness.setVisibility(View.GONE);
        }
    }


    private void expand(final View summary) {
        //set Visible
        summary.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int finalHeight = summary.getMeasuredHeight();
        summary.getLayoutParams().height = 1;
        summary.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                summary.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (finalHeight * interpolatedTime);
                summary.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (finalHeight / summary.getContext().getResources().getDisplayMetrics().density));
        summary.startAnimation(a);
    }


    private void collapse(final View summary) {
        final int finalHeight = summary.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.getLayoutParams().height = finalHeight - (int) (finalHeight * interpolatedTime);
                    summary.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (finalHeight / summary.getContext().getResources().getDisplayMetrics().density));
        summary.startAnimation(a);
    }


    /**
     * Measuring with UNSPECIFIED in both directions gives the panel's full natural height. The
     * panel then starts at 1 pixel, is made visible, and grows linearly to that height. At the
     * last frame the height becomes WRAP_CONTENT, so later content changes still resize the panel.
     */
    private void expandPrescription(final View summary) {
        //set Visible
        summary.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int finalHeight = summary.getMeasuredHeight();
        summary.getLayoutParams().height = 1;
        summary.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                summary.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (finalHeight * interpolatedTime);
                summary.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // The duration is the height in density-independent pixels, used as milliseconds. For
        // example, 480 px at density 3.0 gives a 160 ms animation, and a height of 0 gives a
        // duration of 0.
        a.setDuration((int) (finalHeight / summary.getContext().getResources().getDisplayMetrics().density));
        summary.startAnimation(a);
    }

    /**
     * Shrinks from the last measured height. For example, 300 px at interpolatedTime 0.5 becomes
     * 300 - 150 = 150 px. On the last frame the panel is set to GONE and its layout height is left
     * at the last value set; the next expand re-measures and resets the height, so that value does
     * not stick.
     */
    private void collapsePrescription(final View summary) {
        final int finalHeight = summary.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.getLayoutParams().height = finalHeight - (int) (finalHeight * interpolatedTime);
                    summary.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (finalHeight / summary.getContext().getResources().getDisplayMetrics().density));
        summary.startAnimation(a);
    }

    /**
     * Same measure, grow and WRAP_CONTENT steps as expandPrescription, applied here to the
     * medicine panel relativeMedicine by the txtProducts header.
     */
    private void expandProduct(final View summary) {
        //set Visible
        summary.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int finalHeight = summary.getMeasuredHeight();
        summary.getLayoutParams().height = 1;
        summary.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                summary.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (finalHeight * interpolatedTime);
                summary.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (finalHeight / summary.getContext().getResources().getDisplayMetrics().density));
        summary.startAnimation(a);
    }

    /**
     * Same shrink-then-GONE steps and dp-based duration as collapsePrescription, used for the
     * medicine panel.
     */
    private void collapseProduct(final View summary) {
        final int finalHeight = summary.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.getLayoutParams().height = finalHeight - (int) (finalHeight * interpolatedTime);
                    summary.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (finalHeight / summary.getContext().getResources().getDisplayMetrics().density));
        summary.startAnimation(a);
    }

    /**
     * Same measure-and-grow steps as expandPrescription, used by the txtProductsWellness header to
     * open relativeCalculationOTC.
     */
    private void expandProductWellness(final View summary) {
        //set Visible
        summary.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int finalHeight = summary.getMeasuredHeight();
        summary.getLayoutParams().height = 1;
        summary.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                summary.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (finalHeight * interpolatedTime);
                summary.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (finalHeight / summary.getContext().getResources().getDisplayMetrics().density));
        summary.startAnimation(a);
    }

    /**
     * Same shrink-then-GONE steps as collapsePrescription, used by the txtProductsWellness header
     * to close relativeCalculationOTC.
     */
    private void collapseProductWellness(final View summary) {
        final int finalHeight = summary.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.getLayoutParams().height = finalHeight - (int) (finalHeight * interpolatedTime);
                    summary.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (finalHeight / summary.getContext().getResources().getDisplayMetrics().density));
        summary.startAnimation(a);
    }


    /**
     * Only the order-details request code is handled. The reply is parsed with Gson, and only
     * status 200 replaces order_tracking and re-runs init. The imageList field is not replaced, so
     * the prescription grid keeps its earlier images even when the new order's image count changes
     * the header visibility.
     */
    @Override
    public void vResponse(int requestCode, String response) {
        if (Constant.GET_ORDER_DETAILS_REQUEST == requestCode) {
            Gson gson = new Gson();
            ResponseTrackOrderDetails responseOrderDetails = gson.fromJson(response, ResponseTrackOrderDetails.class);
            if (responseOrderDetails.status == 200) {
                order_tracking = responseOrderDetails.data;
                init();
            }
        }

    }

    @Override
    public void vErrorMsg(int requestCode, String errorMsg) {
    }
}
