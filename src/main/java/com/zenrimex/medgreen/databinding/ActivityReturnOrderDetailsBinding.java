/*
 * Gives typed, final references to the views of the activity_return_order_details layout, so
 * callers reach each view through a field instead of looking it up by id. A caller gets an
 * instance in one of two ways: inflate builds a new view tree from the layout, and bind attaches
 * to a tree that already exists. Both paths go through ViewDataBinding or DataBindingUtil with the
 * layout id R.layout.activity_return_order_details. Each overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one, so every
 * call ends in the same place. Because the class is abstract, the object returned is a concrete
 * subtype, whose construction runs the protected constructor below. That constructor stores each
 * view once, and the fields never change afterwards.
 */
package com.zenrimex.medgreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

/**
 * Extends ViewDataBinding, which holds the root view and the binding machinery. Callers get
 * instances only from the static inflate and bind methods, because the constructor is protected
 * and the class is abstract.
 */
public abstract class ActivityReturnOrderDetailsBinding extends ViewDataBinding {
  /**
   * customTextView3 through customTextView9 are seven CustomTextViewMedium views with numbered
   * names. Nothing in this class shows what each one displays, so confirm against the layout
   * before giving one a new use.
   */
  @NonNull
  public final CustomTextViewMedium customTextView3;

  @NonNull
  public final CustomTextViewMedium customTextView4;

  @NonNull
  public final CustomTextViewMedium customTextView5;

  @NonNull
  public final CustomTextViewMedium customTextView6;

  @NonNull
  public final CustomTextViewMedium customTextView7;

  @NonNull
  public final CustomTextViewMedium customTextView8;

  @NonNull
  public final CustomTextViewMedium customTextView9;

  @NonNull
  public final ImageView imgCancelByMedgreen;

  @NonNull
  public final ImageView imgCancelByUser;

  @NonNull
  public final ImageView imgDelivered;

  @NonNull
  public final ImageView imgOrderPending;

  @NonNull
  public final ImageView imgOrderProcessing;

  @NonNull
  public final ImageView imgOrderVerified;

  @NonNull
  public final ImageView imgOutOfDelivery;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final LinearLayout linearCalculationMedicine;

  @NonNull
  public final LinearLayout linearCalculationOTC;

  /**
   * Several fields with the linear prefix are declared as ConstraintLayout, not LinearLayout. Go
   * by the declared type when building LayoutParams for their children or casting them.
   */
  @NonNull
  public final ConstraintLayout linearCancelByMedgreen;

  @NonNull
  public final ConstraintLayout linearCancelByUser;

  @NonNull
  public final ConstraintLayout linearDelivered;

  @NonNull
  public final LinearLayout linearEstimatedDate;

  @NonNull
  public final LinearLayout linearOrderDetails;

  @NonNull
  public final ConstraintLayout linearOrderPlaced;

  @NonNull
  public final ConstraintLayout linearOrderReadyToDispatched;

  @NonNull
  public final ConstraintLayout linearOrderVerified;

  @NonNull
  public final ConstraintLayout linearOutOfDelivery;

  /**
   * The binding only holds these two RecyclerViews. Nothing here sets an adapter or layout
   * manager, so the caller must supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView recyclerProductList;

  @NonNull
  public final RecyclerView recyclerProductListOTC;

  @NonNull
  public final RelativeLayout relativeAddress;

  /**
   * relativeCalculation is a LinearLayout even though the RelativeLayout fields around it share
   * its prefix. Children added to it in code therefore need LinearLayout.LayoutParams.
   */
  @NonNull
  public final LinearLayout relativeCalculation;

  @NonNull
  public final RelativeLayout relativeCalculationOTC;

  @NonNull
  public final RelativeLayout relativeMedicine;

  @NonNull
  public final RelativeLayout relativePayment;

