/*
 * Extends ShowAllDetailsAdapter's card binding so that tapping a card opens that reward's
 * RewardLink with an ACTION_VIEW intent started from the adapter's context.
 */
package com.cylavan.systems.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cylavan.systems.Model.User;

import java.util.ArrayList;

/**
 * The reward lists: ShowAllDetailsAdapter's cards, where a tap opens the reward's RewardLink.
 */
public class CategoryDetailAdapter extends ShowAllDetailsAdapter {

    private Context context;
    private ArrayList<User> arrayList;

    public CategoryDetailAdapter(Context context, ArrayList<User> arrayList) {
        super(context, arrayList, 0);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public void onBindViewHolder(final ShowAllDetailsAdapter.Holder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up by the holder's current adapter position when the tap happens,
                // not by the position it was bound at, so a card that has moved since binding
                // still opens its own link.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(arrayList.get(holder.getAdapterPosition()).RewardLink)));
            }
        });
    }
}
