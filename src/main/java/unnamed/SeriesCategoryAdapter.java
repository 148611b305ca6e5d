/*
 * Adapter whose rows come from items, where each element is a String array and index 1 holds the
 * text shown. fullList is static, so every instance reads and replaces the same list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists series categories (or a category's series) as {id, name} pairs; fullList is the last list shown.
 */
public final class SeriesCategoryAdapter extends BaseAdapter {
    public static ArrayList fullList = new ArrayList();
    public ArrayList items = new ArrayList();
    public boolean loading = true;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is cast and reused as it is, so every row this adapter hands out must be
        // a TextView.
        TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        view.setPadding(24, 24, 24, 24);
        view.setText(((String[]) items.get(position))[1]);
        return view;
    }
}
