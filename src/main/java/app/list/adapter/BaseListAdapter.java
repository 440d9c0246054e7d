/*
 * Abstract list adapter base that keeps a context and a raw item list; subclasses answer count,
 * item, id, title and row view by position.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class BaseListAdapter {

    public Context context;
    public List items;

    public BaseListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public abstract int getCount();
    public abstract Object getItem(int position);
    public abstract long getItemId(int position);
    public abstract String getItemTitle(int position);
    public abstract View getItemView(final int position, final View convertView);

}
