/*
 * Shows a list of strings as one text row each in a RecyclerView and reports row clicks by
 * position. setItems stores the list and redraws every row; onCreateViewHolder inflates one item
 * layout per row, and onBindViewHolder fills its TextView and attaches a click handler that calls
 * the adapter's shared listener.
 */
package cn.evmerix.utilslibrary.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.utilslibrary.R;

import java.util.List;

public class SingleTextRVAdapter extends RecyclerView.Adapter {

    public List<String> items;
    public Context context;

    public SingleTextRVAdapter(Context context) {
        this.context = context;
    }

    public OnItemClickListener itemClickListener;

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is ever
        // called.
        return items == null ? 0 : items.size();
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        // The position is fixed into the click handler when the row is bound; the text setter
        // takes the index too but uses only the name.
        textViewHolder.setName(items.get(position), position);
        textViewHolder.setClickListener(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_name, parent, false));
    }

    /**
     * Null is ignored, so once a listener is set it can be replaced but never cleared.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (listener != null) {
            itemClickListener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;

        public TextViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.bank_name);
        }

        private void setName(String name, int index) {
            nameTextView.setText(name);
        }

        public void setClickListener(String name, int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the click happens, so one set after binding
                    // still receives clicks from rows already on screen.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }
}
