/*
 * Binds FaceDetectItem objects to grid cells. Each cell shows the face image from its URL and the
 * name, highlighted when the item is MERGE_SELECTED. The adapter keeps the list it was given
 * rather than a copy, so in-place changes by the owner show after a notify call. Taps change the
 * item's state only in MERGE_SELECT mode, redraw that one cell, and then pass the item to the
 * optional ClickDelegate.
 */
package com.tuya.smart.ipc.recognition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;

import java.util.List;

/**
 * The face grid. In MERGE_SELECT mode a tap toggles the face between UNDERMINED and MERGE_SELECTED and then
 * tells the click delegate.
 */
public class FaceDetectAdapter extends RecyclerView.Adapter<FaceDetectAdapter.FaceHolder> {
    public enum STATUS {
        MERGE_SELECT
    }

    public interface ClickDelegate {
        void clickItem(FaceDetectItem item);
    }

    private final Context mContext;
    private final List<FaceDetectItem> mItems;
    private final STATUS mStatus;
    /**
     * Optional; taps still toggle the state when it is null.
     */
    private ClickDelegate mClickDelegate;

    public FaceDetectAdapter(Context context, List<FaceDetectItem> items, STATUS status) {
        mContext = context;
        mItems = items;
        mStatus = status;
    }

    public void setClickDelegate(ClickDelegate clickDelegate) {
        mClickDelegate = clickDelegate;
    }

    @Override
    public FaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaceHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_face_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final FaceHolder holder, int position) {
        // The listener is set on every bind so it closes over this position's item, since holders
        // are reused.
        final FaceDetectItem item = mItems.get(position);
        holder.face.setImageURI(item.getBean().getFaceUrl());
        holder.name.setText(item.getBean().getName());
        holder.itemView.setBackgroundResource(item.getStatus() == FaceDetectItem.STATUS.MERGE_SELECTED
                ? R.color.camera_face_selected_color : android.R.color.transparent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state changes before the delegate runs: an UNDERMINED face tapped once is
                // already MERGE_SELECTED when clickItem receives it.
                if (mStatus == STATUS.MERGE_SELECT) {
                    item.setStatus(item.getStatus() == FaceDetectItem.STATUS.MERGE_SELECTED
                            ? FaceDetectItem.STATUS.UNDERMINED : FaceDetectItem.STATUS.MERGE_SELECTED);
                    // getAdapterPosition gives the holder's current place, which can differ from
                    // the position bound earlier.
                    notifyItemChanged(holder.getAdapterPosition());
                }
                if (mClickDelegate != null) {
                    mClickDelegate.clickItem(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Caches the image and name views so binding skips findViewById.
     */
    static class FaceHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView face;
        final TextView name;

        FaceHolder(View itemView) {
            super(itemView);
            face = itemView.findViewById(R.id.iv_face);
            name = itemView.findViewById(R.id.tv_face_name);
        }
    }
}
