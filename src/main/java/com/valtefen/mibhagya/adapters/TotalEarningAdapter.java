/*
 * Lists a counsellor's earning transactions from the parsed server reply, one row per entry of
 * counsellor_transaction. Each row takes one of two forms, chosen by its admin_paid text. The
 * first is a call credit with caller name, time and call duration. The second is a payout with a
 * paid icon, the paid amount and the label "Earning : Paid". The inner holder finds the row views
 * and sets their fonts when it is created, and onBindViewHolder fills them and shows or hides them
 * to suit the row's form.
 */
package com.valtefen.mibhagya.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.responseparsers.TotalEarningResponseParser;

public class TotalEarningAdapter extends RecyclerView.Adapter<TotalEarningAdapter.ProductViewHolder> {

    TotalEarningResponseParser totalEarningResponseParser;
    Activity context;

    public TotalEarningAdapter(Activity context, TotalEarningResponseParser totalEarningResponseParser) {
        this.context = context;
        this.totalEarningResponseParser = totalEarningResponseParser;

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View postView = inflater.inflate(R.layout.total_earning_row, parent, false);
        TotalEarningAdapter.ProductViewHolder viewHolder = new TotalEarningAdapter.ProductViewHolder(postView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        // The test is an exact string match: "0.00" takes the credit form, and any other text,
        // such as "0" or "500.00", takes the payout form. Example: admin_paid "0.00" with credit
        // "150" shows "₹ 150", while admin_paid "500.00" shows "₹ 500.00".
        if (totalEarningResponseParser.counsellor_transaction.get(position).admin_paid.equals("0.00")) {
            TextView textViewAmount = holder.tvAmount;
            textViewAmount.setText("₹ " + totalEarningResponseParser.counsellor_transaction.get(position).credit);
            TextView textViewName = holder.tvName;
            textViewName.setText(totalEarningResponseParser.counsellor_transaction.get(position).name);
            TextView textViewDate = holder.tvTime;
            textViewDate.setText(totalEarningResponseParser.counsellor_transaction.get(position).date);

            TextView textViewStatus = holder.tvDuration;
            // The duration follows the label with no space, so call_time "12" shows "Call Duration
            // :12".
            textViewStatus.setText("Call Duration :" + totalEarningResponseParser.counsellor_transaction.get(position).call_time);
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
            // tvStatus2 is hidden in both forms.
            holder.tvStatus2.setVisibility(View.GONE);

        } else {

            // Payout rows set the paid icon as the image's background and hide the duration. They
            // make tvStatus invisible, so it keeps its space, and reuse tvName for a fixed label
            // instead of a name.
            ImageView imageView = holder.ivProfileImage;
            imageView.setBackgroundResource(R.mipmap.paid_icon);
            TextView textViewAmount = holder.tvAmount;
            textViewAmount.setText("₹ " + totalEarningResponseParser.counsellor_transaction.get(position).admin_paid);
            TextView textViewDate = holder.tvTime;
            textViewDate.setText(totalEarningResponseParser.counsellor_transaction.get(position).date);
            holder.tvDuration.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.INVISIBLE);
            holder.tvName.setText("Earning : " + "Paid");
            holder.tvStatus2.setVisibility(View.GONE);


        }



    }

    @Override
    public int getItemCount() {
        // The row count is the size of counsellor_transaction. admin_paid must be non-null on
        // every row, since equals is called on it.
        return totalEarningResponseParser.counsellor_transaction.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so each holder is only rebound to the position it was made
        // for. The icon and tvStatus changes from the payout branch are therefore never carried
        // into a credit row at another position.
        return position;
    }


    /**
     * Inner class so it can use the adapter's Activity to load font assets. It finds the row views
     * once, giving Bold to the amount, name and status, Regular to the time and duration, and
     * Medium to tvStatus2.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvTime;
        private TextView tvDuration;
        private TextView tvAmount;
        private TextView tvDate;
        private TextView tvStatus;
        private RelativeLayout rlRoot;
        private ImageView ivProfileImage;
        private TextView tvStatusTobePaid;
        private TextView tvAmountTobePaid;
        private RelativeLayout rlRoot2;
        private TextView tvStatus2;



        public ProductViewHolder(View itemView) {
            super(itemView);

            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            rlRoot = itemView.findViewById(R.id.rlRoot);
            ivProfileImage = itemView.findViewById(R.id.ivProfileImage);
            tvStatusTobePaid = itemView.findViewById(R.id.tvStatusTobePaid);
            tvAmountTobePaid = itemView.findViewById(R.id.tvAmountTobePaid);
            rlRoot2 = itemView.findViewById(R.id.rlRoot2);
            tvStatus2 = itemView.findViewById(R.id.tvStatus2);

            Typeface poppinsRegular = Typeface.createFromAsset(context.getAssets(), "fonts/" + "Poppins-Regular.ttf");
            Typeface poppinsBold = Typeface.createFromAsset(context.getAssets(), "fonts/" + "Poppins-Bold.ttf");
            Typeface poppinsSemiBold = Typeface.createFromAsset(context.getAssets(), "fonts/" + "Poppins-SemiBold.ttf");
            Typeface poppinsMedium = Typeface.createFromAsset(context.getAssets(), "fonts/" + "Poppins-Medium.ttf");

            tvAmount.setTypeface(poppinsBold);
            tvDuration.setTypeface(poppinsRegular);
            tvName.setTypeface(poppinsBold);
            tvTime.setTypeface(poppinsRegular);
            tvStatus.setTypeface(poppinsBold);
            tvStatus2.setTypeface(poppinsMedium);


        }
    }
}
