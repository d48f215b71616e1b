/*
 * Lists the mods whose category is "blocklauncher" and opens a detail screen on tap. The view
 * builds a RecyclerView over modsList, then starts or restarts loader 3, whose CursorLoader
 * queries the content provider. onLoadFinished rebuilds modsList from the cursor and notifies the
 * adapter, and onClick reads the same list by position to pass the chosen mod's id and name to
 * ModActivity.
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

import net.dalrotor.gunsmods.adapter.Mods3Adapter;
import net.dalrotor.gunsmods.entity.Mod;
import net.dalrotor.gunsmods.interfaces.Interface;

public class Fragment3 extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, Interface.ItemClickListener {
    /**
     * This is the same items URI that MainActivity queries and fills from the server.
     */
    final Uri DATA_URI = Uri.parse("content://net.dalrotor.gunsmods.providers.GUNSMODS/items");
    private static final String LOG_TAG = "Fragment3";
    /**
     * The adapter and the click handler share this list, so it is cleared and refilled in place
     * rather than replaced, keeping the adapter's reference valid.
     */
    private List<Mod> modsList = new ArrayList<>();
    private Mods3Adapter adapter;
    private RecyclerView recyclerView;

    public static Fragment3 newInstance() {
        Fragment3 fragment = new Fragment3();
        return fragment;
    }
    public Fragment3() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_1, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearManager);
        adapter = new Mods3Adapter(getActivity(), getActivity(), modsList);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        // Loader 3 lives in the activity's loader manager, so it can outlive this fragment's view.
        // If it already exists it is restarted, which queries again with this fragment as
        // callback; otherwise it is created.
        Loader<Cursor> loader = getActivity().getSupportLoaderManager().getLoader(3);//грузим или рестартуем загрузчик
        if (loader != null) {
            getActivity().getSupportLoaderManager().restartLoader(3, null, this);
        } else {
            getActivity().getSupportLoaderManager().initLoader(3, null, this);
        }

        return rootView;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only rows with category "blocklauncher" are loaded, and the null projection returns all
        // columns.
        String selection = "category = ?";
        String[] selectionArgs = {"blocklauncher"};
        return new CursorLoader(getActivity(), DATA_URI, null, selection, selectionArgs, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor leaves the previous list and adapter untouched. Otherwise each
        // row becomes a Mod holding id, name, i_url and p.
        if (data != null && data.getCount() > 0) {
            modsList.clear();
            data.moveToFirst();
            while (!data.isAfterLast()) {
                Mod mod = new Mod();
                mod.setId(data.getInt(data.getColumnIndex("id")));
                mod.setName(data.getString(data.getColumnIndex("name")));
                mod.setIUrl(data.getString(data.getColumnIndex("i_url")));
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
        Bundle bundle = new Bundle();
        // The position comes from the adapter, so it indexes modsList as it was last rebuilt.
        bundle.putInt("id", modsList.get(position).getId());
        bundle.putString("name", modsList.get(position).getName());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
