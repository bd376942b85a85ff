/*
 * Shows a list of notifications parsed from the server, one row per entry, each row giving a
 * title, a description and a date. onCreateViewHolder inflates the noti_row layout, and the inner
 * holder finds its three text views and sets their fonts. onBindViewHolder fills the texts and,
 * based on the row's title and type, attaches a click listener that opens TotalEarningActivity or
 * SliderActivity, or attaches none. The row count and all row data come from the notifications
 * list of the parser passed to the constructor, read again on every call.
 */
package com.valtefen.mibhagya.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.activity.SliderActivity;
import com.valtefen.mibhagya.activity.TotalEarningActivity;
import com.valtefen.mibhagya.responseparsers.GetNotificationResponseParser;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ProductViewHolder> {

    GetNotificationResponseParser getNotificationResponseParser;
    /**
     * Activity used to start the screens opened by row clicks and, from the inner holder, to load
     * font assets.
     */
    Activity context;

    public NotificationAdapter(Activity context, GetNotificationResponseParser getNotificationResponseParser) {
        this.context = context;
        this.getNotificationResponseParser = getNotificationResponseParser;

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View postView = inflater.inflate(R.layout.noti_row, parent, false);
        NotificationAdapter.ProductViewHolder viewHolder = new NotificationAdapter.ProductViewHolder(postView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {

        TextView textViewName = holder.tvName;
        // The description goes into tvDateTime and the date into tvDate, so these view names do
        // not match what they hold.
        textViewName.setText(getNotificationResponseParser.notifications.get(position).title);
        TextView textViewDate = holder.tvDateTime;
        textViewDate.setText(getNotificationResponseParser.notifications.get(position).description);
        TextView textView = holder.tvDate;
        textView.setText(getNotificationResponseParser.notifications.get(position).date);

        // Checks run in this order and the first match wins: two exact titles, then the type
        // "information", then the title "User waiting.", then the fallback. So a row titled
        // "Credited Successfully." opens TotalEarningActivity even if its type is information,
        // while an information row titled "User waiting." gets no listener. Matching is exact and
        // case-sensitive, and title must be non-null here.
        if (getNotificationResponseParser.notifications.get(position).title.equals("Account Activated.")) {
            // no click action for activation notices
        } else if (getNotificationResponseParser.notifications.get(position).title.equals("Credited Successfully.")) {
            // Credited and transferred rows both open the earnings screen, tagged with ComingFrom
            // "notification".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TotalEarningActivity.class);
                    intent.putExtra("ComingFrom", "notification");
                    context.startActivity(intent);
                }
            });
        } else if (getNotificationResponseParser.notifications.get(position).title.equals("Money transferred.")) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TotalEarningActivity.class);
                    intent.putExtra("ComingFrom", "notification");
                    context.startActivity(intent);
                }
            });
        } else if (getNotificationResponseParser.notifications.get(position).notification_type.equals("information")) {
            // informational notifications are not clickable
        } else if (getNotificationResponseParser.notifications.get(position).title.equals("User waiting.")) {
            // Unlike the fallback below, this passes an empty ComingFrom, so SliderActivity
            // receives "" rather than "notification".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SliderActivity.class);
                    intent.putExtra("ComingFrom", "");
                    context.startActivity(intent);
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SliderActivity.class);
                    intent.putExtra("ComingFrom", "notification");
                    context.startActivity(intent);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // The row count follows the parser's list, so that list must be non-null whenever the
        // RecyclerView asks.
        return getNotificationResponseParser.notifications.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder built for position 5 is only ever bound to
     * position 5 again. A listener set in an earlier bind therefore stays on the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Inner (non-static) class so it can reach the adapter's Activity for font assets. It looks up
     * the row's three text views once, giving Medium to the title and Regular to the other two.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvDateTime;
        private TextView tvDate;


        public ProductViewHolder(View itemView) {
            super(itemView);


            tvName = itemView.findViewById(R.id.tvName);
            tvDateTime = itemView.findViewById(R.id.tvDateTime);
            tvDate = itemView.findViewById(R.id.tvDate);


            Typeface poppinsRegular = Typeface.createFromAsset(context.getAssets(), "fonts/" + "Poppins-Regular.ttf");
            Typeface poppinsBold = Typeface.createFromAsset(context.getAssets(), "fonts/" + "Poppins-Bold.ttf");
            Typeface poppinsSemiBold = Typeface.createFromAsset(context.getAssets(), "fonts/" + "Poppins-SemiBold.ttf");
            Typeface poppinsMedium = Typeface.createFromAsset(context.getAssets(), "fonts/" + "Poppins-Medium.ttf");

            tvName.setTypeface(poppinsMedium);
            tvDateTime.setTypeface(poppinsRegular);
            tvDate.setTypeface(poppinsRegular);


        }
    }
}
