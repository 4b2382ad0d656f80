/*
 * Shows cities in a list where each row gets a letter header, shown only on the first row of its
 * letter. getView finds that first row by calling getPositionForSection, which scans the list from
 * the start and compares the upper-cased first character of each sort string. The list is expected
 * to be sorted already, because the adapter never sorts.
 */
package com.quarero.gac.passengercar.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.City;

import java.util.ArrayList;
import java.util.List;

/**
 * City list of the search screen, sorted by letter; the first city of each letter shows the
 * letter above it.
 */
public class SortAdapter extends BaseAdapter {
    private final Context context;
    private List<City> list;

    public SortAdapter(Context context, List<City> list) {
        this.context = context;
        // A null list becomes empty, so getCount is 0 rather than failing.
        this.list = list == null ? new ArrayList<>() : list;
    }

    /**
     * Holds the given list as it is, without copying it, and redraws.
     */
    public void setList(List<City> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The position of the first city filed under the letter, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String sortLetters = list.get(i).getSortLetters();
            // The char is compared with the int section, so 'B' matches 66. A sort string of "b"
            // also matches because it is upper-cased first.
            if (sortLetters != null && !sortLetters.isEmpty() && sortLetters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so each field below is set again for every position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_sort_city, parent, false);
        }
        City city = list.get(position);
        TextView tvLetter = convertView.findViewById(R.id.tv_sort_letter);
        TextView tvName = convertView.findViewById(R.id.tv_sort_city_name);
        tvLetter.setText(city.getSortLetters());
        String letters = city.getSortLetters();
        // With sort letters A, B, B, position 2 scans back to position 1, so its header is hidden.
        // Each row rescans from position 0.
        boolean firstOfLetter = letters != null && !letters.isEmpty()
                && position == getPositionForSection(letters.toUpperCase().charAt(0));
        tvLetter.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
        tvName.setText(city.getCityName());
        return convertView;
    }
}
