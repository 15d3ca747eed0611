/*
 * Lists content entries in a RecyclerView with a single row type, one row per element of the list
 * given to setData. onCreateViewHolder inflates the shared content row layout. onBindViewHolder
 * fills in title, author, view count, a category label and a tag marker, and row clicks go to an
 * optional OnItemClickListener with the row's position. There is no header row, so position p
 * shows element p.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.ContentListBean;
import com.drarotix.jianpuzhizuo.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePagerFragmentAdapter extends RecyclerView.Adapter<HomePagerFragmentAdapter.ContentRecycleViewHolder> {
    private Context mContext;
    /**
     * Kept by reference from setData; it starts empty, so getItemCount returns 0 before any data
     * arrives.
     */
    private List<ContentListBean.Content> beans;
    private OnItemClickListener onItemClickListener;

    public HomePagerFragmentAdapter(Context mContext) {
        this.mContext = mContext;
        beans = new ArrayList<>();

    }

    public void setData(List<ContentListBean.Content> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_content, parent, false);
        return new ContentRecycleViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ContentRecycleViewHolder holder, final int position) {
            // Reports the position captured at bind time; clicks are dropped while no listener is
            // set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(view, position);
                    }
                }
            });
                holder.title.setText(beans.get(position).getTitle());
                // The author name gets the fixed prefix 制谱:, so username "abc" shows as 制谱:abc.
                holder.from.setText("制谱:" + beans.get(position).getUsername());
                String catid = beans.get(position).getCatid();
                holder.viewNum.setText(MathUtils.formatBigNum(beans.get(position).getViewnum()));
                // Every branch sets the same text 简谱, so the label reads the same for catid "2",
                // "10", any other value, empty or null.
                if (!TextUtils.isEmpty(catid)) {
                    if (catid.equalsIgnoreCase("2")) {
                        holder.name.setText("简谱");
                    } else if (catid.equalsIgnoreCase("10")) {
                        holder.name.setText("简谱");
                    } else {
                        holder.name.setText("简谱");
                    }
                } else {
                    holder.name.setText("简谱");
                }
                // Any exception while reading or comparing the tag, such as one from a null tag,
                // hides the jiaoXue label instead of failing the bind.
                try {
                    if (beans.get(position).getTag().equalsIgnoreCase("16")) {
                        holder.jiaoXue.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the label's space in the row.
                        holder.jiaoXue.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    holder.jiaoXue.setVisibility(View.INVISIBLE);
                }
    }

    @Override
    public int getItemCount() {
        return beans.size();

    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_home_content_title)
        TextView title;
        @BindView(R.id.adapter_home_content_viewnum)
        TextView viewNum;
        @BindView(R.id.adapter_home_content_name)
        TextView name;
        @BindView(R.id.adapter_home_content_from)
        TextView from;
        @BindView(R.id.adapter_home_content_jiao_xue)
        TextView jiaoXue;

        public ContentRecycleViewHolder(View view) {
            super(view);
            // Runs the generated binding, which fills all five TextViews or throws if one is
            // missing from the layout.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
