/*
 * Same list screen as Fragment1, but with Mods2Adapter and a query limited to rows whose category
 * is "addon", kept apart by its own loader id.
 */
package net.dalrotor.gunsmods;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;

import net.dalrotor.gunsmods.adapter.Mods2Adapter;

/**
 * Second tab. Lists the mods of category "addon" with their images, as Fragment1 does for all.
 */
public class Fragment2 extends Fragment1 {

    public static Fragment2 newInstance() {
        return new Fragment2();
    }

    public Fragment2() {
        // Fragment1's field initializers run first, inside super(), so this value of 2 replaces
        // the default 1 before onCreateView uses it.
        loaderId = 2;
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        Mods2Adapter mods2Adapter = new Mods2Adapter(getActivity(), getActivity(), modsList);
        mods2Adapter.setClickListener(this);
        return mods2Adapter;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The category is passed as a selection argument rather than written into the selection
        // text.
        return new CursorLoader(getActivity(), DATA_URI, null, "category = ?", new String[]{"addon"}, null);
    }
}
