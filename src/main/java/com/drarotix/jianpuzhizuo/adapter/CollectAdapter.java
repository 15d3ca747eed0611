/*
 * Shows a list of collected items, choosing between two lists by the type fixed at construction:
 * type 0 reads the score list, and any other value reads the article list, in both getItemCount
 * and onBindViewHolder. Each setter swaps in one list, empties the other, then redraws. Rows are
 * inflated from one layout and bound by ButterKnife. Each bind gives the row and its cancel text
 * one shared click listener, which reports the holder's current position.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.CollectListBean;
import com.drarotix.jianpuzhizuo.bean.CollectOtListBean;

import java.util.ArrayList;

/**
 * One row per collected item, its title and a cancel button; a tap on the row or on the button goes
 * to the listener with the row's position. type 0 lists scores (setData), 1 articles (setOtData).
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ContentRecycleViewHolder> {
    private ArrayList<CollectListBean.Data> beans = new ArrayList<>();
    private ArrayList<CollectOtListBean.Data> otBeans = new ArrayList<>();
    private Context mContext;
    /**
     * Picks the list for the whole life of the adapter; after setData on a type 1 adapter the
     * count is 0, since the article list was just emptied.
     */
    private int type;
    private OnItemClickListener onItemClickListener;

    public CollectAdapter(Context context, int type) {
        mContext = context;
        this.type = type;
    }

    /**
     * Each setter replaces what the list shows, so an empty list of either kind empties it.
     */
    public void setData(ArrayList<CollectListBean.Data> beans) {
        this.beans = beans;
        otBeans = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOtData(ArrayList<CollectOtListBean.Data> otBeans) {
        this.otBeans = otBeans;
        beans = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_collection, viewGroup, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContentRecycleViewHolder holder, int position) {
        holder.title.setText(type == 0 ? beans.get(position).getTitle() : otBeans.get(position).getTitle());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, not at bind, so it follows moves made
                    // since the bind; it is -1 (NO_POSITION) while an update is not yet laid out.
                    onItemClickListener.OnItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.itemView.setOnClickListener(listener);
        // v is the tapped view, either the row or the cancel text, so the listener can tell the
        // two apart by it.
        holder.cancle.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return type == 0 ? beans.size() : otBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_collection_title)
        TextView title;
        @BindView(R.id.adapter_collection_cancle)
        TextView cancle;

        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
