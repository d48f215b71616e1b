/*
 * Groups the app's callback interfaces inside one holder class. Most take the View that raised the
 * click, with a list position or an id. Four instead receive a map from string keys to string
 * values, one gets a path string, and one takes no arguments at all.
 */
package net.dalrotor.gunsmods.interfaces;

import android.view.View;

import java.util.HashMap;

public class Interface {
    public interface ItemClickListener {
        void onClick(View v, int pos);
    }
    public interface ItemPopupListener {
        void onPopupClick(View v, int pos);
    }

    public interface ImageClickListener {
        /**
         * Unlike the other click callbacks, this one gets no View, only a path string.
         */
        void onClick(String path);
    }


    public interface SortedClickListener {
        void onClick(HashMap<String, String> getF);
    }

    public interface ColorClickListener {
        void onColorsChange(HashMap<String, String> cols);
    }

    public interface SizeChangeListener {
        void onSizeChangeListener(HashMap<String, String> sizes);
    }

    public interface RangeChangeListener {
        void onRangeChangeListener(HashMap<String, String> ranges);
    }

    public interface ListSelectListener {
        void onSelectChangeListener(HashMap<String, String> selects);
    }

    public interface FilterListener {
        void onFilterClick();
    }

    public interface SizeTableListener {
        void onBtnClick(View v);
    }

    public interface OpenSaleOnSiteListener {
        void onBtnSiteClick(View v, int id);
    }
}
