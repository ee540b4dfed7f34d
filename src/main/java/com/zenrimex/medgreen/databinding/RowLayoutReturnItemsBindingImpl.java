/*
 * Finds the sixteen views of one return item row once and keeps them in the parent's public
 * fields. Slots 1 to 16 come from the id table and slot 0 is the root LinearLayout, which gives
 * the 17-slot array that mapBindings fills. There are no variables or observed fields, so the
 * dirty flag only tracks whether a rebind is still scheduled, and executeBindings just clears it.
 */
package com.zenrimex.medgreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrimex.medgreen.R;

public class RowLayoutReturnItemsBindingImpl extends RowLayoutReturnItemsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot; for example R.id.btnMinus goes to slot 12, which the
        // constructor casts to AppCompatImageView and passes as the first view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chkSelected, 1);
        sViewsWithIds.put(R.id.btnRx, 2);
        sViewsWithIds.put(R.id.txtMedicineTitle, 3);
        sViewsWithIds.put(R.id.txtMedicineCompanyName, 4);
        sViewsWithIds.put(R.id.txtMedicineStripes, 5);
        sViewsWithIds.put(R.id.txtMedicineBatch, 6);
        sViewsWithIds.put(R.id.txtMedicineExpiry, 7);
        sViewsWithIds.put(R.id.txtMrp, 8);
        sViewsWithIds.put(R.id.txtDiscountPrice, 9);
        sViewsWithIds.put(R.id.txtOrignalPrice, 10);
        sViewsWithIds.put(R.id.lnrButton, 11);
        sViewsWithIds.put(R.id.btnMinus, 12);
        sViewsWithIds.put(R.id.txtQuantity, 13);
        sViewsWithIds.put(R.id.btnPlus, 14);
        sViewsWithIds.put(R.id.txtQty, 15);
        sViewsWithIds.put(R.id.txtPrice, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowLayoutReturnItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers slot 0 for the root plus the 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RowLayoutReturnItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor's parameters (btnMinus, btnPlus, btnRx,
        // chkSelected, and so on), so the slot numbers jump around: 12, 14, 2, 1. A slot paired
        // with the wrong type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.Button) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[9]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[6]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[4]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[7]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[5]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[3]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[8]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[10]
            , (com.zenrimex.medgreen.utilz.CustomTextViewMedium) bindings[16]
            , (com.zenrimex.medgreen.utilz.CustomTextViewBold) bindings[15]
            , (com.zenrimex.medgreen.utilz.CustomTextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so a later lookup from the row view returns this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 1 under the lock before requestRebind schedules
                // executeBindings; any nonzero value reads as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, because the row binding declares no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together under the lock keeps an invalidateAll from another thread
        // from being lost between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
