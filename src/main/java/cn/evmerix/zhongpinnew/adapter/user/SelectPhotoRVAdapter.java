/*
 * Shows up to six picked photo files in a grid, with an add tile at the end while fewer than six
 * are held. Tapping the add tile asks the AddPhotoListener to pick more and passes how many slots
 * remain. Tapping a photo's delete button removes that path from photoPaths, rebinds the whole
 * list and hands a copy of the remaining paths to the RemovePhotoListener. Both view types use the
 * same item layout and holder class, so bindItem resets every part it sets and a recycled holder
 * of the other type still shows correctly.
 */
package cn.evmerix.zhongpinnew.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.base.view.SquareImageView;
import cn.evmerix.zhongpinnew.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectPhotoRVAdapter extends RecyclerView.Adapter {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    public Context context;
    /**
     * setPhotoPaths replaces this with the caller's own list rather than a copy, so deletes made
     * here also change that list.
     */
    public List<String> photoPaths = new ArrayList<>();
    public AddPhotoListener addListener;
    public RemovePhotoListener removeListener;

    public SelectPhotoRVAdapter(Context context, AddPhotoListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    public void setPhotoPaths(List<String> files) {
        photoPaths = files;
        notifyDataSetChanged();
    }

    /**
     * 目前最多只能添加6张图片
     */
    @Override
    public int getItemCount() {
        // With six or more paths only the first six are shown and no add tile appears. Otherwise
        // one extra item is added for the tile; for example, three paths give four items with the
        // add tile at position 3.
        if (photoPaths.size() >= 6) {
            return 6;
        } else {
            return photoPaths.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // At the six-photo cap every position is a photo. Below it, only the trailing position,
        // equal to photoPaths.size(), is the add tile.
        if (photoPaths.size() >= 6) {
            return TYPE_PHOTO;
        } else if (position < photoPaths.size()) {
            return TYPE_PHOTO;
        } else {
            return TYPE_ADD;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PhotoViewHolder) holder).bindItem(getItemViewType(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_select_photo, parent, false);
        return new PhotoViewHolder(itemView);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public SquareImageView photoImage;
        public ImageView deleteButton;

        private void bindItem(int itemViewType, final int position) {
            switch (itemViewType) {
                case TYPE_ADD:
                    deleteButton.setVisibility(View.GONE);
                    photoImage.setImageResource(R.drawable.ic_rectangle_add_photo);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Remaining slots for the picker; for example, two photos held gives
                            // 4.
                            int maxSelectCount = 6 - photoPaths.size();

                            if (addListener != null) {
                                addListener.onAdd(maxSelectCount);
                            }
                        }
                    });
                    break;

                case TYPE_PHOTO:
                    deleteButton.setVisibility(View.VISIBLE);

                    com.bumptech.glide.Glide
                            .with(context)
                            .load(new File(photoPaths.get(position)))
                            .into(photoImage);

                    photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is the value captured at bind time, and the
                            // notifyDataSetChanged right after rebinds every row so each delete
                            // button gets its new index.
                            photoPaths.remove(position);
                            notifyDataSetChanged();
                            if (removeListener != null) {
                                // The listener receives a copy, so changing that copy does not
                                // alter photoPaths.
                                removeListener.onRemove(new ArrayList<>(photoPaths));
                            }
                        }
                    });

                    // Clears an add-tile click that a recycled holder may still carry, so tapping
                    // a photo does nothing.
                    itemView.setOnClickListener(null);
                    break;
            }
        }

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = (SquareImageView) itemView.findViewById(R.id.add_photo);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete_photo);
        }
    }

    public interface AddPhotoListener {
        /**
         * 添加图片
         * @param maxSelectCount 剩余可选数量
         */
        void onAdd(int maxSelectCount);
    }

    public interface RemovePhotoListener {
        void onRemove(ArrayList<String> imgFilePathList);
    }

    public void setOnRemoveImgFilePathListener(RemovePhotoListener onRemoveImgFilePathListener) {
        // A null argument is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (onRemoveImgFilePathListener != null) {
            this.removeListener = onRemoveImgFilePathListener;
        }
    }
}
