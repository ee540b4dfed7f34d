/*
 * Binds a list of coupon records into RecyclerView rows, one row per list entry, each inflated
 * from the coupon row layout. Each bind fills in the code label, the description and the discount
 * percentage. When an expiry date is present it also adds a reformatted expiry line. The whole row
 * is wired so that a tap hands the coupon's id and code to the listener given at construction. The
 * list is held by reference, so getItemCount and every bind read its current contents.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.listener.CouponClickListener;
import com.zenrimex.medgreen.model.Coupan_data;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CoupanCodeAdapter extends RecyclerView.Adapter<CoupanCodeAdapter.CustomViewHolder> {
    public Context context;
    /**
     * Read directly on every bind and count, so the caller's list and this adapter share the same
     * entries.
     */
    public List<Coupan_data> coupan_data;
    private CouponClickListener couponClickListener;

    public CoupanCodeAdapter(Context context, List<Coupan_data> coupan_data, CouponClickListener couponClickListener) {
        this.context = context;
        this.coupan_data = coupan_data;
        this.couponClickListener = couponClickListener;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_layout_coupan_code, viewGroup, false);
        CustomViewHolder viewHolder = new CustomViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int i) {

        // The label is the use_code string resource, a space, then the coupon code.
        customViewHolder.txtCoupanName.setText(context.getResources().getString(R.string.use_code)+" "+coupan_data.get(i).coupon_cde);
        customViewHolder.txtCoupanDescription.setText(coupan_data.get(i).description);

        // A null or empty expiry date skips this step, so txtCoupanValid keeps whatever text the
        // layout or an earlier bind gave it.
        if (!TextUtils.isEmpty(coupan_data.get(i).expire_date)) {
            String newDate = parseDateToddMMyyyy(coupan_data.get(i).expire_date);
            customViewHolder.txtCoupanValid.setText(context.getResources().getString(R.string.expire_on)+" "+newDate);
        }
        // discount_percentage is appended as it is, followed by a percent sign; for example, 15
        // becomes "15%".
        customViewHolder.tvDiscountPercentage.setText(coupan_data.get(i).discount_percentage+"%");
       
        // The listener captures the position passed to this bind, so a tap sends the id and code
        // of the entry at that index.
        customViewHolder.couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponClickListener.OnCouponClick(coupan_data.get(i).id,coupan_data.get(i).coupon_cde);
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupan_data.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected CustomTextViewMedium txtCoupanName;
        protected CustomTextView txtCoupanDescription;
        protected CustomTextViewBold txtTerms;
        protected CustomTextViewMedium txtCoupanValid;
        protected CustomTextViewMedium tvDiscountPercentage;
        protected ConstraintLayout couponLayout;

        public CustomViewHolder(View view) {
            super(view);
            txtCoupanName = (CustomTextViewMedium) view.findViewById(R.id.txtCoupanName);
            txtCoupanDescription = (CustomTextView) view.findViewById(R.id.txtCoupanDescription);
            txtTerms = (CustomTextViewBold) view.findViewById(R.id.txtTerms);
            txtCoupanValid = (CustomTextViewMedium) view.findViewById(R.id.txtCoupanValid);
            tvDiscountPercentage = (CustomTextViewMedium) view.findViewById(R.id.tvDiscountPercentage);
            couponLayout = (ConstraintLayout) view.findViewById(R.id.couponLayout);

        }
    }

    /**
     * Reorders a yyyy-MM-dd date into dd-MM-yyyy, so the day and year swap places around the
     * month. On a ParseException it prints the stack trace and returns null.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MM-yyyy";
        // Formatters are created on each call rather than shared, because SimpleDateFormat keeps
        // mutable state. Parsing is lenient by default, so an out-of-range month or day rolls over
        // instead of failing.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            // DateFormat.parse(String) only needs a matching prefix, so trailing text such as a
            // time part is ignored.
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
}
