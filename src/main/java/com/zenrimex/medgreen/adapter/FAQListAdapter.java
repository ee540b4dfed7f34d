/*
 * Shows FAQ entries as rows that hold a question and its answer, and toggles the answer when the
 * question is tapped. A tap on a hidden answer calls expand, which makes the answer visible,
 * measures its natural height and starts an animator from zero to that height. A tap on a visible
 * answer calls collapse, which animates from its current height to zero and hides the view once
 * the animation ends. Both paths build their animator through slideAnimator, whose update listener
 * only reads the animated value.
 */
package com.zenrimex.medgreen.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.model.ResponseMainFAQList;
import com.zenrimex.medgreen.utilz.CustomTextView;

import java.util.List;

public class FAQListAdapter extends RecyclerView.Adapter<FAQListAdapter.CustomViewHolder> {
    public Context context;
    List<ResponseMainFAQList.Faq_list> dataList;
    /**
     * Holds the animator last started by expand; collapse uses its own local animator and leaves
     * this field unchanged.
     */
    private ValueAnimator mAnimator;
    public FAQListAdapter(Context context, List<ResponseMainFAQList.Faq_list> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_layout_faq, viewGroup, false);
        CustomViewHolder viewHolder = new CustomViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int i) {
        customViewHolder.txtQuestion.setText(dataList.get(i).question);
        customViewHolder.txtAnswer.setText(dataList.get(i).answer);

        customViewHolder.txtQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is the only open or closed state: GONE counts as closed, while both
                // VISIBLE and INVISIBLE lead to collapse.
                if(customViewHolder.txtAnswer.getVisibility() == View.GONE){
                    expand(customViewHolder.txtAnswer);
                }else{
                    collapse(customViewHolder.txtAnswer);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        CustomTextView txtQuestion;
        CustomTextView txtAnswer;
        public CustomViewHolder(View view) {
            super(view);
            txtQuestion = (CustomTextView) view.findViewById(R.id.txtQuestion);
            txtAnswer = (CustomTextView) view.findViewById(R.id.txtAnswer);
        }
    }

    private void expand(final View v) {
        v.setVisibility(View.VISIBLE);
        // Measuring with UNSPECIFIED in both directions gives the height the view wants without
        // parent limits, and that height becomes the animation's end value.
        v.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mAnimator = slideAnimator(0, v.getMeasuredHeight());
        mAnimator.start();
    }

    private void collapse(final View summary) {
        // Starts from the laid-out height, so a view that has not been laid out yet reports 0 and
        // the animation runs from 0 to 0.
        int finalHeight = summary.getHeight();

        ValueAnimator mAnimator = slideAnimator(finalHeight, 0);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The view is hidden only when the animation ends, so a second tap during the
                // animation still sees it as visible and starts another collapse.
                summary.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mAnimator.start();
    }

    private ValueAnimator slideAnimator(int start, int end) {

        // ofInt produces integer values from start to end over the default duration.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
            }
        });
        return animator;
    }

}
