/*
 * Fills list rows for wallet history records: a local date, the transaction type with a matching
 * icon, an order number, a signed and colored amount, an optional used amount and expiry
 * information. Dates go through a chain in which convertToIST turns a UTC "yyyy-MM-dd HH:mm:ss"
 * stamp into the device's zone, and setDateAndTime keeps the date part and returns it as "dd MMM
 * yyyy", also leaving it in formattedDate. onBindViewHolder sets the visibility of the expiry
 * views in several passes, where later checks override earlier ones, and everything from the icon
 * onward sits in one try block whose catch ignores any exception.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.model.WalletData;
import com.zenrimex.medgreen.utilz.CustomTextView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class AccountWalletHistoryAdapter extends RecyclerView.Adapter<AccountWalletHistoryAdapter.CustomViewHolder> {
    public List<WalletData> walletData;
    public Context mContext;
    /**
     * Holds the last date produced by setDateAndTime; each call overwrites it before returning it.
     */
    public String formattedDate;
    public AccountWalletHistoryAdapter(Context context, List<WalletData> feedItemList) {
        this.walletData = feedItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_layout_wallet_history, viewGroup, false);
           return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {

        // The holder is kept out of the recycling pool, so visibility changes made for one record
        // are not carried into another record's row.
        customViewHolder.setIsRecyclable(false);

        DecimalFormat decimalFormat = new DecimalFormat("#");

        customViewHolder.txtDate.setText(setDateAndTime(walletData.get(i).date));
        customViewHolder.txtStatus.setText(walletData.get(i).type);

        // A blank or single-space order number hides the order number view; its text is still set
        // just after, so only visibility depends on this test.
        if(walletData.get(i).order_number.equalsIgnoreCase(" ") || walletData.get(i).order_number.equalsIgnoreCase("")) {
            customViewHolder.txtOrderNumber.setVisibility(View.GONE);
        }
        else
        {
            customViewHolder.txtOrderNumber.setVisibility(View.VISIBLE);
        }

        customViewHolder.txtOrderNumber.setText(walletData.get(i).order_number);

        // If anything in this block throws, such as a null type or status or an amount that does
        // not parse, the catch below drops the exception and the row keeps whatever the steps
        // before that point set.
        try {
            // Picks an icon by case-insensitive match on the type; a type matching none of these
            // leaves the image view unchanged.
            if (walletData.get(i).type.equalsIgnoreCase("Cashback")) {
                customViewHolder.ivIcon.setImageResource(R.drawable.ic_payments_24px_grey);
            }
            else  if (walletData.get(i).type.equalsIgnoreCase("Referral")) {
                customViewHolder.ivIcon.setImageResource(R.drawable.ic_card_giftcard);
            }
            else  if (walletData.get(i).type.equalsIgnoreCase("Promotional")) {
                customViewHolder.ivIcon.setImageResource(R.drawable.ic_promotional_24px);
            }
            else  if (walletData.get(i).type.equalsIgnoreCase("Refund")) {
                customViewHolder.ivIcon.setImageResource(R.drawable.ic_new_refund);
            }
            else  if (walletData.get(i).type.equalsIgnoreCase("Order Payment")) {
                customViewHolder.ivIcon.setImageResource(R.drawable.ic_shopping_cart_24px_grey);

            }

            else  if (walletData.get(i).type.equalsIgnoreCase("Paid for order")) {
                customViewHolder.ivIcon.setImageResource(R.drawable.ic_shopping_cart_24px_grey);

            }

            else  if (walletData.get(i).type.equalsIgnoreCase("Cancel by User")) {
                customViewHolder.ivIcon.setImageResource(R.drawable.ic_cancel_24px);

            }

            else  if (walletData.get(i).type.equalsIgnoreCase("Cancel by Medgreen")) {
                customViewHolder.ivIcon.setImageResource(R.drawable.ic_cancel_24px);

            }

            else  if (walletData.get(i).type.equalsIgnoreCase("Order Cancelled")) {
                customViewHolder.ivIcon.setImageResource(R.drawable.ic_cancel_24px);

            }


            // A separate check for this spelling gives it the same cancel icon as the cancelled
            // types above.
            if (walletData.get(i).type.equalsIgnoreCase("Order Cancled")){
                customViewHolder.ivIcon.setImageResource(R.drawable.ic_cancel_24px);
            }

            // The status, not the type, sets sign and color: "credit" and the two cancellation
            // statuses show green with a plus, anything else red with a minus. The amount goes
            // through its string form to a double and prints with two decimals, so an amount of 50
            // shows as "+ ₹50.00"; the decimal separator follows the default locale.
            if (walletData.get(i).status.equalsIgnoreCase("credit")){
                customViewHolder.txtAmount.setTextColor(mContext.getResources().getColor(R.color.green_for_new));
                customViewHolder.txtAmount.setText("+ \u20B9" + String.format("%.2f",Double.parseDouble(String.valueOf(walletData.get(i).amount))));
            }

            else if (walletData.get(i).status.equalsIgnoreCase("Cancel by User")){
                customViewHolder.txtAmount.setTextColor(mContext.getResources().getColor(R.color.green_for_new));
                customViewHolder.txtAmount.setText("+ \u20B9" + String.format("%.2f",Double.parseDouble(String.valueOf(walletData.get(i).amount))));
            }

            else if (walletData.get(i).status.equalsIgnoreCase("Order Cancelled")){
                customViewHolder.txtAmount.setTextColor(mContext.getResources().getColor(R.color.green_for_new));
                customViewHolder.txtAmount.setText("+ \u20B9" + String.format("%.2f",Double.parseDouble(String.valueOf(walletData.get(i).amount))));
            }

            else {
                customViewHolder.txtAmount.setTextColor(mContext.getResources().getColor(R.color.new_red));
                customViewHolder.txtAmount.setText("- \u20B9" + String.format("%.2f",Double.parseDouble(String.valueOf(walletData.get(i).amount))));
            }
            // A non-zero used amount is shown without two-decimal formatting, so a used value of
            // 20 prints as "Used: ₹20.0".
            if(walletData.get(i).used != 0)
            {
                customViewHolder.txtUsed.setText("Used: \u20B9" + Double.parseDouble(String.valueOf(walletData.get(i).used)));

                customViewHolder.txtUsed.setVisibility(View.VISIBLE);
            }
            else
            {
                customViewHolder.txtUsed.setVisibility(View.GONE);
            }
            // When the record is flagged expired, the date part of expiry_date is shown as "Expire
            // on dd MMM yyyy"; otherwise the expiry text is hidden here, though the checks below
            // can make it visible again.
            if(walletData.get(i).Is_expired) {
                String dateFromServer = getDate(walletData.get(i).expiry_date);

                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = inputFormat.parse(dateFromServer);
                    String str = formatDate(date, "dd MMM yyyy");
                    customViewHolder.txtExpiry.setText("Expire on " + str);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                customViewHolder.txtExpiry.setVisibility(View.GONE);
            }


            // Only a non-empty order number is copied into txtNo; an empty one leaves txtNo as
            // inflated.
            if(!walletData.get(i).order_number.equalsIgnoreCase("")) {

                String orderPrefix =  walletData.get(i).order_number;
                customViewHolder.txtNo.setText(orderPrefix);
            }

                // Points count as expired only when the flag is set and used differs from amount;
                // for example amount 100 and used 40 shows the expired layout with "Expired on"
                // and the expiry date while hiding txtExpiry. When amount and used are equal, or
                // the flag is clear, txtExpiry is made visible and the expired layout hidden,
                // overriding the hide above.
                if( walletData.get(i).Is_points_expired) {
                    if (walletData.get(i).used != walletData.get(i).amount) {

                        customViewHolder.expiredLayout.setVisibility(View.VISIBLE);
                        customViewHolder.txtExpiry.setVisibility(View.GONE);
                        String dateFromServer = getDate(walletData.get(i).expiry_date);

                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        try {
                            date = inputFormat.parse(dateFromServer);
                            String str = formatDate(date, "dd MMM yyyy");
                            customViewHolder.expiredDate.setText("Expired on " + str);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                else
                    {
                        customViewHolder.txtExpiry.setVisibility(View.VISIBLE);
                        customViewHolder.expiredLayout.setVisibility(View.GONE);
                    }

                }
                else
                {
                    customViewHolder.txtExpiry.setVisibility(View.VISIBLE);
                    customViewHolder.expiredLayout.setVisibility(View.GONE);
                }

                // These type checks run last, so cancellation and refund rows end with both expiry
                // views hidden whatever the flags above decided.
                if(walletData.get(i).type.equalsIgnoreCase("Cancel by User")) {
                    customViewHolder.txtExpiry.setVisibility(View.GONE);
                    customViewHolder.expiredLayout.setVisibility(View.GONE);
                }

                if(walletData.get(i).type.equalsIgnoreCase("Cancel by Medgreen")) {
                    customViewHolder.txtExpiry.setVisibility(View.GONE);
                    customViewHolder.expiredLayout.setVisibility(View.GONE);
                }

                if(walletData.get(i).type.equalsIgnoreCase("Order Cancelled")) {
                    customViewHolder.txtExpiry.setVisibility(View.GONE);
                    customViewHolder.expiredLayout.setVisibility(View.GONE);
                }

                if(walletData.get(i).type.equalsIgnoreCase("Order Cancled")) {
                    customViewHolder.txtExpiry.setVisibility(View.GONE);
                    customViewHolder.expiredLayout.setVisibility(View.GONE);
                }

            if(walletData.get(i).type.equalsIgnoreCase("Refund")) {
                customViewHolder.txtExpiry.setVisibility(View.GONE);
                customViewHolder.expiredLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception e){

        }
    }


    @Override
    public int getItemCount() {
        return walletData.size();

    }


    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected CustomTextView txtDate, txtStatus, txtOrderNumber, txtExpiry, txtAmount, txtUsed, txtNo, expiredDate;
        protected RelativeLayout expiredLayout;
        protected ImageView ivIcon;

        public CustomViewHolder(View view) {
            super(view);

            this.txtDate = (CustomTextView) view.findViewById(R.id.txtDate);
            this.txtStatus = (CustomTextView) view.findViewById(R.id.txtStatus);
            this.txtOrderNumber = (CustomTextView) view.findViewById(R.id.txtOrderNumber);
            this.txtExpiry = (CustomTextView) view.findViewById(R.id.txtExpiry);
            this.txtAmount = (CustomTextView) view.findViewById(R.id.txtAmount);
            this.txtUsed = (CustomTextView) view.findViewById(R.id.txtUsed);
            this.txtNo = (CustomTextView) view.findViewById(R.id.txtNo);
            this.ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            this.expiredLayout = (RelativeLayout) view.findViewById(R.id.expired_layout);
            this.expiredDate = (CustomTextView) view.findViewById(R.id.expired_date);
        }


    }

    /**
     * Reads the stamp as UTC and writes it back in the same pattern in the device's default zone;
     * for example "2021-03-05 18:30:00" with a zone five and a half hours ahead of UTC becomes
     * "2021-03-06 00:00:00".
     */
    public String convertToIST(String date){

        SimpleDateFormat inputFormatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        inputFormatter1.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date1 = null; // Parse into Date object
        try {
            date1 = inputFormatter1.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        inputFormatter1.setTimeZone(TimeZone.getDefault()); // Set timezone to [local time]
        String newDateStr = inputFormatter1.format(date1); // New formatted String

        return newDateStr;

    }

    /**
     * Returns the local date as "dd MMM yyyy", e.g. "06 Mar 2021" for the stamp above, and also
     * stores it in formattedDate. If the date-only parse fails, it returns whatever an earlier
     * call left in that field, or null on the first call.
     */
    public String setDateAndTime(String date) {

        String dateIST = convertToIST(date);

        // The default tokenizer splits on whitespace: token one is the date, token two the time.
        StringTokenizer st1 = new StringTokenizer(dateIST);

        String getDate = st1.nextToken();
        String getTime = st1.nextToken();

        DateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");

        // 1. Prepare a formatter to display output time
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        Date dateParsed = null;
        try {
            dateParsed = inputFormat.parse(getTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String strTime = outputFormat.format(dateParsed).toLowerCase();
        String strDate = getDate(getDate);

        SimpleDateFormat inputFormat1 = new SimpleDateFormat("yyyy-MM-dd");


        try {
            Date date1 = inputFormat1.parse(strDate);
            String str = formatDate(date1, "dd MMM yyyy");
            formattedDate = str;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }
    public static String formatDate(Date date, String pattern) {
        // You could use android.text.format.DateFormat
        return new SimpleDateFormat(pattern).format(date);
    }
    /**
     * Returns the text up to the first space, or all of it when there is no space.
     */
    private String getDate(String strDateTime) {
        return strDateTime.split(" ")[0];

    }
}
