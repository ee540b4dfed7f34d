/*
 * Shows addresses in the same row layout as the patient list, for ActivitySelectAddressDoctor,
 * with edit but no delete and no flag, so every tap goes to the activity. The selection is an
 * instance field, so each new adapter starts with nothing chosen. A radio tap stores the row,
 * rebinds all rows so only that one is checked, and saves the address. While nothing is chosen, a
 * single address is selected on its first bind, and in a longer list the last row is selected when
 * it is bound.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.ActivitySelectAddressDoctor;
import com.zenrimex.medgreen.model.AddressData;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;

import java.util.List;

public class AddressListDoctorAdapter extends RecyclerView.Adapter<AddressListDoctorAdapter.CustomViewHolder> {
    public Context context;
    public List<AddressData> data;
    /**
     * -1 means nothing has been selected, so no row is checked until the auto-selection below runs.
     */
    private int lastSelectedPosition = -1;
    /**
     * Counts binds so that a one-address list is auto-selected only on the adapter's first bind.
     */
    private int count=0;

    public AddressListDoctorAdapter(Context context, List<AddressData> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_select_address, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, final int position) {
        // Set in both branches because holders are recycled; an address with Is_Profile 1 gets no
        // edit icon.
        if (data.get(position).Is_Profile == 1)
            holder.imgEdit.setVisibility(View.GONE);
        else
            holder.imgEdit.setVisibility(View.VISIBLE);

        if (data.get(position).gender.equalsIgnoreCase("male"))
            holder.txtMrOrMs.setText("Mr. ");
        else if (data.get(position).gender.equalsIgnoreCase("female"))
            holder.txtMrOrMs.setText("Ms. ");
        else
            holder.txtMrOrMs.setText(" ");


        // These lines have no else branch, so when a value is null the view keeps whatever text it
        // had before.
        if(data.get(position).first_name!=null && data.get(position).last_name!=null)
            holder.txtAddressName.setText(data.get(position).first_name+" "+data.get(position).last_name);
        if(data.get(position).type_of_address!=null)
            holder.txtOfficeOrHome.setText(" - "+data.get(position).type_of_address);

        holder.txtAddress.setText(data.get(position).address+", "+data.get(position).street+", "+data.get(position).landmark+", "+data.get(position).state+", "+data.get(position).city+", "+data.get(position).pincode);
        if(data.get(position).mobile_no!=null)
            holder.txtMobileNo.setText("Mobile: "+data.get(position).mobile_no);
        holder.selectedRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Rebinding all rows runs the setChecked line below for each one, so only the
                 // tapped row stays checked.
                 lastSelectedPosition=holder.getAdapterPosition();
                 notifyDataSetChanged();
                ((ActivitySelectAddressDoctor) context).saveSelectedAddress(data.get(position));
            }
        });
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivitySelectAddressDoctor) context).editSelectedAddress(data.get(position));
            }
        });
        // Set before the auto-selection so that it can override this: the last row while nothing
        // is selected, or the single row on the first bind, is shown as checked.
        holder.selectedRadioButton.setChecked(lastSelectedPosition == position);
        if(data.size()==1) {
            if (count == 0) {
                // Storing 0 here keeps the single row checked on later rebinds through the
                // setChecked line above, even though this block will not run again.
                lastSelectedPosition = position;
                holder.selectedRadioButton.setChecked(true);
                ((ActivitySelectAddressDoctor) context).saveSelectedAddress(data.get(position));
            }
        }
        else
        {
            int size=data.size();
            // Only the row at size - 1 can claim the selection, and only while nothing is chosen.
            // For example, with 4 addresses, row 3 is checked and saved when it is bound. Rows
            // bound before it were drawn unchecked and are not redrawn by this.
            if(lastSelectedPosition == -1 && position == size - 1){
                lastSelectedPosition = position;
                holder.selectedRadioButton.setChecked(true);
                ((ActivitySelectAddressDoctor) context).saveSelectedAddress(data.get(position));
            }
        }
        // Runs on every bind, so only the first bind sees 0.
        count++;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        RadioButton selectedRadioButton;
        CustomTextViewBold txtAddressName,txtMrOrMs;
        CustomTextView txtAddress,txtOfficeOrHome,txtMobileNo;
        ImageView imgEdit;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedRadioButton = (RadioButton)  itemView.findViewById(R.id.radioSelectedAddress);
            txtAddressName=(CustomTextViewBold)itemView.findViewById(R.id.txtAddressName);
            txtOfficeOrHome=(CustomTextView)itemView.findViewById(R.id.txtOfficeOrHome);
            txtAddress=(CustomTextView)itemView.findViewById(R.id.txtAddress);
            txtMobileNo=(CustomTextView)itemView.findViewById(R.id.txtMobileNo);
            txtMrOrMs=(CustomTextViewBold)itemView.findViewById(R.id.txtMrOrMs);
            imgEdit=(ImageView) itemView.findViewById(R.id.imgEdit);
        }
    }



}
