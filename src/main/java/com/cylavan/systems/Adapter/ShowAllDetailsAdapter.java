/*
 * Shows a list of User reward records as RecyclerView rows built from item_catdetails, with one
 * row for each list entry. onCreateViewHolder inflates a row and wraps it in a Holder, and
 * onBindViewHolder fills that Holder for a position. getItemCount reads its size from the same
 * ArrayList the constructor was given. That list is shared rather than copied, so changes made
 * through any other reference change what the adapter reports.
 */
package com.cylavan.systems.Adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylavan.systems.Model.User;
import com.cylavan.systems.R;

import java.util.ArrayList;

public class ShowAllDetailsAdapter extends RecyclerView.Adapter<ShowAllDetailsAdapter.Holder> {


    private Context context;
    private ArrayList<User> arrayList;
    private int Cat;

    public ShowAllDetailsAdapter(Context context, ArrayList<User> arrayList, int cat) {
        this.context = context;
        this.arrayList = arrayList;
        this.Cat = cat;

    }

    @Override
    public ShowAllDetailsAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_catdetails, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final ShowAllDetailsAdapter.Holder holder, final int position) {

        // RewardType must be non-null here because equalsIgnoreCase is called on it. The value
        // "spin" in any letter case, such as "SPIN", picks the spin icon, and every other value
        // picks the coin icon.
        if (arrayList.get(position).RewardType.equalsIgnoreCase("spin")) {
            holder.showimage.setImageDrawable(context.getResources().getDrawable(R.drawable.spinico));
        } else {
            holder.showimage.setImageDrawable(context.getResources().getDrawable(R.drawable.coinico));
        }

        // RewardName must also be non-null. trim removes leading and trailing whitespace, so "
        // Bonus " is shown as "Bonus".
        holder.txt_cat_title.setText(arrayList.get(position).RewardName.trim());

        // The card view is never looked up in the holder, so it may be null here
        if (holder.card_category_details != null) {
            holder.card_category_details.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {


                    return false;
                }
            });
        }

    }


    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Looks up the title and icon views once for each inflated row, so later rebinds reuse them
     * instead of searching the layout again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private TextView txt_cat_title;
        private CardView card_category_details;
        private ImageView showimage;

        public Holder(View itemView) {
            super(itemView);
            txt_cat_title = itemView.findViewById(R.id.txt_cat_title);
            showimage = itemView.findViewById(R.id.Showimage);


        }
    }
}
