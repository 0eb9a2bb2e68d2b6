/*
 * Keeps the home page's rows as (type, data) pairs and picks a view holder for each row from its
 * type. setItems replaces the whole list and redraws it. updatePartial sends RecyclerView a map
 * for one row, and that map reaches the holder's bindPartial instead of a full bind. Holders get
 * their data only through bind or bindPartial, called with the row's ItemData.
 */
package com.peltelin.driver.home.component.mainview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.home.component.mainview.viewholder.emptytips.HomeEmptyViewHolder;
import com.peltelin.driver.home.component.mainview.viewholder.header.HomeHeaderViewHolder;
import com.peltelin.driver.home.component.mainview.viewholder.msg.HomeNormalMsgViewHolder;
import com.peltelin.driver.home.component.mainview.viewholder.msg.HomeServeNoticeMsgViewHolder;
import com.peltelin.driver.home.component.mainview.viewholder.msg.HomeWeakMsgViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The home page's rows: the header (type 0), the empty tips (1) and the message cards (3, 5, 6, 20). */
public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.AbsViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_MSG_WEAK = 5;
    public static final int TYPE_MSG_SERVE_NOTICE = 6;

    /**
     * The adapter owns this list: setItems copies the entries in, so later changes to the caller's
     * list show only after the next setItems.
     */
    private final List<ItemData> items = new ArrayList<>();

    public void setItems(List<ItemData> newItems) {
        items.clear();
        items.addAll(newItems);
        // Every row is rebound and no change animations run, since the adapter reports no finer
        // change.
        notifyDataSetChanged();
    }

    /** Changes part of the row at this position (e.g. the header's location). */
    public void updatePartial(int position, Map<String, Object> payloads) {
        // The map travels as a RecyclerView payload. Several payloads for one row may arrive
        // together before it binds, which is why the three-argument onBindViewHolder loops over
        // them.
        notifyItemChanged(position, payloads);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own type is its view type, so onCreateViewHolder gets it back as viewType.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public AbsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return HomeHeaderViewHolder.Companion.build(inflater, parent);
            case TYPE_EMPTY:
                return HomeEmptyViewHolder.Companion.build(inflater, parent);
            case TYPE_MSG_WEAK:
                return HomeWeakMsgViewHolder.Companion.build(inflater, parent);
            case TYPE_MSG_SERVE_NOTICE:
                return HomeServeNoticeMsgViewHolder.Companion.build(inflater, parent);
            // Any type not listed above, such as 3 or 20, gets the plain message card.
            default:
                return HomeNormalMsgViewHolder.Companion.build(inflater, parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AbsViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull AbsViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView passes an empty list when the row was changed without a payload, so that
        // case needs the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        for (Object payload : payloads) {
            // Each payload must be a map as updatePartial posts it; any other object fails this
            // cast with a ClassCastException.
            holder.bindPartial((Map<String, Object>) payload);
        }
    }

    public abstract static class AbsViewHolder extends RecyclerView.ViewHolder {
        public AbsViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(ItemData itemData, int position);

        /**
         * Does nothing by default, so a holder that doesn't override it keeps showing its old
         * content on a partial update.
         */
        public void bindPartial(Map<String, Object> payloads) {
        }
    }

    /** A row: its type and its data (the header's info, or a message). */
    public static final class ItemData {
        private final int type;
        /**
         * Untyped; each holder casts it to what it expects, such as the header's info or a
         * message.
         */
        private final Object data;

        public ItemData(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public Object getData() {
            return data;
        }
    }
}
