/*
 * Binds doctor entries to expandable cards showing a photo, name, experience, charge, service
 * area, education and a nested grid of specializations. Each bind fills these fields from the
 * entry and lets the two arrow icons expand or collapse an extra details section. It also builds a
 * new RecyclerSpecializationAdapter from the comma-separated specializations. The inquiry button
 * hands the whole entry to the hosting ActivityDoctorList.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.model.ResponseMainDoctorList;
import com.zenrimex.medgreen.unused.ActivityDoctorList;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.GridSpacingItemDecoration;
import com.zenrimex.medgreen.utilz.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerDoctorListAdapter extends RecyclerView.Adapter<RecyclerDoctorListAdapter.CustomViewHolder> {

    public Context context;
    public List<ResponseMainDoctorList.Doctor_list> doctor_list;
    /**
     * Holds only the adapter built by the most recent bind. Each row's grid keeps its own adapter
     * through setAdapter.
     */
    private RecyclerSpecializationAdapter recyclerSpecialistAdatper;

    public RecyclerDoctorListAdapter(Context context, List<ResponseMainDoctorList.Doctor_list> doctor_list) {
        this.context = context;
        this.doctor_list = doctor_list;
    }

    @Override
    public RecyclerDoctorListAdapter.CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View customView = LayoutInflater.from(context).inflate(R.layout.row_layout_physiotherapist, viewGroup, false);
        return new RecyclerDoctorListAdapter.CustomViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(RecyclerDoctorListAdapter.CustomViewHolder customViewHolder, int i) {
        // Text and images are set only when a value is present. The image, experience, charge and
        // education are cleared when this doctor's field is null.
        if (doctor_list.get(i).profile_image != null) {
            // Photos are resized to 400x400 pixels before they are shown.
            Picasso.get().load(doctor_list.get(i).profile_image).resize(400, 400).into(customViewHolder.imgDoctor);
        } else {
            // Cancelling first stops a pending load started for an earlier row from landing in
            // this reused view.
            Picasso.get().cancelRequest(customViewHolder.imgDoctor);
            customViewHolder.imgDoctor.setImageDrawable(null);
        }
        // When both name parts exist they are joined with a space. Otherwise whichever part is
        // present is used alone.
        if (doctor_list.get(i).first_name != null && doctor_list.get(i).last_name != null) {
            customViewHolder.txtDoctorName.setText(doctor_list.get(i).first_name + " " + doctor_list.get(i).last_name);
        } else if (doctor_list.get(i).first_name != null) {
            customViewHolder.txtDoctorName.setText(doctor_list.get(i).first_name);
        } else if (doctor_list.get(i).last_name != null) {
            customViewHolder.txtDoctorName.setText(doctor_list.get(i).last_name);
        }
        if (doctor_list.get(i).relevant_experience != null) {
            // An experience of 5 shows as "5 years", and a charge of 500 shows as "500 Rs.".
            customViewHolder.txtDoctorExperience.setText(doctor_list.get(i).relevant_experience + " years");
        } else {
            customViewHolder.txtDoctorExperience.setText("");
        }
        if (doctor_list.get(i).average_charge_session != null) {
            customViewHolder.txtDoctorCharges.setText(doctor_list.get(i).average_charge_session + " Rs.");
        } else {
            customViewHolder.txtDoctorCharges.setText("");
        }

        // The Context must be ActivityDoctorList, otherwise the cast fails on tap. The entry at
        // index i is read when the button is pressed.
        customViewHolder.btnSendInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityDoctorList) context).sendInquiry(doctor_list.get(i));
            }
        });

        // imgMore and imgOpen swap visibility to expand and collapse linearMore. The expanded
        // state is kept only in the views' visibility, not in the data.
        customViewHolder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customViewHolder.imgMore.setVisibility(View.GONE);
                customViewHolder.imgOpen.setVisibility(View.VISIBLE);
                customViewHolder.linearMore.setVisibility(View.VISIBLE);

            }
        });
        customViewHolder.imgOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customViewHolder.imgMore.setVisibility(View.VISIBLE);
                customViewHolder.imgOpen.setVisibility(View.GONE);
                customViewHolder.linearMore.setVisibility(View.GONE);

            }
        });

        // Empty strings count as missing. Localities "North" with city "East" give "North, East",
        // and either value alone is shown by itself.
        if (doctor_list.get(i).localities_serve != null && !doctor_list.get(i).localities_serve.equalsIgnoreCase("")) {
            if (doctor_list.get(i).city_service != null && !doctor_list.get(i).city_service.equalsIgnoreCase("")) {

                customViewHolder.txtServiceArea.setText(doctor_list.get(i).localities_serve + ", " + doctor_list.get(i).city_service);
            } else {
                customViewHolder.txtServiceArea.setText(doctor_list.get(i).localities_serve);
            }
        } else if (doctor_list.get(i).city_service != null && !doctor_list.get(i).city_service.equalsIgnoreCase("")) {
            customViewHolder.txtServiceArea.setText(doctor_list.get(i).city_service);
        }

        if (doctor_list.get(i).education != null) {
            customViewHolder.txtEducation.setText(doctor_list.get(i).education);
        } else {
            customViewHolder.txtEducation.setText("");
        }

        // The grid has three columns and a spacing of 10. The text is split on commas without
        // trimming, so "Ortho, Sports" gives "Ortho" and " Sports".
        if (doctor_list.get(i).specialization_s != null && !doctor_list.get(i).specialization_s.equalsIgnoreCase("")) {
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            // recycled holders already carry the spacing decoration
            if (customViewHolder.recyclerSpecialist.getItemDecorationCount() == 0) {
                customViewHolder.recyclerSpecialist.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
            }
            customViewHolder.recyclerSpecialist.setLayoutManager(manager);

            String[] specializationList = doctor_list.get(i).specialization_s.split(",");
            recyclerSpecialistAdatper = new RecyclerSpecializationAdapter(context, specializationList);
            customViewHolder.recyclerSpecialist.setAdapter(recyclerSpecialistAdatper);
        } else {
            // Clearing the adapter keeps a reused holder from showing another doctor's
            // specializations.
            customViewHolder.recyclerSpecialist.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return doctor_list.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imgDoctor;
        public ImageView imgMore,imgOpen;
        public CustomTextView txtDoctorName, txtDoctorExperience, txtDoctorCharges, txtServiceArea, txtEducation;
        public Button btnSendInquiry;
        public RecyclerView recyclerSpecialist;
        public LinearLayout linearMore;

        public CustomViewHolder(View itemView_) {
            super(itemView_);
            this.imgDoctor = itemView_.findViewById(R.id.imgDoctor);
            this.imgMore = itemView_.findViewById(R.id.imgMore);
            this.imgOpen = itemView_.findViewById(R.id.imgOpen);
            this.txtDoctorName = itemView_.findViewById(R.id.txtDoctorName);
            this.txtDoctorExperience = itemView_.findViewById(R.id.txtDoctorExperience);
            this.txtDoctorCharges = itemView_.findViewById(R.id.txtDoctorCharges);
            this.txtServiceArea = itemView_.findViewById(R.id.txtServiceArea);
            this.txtEducation = itemView_.findViewById(R.id.txtEducation);
            this.btnSendInquiry = itemView_.findViewById(R.id.btnSendInquiry);
            this.recyclerSpecialist = itemView_.findViewById(R.id.recyclerSpecialist);
            linearMore = itemView_.findViewById(R.id.linearMore);
        }
    }
}
