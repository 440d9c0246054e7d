/*
 * Shows a list of account point records, one ItemAccountDetailView per row, on top of the
 * load-more base adapter that owns dataList. onCreateItemViewHolder builds a fresh row view for
 * each holder. onBindItemViewHolder passes the position to the holder, which reads the record from
 * dataList and fills in the title with the formatted id, the time and the signed point change.
 */
package cn.evmerix.zhongpinnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.text.IdFormatUtil;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.user.AccountRecordBean;
import cn.evmerix.zhongpinnew.view.ItemAccountDetailView;

public class AccountDetailListAdapter extends RecyclerLoadMoreBaseAdapter<AccountRecordBean> {

    public AccountDetailListAdapter(Context context, RecyclerView rv) {
        super(context, rv);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new AccountDetailViewHolder(new ItemAccountDetailView(context));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AccountDetailViewHolder) holder).bindRecord(position);
    }

    public class AccountDetailViewHolder extends RecyclerView.ViewHolder {
        public ItemAccountDetailView detailView;

        public AccountDetailViewHolder(View itemView) {
            super(itemView);
            detailView = (ItemAccountDetailView) itemView;

        }

        private void bindRecord(int position) {
            AccountRecordBean bean = dataList.get(position);
            detailView.setTitle(String.format("%s（ID：%s）", bean.getName(), IdFormatUtil.format(bean.getId())));
            // created_at is taken as seconds and scaled to milliseconds, so 1500 becomes 1500000.
            detailView.setTime(bean.getCreated_at() * 1000L);
            // An is_obtain of 0 puts a minus sign before the points and 1 puts a plus sign. Any
            // other value leaves the change text as the reused row last showed it.
            switch (bean.getIs_obtain()) {
                case 0:
                    detailView.setChange(String.format("-%s", bean.getPoint()));
                    break;
                case 1:
                    detailView.setChange(String.format("+%s", bean.getPoint()));
                    break;
            }

        }
    }
}
