/*
 * Adapter that binds stored ad apps to item_ads cells. onCreateViewHolder inflates a cell, Holder
 * caches its txt_name view, and onBindViewHolder fills that view and sets a click listener for the
 * row at that position. The list is kept by reference, so the item count follows whatever the
 * caller's list holds.
 */
package sollebex.nikunj.nikads.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.model.AdsResponce;

/**
 * Grid of advertised apps: a cell shows the app's name, a tap opens its store page.
 */
public class AdsRecylerView extends RecyclerView.Adapter<AdsRecylerView.Holder> {
    private Context context;
    private List<AdsResponce> list;

    public AdsRecylerView(Context context, List<AdsResponce> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the cell its layout params from the
        // RecyclerView, while the RecyclerView does the attaching itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_ads, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final AdsResponce app = list.get(position);
        holder.txtName.setText(app.getName());
        // A new listener is set on every bind because holders are recycled; the final local
        // captures this row's app, so a reused cell opens the right package.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackagename())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView txtName;

        Holder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
        }
    }
}
