/*
 * Shows mod rows from the content provider in a vertical RecyclerView and opens ModActivity for a
 * tapped row. onCreateView builds the adapter over modsList and starts a cursor loader in the
 * activity's loader manager. onLoadFinished refills that same list from the cursor and notifies
 * the adapter, and onClick reads the tapped entry back out of it. Subclasses change only the
 * loader id, the adapter and the query.
 */
package net.dalrotor.gunsmods;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.dalrotor.gunsmods.adapter.ModsAdapter;
import net.dalrotor.gunsmods.entity.Mod;
import net.dalrotor.gunsmods.interfaces.Interface;

/**
 * First tab. Lists all mods from the content provider with their category and opens ModActivity
 * on tap.
 */
public class Fragment1 extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, Interface.ItemClickListener {
    /**
     * Every tab queries this one provider URI; a subclass narrows the rows with a selection.
     */
    final Uri DATA_URI = Uri.parse("content://net.dalrotor.gunsmods.providers.GUNSMODS/items");
    /**
     * Key of this tab's loader in the activity-wide LoaderManager, so each subclass must set its
     * own value, or two tabs would share one loader and its results.
     */
    int loaderId = 1;
    /**
     * Shared with the adapter and filled in place, never replaced, so the adapter keeps seeing the
     * current rows.
     */
    List<Mod> modsList = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    public static Fragment1 newInstance() {
        return new Fragment1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_1, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // When the view is recreated, the loader with this id still exists; restarting makes it
        // load again so the newly built adapter gets rows, while initLoader creates it the first
        // time.
        if (getActivity().getSupportLoaderManager().getLoader(loaderId) != null) {
            getActivity().getSupportLoaderManager().restartLoader(loaderId, null, this);
        } else {
            getActivity().getSupportLoaderManager().initLoader(loaderId, null, this);
        }
        return rootView;
    }

    RecyclerView.Adapter createAdapter() {
        ModsAdapter modsAdapter = new ModsAdapter(getActivity(), getActivity(), modsList);
        modsAdapter.setClickListener(this);
        return modsAdapter;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(getActivity(), DATA_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor leaves the previous rows in place. The cursor belongs to the
        // loader, so it is not closed here.
        if (data != null && data.getCount() > 0) {
            modsList.clear();
            data.moveToFirst();
            while (!data.isAfterLast()) {
                Mod mod = new Mod();
                // Columns are looked up by name, so the order of the provider's columns doesn't
                // matter.
                mod.setId(data.getInt(data.getColumnIndex("id")));
                mod.setName(data.getString(data.getColumnIndex("name")));
                mod.setIUrl(data.getString(data.getColumnIndex("i_url")));
                mod.setCategory(data.getString(data.getColumnIndex("category")));
                mod.setP(data.getInt(data.getColumnIndex("p")));
                modsList.add(mod);
                data.moveToNext();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent(getActivity(), ModActivity.class);
        // position indexes modsList, which holds the rows in the order the adapter shows them.
        intent.putExtra("id", modsList.get(position).getId());
        intent.putExtra("name", modsList.get(position).getName());
        startActivity(intent);
    }
}
