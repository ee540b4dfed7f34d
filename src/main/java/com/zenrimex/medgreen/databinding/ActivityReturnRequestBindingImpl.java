/*
 * Holds the views of the return request screen, each looked up once when the binding is built. The
 * static table maps 46 view ids to slots 1 to 46 of the array that mapBindings fills, and slot 0
 * is the root RelativeLayout. The private constructor casts each slot to its view type, hands the
 * views to the parent constructor, tags the root and marks the binding dirty. The binding has no
 * variables or observed fields, so a rebind only clears the dirty flag, after which
 * hasPendingBindings reports false.
 */
package com.zenrimex.medgreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrimex.medgreen.R;

public class ActivityReturnRequestBindingImpl extends ActivityReturnRequestBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings creates no nested bindings for included layouts.
        sIncludes = null;
        // Keys are R.id values and values are slot indexes; for example R.id.toolbar lands in slot
        // 1 and is later cast to Toolbar, while R.id.return_policy lands in slot 46, the highest
        // one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvOrderNumber, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.linearEstimatedDate, 4);
        sViewsWithIds.put(R.id.tvDeliveredDate, 5);
        sViewsWithIds.put(R.id.lnrUseCode, 6);
        sViewsWithIds.put(R.id.tvUseCode, 7);
        sViewsWithIds.put(R.id.tvPaid, 8);
        sViewsWithIds.put(R.id.view5, 9);
        sViewsWithIds.put(R.id.txtProducts, 10);
        sViewsWithIds.put(R.id.relativeMedicine, 11);
        sViewsWithIds.put(R.id.recyclerProductList, 12);
        sViewsWithIds.put(R.id.linearCalculationMedicine, 13);
        sViewsWithIds.put(R.id.txtMrpMedicine, 14);
        sViewsWithIds.put(R.id.txtDiscountMedicine, 15);
        sViewsWithIds.put(R.id.txtCouponDiscount, 16);
        sViewsWithIds.put(R.id.txtPaidRsMedicine, 17);
        sViewsWithIds.put(R.id.txtProductsWellness, 18);
        sViewsWithIds.put(R.id.relativeCalculationOTC, 19);
        sViewsWithIds.put(R.id.recyclerProductListOTC, 20);
        sViewsWithIds.put(R.id.linearCalculationOTC, 21);
        sViewsWithIds.put(R.id.txtMRPOTC, 22);
        sViewsWithIds.put(R.id.txtProductDiscountOTC, 23);
        sViewsWithIds.put(R.id.txtPaidRsMedicineOTC, 24);
        sViewsWithIds.put(R.id.view2, 25);
        sViewsWithIds.put(R.id.relativeCalculation, 26);
        sViewsWithIds.put(R.id.txtMrpRs, 27);
        sViewsWithIds.put(R.id.txtDeliveryChargeRs, 28);
        sViewsWithIds.put(R.id.txtEstimatedTotal, 29);
        sViewsWithIds.put(R.id.txtPaidRs, 30);
        sViewsWithIds.put(R.id.txtMedgreenText, 31);
        sViewsWithIds.put(R.id.txtMedGreenCashRs, 32);
        sViewsWithIds.put(R.id.view3, 33);
        sViewsWithIds.put(R.id.relativeAddress, 34);
        sViewsWithIds.put(R.id.tvPickupAddress, 35);
        sViewsWithIds.put(R.id.txtMrOrMs, 36);
        sViewsWithIds.put(R.id.txtAddressName, 37);
        sViewsWithIds.put(R.id.txtAddressType, 38);
        sViewsWithIds.put(R.id.txtAddress, 39);
        sViewsWithIds.put(R.id.txtMobile, 40);
        sViewsWithIds.put(R.id.relativePayment, 41);
        sViewsWithIds.put(R.id.txtPayment, 42);
        sViewsWithIds.put(R.id.imgPayment, 43);
        sViewsWithIds.put(R.id.view4, 44);
        sViewsWithIds.put(R.id.btnRaiseRequest, 45);
        sViewsWithIds.put(R.id.return_policy, 46);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityReturnRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 47 passed to mapBindings is the array size: slot 0 for the root plus the 46 mapped
        // ids, so it must stay one above the largest slot index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityReturnRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing observable is bound. The casts follow
        // the parent constructor's parameter order, not slot order: the first argument is slot 45
        // (btnRaiseRequest, a CustomTextViewMedium) and the second is slot 43 (imgPayment, an
        // ImageView). Pairing a slot with the wrong type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[45]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[41]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[46]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[5]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[2]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[8]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[35]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[7]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[39]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[37]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[38]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[16]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[28]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[15]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[29]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[22]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[32]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[31]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[40]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[36]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[14]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[27]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[30]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[17]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[24]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[42]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[23]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[10]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[18]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[9]
            );
        // Slot 0 holds the root view itself rather than an entry from the id table.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil can return it later from that
        // view.
        setRootTag(root);
        // Makes the first frame run executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Resets mDirtyFlags to the single bit 1 under the lock, then requestRebind schedules
        // executeBindings; any nonzero value counts as pending.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables or child bindings, a nonzero mDirtyFlags is the only source of pending
        // work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without storing the value, because this binding
        // holds no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false: with a local field count of 0 there are no observed fields whose
        // changes could call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes mDirtyFlags inside the lock, so an invalidateAll from another thread
        // either lands before the copy or sets the flag again afterwards. No bound data is pushed
        // into the views, so clearing the flag is the only effect.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
