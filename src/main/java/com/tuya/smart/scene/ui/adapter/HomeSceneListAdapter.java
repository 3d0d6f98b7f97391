/*
 * Binds scene beans to CardView items and forwards taps on the card, the edit button and the
 * switch to one listener. The type fixed at construction decides how every item's switch and
 * status text look. The full bind and the payload bind share that logic through bindSwitch.
 */
package com.tuya.smart.scene.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.sceneui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One card per scene: name, status, edit button, and for automations (type 1) an on/off switch.
 * A rebind with a payload only updates the switch.
 */
public class HomeSceneListAdapter extends RecyclerView.Adapter<HomeSceneListAdapter.SceneHolder> {

    public interface ManualAndSmartClickListener {
        void onItemClick(int pos, SmartSceneBean sceneBean, TextView tvStatus, TextView btnEdit, CardView cardView);

        void onSwitchClick(SmartSceneBean sceneBean, int pos);

        void onEditClick(int pos, SmartSceneBean sceneBean, TextView tvStatus, TextView btnEdit, ImageView ivImage, CardView cardView);
    }

    private final Context context;
    private final int type;
    /**
     * Starts empty so that getItemCount works before setData is called.
     */
    private List<SmartSceneBean> data = new ArrayList<>();
    private ManualAndSmartClickListener listener;

    public HomeSceneListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setData(List<SmartSceneBean> data) {
        // Keeps the caller's list itself, not a copy; later changes to that list show only after a
        // notify call.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setManualAndSmartClickListener(ManualAndSmartClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SceneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SceneHolder(LayoutInflater.from(context).inflate(R.layout.scene_item_home_scene, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SceneHolder holder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload takes the partial path, whatever it contains.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Refreshes only the switch state and status text; the name and click listeners keep
            // what the last full bind set.
            bindSwitch(holder, data.get(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final SceneHolder holder, int position) {
        final SmartSceneBean bean = data.get(position);
        holder.tvName.setText(bean.getName());
        bindSwitch(holder, bean);
        // The bean is captured at bind time, but the position is read at click time through
        // getAdapterPosition, which RecyclerView returns as NO_POSITION (-1) while the item is
        // being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that happen before a listener is set are ignored.
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), bean, holder.tvStatus, holder.btnEdit, holder.cardView);
                }
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditClick(holder.getAdapterPosition(), bean, holder.tvStatus, holder.btnEdit, holder.ivImage, holder.cardView);
                }
            }
        });
        holder.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSwitchClick(bean, holder.getAdapterPosition());
                }
            }
        });
    }

    private void bindSwitch(SceneHolder holder, SmartSceneBean bean) {
        // Type 1 shows the switch with the enabled state and an on/off status text; any other type
        // hides the switch and shows the tap-to-run status.
        if (type == 1) {
            holder.switchView.setVisibility(View.VISIBLE);
            holder.switchView.setChecked(bean.isEnabled());
            holder.tvStatus.setText(bean.isEnabled() ? R.string.scene_automation_on : R.string.scene_automation_off);
        } else {
            holder.switchView.setVisibility(View.GONE);
            holder.tvStatus.setText(R.string.scene_tap_to_run);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SceneHolder extends RecyclerView.ViewHolder {
        final CardView cardView;
        final ImageView ivImage;
        final TextView tvName;
        final TextView tvStatus;
        final TextView btnEdit;
        final SwitchCompat switchView;

        SceneHolder(View view) {
            super(view);
            // The root of the item layout must be a CardView, or this cast fails.
            cardView = (CardView) view;
            ivImage = view.findViewById(R.id.iv_scene_image);
            tvName = view.findViewById(R.id.tv_scene_name);
            tvStatus = view.findViewById(R.id.tv_scene_status);
            btnEdit = view.findViewById(R.id.btn_scene_edit);
            switchView = view.findViewById(R.id.sw_scene_enable);
        }
    }
}
