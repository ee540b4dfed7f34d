/*
 * Shows a list of reminders, each either a medicine reminder (reminder_type 1) with a repeat
 * label, or any other type shown as a doctor entry with "Dr. " before the title and a formatted
 * date. Both kinds show a morning, afternoon and night time row only when that time is set. The
 * edit and delete icons hand the bound Reminder to the hosting ActivitySetReminder, reached by
 * casting the adapter's context, and remove lets that side drop a reminder from the shared list.
 */
package com.zenrimex.medgreen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.model.Reminder;
import com.zenrimex.medgreen.unused.ActivitySetReminder;
import com.zenrimex.medgreen.utilz.CustomTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AddMedicineReminderAdapter extends RecyclerView.Adapter<AddMedicineReminderAdapter.CustomViewHolder> {

    /**
     * The same list object the caller passed in, so remove changes the caller's list as well.
     */
    private   List<Reminder> reminderList;
    public Context context;
    public   int visible;
    public AddMedicineReminderAdapter(Context context, List<Reminder> reminderList, int visible) {
        this.reminderList =reminderList;
        this.context=context;
        this.visible=visible;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_medicine_reminder, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int i) {


       // reminder_type and execute_reminder are numeric strings; Integer.parseInt throws
       // NumberFormatException on anything else, and nothing here catches it.
       if(Integer.parseInt(reminderList.get(i).reminder_type) == 1){
           customViewHolder.txtMedicineName.setText(reminderList.get(i).title);

           // Maps 1 to 4 onto repeat labels; any other value leaves txtEveryday with the text from
           // whatever record this holder showed before.
           if(Integer.parseInt(reminderList.get(i).execute_reminder) == 1)
           {
               customViewHolder.txtEveryday.setText("Everyday");
           }
           else
           {
               if(Integer.parseInt(reminderList.get(i).execute_reminder) == 2)
               {
                   customViewHolder.txtEveryday.setText("Every Week");
               }

               if(Integer.parseInt(reminderList.get(i).execute_reminder) == 3)
               {
                   customViewHolder.txtEveryday.setText("Every Two Week");
               }

               if(Integer.parseInt(reminderList.get(i).execute_reminder) == 4)
               {
                   customViewHolder.txtEveryday.setText("Every Month");
               }
           }

           // An empty time hides its whole row; a set time shows its row again.
           if(!reminderList.get(i).morning_time.equalsIgnoreCase(""))
           {
               customViewHolder.linearMorningTime.setVisibility(View.VISIBLE);
               customViewHolder.txtTime.setText(reminderList.get(i).morning_time);
           }
           else
           {
               customViewHolder.linearMorningTime.setVisibility(View.GONE);
           }


           if(!reminderList.get(i).afternoon_time.equalsIgnoreCase("")) {
               customViewHolder.linearAfternoonTime.setVisibility(View.VISIBLE);
               customViewHolder.txtAfternoonTime.setText(reminderList.get(i).afternoon_time);
           }
           else
           {
               customViewHolder.linearAfternoonTime.setVisibility(View.GONE);
           }



           if(!reminderList.get(i).night_time.equalsIgnoreCase(""))
           {
               customViewHolder.linearNightTime.setVisibility(View.VISIBLE);
               customViewHolder.txtNightTime.setText(reminderList.get(i).night_time);
           }
           else
           {
               customViewHolder.linearNightTime.setVisibility(View.GONE);
           }
       }

       else
       {
           // Non-medicine reminders show the title with a "Dr. " prefix and, instead of a repeat
           // label, the date part of reminder_date.
           customViewHolder.txtMedicineName.setText("Dr. " +reminderList.get(i).title);

           // For example "2021-04-09 10:00:00" gives "2021-04-09", parsed and rewritten as "09 Apr
           // 2021"; a parse failure is printed and leaves txtEveryday unchanged.
           String dateFromServer = getDate(reminderList.get(i).reminder_date);

           SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
           Date date = null;
           try {
               date = inputFormat.parse(dateFromServer);
               String str = formatDate(date, "dd MMM yyyy");
               customViewHolder.txtEveryday.setText(str);

           } catch (ParseException e) {
               e.printStackTrace();
           }


           // Each set time is shown in its own row; an empty time hides its row.
           if(!reminderList.get(i).morning_time.equalsIgnoreCase("")) {
               customViewHolder.linearMorningTime.setVisibility(View.VISIBLE);
               customViewHolder.txtTime.setText(reminderList.get(i).morning_time);
           }
           else
           {
               customViewHolder.linearMorningTime.setVisibility(View.GONE);
           }


           if(!reminderList.get(i).afternoon_time.equalsIgnoreCase("")) {
               customViewHolder.linearAfternoonTime.setVisibility(View.VISIBLE);
               customViewHolder.txtAfternoonTime.setText(reminderList.get(i).afternoon_time);
           }
           else
           {
               customViewHolder.linearAfternoonTime.setVisibility(View.GONE);
           }


           if(!reminderList.get(i).night_time.equalsIgnoreCase("")) {
               customViewHolder.linearNightTime.setVisibility(View.VISIBLE);
               customViewHolder.txtNightTime.setText(reminderList.get(i).night_time);
           }
           else
           {
               customViewHolder.linearNightTime.setVisibility(View.GONE);
           }
       }

        // The context must be an ActivitySetReminder or the cast throws when the icon is tapped.
        // The listener uses the position captured at bind time; remove calls notifyDataSetChanged,
        // which rebinds rows so captured positions match the list again.
        customViewHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySetReminder activitySetReminder =(ActivitySetReminder) context;
                activitySetReminder.editReminder(reminderList.get(i));
            }
        });

        // Same cast as above; the actual deletion is left to the activity's deleteReminder.
        customViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySetReminder activitySetReminder =(ActivitySetReminder) context;
                activitySetReminder.deleteReminder(reminderList.get(i));
            }
        });
    }

    /**
     * No locale is given, so month names follow the device's default locale.
     */
    public static String formatDate(Date date, String pattern) {
        // You could use android.text.format.DateFormat
        return new SimpleDateFormat(pattern).format(date);
    }
    /**
     * Returns the text before the first space, or the whole text when there is none.
     */
    private String getDate(String strDateTime) {
        return strDateTime.split(" ")[0];

    }

    /**
     * Removes the first element equal to the given reminder and redraws every row, since
     * notifyDataSetChanged does not say which item went; if nothing matches, the list is unchanged
     * but rows are still redrawn.
     */
    @SuppressLint("LongLogTag")
    public void remove(Reminder remoteData) {

        reminderList.remove(remoteData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reminderList.size();
    }


    /**
     * Looks up, once per inflated row, the three time rows with their text views, the title, the
     * repeat or date label and both action icons.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imgEdit,imgDelete;
        protected CustomTextView txtMedicineName, txtAfternoonTime,
                txtNightTime, txtTime, txtEveryday;
        protected LinearLayout linearMorningTime,linearAfternoonTime,linearNightTime;

        public CustomViewHolder(View view) {
            super(view);
            this.txtMedicineName = (CustomTextView) view.findViewById(R.id.txtMedicineName);
            this.txtAfternoonTime = (CustomTextView) view.findViewById(R.id.txtAfternoonTime);
            this.txtNightTime = (CustomTextView) view.findViewById(R.id.txtNightTime);
            this.txtTime = (CustomTextView) view.findViewById(R.id.txtTime);
            this.txtEveryday = (CustomTextView) view.findViewById(R.id.txtEveryday);
            this.imgEdit = (ImageView) view.findViewById(R.id.imgEdit);
            this.imgDelete = (ImageView) view.findViewById(R.id.imgDelete);

            this.linearMorningTime =(LinearLayout)view.findViewById(R.id.linearMorningTime);
             this.linearAfternoonTime =(LinearLayout)view.findViewById(R.id.linearAfternoonTime);
            this.linearNightTime =(LinearLayout)view.findViewById(R.id.linearNightTime);
        }
    }


}
