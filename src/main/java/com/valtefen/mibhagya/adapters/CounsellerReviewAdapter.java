/*
 * Shows a list of reviews, one row per entry in AllReviewResponseParser.counsellor_review, using
 * the counseller_detail_review_row layout. onBindViewHolder copies the reviewer name, start time,
 * review text and rating into each row unformatted. Holders set their fonts once, when they are
 * created, from three font files read from assets.
 */
package com.valtefen.mibhagya.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.responseparsers.AllReviewResponseParser;

public class CounsellerReviewAdapter extends RecyclerView.Adapter<CounsellerReviewAdapter.ProductViewHolder> {
    Activity context;
    private AllReviewResponseParser allReviewResponseParser;

    public CounsellerReviewAdapter(Activity context, AllReviewResponseParser counsellerReviewItems) {
        this.context = context;
        this.allReviewResponseParser = counsellerReviewItems;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.counseller_detail_review_row, parent, false);
        ProductViewHolder productViewHolder = new ProductViewHolder(view);
        return productViewHolder;
    }

    @Override

    public void onBindViewHolder(final ProductViewHolder holder, final int position) {

        // counsellor_review and the entry at this position must be non-null; the values are placed
        // as received.
        holder.tvName.setText(allReviewResponseParser.counsellor_review.get(position).name);
        holder.tvDate.setText(allReviewResponseParser.counsellor_review.get(position).start_time);
        holder.tvDescription.setText(allReviewResponseParser.counsellor_review.get(position).couns_review);
        holder.tvStars.setText(allReviewResponseParser.counsellor_review.get(position).couns_rating);

    }

    @Override
    public int getItemCount() {
        // counsellor_review must be non-null; an empty list leaves the screen without rows.
        return allReviewResponseParser.counsellor_review.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids shift if the list order changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type means holders are not shared between positions.
        return position;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvStars;
        private TextView tvDescription;
        private TextView tvDate;
        /**
         * tvValue is found and styled here, but no text is assigned to it in this adapter.
         */
        private TextView tvValue;

        public ProductViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvStars = view.findViewById(R.id.tvStars);
            tvDescription = view.findViewById(R.id.tvDescription);
            tvDate = view.findViewById(R.id.tvDate);
            tvValue = view.findViewById(R.id.tvValue);

            // Fonts are loaded from assets for each new holder rather than being shared.
            Typeface poppinsRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Regular.ttf");
            Typeface poppinsBold = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Bold.ttf");
            Typeface poppinsMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Medium.ttf");

            tvName.setTypeface(poppinsMedium);
            tvStars.setTypeface(poppinsMedium);
            tvDescription.setTypeface(poppinsRegular);
            tvDate.setTypeface(poppinsBold);
            tvValue.setTypeface(poppinsRegular);
        }
    }
}
