/*
 * Binds category product rows into one layout that holds two panels: a medicine panel for products
 * with type_id 1 and an OTC panel for all others. Only the matching panel is shown. That panel
 * gets name, company and pack text, a price block, a quantity stepper and an add-to-cart button.
 * Cart and detail taps go to ActivityCategoryProductsAddToCart, so the context must be that
 * activity. The stepper keeps its count in each product's quantity field, inside the caller's
 * list. Add-to-cart reads the count from the panel's quantity text, which the stepper keeps equal
 * to that field.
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
import com.zenrimex.medgreen.model.ResponseMainCategoriesItemList;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MedicalWellnessCategoryProductAdapter extends RecyclerView.Adapter<MedicalWellnessCategoryProductAdapter.CustomViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * The constructor replaces this default with the caller's list, held by reference, so quantity
     * edits from the stepper buttons land in the caller's product objects.
     */
    public List<ResponseMainCategoriesItemList.Product> selectedData = new ArrayList<>();
    public Context context;
    /**
     * count is set to 0 in the constructor and again at the start of every bind; cartCount keeps
     * the value passed to the constructor.
     */
    public int count = 0, cartCount = 0;

    public MedicalWellnessCategoryProductAdapter(Context context, List<ResponseMainCategoriesItemList.Product> selectedData, int cartCount) {
        this.context = context;
        this.selectedData = selectedData;
        this.count = 0;
        this.cartCount = cartCount;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, final int position) {
        // Inflates with the parent's context rather than the stored one. Every row uses this same
        // layout, which carries both panels.
        View v = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.row_layout_search_otc_product, viewGroup, false);
        return new CustomViewHolder(v);
    }

    /**
     * Each bind sets fresh listeners, and setOnClickListener replaces any listener left on a
     * reused view.
     */
    @Override
    public void onBindViewHolder(final CustomViewHolder customViewHolder, final int position) {
        count = 0;
        // type_id 1 selects the medicine panel and hides the OTC one; every other value goes to
        // the else branch further down, which does the reverse.
        if (selectedData.get(position).type_id ==1) {
            customViewHolder.layoutMedicine.setVisibility(View.VISIBLE);
            customViewHolder.layoutOTC.setVisibility(View.GONE);
            // When isBuyButtonVisible() is true only the add-to-cart button shows; otherwise only
            // the linearAddCartMedicine block shows.
            if (selectedData.get(position).isBuyButtonVisible()) {
                customViewHolder.linearAddCartMedicine.setVisibility(View.GONE);
                customViewHolder.btnAddToCart.setVisibility(View.VISIBLE);
            } else {
                customViewHolder.linearAddCartMedicine.setVisibility(View.VISIBLE);
                customViewHolder.btnAddToCart.setVisibility(View.GONE);
            }
            // Null text fields are skipped, so the view keeps whatever text it already held.
            if (selectedData.get(position).medicine_name != null) {
                customViewHolder.txtMedicineTitle.setText(selectedData.get(position).medicine_name);
            }
            if (selectedData.get(position).company_name != null) {
                customViewHolder.txtMedicineCompanyName.setText(selectedData.get(position).company_name);
            }
            if (selectedData.get(position).tablet_per_box != null) {
                customViewHolder.txtMedicineStrips.setText(selectedData.get(position).tablet_per_box);
            }
            // A discount shows only when offer_price is non-zero and taxable_price is above 0.
            // Example: offer_price 90, price 100 and taxable_price 10 give a main price of the rs
            // string plus "90.00". They also give a struck-through MRP line ending in "100.00" and
            // a save label of 10 followed by the off string. With offer_price 0, or taxable_price
            // 0 or below, the main price shows price and the MRP and save views are hidden.
            if (selectedData.get(position).offer_price != 0.0) {
                if (selectedData.get(position).taxable_price > 0) {
                    // The medicine branch writes its prices into the medicine panel price views.
                    customViewHolder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).offer_price));
                    customViewHolder.txtMedicineDiscountPrice.setText(
                            context.getResources().getString(R.string.mrp) + " " + context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                    strikeThroughText(customViewHolder.txtMedicineDiscountPrice);
                    // txtSave is a single view shared by both panels; it is filled here and again
                    // in the OTC branch.
                    customViewHolder.txtSave.setText(selectedData.get(position).taxable_price + " " + context.getResources().getString(R.string.off));
                } else {
                    customViewHolder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                    customViewHolder.txtMedicineDiscountPrice.setVisibility(View.GONE);
                    customViewHolder.txtSave.setVisibility(View.GONE);
                }
            } else {
                customViewHolder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                customViewHolder.txtMedicineDiscountPrice.setVisibility(View.GONE);
                customViewHolder.txtSave.setVisibility(View.GONE);
            }
            // The medicine panel shows its quantity in txtQuanity, which the plus and minus
            // buttons below also update.
            customViewHolder.txtQuanity.setText(String.valueOf(selectedData.get(position).quantity));
            // The Rx badge shows only when perscription_RX equals "yes" in any letter case; a null
            // value leaves the badge's visibility as it was.
            if (selectedData.get(position).perscription_RX != null) {
                if (selectedData.get(position).perscription_RX.equalsIgnoreCase("yes")) {
                    customViewHolder.btnRx.setVisibility(View.VISIBLE);
                } else {
                    customViewHolder.btnRx.setVisibility(View.GONE);
                }
            }
            // Each stepper listener reads and writes the product at the position captured when
            // this row was bound.
            customViewHolder.btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantity changes only when the stored "Id" preference is non-empty;
                    // otherwise the login dialog from Constant opens and the quantity stays as it
                    // is.
                    if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                        selectedData.get(position).quantity = selectedData.get(position).quantity + 1;
                        customViewHolder.txtQuanity.setText(String.valueOf(selectedData.get(position).quantity));
                    } else {
                        Constant.redirectToLoginDialog(context);
                    }
                }
            });
            customViewHolder.btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                        // Quantity never drops below 1 through this button: at 1 a tap leaves it
                        // at 1, at 3 it becomes 2. The text is rewritten either way.
                        if (selectedData.get(position).quantity > 1) {
                            selectedData.get(position).quantity = selectedData.get(position).quantity - 1;
                        }

                        customViewHolder.txtQuanity.setText(String.valueOf(selectedData.get(position).quantity));
                    } else {
                        Constant.redirectToLoginDialog(context);
                    }
                }
            });
            customViewHolder.btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity sent is the visible text, not the model field; bind and the
                    // steppers keep them equal. For example, three plus taps from 1 send "4".
                    if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                        ((ActivityCategoryProductsAddToCart) context).setCartCount(selectedData.get(position).id, customViewHolder.txtQuanity.getText().toString());
                    } else {
                        Constant.redirectToLoginDialog(context);
                    }
                }
            });
            // A tap on the medicine panel opens the product through displayOTCProduct, the same
            // call the OTC panel uses.
            customViewHolder.layoutMedicine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityCategoryProductsAddToCart) context).displayOTCProduct(selectedData.get(position).id);
                }
            });
        } else {
            // Products other than type_id 1 use the OTC panel, which also has an availability
            // label and a product image.
            customViewHolder.layoutOTC.setVisibility(View.VISIBLE);
            customViewHolder.layoutMedicine.setVisibility(View.GONE);
            // Is_Show true hides the availability label and sets the buy controls from
            // isBuyButtonVisible(), as in the medicine panel. When it is false, both buy controls
            // hide and the label shows the product's status text.
            if (selectedData.get(position).Is_Show) {

                customViewHolder.linearAddCart.setVisibility(View.VISIBLE);
                customViewHolder.btnAddToCartOTC.setVisibility(View.VISIBLE);
                customViewHolder.txtAvailibility.setVisibility(View.GONE);
                if (selectedData.get(position).isBuyButtonVisible()) {
                    customViewHolder.linearAddCart.setVisibility(View.GONE);
                    customViewHolder.btnAddToCartOTC.setVisibility(View.VISIBLE);
                } else {
                    customViewHolder.linearAddCart.setVisibility(View.VISIBLE);
                    customViewHolder.btnAddToCartOTC.setVisibility(View.GONE);
                }
            } else {
                customViewHolder.linearAddCart.setVisibility(View.GONE);
                customViewHolder.btnAddToCartOTC.setVisibility(View.GONE);
                customViewHolder.txtAvailibility.setVisibility(View.VISIBLE);
                customViewHolder.txtAvailibility.setText(selectedData.get(position).status);
                // color_code is split on commas and the first three parts are parsed as red, green
                // and blue, so "0,128,0" gives Color.rgb(0, 128, 0). A null code, fewer than three
                // parts or a non-numeric part throws. The exception is swallowed and the label
                // keeps its current colour.
                try {
                    String color = selectedData.get(position).color_code;
                    String[] colorPart = color.split(",");
                    customViewHolder.txtAvailibility.setTextColor(Color.rgb(Integer.parseInt(colorPart[0]), Integer.parseInt(colorPart[1]), Integer.parseInt(colorPart[2])));
                } catch (Exception ex) {
                }

            }
            if (selectedData.get(position).medicine_name != null) {
                customViewHolder.txtMedicineTitleOTC.setText(selectedData.get(position).medicine_name);
            }
            if (selectedData.get(position).company_name != null) {
                customViewHolder.txtMedicineCompanyNameOTC.setText(selectedData.get(position).company_name);
            }
            if (selectedData.get(position).tablet_per_box != null) {
                customViewHolder.txtMedicineStripsOTC.setText(selectedData.get(position).tablet_per_box);
            }
            // Same price rules as the medicine panel, written into the OTC price views; the save
            // label is the shared txtSave.
            if (selectedData.get(position).offer_price != 0.0) {
                if (selectedData.get(position).taxable_price > 0) {
                    customViewHolder.txtMedicineOrignalPriceOTC.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).offer_price));
                    customViewHolder.txtMedicineDiscountPriceOTC.setText(
                            context.getResources().getString(R.string.mrp) + " " + context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                    strikeThroughText(customViewHolder.txtMedicineDiscountPriceOTC);
                    customViewHolder.txtSave.setText(selectedData.get(position).taxable_price + " " + context.getResources().getString(R.string.off));
                } else {
                    customViewHolder.txtMedicineOrignalPriceOTC.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                    customViewHolder.txtMedicineDiscountPriceOTC.setVisibility(View.GONE);
                    customViewHolder.txtSave.setVisibility(View.GONE);
                }
            } else {
                customViewHolder.txtMedicineOrignalPriceOTC.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", selectedData.get(position).price));
                customViewHolder.txtMedicineDiscountPriceOTC.setVisibility(View.GONE);
                customViewHolder.txtSave.setVisibility(View.GONE);
            }
            customViewHolder.txtQuanityOTC.setText(String.valueOf(selectedData.get(position).quantity));
            // Adds 1 to the product's quantity and shows the new value, so 2 becomes 3.
            customViewHolder.btnPlusOTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedData.get(position).quantity = selectedData.get(position).quantity + 1;
                    customViewHolder.txtQuanityOTC.setText(String.valueOf(selectedData.get(position).quantity));
                }
            });
            customViewHolder.btnMinusOTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rules as the medicine minus button: the stored "Id" must be non-empty,
                    // and quantity stops at 1.
                    if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                        if (selectedData.get(position).quantity > 1) {
                            selectedData.get(position).quantity = selectedData.get(position).quantity - 1;
                        }
                        customViewHolder.txtQuanityOTC.setText(String.valueOf(selectedData.get(position).quantity));
                    } else {
                        Constant.redirectToLoginDialog(context);
                    }
                }
            });
            customViewHolder.btnAddToCartOTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the product id and the OTC quantity text, for example "2", to
                    // setCartCount.
                    if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                        ((ActivityCategoryProductsAddToCart) context).setCartCount(selectedData.get(position).id, customViewHolder.txtQuanityOTC.getText().toString());
                    } else {
                        Constant.redirectToLoginDialog(context);
                    }
                }
            });
            // A tap on the OTC panel opens the product through displayOTCProduct with its id.
            customViewHolder.layoutOTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityCategoryProductsAddToCart) context).displayOTCProduct(selectedData.get(position).id);
                }
            });

            // A null image leaves the image view as it was, and an empty string shows the
            // placeholder mipmap. Any other value is loaded with Picasso and rounded on all
            // corners with the Rounded transform at 40.
            if (selectedData.get(position).image != null) {
                if (selectedData.get(position).image.equalsIgnoreCase("")) {
                    customViewHolder.imgProductImage.setImageResource(R.mipmap.placeholder);
                } else {
                    Picasso.get().load(selectedData.get(position).image).transform(new Rounded(40, Rounded.Corners.ALL)).into(customViewHolder.imgProductImage);
                }

            }

        }

    }

    /**
     * ORs the strike-through flag into the existing paint flags so other flags stay set; nothing
     * in this adapter clears it again.
     */
    private void strikeThroughText(CustomTextView price) {
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return selectedData.size();
    }

    /**
     * Returns the position as the view type, so every row has its own type and RecyclerView only
     * hands a recycled holder back to the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Holds the views of both panels, since the row layout contains both and the bind step shows
     * one and hides the other.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imgProductImage, imgProductImageOTC, btnRx;
        protected LinearLayout linearAddCart, linearMedicineOTC, linearOTC, linearAddCartMedicine;
        protected ConstraintLayout layoutMedicine, layoutOTC;
        protected CustomTextViewMedium txtMedicineTitle,txtSave, txtMedicineOrignalPrice, btnAddToCart,btnAddToCartOTC;
        protected CustomTextView txtMedicineCompanyName;
        protected CustomTextView txtMedicineDiscountPrice;
        protected CustomTextView txtMedicineStrips, txtQuanity;
        protected AppCompatImageView btnMinus, btnPlus, btnMinusOTC, btnPlusOTC;


        protected CustomTextView txtMedicineCompanyNameOTC, txtMedicineDiscountPriceOTC, txtAvailibility;
        protected CustomTextViewMedium txtMedicineTitleOTC, txtMedicineOrignalPriceOTC;
        protected CustomTextView txtMedicineStripsOTC, txtQuanityOTC;

        /**
         * Looks up each panel's views once, when the holder is created, so binding only sets
         * content and listeners.
         */
        public CustomViewHolder(View view) {
            super(view);
            this.btnRx = view.findViewById(R.id.btnRx);
            this.btnMinus = view.findViewById(R.id.btnMinus);
            this.btnPlus = view.findViewById(R.id.btnPlus);
            this.layoutOTC = view.findViewById(R.id.layoutOTC);
            this.layoutMedicine = view.findViewById(R.id.layoutMedicine);
            this.linearAddCart = view.findViewById(R.id.linearAddCart);
            this.btnAddToCart = view.findViewById(R.id.btnAddToCart);
            this.imgProductImage = view.findViewById(R.id.imgProductImage);
            this.txtMedicineCompanyName = view.findViewById(R.id.txtMedicineCompanyName);
            this.txtMedicineTitle = view.findViewById(R.id.txtMedicineTitle);
            this.txtMedicineDiscountPrice = view.findViewById(R.id.txtDiscountPrice);
            this.txtMedicineOrignalPrice = view.findViewById(R.id.txtOrignalPrice);
            this.txtMedicineOrignalPriceOTC = view.findViewById(R.id.txtOrignalPriceOTC);
            this.txtMedicineStrips = view.findViewById(R.id.txtMedicineStripes);
            this.txtQuanity = view.findViewById(R.id.txtQuantity);
            this.btnMinusOTC = view.findViewById(R.id.btnMinusOTC);
            this.btnPlusOTC = view.findViewById(R.id.btnPlusOTC);
            this.btnAddToCartOTC = view.findViewById(R.id.btnAddToCartOTC);
            this.txtMedicineCompanyNameOTC = view.findViewById(R.id.txtMedicineCompanyNameOTC);
            this.txtMedicineCompanyNameOTC = view.findViewById(R.id.txtMedicineCompanyNameOTC);
            this.txtMedicineTitleOTC = view.findViewById(R.id.txtMedicineTitleOTC);
            this.txtSave = view.findViewById(R.id.txtSave);
            this.txtMedicineDiscountPriceOTC = view.findViewById(R.id.txtDiscountPriceOTC);
            this.txtAvailibility = view.findViewById(R.id.txtAvailability);
            this.txtMedicineStripsOTC = view.findViewById(R.id.txtMedicineStripesOTC);
            this.txtQuanityOTC = view.findViewById(R.id.txtQuantityOTC);
            this.linearAddCartMedicine = view.findViewById(R.id.linearAddCartMedicine);



        }
    }
}
