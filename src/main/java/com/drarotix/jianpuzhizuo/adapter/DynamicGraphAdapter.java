/*
 * Lists scores by name in a RecyclerView. setData swaps in the list and redraws,
 * onCreateViewHolder inflates one row layout whose title ButterKnife binds, and onBindViewHolder
 * sets the row's name and its click handler. getItemCount and the bind read the same list, so a
 * null list passed to setData throws on the next count.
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
import com.drarotix.jianpuzhizuo.bean.DynamicGraphBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per score of the score list, showing its name; item clicks go to the optional listener.
 */
public class DynamicGraphAdapter extends RecyclerView.Adapter<DynamicGraphAdapter.ContentRecycleViewHolder> {
    private List<DynamicGraphBean.Data.SecondData> beans = new ArrayList<>();
    private Context mContext;
    /**
     * Optional; with none set, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public DynamicGraphAdapter(Context context) {
        mContext = context;
    }

    /**
     * Kept by reference, not copied, like the other list adapters.
     */
    public void setData(List<DynamicGraphBean.Data.SecondData> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_dynamic_graph, viewGroup, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder viewHolder, final int position) {
        // A fresh handler is set on each bind and captures position as bound, so a click reports
        // the row's place at its last bind, e.g. 0 for the first score.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        // Recycled rows get their title set here on every bind, so no text is left over from an
        // earlier score.
        viewHolder.title.setText(beans.get(position).getSong_name());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_dynamic_graph_title)
        TextView title;

        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
