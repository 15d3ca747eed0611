/*
 * Drives a RecyclerView whose first position is a header of four category buttons plus a grid, and
 * whose later positions each show one entry from a list of ContentListBean.Content.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the row and wires its clicks. All clicks go to one OnItemClickListener
 * set from outside: grid cells, content rows and the four buttons each reach their own callback,
 * the buttons through this adapter's own onClick. setData swaps the list and redraws every row.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.ContentListBean;
import com.drarotix.jianpuzhizuo.ui.customview.MyGridView;
import com.drarotix.jianpuzhizuo.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private static final int HEADER = 0;
    private static final int CONTENT = 1;
    private OnItemClickListener onItemClickListener;
    /**
     * Held by reference as passed to setData; its size is the whole item count, header included.
     */
    private List<ContentListBean.Content> beans;


    public HomeAdapter(Context mContext) {
        this.mContext = mContext;
        // Starts empty, so getItemCount returns 0 rather than throwing before setData is called.
        beans = new ArrayList<>();

    }

    public void setData(List<ContentListBean.Content> beans) {
        this.beans = beans;
        // Without this call the list would change, but rows already on screen would not be
        // rebound.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_person_header, parent, false);
            return new HeaderRecycleViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_content, parent, false);
            return new ContentRecycleViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == HEADER) {
            HeaderRecycleViewHolder headerHolder = (HeaderRecycleViewHolder) holder;
            // The grid gets a fresh GridAdapter each time the header is bound.
            GridAdapter adapter = new GridAdapter(mContext);
            headerHolder.grid.setAdapter(adapter);
            headerHolder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnGridItemClickListener(view, position, id);
                    }
                }
            });
            // The four buttons share this adapter as their listener; onClick tells them apart by
            // view id.
            headerHolder.qianZhou.setOnClickListener(this);
            headerHolder.meiNv.setOnClickListener(this);
            headerHolder.solo.setOnClickListener(this);
            headerHolder.zhiNeng.setOnClickListener(this);
        } else {
            // Reports the position this row was bound at, captured as a final parameter; clicks
            // are dropped while no listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(view, position);
                    }
                }
            });

            final ContentRecycleViewHolder contentHolder = (ContentRecycleViewHolder) holder;

                // Content rows read beans.get(position) directly, with no offset for the header at
                // position 0.
                contentHolder.title.setText(beans.get(position).getTitle());
                contentHolder.from.setText("制谱:" + beans.get(position).getUsername());
                String catid = beans.get(position).getCatid();
                contentHolder.viewNum.setText(MathUtils.formatBigNum(beans.get(position).getViewnum()));
                // TextUtils.isEmpty also covers null, so a missing catid gets the same label as an
                // unknown one; e.g. catid "10" gives 六线吉他谱 and "5" gives 其他文章.
                if (!TextUtils.isEmpty(catid)) {
                    if (catid.equalsIgnoreCase("2")) {
                        contentHolder.name.setText("文本吉他谱");
                    } else if (catid.equalsIgnoreCase("10")) {
                        contentHolder.name.setText("六线吉他谱");
                    } else {
                        contentHolder.name.setText("其他文章");
                    }
                } else {
                    contentHolder.name.setText("其他文章");
                }
                // The jiaoXue label shows only for tag "16"; INVISIBLE, unlike GONE, keeps its
                // space in the row.
                if (beans.get(position).getTag().equalsIgnoreCase("16")) {
                    contentHolder.jiaoXue.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.jiaoXue.setVisibility(View.INVISIBLE);
                }

        }
    }

    @Override
    public int getItemCount() {
        // With an empty list this is 0, so even the header is not shown.
        return beans.size();

    }

    @Override
    public void onClick(View v) {
        // Button clicks are dropped while no listener is set.
        if (onItemClickListener == null) {
            return;
        }
        switch (v.getId()) {
            // Each button id maps to a fixed index, from 0 for qianZhou up to 3 for zhiNeng; any
            // other id does nothing.
            case R.id.adapter_person_header_qian_zhou:
                onItemClickListener.OnHeaderItemClickListener(v, 0);
                break;
            case R.id.adapter_person_header_mei_nv:
                onItemClickListener.OnHeaderItemClickListener(v, 1);

                break;
            case R.id.adapter_person_header_solo:
                onItemClickListener.OnHeaderItemClickListener(v, 2);

                break;
            case R.id.adapter_person_header_zhi_neng:
                onItemClickListener.OnHeaderItemClickListener(v, 3);

                break;
        }
    }

    public class HeaderRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_person_header_qian_zhou)
        Button qianZhou;
        @BindView(R.id.adapter_person_header_mei_nv)
        Button meiNv;
        @BindView(R.id.adapter_person_header_solo)
        Button solo;
        @BindView(R.id.adapter_person_header_zhi_neng)
        Button zhiNeng;
        @BindView(R.id.adapter_person_header_grid)
        MyGridView grid;

        public HeaderRecycleViewHolder(View view) {
            super(view);
            // Runs the generated binding, which fills the four buttons and the grid or throws if
            // the layout lacks one of them.
            ButterKnife.bind(this, view);
        }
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
            // Fills the five TextViews through the generated binding before any bind call reads
            // them.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Three callbacks, one per click source: a grid cell with its position and id, a content row
     * with its adapter position, and a header button with its index from 0 to 3.
     */
    public interface OnItemClickListener {
        void OnGridItemClickListener(View view, int position, long id);

        void OnItemClick(View view, int position);

        void OnHeaderItemClickListener(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a content row.
        if (position == 0) {
            return HEADER;
        } else {
            return CONTENT;
        }
    }
}
