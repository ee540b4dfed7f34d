/*
 * Binds a list of addresses to rows of row_layout_select_address, each showing a Mr./Ms. title
 * from the gender, the full name, the address type, the joined address and the mobile number. The
 * chosen row is kept in the static Constant.lastSelectedPosition, which outlives this adapter. A
 * radio tap stores the row, rebinds every row so only that one stays checked, and passes the
 * address to ActivitySelectAddress.saveSelectedAddress. Edit, and delete after a confirmation
 * dialog, also go to that activity. Binding itself saves the row shown as checked, so the activity
 * gets a default address without a tap.
 */
package com.zenrimex.medgreen.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.ActivitySelectAddress;
import com.zenrimex.medgreen.model.AddressData;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.CustomViewHolder> {
    public Context context;
    public List<AddressData> data;
    /**
     * Only the value 1 turns on the click actions and the auto-save on bind, and then the context
     * must be an ActivitySelectAddress for the casts to work; any other value gives a list that
     * only displays.
     */
    private final int flag;
    /**
     * Counts every bind this adapter has done, so a one-address list is saved only on its very
     * first bind and not again when rows are rebound.
     */
    private int count=0;

    public AddressListAdapter(Context context, List<AddressData> data, int flag) {
        this.context = context;
        this.data = data;
        this.flag = flag;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_select_address, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, final int position) {
        // Rows are recycled, so visibility is set in both branches; an address with Is_Profile 1
        // gets no edit icon.
        if (data.get(position).Is_Profile == 1)
            holder.imgEdit.setVisibility(View.GONE);
        else
            holder.imgEdit.setVisibility(View.VISIBLE);

        // The comparison ignores case, so "MALE" also gives "Mr. "; any other value gets a blank
        // space so that a recycled row loses its old title.
        if (data.get(position).gender.equalsIgnoreCase("male"))
            holder.txtMrOrMs.setText("Mr. ");
        else if(data.get(position).gender.equalsIgnoreCase("female"))
            holder.txtMrOrMs.setText("Ms. ");
        else
            holder.txtMrOrMs.setText(" ");


        // The name, type and mobile lines are set only when the value is non-null; otherwise
        // they are cleared.
        if(data.get(position).first_name!=null && data.get(position).last_name!=null)
            holder.txtAddressName.setText(data.get(position).first_name+" "+data.get(position).last_name);
        else
            holder.txtAddressName.setText("");
        if(data.get(position).type_of_address!=null)
            holder.txtOfficeOrHome.setText(" - "+data.get(position).type_of_address);
        else
            holder.txtOfficeOrHome.setText("");
       // Six fields are joined with ", " and no null checks; Java string concatenation writes a
       // null field as the text "null".
       holder.txtAddress.setText(data.get(position).address+", "+data.get(position).street+", "+data.get(position).landmark+", "+data.get(position).state+", "+data.get(position).city+", "+data.get(position).pincode);
        if(data.get(position).mobile_no!=null)
            holder.txtMobileNo.setText("Mobile: "+data.get(position).mobile_no);
        else
            holder.txtMobileNo.setText("");
        // The stored position comes from getAdapterPosition, the row's current place, while the
        // saved address comes from the position captured when this row was bound.
        holder.selectedRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag==1) {
                    Constant.lastSelectedPosition = holder.getAdapterPosition();
                    // Rebinding every row reruns the setChecked at the end of onBindViewHolder,
                    // which unticks the row that was checked before.
                    notifyDataSetChanged();
                    ((ActivitySelectAddress) context).saveSelectedAddress(data.get(position));
                }
            }
        });
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag==1) {
                    ((ActivitySelectAddress) context).editSelectedAddress(data.get(position));
                } }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag==1) {
                    // Only the positive button forwards the address, and the adapter does not
                    // remove it from data itself; the negative button just lets the dialog close.
                    new AlertDialog.Builder(context)
                            .setTitle("Delete Address")
                            .setMessage("Are you sure you want to delete this address?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // continue with delete
                                    ((ActivitySelectAddress) context).deleteSelectedAddress(data.get(position));
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        });

        // Auto-selection on bind: with one address it is selected and saved once; with several,
        // the row shown ticked below (the stored selection, else row 0) is saved.
        if(flag==1) {
            // With one address, count is 0 only on the first bind. For example, the first bind
            // ticks and saves it, and after a tap calls notifyDataSetChanged the rebind sees count
            // 1 and does not save again.
            if(data.size()==1) {
                if (count == 0) {
                    holder.selectedRadioButton.setChecked(true);
                    ((ActivitySelectAddress) context).saveSelectedAddress(data.get(position));
                }
            }
            else
            {
                // Math.max turns a stored -1 into 0, so with nothing chosen, row 0 is saved when
                // it is bound. With a stored 2, each bind of row 2, including rebinds after
                // scrolling, calls saveSelectedAddress again.
                if(position==Math.max(Constant.lastSelectedPosition,0)){
                    ((ActivitySelectAddress) context).saveSelectedAddress(data.get(position));
                }
            }
        }
        // Runs on every bind, whatever flag is.
        count++;
        // With no stored selection, row 0 is shown as selected.
        if(Constant.lastSelectedPosition==-1)
            holder.selectedRadioButton.setChecked(position == 0);
        else
            holder.selectedRadioButton.setChecked(Constant.lastSelectedPosition == position);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only has to set their content.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
       RadioButton selectedRadioButton;
       CustomTextViewBold txtAddressName,txtMrOrMs;
       CustomTextView txtAddress,txtOfficeOrHome,txtMobileNo;
       ImageView imgEdit, imgDelete;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedRadioButton = (RadioButton)  itemView.findViewById(R.id.radioSelectedAddress);
            txtAddressName=(CustomTextViewBold)itemView.findViewById(R.id.txtAddressName);
            txtOfficeOrHome=(CustomTextView)itemView.findViewById(R.id.txtOfficeOrHome);
            txtAddress=(CustomTextView)itemView.findViewById(R.id.txtAddress);
            txtMobileNo=(CustomTextView)itemView.findViewById(R.id.txtMobileNo);
            txtMrOrMs=(CustomTextViewBold)itemView.findViewById(R.id.txtMrOrMs);
            imgEdit=(ImageView) itemView.findViewById(R.id.imgEdit);
            imgDelete=(ImageView) itemView.findViewById(R.id.imgDelete);
        }
    }



}
