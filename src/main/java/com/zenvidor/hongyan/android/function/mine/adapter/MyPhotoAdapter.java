/*
 * RecyclerView adapter for the current user's photos, with an optional add row at position 0. The
 * constructor keeps at most 11 photos whose verify status is not 2. Photo rows bind through
 * MyPicItemView and open the image pager on tap via PhotoAddClickListener. The add row uses the
 * listener given to setAddClickListener.
 */
package com.zenvidor.hongyan.android.function.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.function.mine.view.MyPicItemView;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoAdapter extends RecyclerView.Adapter {
    /**
     * When true, an add row takes position 0 and every photo moves down one position.
     */
    private boolean addEnabled;
    private List<UserBean.Photo> photos;
    private View.OnClickListener clickListener;
    Context context;

    public MyPhotoAdapter(Context context, List<UserBean.Photo> photos) {
        this.addEnabled = false;
        this.context = context;
        loadPhotos(photos);
    }

    /**
     * URLs come from getSrc in list order, so a photo index from a row tag points at the same
     * photo in the pager.
     */
    final ArrayList getPhotoUrls() {
        ArrayList arrayList = new ArrayList();
        for (UserBean.Photo photo : photos) {
            arrayList.add(photo.getSrc());
        }

        return arrayList;
    }

    @Override
    public int getItemCount() {
        // For example, three photos with the add row enabled give 4 items.
        return addEnabled ? photos.size() + 1 : photos.size();
    }

    /**
     * Copies the input into a new list, skipping status 2 and stopping additions at 11. For
     * example, 15 photos with two of status 2 keep the first 11 of the remaining 13.
     */
    private void loadPhotos(List<UserBean.Photo> photos) {
        this.photos = new ArrayList<>();
        for (UserBean.Photo photo : photos) {
            if (photo.getVerify_status() != 2 && this.photos.size() < 11) {
                this.photos.add(photo);
            }
        }
    }

    public void setAddClickListener(View.OnClickListener ocl) {
        this.clickListener = ocl;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the add row and type 1 marks a photo row.
        return (addEnabled && position == 0) ? 0 : 1;
    }


    static class PhotoAddViewHolder extends RecyclerView.ViewHolder {
        public PhotoAddViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class PhotoItemViewHolder extends RecyclerView.ViewHolder {
        private MyPicItemView picView;

        public PhotoItemViewHolder(View itemView) {
            super(itemView);
            this.picView = (MyPicItemView) itemView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed back in as a position: viewType 0 maps to position 0, which is the
        // add type while addEnabled is true, and viewType 1 maps to the photo type.
        if (getItemViewType(viewType) == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_add_picture, parent, false);
            return new PhotoAddViewHolder(view);
        } else {
            //item view
            View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_picture, parent, false);
            return new PhotoItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int cType = getItemViewType(position);
        if (1 == cType) {
            // phtoto item
            PhotoItemViewHolder itemViewHolder = (PhotoItemViewHolder) holder;
            // Removes the add row's offset: with the add row enabled, position 2 reads photo index
            // 1.
            int index = position - (addEnabled ? 1 : 0);
            UserBean.Photo photo = photos.get(index);
            itemViewHolder.picView.bindUrl(photo.getVerify_status(), photo.getSrc_lit(), MyPicItemView.defaultStatus);
            // Stores the photo index rather than the adapter position; PhotoAddClickListener
            // passes it to the pager.
            itemViewHolder.picView.setTag(index);
            itemViewHolder.picView.setOnClickListener(new PhotoAddClickListener(this));
        } else {
            if (cType == 0) {
                //add photo
                PhotoAddViewHolder ahv = (PhotoAddViewHolder) holder;
                // Uses the listener from setAddClickListener, which is null until that method is
                // called.
                ahv.itemView.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Changes item count and positions; no notify call is made here.
     */
    public void setAddEnabled(boolean add) {
        this.addEnabled = add;
    }
}
