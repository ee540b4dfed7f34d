/*
 * Lists one tappable label for each order invoice and opens the chosen invoice's file through the
 * hosting ActivityOrderTrackDetails.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.ActivityOrderTrackDetails;
import com.zenrimex.medgreen.model.ResponseMainTrackOrderNew;
import com.zenrimex.medgreen.utilz.CustomTextView;

import java.util.List;

public class RecyclerInvoiceAdapter extends RecyclerView.Adapter<RecyclerInvoiceAdapter.CustomViewHolder> {

    public Context context;
    public List<ResponseMainTrackOrderNew.Order_invoice> doctor_list;
    public RecyclerInvoiceAdapter(Context context, List<ResponseMainTrackOrderNew.Order_invoice> doctor_list) {
        this.context = context;
        this.doctor_list = doctor_list;
    }

    @Override
    public RecyclerInvoiceAdapter.CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View customView = LayoutInflater.from(context).inflate(R.layout.row_layout_view_invoice, viewGroup, false);
        return new RecyclerInvoiceAdapter.CustomViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(RecyclerInvoiceAdapter.CustomViewHolder customViewHolder, final int position) {
        // Labels are numbered from 1 by position, so the first invoice reads "Invoice-1". No other
        // invoice data is shown in the row.
        customViewHolder.txtInvoice.setText("Invoice-"+String.valueOf(position + 1));
        // The Context must be ActivityOrderTrackDetails. The tap passes order_invoice_file of the
        // invoice at the bound position to loadPDF.
        customViewHolder.linearInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityOrderTrackDetails)context).loadPDF(doctor_list.get(position).order_invoice_file);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return doctor_list.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected LinearLayout linearInvoice;
        protected CustomTextView txtInvoice;

        public CustomViewHolder(View itemView_) {
            super(itemView_);
           this.linearInvoice=itemView_.findViewById(R.id.linearInvoice);
           this.txtInvoice=itemView_.findViewById(R.id.txtInvoice);
        }
    }
}
