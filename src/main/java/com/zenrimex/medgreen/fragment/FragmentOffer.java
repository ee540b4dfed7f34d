/*
 * Shows active offers in a two-column grid. onViewCreated sends the offer request and binds an
 * OfferAdapter to listoffer. vResponse later refills that same list and notifies the adapter, so
 * the grid fills in place without needing a new adapter.
 */
package com.zenrimex.medgreen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.adapter.OfferAdapter;
import com.zenrimex.medgreen.model.ActiveOffer;
import com.zenrimex.medgreen.model.OfferList;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentOffer extends Fragment implements VolleyResponseInterface {
    private RecyclerView offerlist;
    private OfferAdapter adapter;
    /**
     * Shared with the adapter. vResponse clears and refills it rather than assigning a new list,
     * which would leave the adapter holding the old one.
     */
    private List<ActiveOffer> listoffer=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_offer,container,false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        offerlist=getView().findViewById(R.id.offerlist);
        getOffer();
        offerlist.setLayoutManager(new GridLayoutManager(getContext(),2));
        adapter=new OfferAdapter(getContext(),listoffer);
        offerlist.setAdapter(adapter);

    }
    private void getOffer() {

        // When offline nothing is requested and no message is shown, so the grid stays empty.
        if (Utility.isNetworkAvaliable(getContext())) {

            HashMap<String, String> param = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, getContext(), Constant.GET_OFFER, Constant.GET_OFFER_URL, param);

        }
    }

    @Override
    public void vResponse(int requestId, String resultResponse) {

        if (requestId == Constant.GET_OFFER) {
            OfferList offers = new Gson().fromJson(resultResponse, OfferList.class);
            // Status 500 is treated as an ended session and opens the logout dialog.
            if (offers.getStatus() == 500) {
                Utility.showLogOutDialog(getContext());

            }
            // The list is replaced only for status 200 with a data block present; otherwise the
            // earlier entries stay.
            if (offers.getStatus()  == 200 && offers.getOfferData() !=  null){
                listoffer.clear();
                listoffer.addAll(offers.getOfferData().getActiveOffer());
                adapter.notifyDataSetChanged();

            }
        }

    }

    /**
     * Errors are ignored, and the grid keeps its current contents.
     */
    @Override
    public void vErrorMsg(int requestId, String error) {

    }
}
