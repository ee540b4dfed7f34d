/*
 * Shows each active offer as an image with rounded corners; tapping the image opens
 * ActivityOfferDetail for that offer. The image URL is Constant.OFFER_IMAGE_URL followed by the
 * offer's image name. An empty name loads the placeholder resource with the same rounding. The
 * list is held as passed, and getItemCount reads its size on each call.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.ActivityOfferDetail;
import com.zenrimex.medgreen.model.ActiveOffer;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.CustomViewHolder>{

    public Context context;
    public List<ActiveOffer> offerlist;

    public OfferAdapter(Context context, List<ActiveOffer> offerlist) {
        this.context = context;
        this.offerlist = offerlist;
    }

    @Override
    public OfferAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflates with the stored context rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_offer, parent, false);
        return new OfferAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final  int i) {
        final ActiveOffer offer = offerlist.get(i);
        // getImage must not be null, since equalsIgnoreCase is called on it directly.
        if (!offer.getImage().equalsIgnoreCase("")) {
            Picasso.get().load(Constant.OFFER_IMAGE_URL+offer.getImage()).transform(new Rounded(40, Rounded.Corners.ALL)).into(holder.offerimage);
        }
        else {
            Picasso.get().load(R.mipmap.placeholder).transform(new Rounded(40, Rounded.Corners.ALL)).into(holder.offerimage);
        }
        // The listener captures the offer from this bind and is replaced each time the holder is
        // rebound.
        holder.offerimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,ActivityOfferDetail.class);
                // The detail screen must read the offer under the key "data".
                intent.putExtra("data", offer);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return offerlist.size();
    }
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView offerimage;

        public CustomViewHolder(View itemView) {
            super(itemView);
            offerimage = (ImageView)itemView.findViewById(R.id.offerimg);
        }
    }
}
