/*
 * Holds one list of AddressBean. setData replaces the whole list, and getData hands out that same
 * list object, so a caller's changes show after the next notify. Each bound row shows name and
 * mobile, the region names before the street, and the default flag. A tap on the row, or on its
 * default, edit or delete view, reports the row's current position to one of the two listeners.
 * The adapter itself changes nothing on a click, so the listeners update the list and notify.
 */
package cn.evmerix.zhongpinnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.data.data.bean.user.AddressBean;
import cn.evmerix.data.data.bean.user.RegionBean;
import cn.evmerix.zhongpinnew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's addresses: a tap picks one; each row can be made the default, edited or deleted.
 */
public class AddressManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<AddressBean> data = new ArrayList<>();
    private OnControlBtnListener controlBtnListener;
    private OnItemClickListener itemClickListener;

    public AddressManagerAdapter(Context context) {
        this.context = context;
    }

    public List<AddressBean> getData() {
        return data;
    }

    public void setData(List<AddressBean> data) {
        // A null list becomes an empty one, so getItemCount and getData never return or use null.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnControlBtnListener(OnControlBtnListener listener) {
        controlBtnListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous holder is enough, because onBindViewHolder looks up every view by id on
        // itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddressBean bean = data.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.address_name)).setText(bean.name + "  " + bean.mobile);
        // the region names before the street, as the checkout shows them
        StringBuilder detail = new StringBuilder();
        // Region names are joined with no separator, so regions Guangdong and Shenzhen with street
        // X show as GuangdongShenzhenX.
        for (RegionBean region : bean.regions) {
            detail.append(region.name);
        }
        ((TextView) view.findViewById(R.id.address_detail)).setText(detail.append(bean.address));
        ((CheckBox) view.findViewById(R.id.address_default)).setChecked(bean.is_default);
        // The position is read from the holder at click time, not taken from the bind, so it stays
        // correct after inserts or removals; it is NO_POSITION (-1) while the row is being
        // removed.
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        view.findViewById(R.id.address_default).setOnClickListener(v -> {
            if (controlBtnListener != null) {
                controlBtnListener.onSetDefault(holder.getAdapterPosition());
            }
        });
        view.findViewById(R.id.address_edit).setOnClickListener(v -> {
            if (controlBtnListener != null) {
                controlBtnListener.onEdit(holder.getAdapterPosition());
            }
        });
        view.findViewById(R.id.address_delete).setOnClickListener(v -> {
            if (controlBtnListener != null) {
                controlBtnListener.onDelete(holder.getAdapterPosition());
            }
        });
    }

    public interface OnControlBtnListener {
        void onDelete(int position);

        void onEdit(int position);

        void onSetDefault(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
