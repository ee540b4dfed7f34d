/*
 * Shows one offer passed in the launching intent under the "data" extra, as a rounded banner image
 * above an HTML description, and the toolbar's navigation icon simply finishes the screen.
 */
package com.zenrimex.medgreen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.model.ActiveOffer;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Picasso;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ActivityOfferDetail extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView offerdetailpic;
    private HtmlTextView tvDetails;
    String dd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offer_detail);

        offerdetailpic = (ImageView)findViewById(R.id.offerdetailpic);
        tvDetails = (HtmlTextView)findViewById(R.id.tvDetails);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The extra must be a serialized ActiveOffer; any exception in the block below, including
        // one from a missing extra, is caught and leaves the image and text unset.
        ActiveOffer activeOffer = (ActiveOffer) this.getIntent().getSerializableExtra("data");

        new Utility(ActivityOfferDetail.this);
        Utility.fabricLog(ActivityOfferDetail.class.getSimpleName());

        try {
            // A non-empty image field selects the banner loaded from OFFER_BANNER_URL with a
            // corner radius argument of 20; an empty one falls back to the local placeholder with
            // 40.
            if(!activeOffer.getImage().equalsIgnoreCase("")){
                Picasso.get().load(Constant.OFFER_BANNER_URL + activeOffer.getBannerImage()).transform(new Rounded(20, Rounded.Corners.ALL)).into(offerdetailpic);
            } else {
                Picasso.get().load(R.mipmap.placeholder).transform(new Rounded(40, Rounded.Corners.ALL)).into(offerdetailpic);
            }
            // The description is rendered as HTML rather than plain text.
            tvDetails.setHtml(activeOffer.getDescription());
        } catch (Exception e){

        }
    }
}
