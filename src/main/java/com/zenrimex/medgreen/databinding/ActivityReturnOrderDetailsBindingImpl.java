/*
 * Connects the return-order-details screen's views to typed fields once, with no data expressions
 * to evaluate. A static table gives each view resource id a slot from 1 to 91. The public
 * constructor has mapBindings fill a 92-slot array by walking the root view, and the private
 * constructor casts those slots into the superclass's fields, keeping slot 0 locally as the root
 * RelativeLayout. After that the dirty flags are the only mutable state: invalidateAll marks work
 * as pending, and executeBindings clears it without touching any view.
 */
package com.zenrimex.medgreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrimex.medgreen.R;

/**
 * Declares no variables and observes no fields, so setVariable, onFieldChange and executeBindings
 * do no view work; what this class supplies is the view references it hands to its superclass.
 */
public class ActivityReturnOrderDetailsBindingImpl extends ActivityReturnOrderDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array; the slot number, not the order of
     * the put calls, decides where mapBindings stores the view found with that id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means mapBindings treats every entry as a plain view rather than an included
        // sub-layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar lands in slot 1, so bindings[1] is what the private constructor casts to
        // Toolbar and passes on; slot 0 is kept for the root, which has no entry in this table.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvOrderNumber, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.linearEstimatedDate, 4);
        sViewsWithIds.put(R.id.tvStatus, 5);
        sViewsWithIds.put(R.id.tvReason, 6);
        sViewsWithIds.put(R.id.view2, 7);
        sViewsWithIds.put(R.id.txtTrackOrder, 8);
        sViewsWithIds.put(R.id.linearOrderDetails, 9);
        sViewsWithIds.put(R.id.linearOrderPlaced, 10);
        sViewsWithIds.put(R.id.imgOrderPending, 11);
        sViewsWithIds.put(R.id.txtOrderPending, 12);
        sViewsWithIds.put(R.id.customTextView3, 13);
        sViewsWithIds.put(R.id.tvOrderPendingDetails, 14);
        sViewsWithIds.put(R.id.txtOrderPlacedDate, 15);
        sViewsWithIds.put(R.id.txtOrderPlacedTime, 16);
        sViewsWithIds.put(R.id.linearOrderVerified, 17);
        sViewsWithIds.put(R.id.imgOrderVerified, 18);
        sViewsWithIds.put(R.id.txtOrderVerified, 19);
        sViewsWithIds.put(R.id.customTextView4, 20);
        sViewsWithIds.put(R.id.tvOrderVerifyDetails, 21);
        sViewsWithIds.put(R.id.txtVerifiedDate, 22);
        sViewsWithIds.put(R.id.txtVerifiedTime, 23);
        sViewsWithIds.put(R.id.linearOrderReadyToDispatched, 24);
        sViewsWithIds.put(R.id.imgOrderProcessing, 25);
        sViewsWithIds.put(R.id.txtOrderProcessing, 26);
        sViewsWithIds.put(R.id.customTextView5, 27);
        sViewsWithIds.put(R.id.tvOrderProcessingDetails, 28);
        sViewsWithIds.put(R.id.txtDispatchedDate, 29);
        sViewsWithIds.put(R.id.txtDispatchedTime, 30);
        sViewsWithIds.put(R.id.linearOutOfDelivery, 31);
        sViewsWithIds.put(R.id.imgOutOfDelivery, 32);
        sViewsWithIds.put(R.id.txtOrderOutOfDelievery, 33);
        sViewsWithIds.put(R.id.customTextView6, 34);
        sViewsWithIds.put(R.id.tvOrderOutOfDelieveryDetails, 35);
        sViewsWithIds.put(R.id.txtDeliveryDate, 36);
        sViewsWithIds.put(R.id.txtDeliveryTime, 37);
        sViewsWithIds.put(R.id.linearDelivered, 38);
        sViewsWithIds.put(R.id.imgDelivered, 39);
        sViewsWithIds.put(R.id.txtOrderDelivered, 40);
        sViewsWithIds.put(R.id.customTextView7, 41);
        sViewsWithIds.put(R.id.tvOrderDeliveredDetails, 42);
        sViewsWithIds.put(R.id.txtDeliveredDate, 43);
        sViewsWithIds.put(R.id.txtDeliveredTime, 44);
        sViewsWithIds.put(R.id.linearCancelByUser, 45);
        sViewsWithIds.put(R.id.imgCancelByUser, 46);
        sViewsWithIds.put(R.id.txtOrderCancelByUser, 47);
        sViewsWithIds.put(R.id.customTextView8, 48);
        sViewsWithIds.put(R.id.tvOrderCancelByUserDetails, 49);
        sViewsWithIds.put(R.id.txtCancelByUserDate, 50);
        sViewsWithIds.put(R.id.txtCancelByUserTime, 51);
        sViewsWithIds.put(R.id.linearCancelByMedgreen, 52);
        sViewsWithIds.put(R.id.imgCancelByMedgreen, 53);
        sViewsWithIds.put(R.id.txtOrderCancelByMedgreen, 54);
        sViewsWithIds.put(R.id.customTextView9, 55);
        sViewsWithIds.put(R.id.tvOrderCancelByMedgreenDetails, 56);
        sViewsWithIds.put(R.id.txtCancelByMedgreenDate, 57);
        sViewsWithIds.put(R.id.txtCancelByMedgreenTime, 58);
        sViewsWithIds.put(R.id.view1, 59);
        sViewsWithIds.put(R.id.txtProducts, 60);
        sViewsWithIds.put(R.id.relativeMedicine, 61);
        // The product list's RecyclerView sits in slot 62 and the OTC list's in slot 71; these two
        // slots are what the superclass receives as its RecyclerView fields.
        sViewsWithIds.put(R.id.recyclerProductList, 62);
        sViewsWithIds.put(R.id.linearCalculationMedicine, 63);
        sViewsWithIds.put(R.id.txtMrpMedicine, 64);
        sViewsWithIds.put(R.id.txtDiscountMedicine, 65);
        sViewsWithIds.put(R.id.txtCouponDiscount, 66);
        sViewsWithIds.put(R.id.txtPaidRsMedicine, 67);
        sViewsWithIds.put(R.id.view3, 68);
        sViewsWithIds.put(R.id.txtProductsWellness, 69);
        sViewsWithIds.put(R.id.relativeCalculationOTC, 70);
        sViewsWithIds.put(R.id.recyclerProductListOTC, 71);
        sViewsWithIds.put(R.id.linearCalculationOTC, 72);
        sViewsWithIds.put(R.id.txtMRPOTC, 73);
        sViewsWithIds.put(R.id.txtProductDiscountOTC, 74);
        sViewsWithIds.put(R.id.txtPaidRsMedicineOTC, 75);
        sViewsWithIds.put(R.id.relativeCalculation, 76);
        sViewsWithIds.put(R.id.txtMrpRs, 77);
        sViewsWithIds.put(R.id.txtDeliveryChargeRs, 78);
        sViewsWithIds.put(R.id.txtEstimatedTotal, 79);
        sViewsWithIds.put(R.id.txtPaidRs, 80);
        sViewsWithIds.put(R.id.view4, 81);
        sViewsWithIds.put(R.id.relativeAddress, 82);
        sViewsWithIds.put(R.id.tvPickupAddress, 83);
        sViewsWithIds.put(R.id.txtMrOrMs, 84);
        sViewsWithIds.put(R.id.txtAddressName, 85);
        sViewsWithIds.put(R.id.txtAddressType, 86);
        sViewsWithIds.put(R.id.txtAddress, 87);
        sViewsWithIds.put(R.id.txtMobile, 88);
        sViewsWithIds.put(R.id.relativePayment, 89);
        sViewsWithIds.put(R.id.txtPayment, 90);
        // The last slot is 91, which is why the array size given to mapBindings is 92; a new id
        // needs the next slot, a larger count and a matching argument in the private constructor.
        sViewsWithIds.put(R.id.imgPayment, 91);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag bits
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityReturnOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 92 is the highest slot, 91, plus one for slot 0; the count must cover every slot in
        // sViewsWithIds so each mapped view has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 92, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order follows the superclass constructor's parameter order, not the slot order:
     * slot 13 (customTextView3) comes first after the field count, while the Toolbar from slot 1
     * appears much later. A slot whose view has another type than its cast throws
     * ClassCastException here.
     */
    private ActivityReturnOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange never has anything to react to.
        super(bindingComponent, root, 0
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[13]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[20]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[27]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[34]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[41]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[48]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[55]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[62]
            , (androidx.recyclerview.widget.RecyclerView) bindings[71]
            , (android.widget.RelativeLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[89]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[56]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[49]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[42]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[2]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[35]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[14]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[28]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[21]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[83]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[6]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[5]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[87]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[85]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[86]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[57]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[58]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[50]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[51]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[66]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[43]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[44]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[78]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[36]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[37]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[65]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[29]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[30]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[79]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[73]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[88]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[84]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[64]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[77]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[54]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[47]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[40]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[33]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[12]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[15]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[16]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[26]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[19]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[80]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[67]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[75]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[90]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[74]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[60]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[69]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[8]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[22]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[23]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[68]
            , (android.view.View) bindings[81]
            );
        // Slot 0 is the root view that mapBindings found; it is kept only in this class because
        // the superclass gets no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops whatever tag the root carried from inflation before this binding takes over the
        // view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later lookup of the binding for the same view
        // returns this instance instead of building a new one.
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with all 64 bits set, so hasPendingBindings is true even before this
     * runs; invalidateAll narrows it to bit 0, the only flag this binding uses.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is owed; bit 0 is the single flag.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now; until it runs, hasPendingBindings
        // reports true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a flag
        // set or cleared on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only after executeBindings has reset the flags to 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored: the id and the object, including null, are ignored, and true is
        // returned for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, since the local field count is 0, so there is never a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears in one locked step, so an invalidateAll on another thread either lands
        // before the copy or sets the flag again afterward and is never lost between the two.
        synchronized(this) {
            // The copied flags feed no view update here; a rebind's only effect is that the
            // pending state is cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
