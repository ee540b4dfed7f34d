/*
 * Shows one address, the one given by CheckoutActivity, as a single row of
 * row_layout_select_order_address. getItemCount is fixed at 1, so the position is never used and
 * every bind reads the same AddressData. The street is left out of the address line when it is
 * null or empty, and the address line is not set at all when the address field is null or empty.
 * removeAt signals that row 0 was removed and then asks for a full refresh.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.CheckoutActivity;
import com.zenrimex.medgreen.model.AddressData;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;

public class AddressListOrderPreferencesAdapter extends RecyclerView.Adapter<AddressListOrderPreferencesAdapter.CustomViewHolder> {
    public Context context;
    public AddressData data;

    /**
     * Takes a CheckoutActivity, though the adapter stores and uses it only as a Context for
     * inflation.
     */
    public AddressListOrderPreferencesAdapter(CheckoutActivity context, AddressData data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_select_order_address, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, final int position) {

        if(data.first_name!=null && data.last_name!=null)
            holder.txtAddressName.setText(data.first_name+" "+data.last_name);
        if(data.type_of_address!=null)
            holder.txtOfficeOrHome.setText(" - "+data.type_of_address);
        // For example, address "12 Park Rd", empty street, landmark "Mall", state "MH", city
        // "Pune" and pincode "411001" give "12 Park Rd, Mall, MH, Pune, 411001". The landmark and
        // the later fields are not checked, so a null one appears as "null".
        if(data.address!=null && !data.address.equalsIgnoreCase("")) {
            if(data.street!=null && !data.street.equalsIgnoreCase("")) {
                holder.txtAddress.setText(data.address + ", " + data.street + ", " + data.landmark + ", " + data.state + ", " + data.city + ", " + data.pincode);

            }
            else
            {
                holder.txtAddress.setText(data.address + ", " + data.landmark + ", " + data.state + ", " + data.city + ", " + data.pincode);
            }
        }
        if(data.mobile_no!=null)
            holder.txtMobileNo.setText("Mobile: "+data.mobile_no);

    }

    /**
     * Sends a removal event for row 0 and then a full data change; getItemCount still returns 1
     * after this.
     */
    public void removeAt() {
        notifyItemRemoved(0);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        CustomTextViewBold txtAddressName;
        CustomTextView txtAddress,txtOfficeOrHome,txtMobileNo;


        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            txtAddressName=(CustomTextViewBold)itemView.findViewById(R.id.txtAddressName);
            txtOfficeOrHome=(CustomTextView)itemView.findViewById(R.id.txtOfficeOrHome);
            txtAddress=(CustomTextView)itemView.findViewById(R.id.txtAddress);
            txtMobileNo=(CustomTextView)itemView.findViewById(R.id.txtMobileNo);
        }
    }


}
