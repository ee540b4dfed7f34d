/*
 * Lists a user's diseases, each with a radio button, and lets one be picked. A click stores the
 * row's current adapter position and reports the disease name and id to the hosting
 * ActivityPhysioTherapy. It then rebinds all rows so only the picked one stays checked. The
 * context passed in must be that activity, because the click handler casts it.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.model.ResponseMainPhysio;
import com.zenrimex.medgreen.unused.ActivityPhysioTherapy;
import com.zenrimex.medgreen.utilz.CustomTextView;

import java.util.List;

public class RecyclerPhysioProblemAdapter extends RecyclerView.Adapter<RecyclerPhysioProblemAdapter.CustomViewHolder> {

	public List<ResponseMainPhysio.User_diseases> physioList;
	public Context mContext;
	/**
	 * Position of the picked row, kept per adapter instance; it is -1 until the first click, so no
	 * row starts checked.
	 */
	private int lastCheckedPosition = -1;

	public RecyclerPhysioProblemAdapter(Context context, List<ResponseMainPhysio.User_diseases> physioList) {
		this.mContext = context;
		this.physioList = physioList;
	}

	public class CustomViewHolder extends RecyclerView.ViewHolder {
		public CustomTextView txtProblem;
		public RadioButton radioProblem;

		public CustomViewHolder(View view) {
			super(view);
			this.radioProblem = (RadioButton) view.findViewById(R.id.radioProblem);
			this.txtProblem = (CustomTextView) view.findViewById(R.id.txtProblem);
			// The listener is attached once per holder and asks for the position at click time, so
			// it stays correct when the holder is rebound to other rows.
			radioProblem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// getAdapterPosition returns NO_POSITION (-1) during layout changes; such
					// clicks are ignored and the pending rebind restores the checked state.
					int position = getAdapterPosition();
					if (position == RecyclerView.NO_POSITION) {
						return;
					}
					// Stored before the callback and the rebind so that onBindViewHolder sees the
					// new selection; e.g. clicking row 3 and then row 1 leaves only row 1 checked.
					lastCheckedPosition = position;
					((ActivityPhysioTherapy) mContext).getSelectedDieses(physioList.get(lastCheckedPosition).diseases,physioList.get(lastCheckedPosition).id);
					notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.row_layout_physio_problem, viewGroup, false);
		CustomViewHolder viewHolder = new CustomViewHolder(v);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final CustomViewHolder customViewHolder, final int i) {
		customViewHolder.txtProblem.setText(physioList.get(i).diseases);
		customViewHolder.radioProblem.setChecked(i == lastCheckedPosition);
	}

	@Override
	public int getItemCount() {
		return physioList.size();
	}
}
