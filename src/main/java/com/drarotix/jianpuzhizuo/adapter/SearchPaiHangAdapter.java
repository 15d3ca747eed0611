/*
 * Lists ranked search keywords. setData swaps in the list and redraws, and each bind fills the
 * row's rank, keyword and search count and sets a click handler. The rank comes from the row's
 * position, not from the data, so the list is shown in the order given, numbered from 1.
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
import com.drarotix.jianpuzhizuo.bean.PaiHangBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking of searched keywords: rank, keyword and how often it was searched; a tap hands the
 * position to the listener, which searches that keyword.
 */
public class SearchPaiHangAdapter extends RecyclerView.Adapter<SearchPaiHangAdapter.ContentRecycleViewHolder> {
    /**
     * Held by reference; a null from setData throws at the next getItemCount.
     */
    private List<PaiHangBean.Content> contents = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public SearchPaiHangAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<PaiHangBean.Content> content) {
        this.contents = content;
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_search_pai_hang, viewGroup, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder viewHolder, final int position) {
        // A new handler replaces the old one on every bind, so a recycled row never reports an
        // earlier position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the one captured at the last bind of this row.
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        // Rank is position plus one, so position 0 shows "1" and position 9 shows "10".
        viewHolder.num.setText(String.valueOf(position + 1));
        viewHolder.title.setText(contents.get(position).getKeywd());
        // Appends the count unit, e.g. 12 becomes "12次".
        viewHolder.count.setText(contents.get(position).getNum() + "次");
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_search_pai_hang_num)
        TextView num;
        @BindView(R.id.adapter_search_pai_hang_title)
        TextView title;
        @BindView(R.id.adapter_search_pai_hang_count)
        TextView count;

        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
