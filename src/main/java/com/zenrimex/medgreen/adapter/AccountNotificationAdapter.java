/*
 * Turns a list of notification records into list rows that show a formatted date, a title and a
 * message. For each row, onBindViewHolder calls setDateAndTime with the record's Created_At text.
 * That method runs it through convertToIST, which reads it as a UTC "yyyy-MM-dd HH:mm:ss" stamp
 * and rewrites it in the device's default time zone, then keeps only the date and renders it as
 * "dd MMM yyyy". The result comes back through the shared formattedDate field rather than a return
 * value, so the call must come before the field is read in the same bind.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.model.GeneralNotificationData;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class AccountNotificationAdapter extends RecyclerView.Adapter<AccountNotificationAdapter.CustomViewHolder> {
    public List<GeneralNotificationData> notificationData;
    public Context mContext;
    /**
     * Written by setDateAndTime and read right after by onBindViewHolder; it holds only the latest
     * row's date, so it has meaning only between those two steps.
     */
    public String formattedDate;
    public AccountNotificationAdapter(Context context, List<GeneralNotificationData> feedItemList) {
        this.notificationData = feedItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
           View view = LayoutInflater.from(mContext).inflate(R.layout.row_layout_notification, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {

        // Must run before the date text is set below, because this call is what fills
        // formattedDate for this row.
        setDateAndTime(notificationData.get(i).Created_At);

        customViewHolder.txtDate.setText(formattedDate);
        customViewHolder.txtTitle.setText(String.valueOf(notificationData.get(i).Title));
        customViewHolder.txtDescription.setText(notificationData.get(i).Message);


    }


    @Override
    public int getItemCount() {
        return notificationData.size();

    }


    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected CustomTextView txtDate,  txtDescription;
        protected CustomTextViewMedium txtTitle;

        public CustomViewHolder(View view) {
            super(view);

            this.txtDate = (CustomTextView) view.findViewById(R.id.txtDate);
            this.txtTitle = (CustomTextViewMedium) view.findViewById(R.id.txtTitle);
            this.txtDescription = (CustomTextView) view.findViewById(R.id.txtDescription);
        }


    }

    /**
     * Parses the text as UTC, then switches the same formatter to the default zone and formats
     * again, giving local wall-clock time in the same pattern; for example "2021-03-05 18:30:00"
     * on a device five and a half hours ahead of UTC gives "2021-03-06 00:00:00", so the calendar
     * date can change.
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

    public void setDateAndTime(String date) {

        String dateIST = convertToIST(date);

        // Splits on whitespace, so the first token is the date part and the second the time part
        // of the local stamp.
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
            // Continuing the example, "2021-03-06" becomes "06 Mar 2021"; month names follow the
            // default locale because none is passed.
            String str = formatDate(date1, "dd MMM yyyy");
            formattedDate = str;

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    public static String formatDate(Date date, String pattern) {
        // You could use android.text.format.DateFormat
        return new SimpleDateFormat(pattern).format(date);
    }
    /**
     * Returns the text before the first space, or the whole text if there is none.
     */
    private String getDate(String strDateTime) {
        return strDateTime.split(" ")[0];

    }
}