  /**
   * This Toolbar is the androidx.appcompat type, not android.widget.Toolbar. That matters when it
   * is handed to AppCompat APIs that expect the support class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvOrderCancelByMedgreenDetails;

  @NonNull
  public final CustomTextView tvOrderCancelByUserDetails;

  @NonNull
  public final CustomTextView tvOrderDeliveredDetails;

  @NonNull
  public final CustomTextViewMedium tvOrderNumber;

  @NonNull
  public final CustomTextView tvOrderOutOfDelieveryDetails;

  @NonNull
  public final CustomTextView tvOrderPendingDetails;

  @NonNull
  public final CustomTextView tvOrderProcessingDetails;

  @NonNull
  public final CustomTextView tvOrderVerifyDetails;

  @NonNull
  public final CustomTextViewMedium tvPickupAddress;

  @NonNull
  public final CustomTextViewMedium tvReason;

  @NonNull
  public final CustomTextViewMedium tvStatus;

  @NonNull
  public final CustomTextView txtAddress;

  @NonNull
  public final CustomTextViewMedium txtAddressName;

  @NonNull
  public final CustomTextView txtAddressType;

  /**
   * Fields ending in Date and Time come in pairs, for example txtCancelByMedgreenDate with
   * txtCancelByMedgreenTime. Each half of a pair is a separate CustomTextView, so updating one
   * leaves the other unchanged.
   */
  @NonNull
  public final CustomTextView txtCancelByMedgreenDate;

  @NonNull
  public final CustomTextView txtCancelByMedgreenTime;

  @NonNull
  public final CustomTextView txtCancelByUserDate;

  @NonNull
  public final CustomTextView txtCancelByUserTime;

  /**
   * This and the other CustomTextViewBold fields differ from their CustomTextView neighbours in
   * declared type. A helper that receives one of them must accept CustomTextViewBold.
   */
  @NonNull
  public final CustomTextViewBold txtCouponDiscount;

  @NonNull
  public final CustomTextView txtDeliveredDate;

  @NonNull
  public final CustomTextView txtDeliveredTime;

  @NonNull
  public final CustomTextView txtDeliveryChargeRs;

  @NonNull
  public final CustomTextView txtDeliveryDate;

  @NonNull
  public final CustomTextView txtDeliveryTime;

  @NonNull
  public final CustomTextViewBold txtDiscountMedicine;

  @NonNull
  public final CustomTextView txtDispatchedDate;

  @NonNull
  public final CustomTextView txtDispatchedTime;

  @NonNull
  public final CustomTextViewBold txtEstimatedTotal;

  @NonNull
  public final CustomTextViewBold txtMRPOTC;

  @NonNull
  public final CustomTextView txtMobile;

  @NonNull
  public final CustomTextView txtMrOrMs;

  @NonNull
  public final CustomTextViewBold txtMrpMedicine;

  @NonNull
  public final CustomTextView txtMrpRs;

  @NonNull
  public final CustomTextView txtOrderCancelByMedgreen;

  @NonNull
  public final CustomTextView txtOrderCancelByUser;

  @NonNull
  public final CustomTextView txtOrderDelivered;

  @NonNull
  public final CustomTextView txtOrderOutOfDelievery;

  @NonNull
  public final CustomTextView txtOrderPending;

  @NonNull
  public final CustomTextView txtOrderPlacedDate;

  @NonNull
  public final CustomTextView txtOrderPlacedTime;

  @NonNull
  public final CustomTextView txtOrderProcessing;

  @NonNull
  public final CustomTextView txtOrderVerified;

  @NonNull
  public final CustomTextViewBold txtPaidRs;

  @NonNull
  public final CustomTextViewBold txtPaidRsMedicine;

  @NonNull
  public final CustomTextViewBold txtPaidRsMedicineOTC;

  @NonNull
  public final CustomTextView txtPayment;

  @NonNull
  public final CustomTextViewBold txtProductDiscountOTC;

  @NonNull
  public final CustomTextViewMedium txtProducts;

