/*
 * Binds Mod entries to text-only rows of the mods1 layout: each row shows the mod's name, its
 * category and a marker only when p equals 1. The RecyclerView asks onCreateViewHolder for a
 * holder, which finds the three text views once and registers itself as the row's click handler.
 * It then calls onBindViewHolder to fill the views for each position. Clicks are passed with the
 * adapter position to the listener given to setClickListener, which is read at click time.
 */
package net.dalrotor.gunsmods.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.dalrotor.gunsmods.R;
import net.dalrotor.gunsmods.entity.Mod;
import net.dalrotor.gunsmods.interfaces.Interface;

public class ModsAdapter extends RecyclerView.Adapter<ModsAdapter.ListView_Holder> {

    private static final String LOG_TAG = "CategorySalesAdapter";
    private Context context;
    private Interface.ItemClickListener clickListener;
    private List<Mod> arrayList;
    private Activity activity;

    public ModsAdapter(Activity activity, Context context, List<Mod> arrayList)
    { this.context = context; this.arrayList = arrayList; this.activity = activity;}


    @Override
    public int getItemCount() {
        // With no list, the adapter reports zero rows.
        return (null != arrayList ? arrayList.size() : 0);
    }

    @Override
    public void onBindViewHolder(final ListView_Holder mainHolder, int position) {
        Mod model = arrayList.get(position);

        //Setting text view title
        mainHolder.txtName.setText(model.getName());
        mainHolder.txtCategory.setText(model.getCategory());
        // Both branches are needed because holders are recycled: a row that showed the marker for
        // a p=1 mod must hide it when rebound to any other value.
        if (model.getP() == 1) mainHolder.txtNew.setVisibility(View.VISIBLE);
        else mainHolder.txtNew.setVisibility(View.GONE);

    }

    @Override
    public ListView_Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only for layout parameters. attachToRoot is false because the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mods1_list_item, viewGroup, false);

        ListView_Holder listHolder = new ListView_Holder(view);
        return listHolder;
    }

    public class ListView_Holder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private TextView txtName, txtCategory, txtNew;


        public ListView_Holder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtName3);
            txtCategory = view.findViewById(R.id.txtCategory);
            txtNew = view.findViewById(R.id.txtNew);

            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // No listener set means taps are ignored; the position passed can be
            // RecyclerView.NO_POSITION (-1) during removal.
            if (clickListener != null) {
                clickListener.onClick(v, getAdapterPosition());
            }
        }
    }

    public void setClickListener(Interface.ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


}
