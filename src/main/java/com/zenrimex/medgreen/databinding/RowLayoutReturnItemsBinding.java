/*
 * Declares the typed view fields for one row of the return items layout, along with the static
 * ways to obtain a binding for that row. The inflate overloads inflate
 * R.layout.row_layout_return_items through ViewDataBinding.inflateInternal. The bind overloads
 * wrap a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass finds the views and passes them to the
 * protected constructor, which stores each one in its public final field.
 */
package com.zenrimex.medgreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

public abstract class RowLayoutReturnItemsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnMinus;
    @NonNull
    public final AppCompatImageView btnPlus;
    @NonNull
    public final Button btnRx;
    @NonNull
    public final CheckBox chkSelected;
    @NonNull
    public final LinearLayout lnrButton;
    @NonNull
    public final CustomTextView txtDiscountPrice;
    @NonNull
    public final CustomTextView txtMedicineBatch;
    @NonNull
    public final CustomTextView txtMedicineCompanyName;
    @NonNull
    public final CustomTextView txtMedicineExpiry;
    @NonNull
    public final CustomTextView txtMedicineStripes;
    @NonNull
    public final CustomTextViewMedium txtMedicineTitle;
    @NonNull
    public final CustomTextView txtMrp;
    @NonNull
    public final CustomTextViewBold txtOrignalPrice;
    @NonNull
    public final CustomTextViewMedium txtPrice;
    @NonNull
    public final CustomTextViewBold txtQty;
    @NonNull
    public final CustomTextView txtQuantity;
    /**
     * Each view parameter is stored once in the final field of the same name, so a subclass must
     * pass views in exactly this parameter order; _localFieldCount tells the parent how many
     * observable fields to track.
     */
    protected RowLayoutReturnItemsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView btnMinus
        , AppCompatImageView btnPlus
        , Button btnRx
        , CheckBox chkSelected
        , LinearLayout lnrButton
        , CustomTextView txtDiscountPrice
        , CustomTextView txtMedicineBatch
        , CustomTextView txtMedicineCompanyName
        , CustomTextView txtMedicineExpiry
        , CustomTextView txtMedicineStripes
        , CustomTextViewMedium txtMedicineTitle
        , CustomTextView txtMrp
        , CustomTextViewBold txtOrignalPrice
        , CustomTextViewMedium txtPrice
        , CustomTextViewBold txtQty
        , CustomTextView txtQuantity
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.btnRx = btnRx;
        this.chkSelected = chkSelected;
        this.lnrButton = lnrButton;
        this.txtDiscountPrice = txtDiscountPrice;
        this.txtMedicineBatch = txtMedicineBatch;
        this.txtMedicineCompanyName = txtMedicineCompanyName;
        this.txtMedicineExpiry = txtMedicineExpiry;
        this.txtMedicineStripes = txtMedicineStripes;
        this.txtMedicineTitle = txtMedicineTitle;
        this.txtMrp = txtMrp;
        this.txtOrignalPrice = txtOrignalPrice;
        this.txtPrice = txtPrice;
        this.txtQty = txtQty;
        this.txtQuantity = txtQuantity;
    }

    @NonNull
    public static RowLayoutReturnItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowLayoutReturnItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowLayoutReturnItemsBinding>inflateInternal(inflater, R.layout.row_layout_return_items, root, attachToRoot, component);
    }
    @NonNull
    public static RowLayoutReturnItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowLayoutReturnItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowLayoutReturnItemsBinding>inflateInternal(inflater, R.layout.row_layout_return_items, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from row_layout_return_items instead of inflating a
     * new one.
     */
    public static RowLayoutReturnItemsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowLayoutReturnItemsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns the general ViewDataBinding type.
        return (RowLayoutReturnItemsBinding)bind(component, view, R.layout.row_layout_return_items);
    }
}
