/*
 * Shows a list of Mod entries in a RecyclerView, each row holding the mod's name, a picture
 * fetched by Picasso from the mod's image URL, and a marker shown only when the mod's p value is
 * 1. onCreateViewHolder inflates a row and builds a holder that looks up its views once.
 * onBindViewHolder then fills those views for a given list position. Taps go through the holder to
 * whatever listener setClickListener last stored, which is read at click time, so it can be set
 * after the adapter is attached.
 */
package net.dalrotor.gunsmods.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.dalrotor.gunsmods.R;
import net.dalrotor.gunsmods.entity.Mod;
import net.dalrotor.gunsmods.interfaces.Interface;

public class Mods2Adapter extends RecyclerView.Adapter<Mods2Adapter.ListView_Holder> {

    private static final String LOG_TAG = "Mods2Adapter";
    private Context context;
    private Interface.ItemClickListener clickListener;
    private List<Mod> arrayList;
    private Activity activity;

    public Mods2Adapter(Activity activity, Context context, List<Mod> arrayList)
    { this.context = context; this.arrayList = arrayList; this.activity = activity;}


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no rows instead of failing.
        return (null != arrayList ? arrayList.size() : 0);
    }

    @Override
    public void onBindViewHolder(final ListView_Holder mainHolder, int position) {
        Mod model = arrayList.get(position);

        //Setting text view title
        mainHolder.txtName.setText(model.getName());
        // Both branches set visibility because holders are reused. Without the else branch, a row
        // bound to a p=1 mod and later rebound to a p=0 mod would keep showing the marker.
        if (model.getP() == 1) mainHolder.txtNew.setVisibility(View.VISIBLE);
        else mainHolder.txtNew.setVisibility(View.GONE);
        Log.d(LOG_TAG, "Load img "+model.getIUrl());
        // The loading image shows until the download ends, and the not-found image shows if it
        // fails. Because the target is the holder's ImageView, rebinding a recycled holder
        // replaces the earlier request for that view.
        Picasso.with(context).load(model.getIUrl()).placeholder(R.mipmap.loading).error(R.mipmap.noimagefound).into(mainHolder.imageView);

    }

    @Override
    public ListView_Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mods2_list_item, viewGroup, false);

        ListView_Holder listHolder = new ListView_Holder(view);
        return listHolder;
    }

    public class ListView_Holder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private TextView txtName, txtNew;
        private ImageView imageView;


        public ListView_Holder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtName3);
            imageView = view.findViewById(R.id.imageView2);
            txtNew = view.findViewById(R.id.txtNew2);

            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v, getAdapterPosition());
            }
        }
    }

    public void setClickListener(Interface.ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


}
