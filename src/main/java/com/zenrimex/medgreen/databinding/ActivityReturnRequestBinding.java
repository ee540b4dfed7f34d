/*
 * Declares typed handles for the views of the activity_return_request layout and the static ways
 * to obtain them. The inflate overloads build the view tree from that layout, and the bind
 * overloads wrap a view that already exists; either route returns an instance of a subclass, since
 * this class is abstract. Each field is final and assigned once in the constructor, so after
 * inflate or bind returns a holder can read any of them directly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

/**
 * Callers get an instance only through inflate or bind; beyond what ViewDataBinding holds, the
 * fields below are its only state.
 */
public abstract class ActivityReturnRequestBinding extends ViewDataBinding {
  /**
   * Typed CustomTextViewMedium, not Button, so code that casts it to Button fails; click listeners
   * attach to it as to any View.
   */
  @NonNull
  public final CustomTextViewMedium btnRaiseRequest;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final LinearLayout linearCalculationMedicine;

  @NonNull
  public final LinearLayout linearCalculationOTC;

  @NonNull
  public final LinearLayout linearEstimatedDate;

  @NonNull
  public final LinearLayout lnrUseCode;

  @NonNull
  public final RecyclerView recyclerProductList;

  @NonNull
  public final RecyclerView recyclerProductListOTC;

  @NonNull
  public final RelativeLayout relativeAddress;

  /**
   * Despite its name this is a LinearLayout, so code that expects a RelativeLayout here needs the
   * type changed.
   */
  @NonNull
  public final LinearLayout relativeCalculation;

  @NonNull
  public final RelativeLayout relativeCalculationOTC;

  @NonNull
  public final RelativeLayout relativeMedicine;

  @NonNull
  public final RelativeLayout relativePayment;

  @NonNull
  public final CustomTextView returnPolicy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextViewMedium tvDeliveredDate;

  @NonNull
  public final CustomTextViewMedium tvOrderNumber;

  @NonNull
  public final CustomTextViewBold tvPaid;

  @NonNull
  public final CustomTextViewMedium tvPickupAddress;

  @NonNull
  public final CustomTextViewMedium tvUseCode;

  @NonNull
  public final CustomTextView txtAddress;

  @NonNull
  public final CustomTextViewMedium txtAddressName;

  @NonNull
  public final CustomTextView txtAddressType;

  @NonNull
  public final CustomTextViewBold txtCouponDiscount;

  @NonNull
  public final CustomTextView txtDeliveryChargeRs;

  @NonNull
  public final CustomTextViewBold txtDiscountMedicine;

  @NonNull
  public final CustomTextViewBold txtEstimatedTotal;

  @NonNull
  public final CustomTextViewBold txtMRPOTC;

  @NonNull
  public final CustomTextViewBold txtMedGreenCashRs;

  @NonNull
  public final CustomTextView txtMedgreenText;

  @NonNull
  public final CustomTextView txtMobile;

  @NonNull
  public final CustomTextView txtMrOrMs;

  @NonNull
  public final CustomTextViewBold txtMrpMedicine;

  @NonNull
  public final CustomTextView txtMrpRs;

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