  @NonNull
  public final CustomTextViewBold txtProductsWellness;

  @NonNull
  public final CustomTextViewMedium txtTrackOrder;

  @NonNull
  public final CustomTextView txtVerifiedDate;

  @NonNull
  public final CustomTextView txtVerifiedTime;

  /**
   * view through view4 are declared as plain View. Only View members such as visibility,
   * background and layout params are available on them without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Takes the binding component, the root view and a local field count, then one argument for each
   * field in declaration order. Within a group of the same type, such as the many CustomTextView
   * arguments, a wrong order would still compile but would bind a field to the wrong view. Any
   * caller must therefore pass the views in exactly this sequence.
   */
  protected ActivityReturnOrderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextViewMedium customTextView3,
      CustomTextViewMedium customTextView4, CustomTextViewMedium customTextView5,
      CustomTextViewMedium customTextView6, CustomTextViewMedium customTextView7,
      CustomTextViewMedium customTextView8, CustomTextViewMedium customTextView9,
      ImageView imgCancelByMedgreen, ImageView imgCancelByUser, ImageView imgDelivered,
      ImageView imgOrderPending, ImageView imgOrderProcessing, ImageView imgOrderVerified,
      ImageView imgOutOfDelivery, ImageView imgPayment, LinearLayout linearCalculationMedicine,
      LinearLayout linearCalculationOTC, ConstraintLayout linearCancelByMedgreen,
      ConstraintLayout linearCancelByUser, ConstraintLayout linearDelivered,
      LinearLayout linearEstimatedDate, LinearLayout linearOrderDetails,
      ConstraintLayout linearOrderPlaced, ConstraintLayout linearOrderReadyToDispatched,
      ConstraintLayout linearOrderVerified, ConstraintLayout linearOutOfDelivery,
      RecyclerView recyclerProductList, RecyclerView recyclerProductListOTC,
      RelativeLayout relativeAddress, LinearLayout relativeCalculation,
      RelativeLayout relativeCalculationOTC, RelativeLayout relativeMedicine,
      RelativeLayout relativePayment, Toolbar toolbar, CustomTextView tvOrderCancelByMedgreenDetails,
      CustomTextView tvOrderCancelByUserDetails, CustomTextView tvOrderDeliveredDetails,
      CustomTextViewMedium tvOrderNumber, CustomTextView tvOrderOutOfDelieveryDetails,
      CustomTextView tvOrderPendingDetails, CustomTextView tvOrderProcessingDetails,
      CustomTextView tvOrderVerifyDetails, CustomTextViewMedium tvPickupAddress,
      CustomTextViewMedium tvReason, CustomTextViewMedium tvStatus, CustomTextView txtAddress,
      CustomTextViewMedium txtAddressName, CustomTextView txtAddressType,
      CustomTextView txtCancelByMedgreenDate, CustomTextView txtCancelByMedgreenTime,
      CustomTextView txtCancelByUserDate, CustomTextView txtCancelByUserTime,
      CustomTextViewBold txtCouponDiscount, CustomTextView txtDeliveredDate,
      CustomTextView txtDeliveredTime, CustomTextView txtDeliveryChargeRs,
      CustomTextView txtDeliveryDate, CustomTextView txtDeliveryTime,
      CustomTextViewBold txtDiscountMedicine, CustomTextView txtDispatchedDate,
      CustomTextView txtDispatchedTime, CustomTextViewBold txtEstimatedTotal,
      CustomTextViewBold txtMRPOTC, CustomTextView txtMobile, CustomTextView txtMrOrMs,
      CustomTextViewBold txtMrpMedicine, CustomTextView txtMrpRs,
      CustomTextView txtOrderCancelByMedgreen, CustomTextView txtOrderCancelByUser,
      CustomTextView txtOrderDelivered, CustomTextView txtOrderOutOfDelievery,
      CustomTextView txtOrderPending, CustomTextView txtOrderPlacedDate,
      CustomTextView txtOrderPlacedTime, CustomTextView txtOrderProcessing,
      CustomTextView txtOrderVerified, CustomTextViewBold txtPaidRs,
      CustomTextViewBold txtPaidRsMedicine, CustomTextViewBold txtPaidRsMedicineOTC,
      CustomTextView txtPayment, CustomTextViewBold txtProductDiscountOTC,
      CustomTextViewMedium txtProducts, CustomTextViewBold txtProductsWellness,
      CustomTextViewMedium txtTrackOrder, CustomTextView txtVerifiedDate,
      CustomTextView txtVerifiedTime, View view, View view1, View view2, View view3, View view4) {
    // Java requires the superclass call to come first. It hands the root view and the local field
    // count to ViewDataBinding, which sizes its tracking of observed variables from that count.
    super(_bindingComponent, _root, _localFieldCount);
    // From here on, each parameter is copied into the field of the same name. Since the fields are
    // final, this is the only place any of them can be set.
    this.customTextView3 = customTextView3;
    this.customTextView4 = customTextView4;
    this.customTextView5 = customTextView5;
    this.customTextView6 = customTextView6;
    this.customTextView7 = customTextView7;
    this.customTextView8 = customTextView8;
    this.customTextView9 = customTextView9;
    this.imgCancelByMedgreen = imgCancelByMedgreen;
    this.imgCancelByUser = imgCancelByUser;
    this.imgDelivered = imgDelivered;
    this.imgOrderPending = imgOrderPending;
    this.imgOrderProcessing = imgOrderProcessing;
    this.imgOrderVerified = imgOrderVerified;
    this.imgOutOfDelivery = imgOutOfDelivery;
    this.imgPayment = imgPayment;
    this.linearCalculationMedicine = linearCalculationMedicine;
    this.linearCalculationOTC = linearCalculationOTC;
    this.linearCancelByMedgreen = linearCancelByMedgreen;
    this.linearCancelByUser = linearCancelByUser;
    this.linearDelivered = linearDelivered;
    this.linearEstimatedDate = linearEstimatedDate;
    this.linearOrderDetails = linearOrderDetails;
    this.linearOrderPlaced = linearOrderPlaced;
    this.linearOrderReadyToDispatched = linearOrderReadyToDispatched;
    this.linearOrderVerified = linearOrderVerified;
    this.linearOutOfDelivery = linearOutOfDelivery;
    this.recyclerProductList = recyclerProductList;
    this.recyclerProductListOTC = recyclerProductListOTC;
    this.relativeAddress = relativeAddress;
    this.relativeCalculation = relativeCalculation;
    this.relativeCalculationOTC = relativeCalculationOTC;
    this.relativeMedicine = relativeMedicine;
    this.relativePayment = relativePayment;
    this.toolbar = toolbar;
    this.tvOrderCancelByMedgreenDetails = tvOrderCancelByMedgreenDetails;
    this.tvOrderCancelByUserDetails = tvOrderCancelByUserDetails;
    this.tvOrderDeliveredDetails = tvOrderDeliveredDetails;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderOutOfDelieveryDetails = tvOrderOutOfDelieveryDetails;
    this.tvOrderPendingDetails = tvOrderPendingDetails;
    this.tvOrderProcessingDetails = tvOrderProcessingDetails;
    this.tvOrderVerifyDetails = tvOrderVerifyDetails;
    this.tvPickupAddress = tvPickupAddress;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
    this.txtAddress = txtAddress;
    this.txtAddressName = txtAddressName;
    this.txtAddressType = txtAddressType;
    this.txtCancelByMedgreenDate = txtCancelByMedgreenDate;
    this.txtCancelByMedgreenTime = txtCancelByMedgreenTime;
    this.txtCancelByUserDate = txtCancelByUserDate;
    this.txtCancelByUserTime = txtCancelByUserTime;
    this.txtCouponDiscount = txtCouponDiscount;
    this.txtDeliveredDate = txtDeliveredDate;
    this.txtDeliveredTime = txtDeliveredTime;
    this.txtDeliveryChargeRs = txtDeliveryChargeRs;
    this.txtDeliveryDate = txtDeliveryDate;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtDiscountMedicine = txtDiscountMedicine;
    this.txtDispatchedDate = txtDispatchedDate;
    this.txtDispatchedTime = txtDispatchedTime;
    this.txtEstimatedTotal = txtEstimatedTotal;
    this.txtMRPOTC = txtMRPOTC;
    this.txtMobile = txtMobile;
    this.txtMrOrMs = txtMrOrMs;
    this.txtMrpMedicine = txtMrpMedicine;
    this.txtMrpRs = txtMrpRs;
    this.txtOrderCancelByMedgreen = txtOrderCancelByMedgreen;
    this.txtOrderCancelByUser = txtOrderCancelByUser;
    this.txtOrderDelivered = txtOrderDelivered;
    this.txtOrderOutOfDelievery = txtOrderOutOfDelievery;
    this.txtOrderPending = txtOrderPending;
    this.txtOrderPlacedDate = txtOrderPlacedDate;
    this.txtOrderPlacedTime = txtOrderPlacedTime;
    this.txtOrderProcessing = txtOrderProcessing;
    this.txtOrderVerified = txtOrderVerified;
    this.txtPaidRs = txtPaidRs;
    this.txtPaidRsMedicine = txtPaidRsMedicine;
    this.txtPaidRsMedicineOTC = txtPaidRsMedicineOTC;
    this.txtPayment = txtPayment;
    this.txtProductDiscountOTC = txtProductDiscountOTC;
    this.txtProducts = txtProducts;
    this.txtProductsWellness = txtProductsWellness;
    this.txtTrackOrder = txtTrackOrder;
    this.txtVerifiedDate = txtVerifiedDate;
    this.txtVerifiedTime = txtVerifiedTime;
    // The last five assignments store the plain View references. This completes the set, so every
    // @NonNull field holds whatever the caller passed.
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Builds a fresh view tree with no parent. It delegates to the two-argument overload and
   * supplies the default component, so the result matches calling that overload with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ActivityReturnOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully it is deprecated.
   * @param inflater The LayoutInflater used to inflate the view.
   * @param component The DataBindingComponent or null.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityReturnOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false means the inflated root gets no layout params
    // from a parent. The caller must attach the returned root view, for example with
    // setContentView, before it shows on screen.
    return ViewDataBinding.<ActivityReturnOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_return_order_details, null, false, component);
  }

  /**
   * Inflates with a parent so the root receives layout params suited to that parent. When
   * attachToRoot is true, the inflated tree is also added to root.
   */
  @NonNull
  public static ActivityReturnOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Like the single-argument overload, this only fills in DataBindingUtil.getDefaultComponent()
    // and forwards the inflater, root and attachToRoot flag unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully it is deprecated.
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root The root view of inflated view.
   * @param attachToRoot if view should be attached to given root view
   * @param component The DataBindingComponent or null.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityReturnOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id is used as in the parentless overload, so both inflate paths produce the
    // same view tree and differ only in how it relates to root.
    return ViewDataBinding.<ActivityReturnOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_return_order_details, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one. The view passed in
   * should be the root of a tree built from activity_return_order_details, since the lookup below
   * is keyed on that layout id.
   */
  public static ActivityReturnOrderDetailsBinding bind(@NonNull View view) {
    // Forwards to the component overload with the default component, the same pattern the inflate
    // methods follow.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully it is deprecated.
   * @param view The view to be bound.
   * @param component The DataBindingComponent or null.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityReturnOrderDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind returns the base type, so the result is cast to this class.
    // The cast holds only when the binding found for the layout id is this type.
    return (ActivityReturnOrderDetailsBinding)bind(component, view, R.layout.activity_return_order_details);
  }
}
