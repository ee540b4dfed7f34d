/*
 * Fills search-result rows from a list of products. Each row holds two sections: a medicine
 * section shown when type_id is 1 and an OTC section shown for any other value. A bind sets the
 * name, company, pack text, price and discount, availability or cart controls, and image. It also
 * wires buttons that change the product's quantity and buy-button flag in the shared list and pass
 * the product id to ActivitySearchResultAddToCart. The handlers cast the stored context to that
 * activity, so the adapter must be built with it. Cart clicks act only when the "Id" app
 * preference is non-empty; otherwise they open the login dialog.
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
import com.zenrimex.medgreen.activity.ActivitySearchResultAddToCart;
import com.zenrimex.medgreen.model.ResponseMainApplyFilter;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MedicalWellnessSearchAdapter extends RecyclerView.Adapter<MedicalWellnessSearchAdapter.CustomViewHolder> {
    public Context context;
    /**
     * The constructor replaces this empty list with the caller's list. Quantity and buy-button
     * edits made in the click handlers therefore change the caller's Product objects.
     */
    public List<ResponseMainApplyFilter.Product> selectedData = new ArrayList<>();
    public int count = 0;
    public int cartCount = 0;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * count always starts at 0; cartCount is stored as given.
     */
    public MedicalWellnessSearchAdapter(Context context, List<ResponseMainApplyFilter.Product> selectedData, int cartCount) {
        this.context = context;
        this.selectedData = selectedData;
        this.count = 0;
        this.cartCount = cartCount;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both sections live in this one layout and viewType is not consulted, so every row
        // inflates the same view and onBindViewHolder picks the section to show.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_search_otc_product, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // count is reset to zero on every bind.
        count = 0;
        // Both sections get an explicit visibility here because a recycled holder may still show
        // the section of the row it displayed before.
        if (selectedData.get(position).type_id == 1) {
            holder.layoutMedicine.setVisibility(View.VISIBLE);
            holder.layoutOTC.setVisibility(View.GONE);

            // When Is_Show is true, cart controls appear and isBuyButtonVisible picks one of them:
            // true shows only the add-to-cart button, false shows only the minus/quantity/plus
            // stepper. When Is_Show is false, both are hidden and the status text is shown
            // instead.
            if (selectedData.get(position).Is_Show) {
                holder.linearAddCartMedicine.setVisibility(View.VISIBLE);
                holder.btnAddToCart.setVisibility(View.VISIBLE);
                holder.txtAvailabilityMedicine.setVisibility(View.GONE);

                if (selectedData.get(position).isBuyButtonVisible()) {
                    holder.linearAddCartMedicine.setVisibility(View.GONE);
                    holder.btnAddToCart.setVisibility(View.VISIBLE);
                } else {
                    holder.linearAddCartMedicine.setVisibility(View.VISIBLE);
                    holder.btnAddToCart.setVisibility(View.GONE);
                }

            } else {
                holder.linearAddCartMedicine.setVisibility(View.GONE);
                holder.btnAddToCart.setVisibility(View.GONE);
                holder.txtAvailabilityMedicine.setVisibility(View.VISIBLE);
                holder.txtAvailabilityMedicine.setText(selectedData.get(position).status);
                try {
                    // color_code is split into three decimal components, so "255,0,0" gives
                    // Color.rgb(255, 0, 0). A null code, fewer than three parts or a non-numeric
                    // part throws; the empty catch then leaves the text color as it already was.
                    String[] color = selectedData.get(position).color_code.split(",");
                    holder.txtAvailabilityMedicine.setTextColor(Color.rgb(Integer.parseInt(color[0]), Integer.parseInt(color[1]), Integer.parseInt(color[2])));
                } catch (Exception e) {
                }
            }
            // A null name, company or pack text is skipped, which leaves whatever text the view
            // already holds.
            if (selectedData.get(position).medicine_name != null) {
                holder.txtMedicineTitle.setText(selectedData.get(position).medicine_name);
            }
            if (selectedData.get(position).company_name != null) {
                holder.txtMedicineCompanyName.setText(selectedData.get(position).company_name);
            }
            if (selectedData.get(position).tablet_per_box != null) {
                holder.txtMedicineStrips.setText(selectedData.get(position).tablet_per_box);
            }
            // A discount is shown only when offer_price is non-zero and discount is above 0.
            // Example: offer_price 90, price 100, discount 10 gives the rs string plus "90.00" as
            // the main price, the mrp and rs strings plus "100.00" struck through, and "10 " plus
            // the off string. Every other case shows price alone and hides the struck price and
            // the save label.
            if (selectedData.get(position).offer_price != 0.0) {
                if (selectedData.get(position).discount > 0) {
                    // String.format uses the default locale, so the decimal separator follows the
                    // device settings.
                    holder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).offer_price));
                    holder.txtMedicineDiscountPrice.setText(context.getResources().getString(R.string.mrp) + " " + context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                    holder.txtMedicineDiscountPrice.setVisibility(View.VISIBLE);
                    strikeThroughText(holder.txtMedicineDiscountPrice);
                    holder.txtSave1.setVisibility(View.VISIBLE);
                    holder.txtSave1.setText(selectedData.get(position).discount + " " + context.getResources().getString(R.string.off));
                } else {
                    holder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                    holder.txtMedicineDiscountPrice.setVisibility(View.GONE);
                    holder.txtSave1.setVisibility(View.GONE);
                }
            } else {
                holder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                holder.txtMedicineDiscountPrice.setVisibility(View.GONE);
                holder.txtSave1.setVisibility(View.GONE);
            }
            // The quantity field is shown as is, with no lower bound applied here.
            holder.txtQuanity.setText(String.valueOf(selectedData.get(position).quantity));

            // The Rx badge shows when perscription_RX equals "yes" in any case. A null value skips
            // both branches, so the badge keeps its earlier visibility.
            if (selectedData.get(position).perscription_RX != null) {
                if (selectedData.get(position).perscription_RX.equalsIgnoreCase("yes")) {
                    holder.btnRx.setVisibility(View.VISIBLE);
                } else {
                    holder.btnRx.setVisibility(View.GONE);
                }
            }
            // Each bind replaces the listeners. Each one captures this bind's position and holder
            // and reads the product again from the list when clicked.
            holder.btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty "Id" preference opens the login dialog and leaves both the quantity
                    // and the cart untouched.
                    if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                        // The local quantity goes up by one and the view updates at once; the
                        // activity receives the product id and "1" to record the increase.
                        selectedData.get(position).quantity = selectedData.get(position).quantity + 1;
                        holder.txtQuanity.setText(String.valueOf(selectedData.get(position).quantity));
                        ((ActivitySearchResultAddToCart) context).setCartCount(selectedData.get(position).id, "1");
                    } else {
                        Constant.redirectToLoginDialog(context);
                    }
                }

            });
            holder.btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                        // Above 1 the quantity drops by one. At 1 or below it stays unchanged and
                        // the buy-button flag is set instead, so the next bind shows the
                        // add-to-cart button again. Both paths send the id and "1" to
                        // removeCartCount.
                        if (selectedData.get(position).quantity > 1) {
                            selectedData.get(position).quantity = selectedData.get(position).quantity - 1;
                            ((ActivitySearchResultAddToCart) context).removeCartCount(selectedData.get(position).id, "1");
                        } else {
                            selectedData.get(position).setBuyButtonVisible(true);
                            ((ActivitySearchResultAddToCart) context).removeCartCount(selectedData.get(position).id, "1");
                        }

                        // Only the number is refreshed here; the swap between stepper and add
                        // button waits for the next bind of this row.
                        holder.txtQuanity.setText(String.valueOf(selectedData.get(position).quantity));
                    } else {
                        Constant.redirectToLoginDialog(context);
                    }
                }
            });
            // Adding clears the buy-button flag so the next bind shows the stepper, and sends the
            // id and "1" to setCartCount. The quantity field is not changed here, and the visible
            // controls stay as they are until the row is rebound.
            holder.btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                        selectedData.get(position).setBuyButtonVisible(false);
                        ((ActivitySearchResultAddToCart) context).setCartCount(selectedData.get(position).id, "1");
                    } else {
                        Constant.redirectToLoginDialog(context);
                    }
                }
            });
            // A tap anywhere on the medicine section opens the product through displayOTCProduct,
            // the same call the OTC section uses.
            holder.layoutMedicine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivitySearchResultAddToCart) context).displayOTCProduct(selectedData.get(position).id);
                }
            });
            // A null image or an empty string shows the placeholder.
            if (selectedData.get(position).image != null) {
                if (selectedData.get(position).image.equalsIgnoreCase("")) {
                    holder.ivMedicine.setImageResource(R.mipmap.placeholder);
                } else {
                    // Picasso loads the image string as given and rounds every corner with
                    // Rounded(40, ALL) before placing it in ivMedicine.
                    Picasso.get().load(selectedData.get(position).image).transform(new Rounded(40, Rounded.Corners.ALL)).into(holder.ivMedicine);
                }
            } else {
                // Cancelling first stops a load started by an earlier bind of this recycled view
                // from replacing the placeholder later.
                Picasso.get().cancelRequest(holder.ivMedicine);
                holder.ivMedicine.setImageResource(R.mipmap.placeholder);
            }
        } else {
            // The OTC branch repeats the medicine logic with the OTC-suffixed views. txtSave takes
            // the place of txtSave1, the image goes to imgProductImage, and the Rx badge is not
            // touched.
            holder.layoutOTC.setVisibility(View.VISIBLE);
            holder.layoutMedicine.setVisibility(View.GONE);

            if (selectedData.get(position).Is_Show) {
                holder.linearAddCart.setVisibility(View.VISIBLE);
                holder.btnAddToCartOTC.setVisibility(View.VISIBLE);
                holder.txtAvailability.setVisibility(View.GONE);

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
                holder.txtAvailability.setVisibility(View.VISIBLE);
                holder.txtAvailability.setText("Not Available");
                // This status text is what stays on screen; it replaces the text set just above.
                holder.txtAvailability.setText(selectedData.get(position).status);
                try {
                    // Same "r,g,b" parsing as the medicine section; a bad or null code leaves the
                    // text color unchanged.
                    String[] color = selectedData.get(position).color_code.split(",");
                    holder.txtAvailability.setTextColor(Color.rgb(Integer.parseInt(color[0]), Integer.parseInt(color[1]), Integer.parseInt(color[2])));
                } catch (Exception e) {
                }
            }
            if (selectedData.get(position).medicine_name != null) {
                holder.txtMedicineTitleOTC.setText(selectedData.get(position).medicine_name);
            }
            if (selectedData.get(position).company_name != null) {
                holder.txtMedicineCompanyNameOTC.setText(selectedData.get(position).company_name);
            }
            if (selectedData.get(position).tablet_per_box != null) {
                holder.txtMedicineStripsOTC.setText(selectedData.get(position).tablet_per_box);
            }
            // Same price rule as the medicine section: the struck MRP and the save label appear
            // only with a non-zero offer_price and a positive discount.
            if (selectedData.get(position).offer_price != 0.0) {
                if (selectedData.get(position).discount > 0) {
                    holder.txtMedicineOrignalPriceOTC.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).offer_price));
                    holder.txtMedicineDiscountPriceOTC.setText(context.getResources().getString(R.string.mrp) + " " + context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                    holder.txtMedicineDiscountPriceOTC.setVisibility(View.VISIBLE);
                    strikeThroughText(holder.txtMedicineDiscountPriceOTC);
                    holder.txtSave.setVisibility(View.VISIBLE);
                    holder.txtSave.setText(selectedData.get(position).discount + " " + context.getResources().getString(R.string.off));
                } else {
                    holder.txtMedicineOrignalPriceOTC.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                    holder.txtMedicineDiscountPriceOTC.setVisibility(View.GONE);
                    holder.txtSave.setVisibility(View.GONE);
                }
            } else {
                holder.txtMedicineOrignalPriceOTC.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                holder.txtMedicineDiscountPriceOTC.setVisibility(View.GONE);
                holder.txtSave.setVisibility(View.GONE);
            }
            holder.txtQuanityOTC.setText(String.valueOf(selectedData.get(position).quantity));

            holder.btnPlusOTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                        selectedData.get(position).quantity = selectedData.get(position).quantity + 1;
                        holder.txtQuanityOTC.setText(String.valueOf(selectedData.get(position).quantity));
                        ((ActivitySearchResultAddToCart) context).setCartCount(selectedData.get(position).id, "1");
                    } else {
                        Constant.redirectToLoginDialog(context);
                    }
                }

            });
            holder.btnMinusOTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                        // The OTC minus button follows the medicine rule: it decrements only above
                        // 1, and at 1 or below it sets the buy-button flag instead.
                        if (selectedData.get(position).quantity > 1) {
                            selectedData.get(position).quantity = selectedData.get(position).quantity - 1;
                            ((ActivitySearchResultAddToCart) context).removeCartCount(selectedData.get(position).id, "1");
                        } else {
                            selectedData.get(position).setBuyButtonVisible(true);
                            ((ActivitySearchResultAddToCart) context).removeCartCount(selectedData.get(position).id, "1");
                        }
                        holder.txtQuanityOTC.setText(String.valueOf(selectedData.get(position).quantity));
                    } else {
                        Constant.redirectToLoginDialog(context);
                    }
                }
            });
            holder.btnAddToCartOTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                        // As in the medicine section, this flag shows the stepper only on the next
                        // bind.
                        selectedData.get(position).setBuyButtonVisible(false);
                        ((ActivitySearchResultAddToCart) context).setCartCount(selectedData.get(position).id, "1");
                    } else {
                        Constant.redirectToLoginDialog(context);
                    }
                }
            });
            holder.layoutOTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivitySearchResultAddToCart) context).displayOTCProduct(selectedData.get(position).id);
                }
            });
            // Empty or null image strings give the placeholder; a null one also cancels any
            // pending Picasso load for this view.
            if (selectedData.get(position).image != null) {
                if (selectedData.get(position).image.equalsIgnoreCase("")) {
                    holder.imgProductImage.setImageResource(R.mipmap.placeholder);
                } else {
                    Picasso.get().load(selectedData.get(position).image).transform(new Rounded(40, Rounded.Corners.ALL)).into(holder.imgProductImage);
                }
            } else {
                Picasso.get().cancelRequest(holder.imgProductImage);
                holder.imgProductImage.setImageResource(R.mipmap.placeholder);
            }
        }
    }

    /**
     * The strike flag is ORed into the existing paint flags, so other flags already set on the
     * view are kept.
     */
    private void strikeThroughText(CustomTextView price) {
        // make a strike
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }


    @Override
    public int getItemCount() {
        // The size is read from the shared list on each call, so rows added or removed by the
        // caller appear only after a notify call.
        return selectedData.size();
    }

    /**
     * The constructor looks up the views of both sections once, and every bind reuses them.
     * Several fields use ids with different names, for example txtDiscountPrice for
     * txtMedicineDiscountPrice. Each cast must match the widget type in the layout, or building
     * the holder throws ClassCastException.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imgProductImage, btnRx;
        protected LinearLayout linearMedicineOTC, linearAddCart, linearAddCartMedicine;
        protected CustomTextViewMedium btnAddToCart;
        protected AppCompatImageView btnMinus, btnPlus;
        protected CustomTextView txtQuanity, txtQuanityOTC, txtMedicineDiscountPrice, txtMedicineStrips, txtAvailability;
        protected CustomTextViewMedium txtMedicineOrignalPrice, txtSave, txtMedicineTitle, txtSave1, txtMedicineOrignalPriceOTC;
        protected CustomTextView txtMedicineDiscountPriceOTC;
        protected CustomTextViewMedium txtMedicineTitleOTC;
        protected CustomTextView txtAvailabilityMedicine, txtMedicineCompanyName, txtMedicineCompanyNameOTC, txtMedicineStripsOTC;
        protected ConstraintLayout layoutOTC, layoutMedicine;
        protected ImageView ivMedicine;
        protected AppCompatImageView btnPlusOTC;
        protected AppCompatImageView btnMinusOTC;
        protected CustomTextViewMedium btnAddToCartOTC;
        protected ImageView imgProductImageOTC;

        public CustomViewHolder(View view) {
            super(view);
            this.txtAvailabilityMedicine = (CustomTextView) view.findViewById(R.id.txtAvailabilityMedicine);
            this.btnRx = (ImageView) view.findViewById(R.id.btnRx);
            this.btnMinus = (AppCompatImageView) view.findViewById(R.id.btnMinus);
            this.btnPlus = (AppCompatImageView) view.findViewById(R.id.btnPlus);
            this.layoutOTC = (ConstraintLayout) view.findViewById(R.id.layoutOTC);
            this.layoutMedicine = (ConstraintLayout) view.findViewById(R.id.layoutMedicine);
            this.linearAddCart = (LinearLayout) view.findViewById(R.id.linearAddCart);
            this.linearAddCartMedicine = (LinearLayout) view.findViewById(R.id.linearAddCartMedicine);
            this.btnAddToCart = (CustomTextViewMedium) view.findViewById(R.id.btnAddToCart);
            this.imgProductImage = (ImageView) view.findViewById(R.id.imgProductImage);
            this.ivMedicine = (ImageView) view.findViewById(R.id.ivMedicine);
            this.txtMedicineCompanyName = (CustomTextView) view.findViewById(R.id.txtMedicineCompanyName);
            this.txtSave = (CustomTextViewMedium) view.findViewById(R.id.txtSave);
            this.txtSave1 = (CustomTextViewMedium) view.findViewById(R.id.txtSave1);
            this.txtMedicineTitle = (CustomTextViewMedium) view.findViewById(R.id.txtMedicineTitle);
            this.txtMedicineDiscountPrice = (CustomTextView) view.findViewById(R.id.txtDiscountPrice);
            this.txtMedicineOrignalPrice = (CustomTextViewMedium) view.findViewById(R.id.txtOrignalPrice);
            this.txtMedicineStrips = (CustomTextView) view.findViewById(R.id.txtMedicineStripes);
            this.txtQuanity = (CustomTextView) view.findViewById(R.id.txtQuantity);
            this.btnMinusOTC = (AppCompatImageView) view.findViewById(R.id.btnMinusOTC);
            this.btnPlusOTC = (AppCompatImageView) view.findViewById(R.id.btnPlusOTC);
            this.btnAddToCartOTC = (CustomTextViewMedium) view.findViewById(R.id.btnAddToCartOTC);
            this.txtMedicineCompanyNameOTC = (CustomTextView) view.findViewById(R.id.txtMedicineCompanyNameOTC);
            this.txtMedicineTitleOTC = (CustomTextViewMedium) view.findViewById(R.id.txtMedicineTitleOTC);
            this.txtAvailability = (CustomTextView) view.findViewById(R.id.txtAvailability);
            this.txtMedicineDiscountPriceOTC = (CustomTextView) view.findViewById(R.id.txtDiscountPriceOTC);
            this.txtMedicineOrignalPriceOTC = (CustomTextViewMedium) view.findViewById(R.id.txtOrignalPriceOTC);
            this.txtMedicineStripsOTC = (CustomTextView) view.findViewById(R.id.txtMedicineStripesOTC);
            this.txtQuanityOTC = (CustomTextView) view.findViewById(R.id.txtQuantityOTC);
        }
    }
}
