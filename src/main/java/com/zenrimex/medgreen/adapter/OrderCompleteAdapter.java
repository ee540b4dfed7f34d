/*
 * Fills a list of completed refill orders, one row per order, showing the amount, the customer's
 * name, the order number and the order date, and hands a tapped order to the hosting activity.
 * onCreateViewHolder inflates a row, and CustomViewHolder looks up its views once.
 * onBindViewHolder then reads the element at the given position from the list passed to the
 * constructor and writes its fields into those views. The list is held as given, so getItemCount
 * follows its current size.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.ActivityRefillMedicine;
import com.zenrimex.medgreen.model.ResponseMainOrderCompletedNew;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderCompleteAdapter extends RecyclerView.Adapter<OrderCompleteAdapter.CustomViewHolder> {

    public Context context;
    public List<ResponseMainOrderCompletedNew.Refill_order_complete> orderCompletedLists;

    public OrderCompleteAdapter(Context context, List<ResponseMainOrderCompletedNew.Refill_order_complete> orderCompletedLists) {
        this.context = context;
        this.orderCompletedLists = orderCompletedLists;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.row_layout_completed_order, parent, false);
        return new CustomViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        // Puts the currency string resource in front of the amount and rounds it to two decimals,
        // so an amount of 12.5 shows as 12.50 after the prefix.
        holder.txtAmount.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", Double.valueOf(orderCompletedLists.get(position).total_amount)));
        holder.txtOrderName.setText(context.getResources().getString(R.string.by) + " " + orderCompletedLists.get(position).address.first_name + " " + orderCompletedLists.get(position).address.last_name);
        holder.txtOrderNumber.setText("Order " + orderCompletedLists.get(position).order_number);

        // created_at is cut at its first space, and the date part is parsed with the pattern
        // yyyy-MM-dd. It is then shown again as the day, the short month name and the four-digit
        // year. If parsing fails, the stack trace is printed and the date view keeps whatever text
        // it had.
        String stringOrderDate = getDate(orderCompletedLists.get(position).created_at);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(stringOrderDate);
            String dateForApi = formatDate(date, "dd MMM yyyy");
            holder.txtOrderDate.setText(dateForApi);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The cast requires the adapter's context to be an ActivityRefillMedicine. The listener
        // captures the position from this bind, and displayOrderDetails receives the list element
        // at that position.
        holder.linearOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityRefillMedicine) context).displayOrderDetails(orderCompletedLists.get(position));

            }
        });

    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale, and formats the date
     * with the given pattern.
     */
    public static String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Returns the text before the first space. A string with no space comes back whole, and an
     * empty string gives an empty result.
     */
    private String getDate(String dateTime) {
        String[] arrayDateTime = dateTime.split(" ");
        String stringDate = arrayDateTime[0];
        return stringDate;
    }

    @Override
    public int getItemCount() {
        return this.orderCompletedLists.size();
    }

    /**
     * Holds the row's views, looked up once when the row is created so that every later bind
     * reuses them.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected CustomTextView txtOrderName, txtOrderDate;
        protected CustomTextViewMedium txtAmount, txtOrderNumber;
        protected ConstraintLayout linearOrder;


        public CustomViewHolder(View view) {
            super(view);
            this.txtOrderName = view.findViewById(R.id.txtUserName);
            this.txtAmount = view.findViewById(R.id.txtAmount);

            this.txtOrderNumber = view.findViewById(R.id.txtOrderNumber);
            this.txtOrderDate = view.findViewById(R.id.txtDateOfOrderPlaced);

            this.linearOrder = view.findViewById(R.id.linearOrder);
        }
    }
}
