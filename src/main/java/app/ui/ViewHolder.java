/*
 * Caches findViewById results per id in a SparseArray, so repeated lookups of a child under the
 * root skip the tree search.
 */
package app.ui;

import android.util.SparseArray;
import android.view.View;

/**
 * 用于缓存View,避免重复调用findViewById()
 */
public class ViewHolder {

    public View view;
    public SparseArray<View> views;

    public ViewHolder(View view) {
        views=new SparseArray<>();
        this.view = view;
    }

    public static ViewHolder of(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View child=views.get(id);
        // An id that is absent from the tree caches null, which still reads as missing, so that id
        // is searched again on every call.
        if (null==child){
            child=view.findViewById(id);
            views.put(id,child);
        }
        return (T) child;
    }

    public void setOnClick(int id, View.OnClickListener clickListener) {
        findView(id).setOnClickListener(clickListener);
    }
}
