/*
 * Supplies a ViewPager with exactly one page, inflated from pager_item_row and added to the
 * container when the pager asks for it. The same inflated view serves as the page key, and both
 * isViewFromObject and destroyItem cast that key to FrameLayout.
 */
package com.valtefen.mibhagya.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.valtefen.mibhagya.R;

public class HomePagerAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;



    public HomePagerAdapter(Context context) {

        mContext = context;
        // The inflater is fetched once here and reused for each page the pager creates.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of pager_item_row to be a FrameLayout, or a
        // ClassCastException is thrown.
        return view == ((FrameLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        View itemView = mLayoutInflater.inflate(R.layout.pager_item_row, container, false);

        container.addView(itemView);
        // The view itself is returned as the page key, which isViewFromObject compares by
        // identity.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed page goes through the same FrameLayout cast as in isViewFromObject.
        container.removeView((FrameLayout) object);
    }
}
