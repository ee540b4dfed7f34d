/*
 * Lists payment options as rows with a radio button, an optional logo and a label, and keeps at
 * most one radio checked. A single index, lastSelectedPosition, is the shared selection state. A
 * tap stores the row's adapter position, rebinds every row so each radio reflects that index, and
 * hands the chosen Payment to the hosting CheckoutActivity.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.CheckoutActivity;
import com.zenrimex.medgreen.model.Payment;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.CustomViewHolder> {
    private List<Payment> payments;
    private Context context;
    /**
     * -1 means nothing is selected yet, so no radio is checked on first display.
     */
    private int lastSelectedPosition = -1;




    public PaymentMethodAdapter(Context context, List<Payment> country) {
        this.context = context;
        this.payments = country;


    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_layout_payment_method, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        // An empty image string hides the logo instead of asking Picasso to load it.
        if(!payments.get(position).image.equalsIgnoreCase("")) {
            Picasso.get().load(payments.get(position).image).into(holder.imageView);
        } else {
                holder.imageView.setVisibility(View.GONE);
        }
        // The context must be a CheckoutActivity, because the click casts it to one to pass on the
        // chosen payment.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged reruns onBindViewHolder for every row, which clears the
                // previously checked radio through the comparison below.
                lastSelectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                ((CheckoutActivity)context).setPaymentMethod(payments.get(position));
            }
        });
        holder.radioButton.setChecked(lastSelectedPosition == position);


        // The label is written only when the description is non-empty, and what it shows is the
        // payment's name.
        if(!payments.get(position).description.equalsIgnoreCase("")){
            holder.txtDescription.setText(payments.get(position).name);
        }


    }





    @Override
    public int getItemCount() {
        return payments.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public ImageView imageView;
        public CustomTextViewBold txtDescription;

        public CustomViewHolder(View itemView) {
            super(itemView);

            radioButton = (RadioButton) itemView.findViewById(R.id.radioPayment);
            imageView = (ImageView) itemView.findViewById(R.id.imgPayment);
            txtDescription = (CustomTextViewBold) itemView.findViewById(R.id.txtPaymentDescription);

        }
    }
}