  /**
   * view through view5 are plain View references with no text or child API here.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Parameters arrive in this fixed order from the subclass constructor. Adding a view means
   * inserting a parameter and an argument at the same position there, because swapping two
   * arguments of the same type compiles but binds the wrong views.
   */
  protected ActivityReturnRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextViewMedium btnRaiseRequest, ImageView imgPayment,
      LinearLayout linearCalculationMedicine, LinearLayout linearCalculationOTC,
      LinearLayout linearEstimatedDate, LinearLayout lnrUseCode, RecyclerView recyclerProductList,
      RecyclerView recyclerProductListOTC, RelativeLayout relativeAddress,
      LinearLayout relativeCalculation, RelativeLayout relativeCalculationOTC,
      RelativeLayout relativeMedicine, RelativeLayout relativePayment, CustomTextView returnPolicy,
      Toolbar toolbar, CustomTextViewMedium tvDeliveredDate, CustomTextViewMedium tvOrderNumber,
      CustomTextViewBold tvPaid, CustomTextViewMedium tvPickupAddress,
      CustomTextViewMedium tvUseCode, CustomTextView txtAddress, CustomTextViewMedium txtAddressName,
      CustomTextView txtAddressType, CustomTextViewBold txtCouponDiscount,
      CustomTextView txtDeliveryChargeRs, CustomTextViewBold txtDiscountMedicine,
      CustomTextViewBold txtEstimatedTotal, CustomTextViewBold txtMRPOTC,
      CustomTextViewBold txtMedGreenCashRs, CustomTextView txtMedgreenText, CustomTextView txtMobile,
      CustomTextView txtMrOrMs, CustomTextViewBold txtMrpMedicine, CustomTextView txtMrpRs,
      CustomTextViewBold txtPaidRs, CustomTextViewBold txtPaidRsMedicine,
      CustomTextViewBold txtPaidRsMedicineOTC, CustomTextView txtPayment,
      CustomTextViewBold txtProductDiscountOTC, CustomTextViewMedium txtProducts,
      CustomTextViewBold txtProductsWellness, View view, View view2, View view3, View view4,
      View view5) {
    // ViewDataBinding records the component, the root and the number of observed fields before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is copied from the parameter of the same name with no null check, so a null
    // argument ends up in a field annotated @NonNull.
    this.btnRaiseRequest = btnRaiseRequest;
    this.imgPayment = imgPayment;
    this.linearCalculationMedicine = linearCalculationMedicine;
    this.linearCalculationOTC = linearCalculationOTC;
    this.linearEstimatedDate = linearEstimatedDate;
    this.lnrUseCode = lnrUseCode;
    this.recyclerProductList = recyclerProductList;
    this.recyclerProductListOTC = recyclerProductListOTC;
    this.relativeAddress = relativeAddress;
    this.relativeCalculation = relativeCalculation;
    this.relativeCalculationOTC = relativeCalculationOTC;
    this.relativeMedicine = relativeMedicine;
    this.relativePayment = relativePayment;
    this.returnPolicy = returnPolicy;
    this.toolbar = toolbar;
    this.tvDeliveredDate = tvDeliveredDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaid = tvPaid;
    this.tvPickupAddress = tvPickupAddress;
    this.tvUseCode = tvUseCode;
    this.txtAddress = txtAddress;
    this.txtAddressName = txtAddressName;
    this.txtAddressType = txtAddressType;
    this.txtCouponDiscount = txtCouponDiscount;
    this.txtDeliveryChargeRs = txtDeliveryChargeRs;
    this.txtDiscountMedicine = txtDiscountMedicine;
    this.txtEstimatedTotal = txtEstimatedTotal;
    this.txtMRPOTC = txtMRPOTC;
    this.txtMedGreenCashRs = txtMedGreenCashRs;
    this.txtMedgreenText = txtMedgreenText;
    this.txtMobile = txtMobile;
    this.txtMrOrMs = txtMrOrMs;
    this.txtMrpMedicine = txtMrpMedicine;
    this.txtMrpRs = txtMrpRs;
    this.txtPaidRs = txtPaidRs;
    this.txtPaidRsMedicine = txtPaidRsMedicine;
    this.txtPaidRsMedicineOTC = txtPaidRsMedicineOTC;
    this.txtPayment = txtPayment;
    this.txtProductDiscountOTC = txtProductDiscountOTC;
    this.txtProducts = txtProducts;
    this.txtProductsWellness = txtProductsWellness;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * The shortest form has no parent, no attaching and the default component from DataBindingUtil;
   * the caller adds the returned root itself, for example with setContentView.
   */
  @NonNull
  public static ActivityReturnRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReturnRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root is returned unattached, and the
    // inflater turns none of its layout_width and layout_height into LayoutParams because there is
    // no parent to build them.
    return ViewDataBinding.<ActivityReturnRequestBinding>inflateInternal(inflater, R.layout.activity_return_request, null, false, component);
  }

  @NonNull
  public static ActivityReturnRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component from DataBindingUtil filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReturnRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the returned tree.
    return ViewDataBinding.<ActivityReturnRequestBinding>inflateInternal(inflater, R.layout.activity_return_request, root, attachToRoot, component);
  }

  public static ActivityReturnRequestBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReturnRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result to this type; the layout id tells ViewDataBinding which binding
    // to build for the view.
    return (ActivityReturnRequestBinding)bind(component, view, R.layout.activity_return_request);
  }
}
