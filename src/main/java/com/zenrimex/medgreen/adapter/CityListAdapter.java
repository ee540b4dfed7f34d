/*
 * Draws one flat list of City_list entries in which getType picks the layout: 1 inflates the
 * header layout, and any other value the city layout. Header rows only get their text. City rows
 * also show a selected tick and a bottom line according to the entry's flags. A tap passes the
 * city name to ActivitySelectCity.addCity.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.ActivitySelectCity;
import com.zenrimex.medgreen.model.City_list;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

import java.util.List;

/**
 * City chooser rows: type 1 is a letter header, type 2 a city. A tap on a city sends it to the
 * server through ActivitySelectCity.addCity.
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CustomViewHolder> {
    public Context context;
    public List<City_list> list;

    public CityListAdapter(Context context, List<City_list> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from each entry, so headers and cities can come in any order the
        // list holds.
        return list.get(position).getType();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than 1 gets the city layout, not just type 2.
        int layout = viewType == 1 ? R.layout.row_layout_city_header : R.layout.row_layout_city;
        return new CustomViewHolder(LayoutInflater.from(context).inflate(layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        final City_list city = list.get(position);
        holder.txtCityName.setText(city.getCity());
        // Header rows show only their text; the tick, line and click setup below applies to city
        // rows.
        if (city.getType() == 1) {
            return;
        }
        // Both visibilities are set on every bind, so a recycled row never keeps the previous
        // city's tick or line.
        holder.imgSelected.setVisibility(city.isSelected() ? View.VISIBLE : View.GONE);
        holder.viewBottomLine.setVisibility(city.isHideBottomLine() ? View.GONE : View.VISIBLE);
        // The context is cast when the row is tapped, so an adapter built with any other Context
        // throws ClassCastException on that tap.
        holder.linearCity.setOnClickListener(v -> ((ActivitySelectCity) context).addCity(city.getCity()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        CustomTextViewMedium txtCityName;
        ImageView imgSelected;
        View viewBottomLine;
        LinearLayout linearCity;

        public CustomViewHolder(View itemView) {
            super(itemView);
            txtCityName = itemView.findViewById(R.id.txtCityName);
            imgSelected = itemView.findViewById(R.id.imgSelected);
            viewBottomLine = itemView.findViewById(R.id.viewBottomLine);
            linearCity = itemView.findViewById(R.id.linearCity);
        }
    }
}
