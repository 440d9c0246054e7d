/*
 * Binds shared prize posts into ItemSharePrizeView rows on top of a load-more RecyclerView
 * adapter. Each row shows the author, the time, a period and item title, a like button and an
 * optional image grid. A full bind runs bindContent and then setupActions on the holder. A like
 * tap goes out through OnThumbUpListener, and updateThumbUp writes the new state into the row's
 * bean and asks for a payload-only rebind that redraws just the like icon. tabType, set before
 * binding, decides whether rows show the like button.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.adapter.BaseListAdapter;
import app.glide.ImageLoader;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.goods.ImageBean;
import cn.evmerix.data.data.bean.index.DrawBean;
import cn.evmerix.data.data.bean.index.ItemBean;
import cn.evmerix.data.data.bean.index.ShareGoodsBean;
import cn.evmerix.utilslibrary.photo.PhotoPickerHelper;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.user.ShowOrderFragment;
import cn.evmerix.zhongpinnew.ui.user.winner.WinnerDetailActivity;
import cn.evmerix.zhongpinnew.view.itemSharePrizeView.ItemSharePrizeView;
import cn.evmerix.zhongpinnew.view.nineLayoutView.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

public class SharePrizeListAdapter extends RecyclerLoadMoreBaseAdapter<ShareGoodsBean> {

    /**
     * Compared with ShowOrderFragment.factory.getMyType() at bind time; when they are equal, every
     * bound row hides its like button.
     */
    public int tabType;

    /**
     * Overwritten on each image bind, so it holds the grid adapter of whichever row was bound
     * last.
     */
    public BaseListAdapter imageAdapter;

    public OnThumbUpListener listener;
    /**
     * updateThumbUp posts this value and the payload bind checks for it; both read this same
     * field, so changing it keeps them in step.
     */
    public int thumbUpPayload = 1;

    public SharePrizeListAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SharePrizeListAdapter.ShareViewHolder viewHolder = (SharePrizeListAdapter.ShareViewHolder) holder;

        ShareGoodsBean shareBean = dataList.get(position);
        viewHolder.bindContent(shareBean);
        viewHolder.setupActions(viewHolder, shareBean, position);
    }

    /**
     * With no payloads it falls back to a full bind. Otherwise only the first payload is read, and
     * only a value equal to thumbUpPayload is acted on: the like icon is refreshed from the bean,
     * and the text and images are not rebound.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if(payloads.isEmpty()){
            onBindItemViewHolder(holder, position);
        }else {
            // The cast expects an Integer payload, which is what updateThumbUp posts.
            int payload = (int) payloads.get(0);
            if (payload == thumbUpPayload){
                ShareViewHolder viewHolder = (ShareViewHolder) holder;
                ShareGoodsBean bean = dataList.get(position);
                viewHolder.shareView.setLikeImage(bean.getIs_thumb_up() != 0);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ShareViewHolder(new ItemSharePrizeView(context));
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * The bean is changed in place before notifying, so the payload bind at pos reads the new
     * status; for example, updateThumbUp(1, 3) marks row 3 liked and redraws only its icon.
     */
    public void updateThumbUp(int thumbUpStatus, int pos){
        ShareGoodsBean item = dataList.get(pos);
        item.setIs_thumb_up(thumbUpStatus);
        notifyItemChanged(pos, thumbUpPayload);
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder{

        public ItemSharePrizeView shareView;

        public ShareViewHolder(View itemView) {
            super(itemView);
            shareView = (ItemSharePrizeView) itemView;
        }

        /**
         * 绑定数据和视图的关系.
         */
        private void bindContent(ShareGoodsBean bean){
            shareView.setModel(1);
            shareView.setContent(bean.getContent());
            shareView.setName(bean.getUser().getDisplayName());
            // The long literal makes the product long arithmetic, so 1600000000 becomes
            // 1600000000000 without int overflow.
            shareView.setTime(bean.getCreated_at() * 1000L);
            shareView.setAvatar(bean.getUser().avatar.url);
            // Both branches set visibility because a recycled view keeps the state of the row it
            // showed before.
            if (tabType == ShowOrderFragment.factory.getMyType()){
                shareView.getLike().setVisibility(View.GONE);
            }else {
                shareView.getLike().setVisibility(View.VISIBLE);
            }

            DrawBean draw = bean.getDraw();
            shareView.getAvatarView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WinnerDetailActivity.companion.launch(v.getContext(), bean.getUser().id);
                }
            });

            ItemBean item = bean.getItem();
            // A missing draw or item falls back to 0 and an empty name, so with no draw and an
            // item named "Cup" the title reads 【第0期】Cup.
            shareView.setListTitle(String.format("【第%s期】%s", draw==null?0:draw.getIndex(), item==null?"":item.getName()));

            ArrayList<ImageBean> images = bean.getImages();
            // Visibility is set either way because a recycled row may still carry the grid state
            // of an earlier post.
            if (images.isEmpty()){
                shareView.getNineGridlayout().setVisibility(View.GONE);
            }else {
                shareView.getNineGridlayout().setVisibility(View.VISIBLE);
                bindImages(images);
            }

        }

        /**
         * 绑定图片的显示.
         */
        private void bindImages(List<ImageBean> images){
            // A fresh grid adapter is built on each bind around this row's own image list.
            imageAdapter = new ImageGridAdapter(SharePrizeListAdapter.this.context, images);
            shareView.getNineGridlayout().setAdapter(imageAdapter);
            shareView.getNineGridlayout().setOnItemClickListerner(new NineGridlayout.OnItemClickListener(){

                @Override
                public void onItemClick(View v, int position) {
                    // The URLs keep the grid's order, so the clicked position indexes into them;
                    // tapping position 2 opens the preview at the third image.
                    List<String> urls = new ArrayList<>();
                    urls.clear();
                    for (ImageBean bean : images) {
                        urls.add(bean.url);
                    }

                    // The context is cast to Activity here, so the adapter must be constructed
                    // with an Activity context.
                    PhotoPickerHelper.previewPhotos((Activity) SharePrizeListAdapter.this.context, urls, position);
                }
            });

        }

        /**
         * 当前条目的事件.
         * 对于当前页面上[点赞]图标的处理
         */
        private void setupActions(final ShareViewHolder viewHolder,  final ShareGoodsBean bean, final int pos){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SharePrizeDetailActivity.start(SharePrizeListAdapter.this.context, bean.getId());
                }
            });

            // The lambda reads the bean's like flag at click time, not at bind time. updateThumbUp
            // changes that same bean object, so a later click sees the new state even though the
            // payload bind never reruns this method.
            viewHolder.shareView.setLikeAction(bean.getIs_thumb_up() != 0, v -> {
                if (listener != null){
                    // isLiked reports the state before the tap: an unliked post sends false and a
                    // liked one sends true. With no listener set, the tap does nothing.
                    if (bean.getIs_thumb_up() == 0){
                        listener.onThumbUp(bean.getId(), false, pos);
                    }else {
                        listener.onThumbUp(bean.getId(), true, pos);
                    }
                }
            });
        }
    }

    /**
     * 用于显示图片的adapter
     */
    public class ImageGridAdapter extends BaseListAdapter{

        public ImageGridAdapter(Context context, List items) {
            super(context, items);
        }

        @Override
        public String getItemTitle(int position) {
            return getItem(position) == null ? null : ((ImageBean) getItem(position)).url;
        }

        @Override
        public View getItemView(int position, View convertView) {
            // convertView is reused only when it is already an ImageView; otherwise a new one is
            // created.
            ImageView itemImageView = convertView != null && convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
            itemImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemImageView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

            String url = getItemTitle(position);
            // The image loads with a corner radius of 8 and a placeholder drawable; a null item
            // still passes its null URL to the loader.
            ImageLoader.loadRoundedImage(SharePrizeListAdapter.this.context, url, itemImageView,  R.drawable.default_shop_samll_fillet, 8);
            return itemImageView;
        }

        @Override
        public int getCount() {
            // A null item list counts as zero cells instead of throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }
    }

    /**
     * Receives the post id, the like state before the tap and the row position, which can be
     * handed back to updateThumbUp.
     */
    public interface OnThumbUpListener{

        void onThumbUp(int id, boolean isLiked, int position);
    }


    public void setOnListener(OnThumbUpListener listener) {
        this.listener = listener;
    }
}
