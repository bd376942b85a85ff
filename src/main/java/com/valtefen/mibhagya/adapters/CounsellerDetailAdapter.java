/*
 * Shows a counsellor's reviews, one row per entry in AboutMeResponseParser.counsellor_review,
 * using the counseller_detail_row layout. onBindViewHolder copies the reviewer name, start time,
 * rating and review text into the row as received. Each holder looks up its views and sets fonts
 * loaded from assets once, when it is created.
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
import com.valtefen.mibhagya.responseparsers.AboutMeResponseParser;

public class CounsellerDetailAdapter extends RecyclerView.Adapter<CounsellerDetailAdapter.ProductViewHolder> {
    Activity context;
    AboutMeResponseParser aboutMeResponseParser;

    public CounsellerDetailAdapter(Activity context, AboutMeResponseParser counsellerReviewItems) {
        this.context = context;
        this.aboutMeResponseParser = counsellerReviewItems;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.counseller_detail_row, parent, false);
        ProductViewHolder productViewHolder = new ProductViewHolder(view);
        return productViewHolder;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {

        // counsellor_review and the entry at this position must be non-null; the rating and date
        // are shown as raw strings.
        holder.tvName.setText(aboutMeResponseParser.counsellor_review.get(position).name);
        holder.tvDate.setText(aboutMeResponseParser.counsellor_review.get(position).start_time);
        holder.tvStars.setText(aboutMeResponseParser.counsellor_review.get(position).couns_rating);
        holder.tvDescription.setText(aboutMeResponseParser.counsellor_review.get(position).couns_review);

    }

    @Override
    public int getItemCount() {
        // counsellor_review must be non-null; an empty list shows no rows.
        return aboutMeResponseParser.counsellor_review.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it follows the slot and not the review.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvStars;
        private TextView tvDescription;
        private TextView tvDate;
        /**
         * tvValue is given a font below, but this adapter never sets its text.
         */
        private TextView tvValue;

        public ProductViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvStars = view.findViewById(R.id.tvStars);
            tvDescription = view.findViewById(R.id.tvDescription);
            tvDate = view.findViewById(R.id.tvDate);
            tvValue = view.findViewById(R.id.tvValue);

            // The three font files are read from assets for each holder that is created.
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
