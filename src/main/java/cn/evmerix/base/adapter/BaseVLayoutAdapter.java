/*
 * Base for vlayout delegate adapters that keeps its items in a list field and maps RecyclerView
 * callbacks onto the abstract hooks getViewType, createItemViewHolder and bindItem, with
 * bindItemWithPayloads for partial updates. replaceAll, appendAll and setItemAt call
 * notifyDataSetChanged after any change, so each change refreshes the whole section. Each section
 * uses a linear layout unless createDefaultLayoutHelper is overridden.
 */
package cn.evmerix.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.figo.list.ListUpdater;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVLayoutAdapter<T, VH extends RecyclerView.ViewHolder> extends
        DelegateAdapter.Adapter<VH> implements ListUpdater<T> {

    public List<T> items = new ArrayList<>();

    @Override
    public void replaceAll(List<T> list){
        if(list != null) {
            // A copy is kept, so the caller's list is never changed here and may be read-only.
            items = new ArrayList<>(list);
            notifyDataSetChanged();
        } else {
            // A null list empties the current list in place instead of replacing it.
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    public List<T> getItems(){return items;}

    @Deprecated
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem(holder, position);
    }

    @Deprecated
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list asks for a full bind, so it goes to bindItem like the two-argument
        // overload.
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            bindItemWithPayloads(holder, position, payloads);
        }
    }

    @Deprecated
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createDefaultLayoutHelper();
    }

    public LayoutHelper createDefaultLayoutHelper(){
        return new LinearLayoutHelper();
    }

    @Deprecated
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Does nothing by default, so payload updates leave the row as it is unless a subclass
     * overrides this.
     */
    public void bindItemWithPayloads(@NonNull VH holder, int position,
                                        @NonNull List<Object> payloads) {

    }

    @Override
    public void setItemAt(int idx, T item){
        // Replaces the item at idx; an index outside the list changes nothing.
        if (idx >= 0 && idx < items.size()) {
            items.set(idx, item);
            notifyDataSetChanged();
        }
    }

    @Override
    public void appendAll(List<T> list){
        if(list != null) {
            // Adds to the current list; after replaceAll that list is a private copy, so the
            // caller's earlier list is not changed.
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public abstract int getViewType(int position);

    public abstract VH createItemViewHolder(ViewGroup group, int viewType);

    public abstract void bindItem(VH holder, int position);

}
