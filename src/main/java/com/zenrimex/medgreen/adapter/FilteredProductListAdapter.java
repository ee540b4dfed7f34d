/*
 * Renders filtered product rows, each inflated from a single layout that holds a medicine block,
 * an OTC block and a category header. Every bind shows the header only at position 0, and only
 * when Constant.category is set. It then picks a block by type_id, fills in the text, prices and
 * availability, and wires the cart buttons through setPrices and setCartControls. Cart taps change
 * the row's quantity or buy-button flag in selectedData and report the product id to
 * ActivityCategoryProductsAddToCart through setCartCount or removeCartCount, so the context must
 * be that activity. Holders are marked non-recyclable, so a holder that scrolls off screen is not
 * reused for another position.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.ActivityCategoryProductsAddToCart;
import com.zenrimex.medgreen.model.ResponseMainApplyFilter;
import com.zenrimex.medgreen.model.ResponseMainCategories;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FilteredProductListAdapter extends RecyclerView.Adapter<FilteredProductListAdapter.CustomViewHolder> {
    public Context context;
    /**
     * Starts as an empty list but is replaced by the constructor argument. The adapter then keeps
     * that reference and changes its entries' quantity and buy-button flag in place.
     */
    public List<ResponseMainApplyFilter.Product> selectedData = new ArrayList<>();
    public int count = 0;
    public int cartCount = 0;
    ResponseMainCategories.Category category;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public FilteredProductListAdapter(Context context, List<ResponseMainApplyFilter.Product> selectedData, int cartCount, ResponseMainCategories.Category category) {
        this.context = context;
        this.selectedData = selectedData;
        this.count = 0;
        this.cartCount = cartCount;
        this.category = category;
    }

    @Override
    public FilteredProductListAdapter.CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored: every row uses this one layout, and onBindViewHolder toggles the
        // two blocks inside it.
        View viewApkrLayoutOne = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_layout_search_otc_product, viewGroup, false);

        CustomViewHolder viewHolderProductList = new CustomViewHolder(viewApkrLayoutOne);
        return viewHolderProductList;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {

        // The header is part of the first row, so it scrolls with the list rather than being a
        // separate view type.
        if (position == 0) {
            holder.layout.setVisibility(View.VISIBLE);
        } else {
            holder.layout.setVisibility(View.GONE);
        }

        // When no category is set, this branch hides the header even at position 0, overriding the
        // visibility chosen just above.
        if (Constant.category != null) {
            holder.tvCategoryName.setText(Constant.category.category_name);
            holder.tvCategoryDetails.setText(Constant.category.category_details);
            // Picasso is used only when image is not empty; a null image shows the logo.
            if (Constant.category.image != null && !Constant.category.image.equalsIgnoreCase("")) {
                Picasso.get().load(Constant.category.image)
                        .into(holder.ivCategory);
            } else {
                holder.ivCategory.setImageResource(R.drawable.ic_green_logo);
            }
        } else {
            holder.layout.setVisibility(View.GONE);
        }
        // Keeps the listeners and visibility states set below from being carried into another
        // position after scrolling.
        holder.setIsRecyclable(false);
        count = 0;
        // A type_id of 1 binds the medicine layout; every other type is treated as an OTC product.
        if (selectedData.get(position).type_id == 1) {
            holder.layoutMedicine.setVisibility(View.VISIBLE);
            holder.layoutOTC.setVisibility(View.GONE);
            // Is_Show chooses between purchase controls and a status text. When the controls are
            // shown, isBuyButtonVisible picks one of them: true shows the Add button, and false
            // shows the quantity stepper.
            if (selectedData.get(position).Is_Show) {
                holder.txtAvailabilityMedicine.setVisibility(View.GONE);
                holder.linearAddCartMedicine.setVisibility(selectedData.get(position).isBuyButtonVisible() ? View.GONE : View.VISIBLE);
                holder.btnAddToCart.setVisibility(selectedData.get(position).isBuyButtonVisible() ? View.VISIBLE : View.GONE);
            } else {
                holder.linearAddCartMedicine.setVisibility(View.GONE);
                holder.btnAddToCart.setVisibility(View.GONE);
                holder.txtAvailabilityMedicine.setVisibility(View.VISIBLE);
                holder.txtAvailabilityMedicine.setText(selectedData.get(position).status);
            }
            holder.txtMedicineTitle.setText(selectedData.get(position).medicine_name);
            holder.txtMedicineCompanyName.setText(selectedData.get(position).company_name);
            holder.txtMedicineStrips.setText(selectedData.get(position).tablet_per_box);
            // The Rx icon appears only when perscription_RX equals "yes", ignoring case. Any other
            // value hides it, and because the literal is the receiver, a null value cannot throw.
            holder.btnRx.setVisibility("yes".equalsIgnoreCase(selectedData.get(position).perscription_RX) ? View.VISIBLE : View.GONE);
            setPrices(position, holder.txtMedicineOrignalPrice, holder.txtMedicineDiscountPrice, holder.txtSave1);
            setCartControls(position, holder.txtQuanity, holder.btnPlus, holder.btnMinus, holder.btnAddToCart);
        } else {
            holder.layoutOTC.setVisibility(View.VISIBLE);
            holder.layoutMedicine.setVisibility(View.GONE);
            // These two VISIBLE settings are overridden by the isBuyButtonVisible branch just
            // below; only the GONE on txtAvailibility lasts.
            if (selectedData.get(position).Is_Show) {
                holder.linearAddCart.setVisibility(View.VISIBLE);
                holder.btnAddToCartOTC.setVisibility(View.VISIBLE);
                holder.txtAvailibility.setVisibility(View.GONE);
                if (selectedData.get(position).isBuyButtonVisible()) {
                    holder.linearAddCart.setVisibility(View.GONE);
                    holder.btnAddToCartOTC.setVisibility(View.VISIBLE);
                } else {
                    holder.linearAddCart.setVisibility(View.VISIBLE);
                    holder.btnAddToCartOTC.setVisibility(View.GONE);
                }
            } else {
                holder.linearAddCart.setVisibility(View.GONE);
                holder.btnAddToCartOTC.setVisibility(View.GONE);
                holder.txtAvailibility.setVisibility(View.VISIBLE);
                holder.txtAvailibility.setText(selectedData.get(position).status);
                // Any failure here is swallowed and the text keeps its current color. This covers
                // a null color_code, fewer than three parts, or non-numeric parts. For example,
                // "0,128,0" gives rgb(0,128,0), but "0, 128, 0" fails because parseInt rejects the
                // leading space.
                try {
                    // color_code is "r,g,b"
                    String arr[] = selectedData.get(position).color_code.split(",");
                    holder.txtAvailibility.setTextColor(Color.rgb(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2])));
                } catch (Exception e) {
                }
            }

            // Unlike the medicine block, each OTC text is set only when it is non-null, so a null
            // value leaves the view's existing text in place.
            if (selectedData.get(position).medicine_name != null) {
                holder.txtMedicineTitleOTC.setText(selectedData.get(position).medicine_name);
            }
            if (selectedData.get(position).company_name != null) {
                holder.txtMedicineCompanyNameOTC.setText(selectedData.get(position).company_name);
            }
            if (selectedData.get(position).tablet_per_box != null) {
                holder.txtMedicineStripsOTC.setText(selectedData.get(position).tablet_per_box);
            }
            setPrices(position, holder.txtMedicineOrignalPriceOTC, holder.txtMedicineDiscountPriceOTC, holder.txtSave);
            setCartControls(position, holder.txtQuanityOTC, holder.btnPlusOTC, holder.btnMinusOTC, holder.btnAddToCartOTC);
            // Only OTC rows open a product detail. The captured position picks the product id that
            // is passed to displayOTCProduct.
            holder.layoutOTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ActivityCategoryProductsAddToCart) context).displayOTCProduct(selectedData.get(position).id);
                }
            });
            // A null image leaves the view untouched and an empty string shows the placeholder.
            // Any other value is loaded by Picasso through Rounded(40, Rounded.Corners.ALL).
            if (selectedData.get(position).image != null) {
                if (selectedData.get(position).image.equalsIgnoreCase("")) {
                    holder.imgProductImage.setImageResource(R.mipmap.placeholder);
                } else {
                    Picasso.get().load(selectedData.get(position).image)
                            .transform(new Rounded(40, Rounded.Corners.ALL))
                            .into(holder.imgProductImage);
                }
            }

        }
    }

    /** Shows a row's price, its struck MRP and the discount, in the medicine or the OTC block. */
    private void setPrices(int position, CustomTextViewMedium price, CustomTextView mrp, CustomTextViewMedium save) {
        // An offer_price of exactly 0.0, or a discount of zero or less, shows only price and hides
        // the MRP and saving views. For example, price 120, offer_price 96 and discount 20 give
        // the rs string plus "96.00", a struck MRP line ending in "120.00", and "20" plus the off
        // string. String.format uses the default locale, so the decimal separator may be a comma.
        if (selectedData.get(position).offer_price != 0.0) {
            if (selectedData.get(position).discount > 0) {
                price.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).offer_price));
                mrp.setText(context.getResources().getString(R.string.mrp) + " " + context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                strikeThroughText(mrp);
                save.setText(selectedData.get(position).discount + " " + context.getResources().getString(R.string.off));
            } else {
                price.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                mrp.setVisibility(View.GONE);
                save.setVisibility(View.GONE);

            }
        } else {
            price.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
            mrp.setVisibility(View.GONE);
            save.setVisibility(View.GONE);
        }
    }

    /** The quantity and the + / − / Add controls of a row, in the medicine or the OTC block. */
    private void setCartControls(final int position, final CustomTextView quantity, View plus, View minus, View add) {
        // The quantity comes from the model. Each handler below updates the model first, then this
        // view or the buy-button flag.
        quantity.setText(String.valueOf(selectedData.get(position).quantity));
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty stored "Id" preference means there is no user id, so the tap opens the
                // login dialog instead of touching the cart.
                if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                    // Increments locally, then asks the activity to add one unit for this product
                    // id. Every cart call in this method passes "1".
                    selectedData.get(position).quantity++;
                    quantity.setText(String.valueOf(selectedData.get(position).quantity));
                    ((ActivityCategoryProductsAddToCart) context).setCartCount(selectedData.get(position).id, "1");
                } else {
                    Constant.redirectToLoginDialog(context);
                }

            }
        });

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                    // At quantity 1 the count stays put. The row's flag switches back to the Add
                    // button and one unit is still removed from the cart. For example, 3 becomes 2
                    // with one unit removed, while 1 stays 1 with isBuyButtonVisible set to true.
                    // The flag reaches the views only on the next bind.
                    if (selectedData.get(position).quantity > 1) {
                        selectedData.get(position).quantity--;
                        ((ActivityCategoryProductsAddToCart) context).removeCartCount(selectedData.get(position).id, "1");
                    } else {
                        selectedData.get(position).setBuyButtonVisible(true);
                        ((ActivityCategoryProductsAddToCart) context).removeCartCount(selectedData.get(position).id, "1");
                    }
                    quantity.setText(String.valueOf(selectedData.get(position).quantity));
                } else {
                    Constant.redirectToLoginDialog(context);
                }

            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                    // Clears the buy flag so the next bind shows the stepper, then adds one unit.
                    // The model's quantity is left as it is.
                    selectedData.get(position).setBuyButtonVisible(false);
                    ((ActivityCategoryProductsAddToCart) context).setCartCount(selectedData.get(position).id, "1");
                } else {
                    Constant.redirectToLoginDialog(context);
                }
            }
        });
    }

    private void strikeThroughText(CustomTextView price) {
        // OR-ing keeps the existing paint flags and adds strike-through, so applying it twice
        // changes nothing further.
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return selectedData.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        protected LinearLayout linearAddCart, linearMedicineOTC, linearAddCartMedicine;
        protected CustomTextView txtQuanityOTC, txtMedicineCompanyName, txtMedicineDiscountPrice, txtMedicineStrips,
                txtQuanity, txtMedicineDiscountPriceOTC, txtAvailibility, txtMedicineStripsOTC, txtMedicineCompanyNameOTC, txtAvailabilityMedicine;
        protected ImageView imgProductImageOTC, btnRx, imgProductImage;
        protected ConstraintLayout layoutMedicine, layoutOTC, layout;
        protected CustomTextViewMedium txtMedicineOrignalPrice, txtMedicineTitle, btnAddToCart,
                txtMedicineOrignalPriceOTC, txtMedicineTitleOTC, txtSave, btnAddToCartOTC, txtSave1;
        protected AppCompatImageView btnPlus, btnPlusOTC, btnMinusOTC, btnMinus;
        protected CustomTextViewBold tvCategoryName;
        protected CustomTextViewMedium tvCategoryDetails;
        protected ImageView ivCategory;

        public CustomViewHolder(View view) {
            super(view);

            btnRx = (ImageView) view.findViewById(R.id.btnRx);
            btnMinus = (AppCompatImageView) view.findViewById(R.id.btnMinus);
            btnPlus = (AppCompatImageView) view.findViewById(R.id.btnPlus);
            layoutOTC = (ConstraintLayout) view.findViewById(R.id.layoutOTC);
            layoutMedicine = (ConstraintLayout) view.findViewById(R.id.layoutMedicine);
            linearAddCart = (LinearLayout) view.findViewById(R.id.linearAddCart);
            linearAddCartMedicine = (LinearLayout) view.findViewById(R.id.linearAddCartMedicine);
            txtAvailabilityMedicine = (CustomTextView) view.findViewById(R.id.txtAvailabilityMedicine);
            txtSave1 = (CustomTextViewMedium) view.findViewById(R.id.txtSave1);
            btnAddToCart = (CustomTextViewMedium) view.findViewById(R.id.btnAddToCart);
            imgProductImage = (ImageView) view.findViewById(R.id.imgProductImage);
            txtMedicineCompanyName = (CustomTextView) view.findViewById(R.id.txtMedicineCompanyName);
            txtMedicineTitle = (CustomTextViewMedium) view.findViewById(R.id.txtMedicineTitle);
            // This field and its ID differ in meaning: txtMedicineDiscountPrice binds
            // R.id.txtDiscountPrice but receives the struck MRP in setPrices. The two Orignal
            // price views receive the selling price.
            txtMedicineDiscountPrice = (CustomTextView) view.findViewById(R.id.txtDiscountPrice);
            txtMedicineOrignalPrice = (CustomTextViewMedium) view.findViewById(R.id.txtOrignalPrice);
            txtMedicineOrignalPriceOTC = (CustomTextViewMedium) view.findViewById(R.id.txtOrignalPriceOTC);
            txtMedicineStrips = (CustomTextView) view.findViewById(R.id.txtMedicineStripes);
            txtQuanity = (CustomTextView) view.findViewById(R.id.txtQuantity);
            btnMinusOTC = (AppCompatImageView) view.findViewById(R.id.btnMinusOTC);
            btnPlusOTC = (AppCompatImageView) view.findViewById(R.id.btnPlusOTC);
            btnAddToCartOTC = (CustomTextViewMedium) view.findViewById(R.id.btnAddToCartOTC);
            txtMedicineCompanyNameOTC = (CustomTextView) view.findViewById(R.id.txtMedicineCompanyNameOTC);
            txtMedicineCompanyNameOTC = (CustomTextView) view.findViewById(R.id.txtMedicineCompanyNameOTC);
            txtMedicineTitleOTC = (CustomTextViewMedium) view.findViewById(R.id.txtMedicineTitleOTC);
            txtSave = (CustomTextViewMedium) view.findViewById(R.id.txtSave);
            txtMedicineDiscountPriceOTC = (CustomTextView) view.findViewById(R.id.txtDiscountPriceOTC);
            txtAvailibility = (CustomTextView) view.findViewById(R.id.txtAvailability);
            txtMedicineStripsOTC = (CustomTextView) view.findViewById(R.id.txtMedicineStripesOTC);
            txtQuanityOTC = (CustomTextView) view.findViewById(R.id.txtQuantityOTC);
            layout = view.findViewById(R.id.layout);
            tvCategoryName = (CustomTextViewBold) view.findViewById(R.id.tvCategoryName);
            tvCategoryDetails = (CustomTextViewMedium) view.findViewById(R.id.tvCategoryDetails);
            ivCategory = (ImageView) view.findViewById(R.id.ivCategory);

        }
    }
}
