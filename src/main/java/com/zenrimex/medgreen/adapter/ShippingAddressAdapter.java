/*
 * Renders saved shipping addresses as layout_shipping_address rows, with a radio button that
 * reflects AddressData.isSelected(). The adapter keeps no selection state of its own. Tapping the
 * radio button or the row reports the position to ResultClickListener, and tapping the
 * more-options icon reports the position and the tapped view to AddressMenuClickListener. A new
 * selection only appears after isSelected changes in the data and the rows are rebound. A null
 * list gives zero rows.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.listener.AddressMenuClickListener;
import com.zenrimex.medgreen.listener.ResultClickListener;
import com.zenrimex.medgreen.model.AddressData;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

import java.util.List;

public class ShippingAddressAdapter extends RecyclerView.Adapter<ShippingAddressAdapter.MyViewHolder> {

 private List<AddressData> items;
 private final Context context;
 private ResultClickListener resultClickListener;
 private AddressMenuClickListener addressMenuClickListener;

 public ShippingAddressAdapter(List<AddressData> items, Context context, ResultClickListener resultClickListener, AddressMenuClickListener addressMenuClickListener) {
  this.items = items;
  this.context = context;
  this.resultClickListener = resultClickListener;
  this.addressMenuClickListener = addressMenuClickListener;
 }

 @NonNull
 @Override
 public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
  View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.layout_shipping_address, parent, false);
  return new MyViewHolder(view);
 }

 @Override
 public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
  AddressData data = items.get(position);
  // Joins first and last name, then the dot string and a trailing space, for example "A B <dot> ".
  // A null name part is printed as "null" by string concatenation.
  holder.tvName.setText(data.first_name + " " + data.last_name + " " + context.getResources().getString(R.string.dot) + " ");
  holder.tvAddressType.setText(data.type_of_address);
  // Joins the fields with ", " in this order: address, street, landmark, state, city, pincode. An
  // empty field still leaves its separator, as in "x, , y".
  holder.tvAddress.setText(data.address + ", " + data.street + ", " + data.landmark + ", " + data.state + ", " + data.city + ", " + data.pincode);
  holder.tvMobileNo.setText(data.mobile_no);

  // Set on every bind because holders are recycled and may show another address's checked state.
  holder.rbSelectAddress.setChecked(data.isSelected());

  // The radio button and the whole row report the same callback, so either tap selects the same
  // address.
  holder.rbSelectAddress.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    resultClickListener.onResultClick(position);
   }
  });


  holder.constrainLayout.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    resultClickListener.onResultClick(position);
   }
  });

  holder.ivMoreOptionMenu.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // Passes the tapped icon view along with the position.
    addressMenuClickListener.onAddressMenuClick(position, v);
   }
  });

 }

 @Override
 public int getItemCount() {
  // A null list counts as empty instead of throwing.
  if (items == null) return 0;
  else
   return items.size();
 }

 public class MyViewHolder extends RecyclerView.ViewHolder {

  private RadioButton rbSelectAddress;
  private AppCompatImageView ivMoreOptionMenu;
  private CustomTextViewMedium tvName;
  private CustomTextView tvAddressType;
  private CustomTextView tvAddress;
  private CustomTextView tvMobileNo;
  private ConstraintLayout constrainLayout;

  public MyViewHolder(@NonNull View itemView) {
   super(itemView);
   rbSelectAddress = itemView.findViewById(R.id.rbSelectAddress);
   ivMoreOptionMenu = itemView.findViewById(R.id.ivMoreOptionMenu);
   tvName = itemView.findViewById(R.id.tvName);
   tvAddressType = itemView.findViewById(R.id.tvAddressType);
   tvAddress = itemView.findViewById(R.id.tvAddress);
   tvMobileNo = itemView.findViewById(R.id.tvMobileNo);
   constrainLayout = itemView.findViewById(R.id.constrainLayout);
  }
 }
}
