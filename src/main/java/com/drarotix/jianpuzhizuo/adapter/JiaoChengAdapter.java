/*
 * Shows a list of JiaoChengBean.Data items in a RecyclerView. Each row shows a round icon loaded
 * over the network, the item name, and a "主题" label followed by the item's threads value. setData
 * swaps in a whole new list and redraws every row. Each bind installs a click handler that passes
 * the row view and its bound position to the optional OnItemClickListener. The holder binds its
 * three views through ButterKnife when it is constructed.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.JiaoChengBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.ui.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class JiaoChengAdapter extends RecyclerView.Adapter<JiaoChengAdapter.ContentRecycleViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing is drawn until setData is
     * called.
     */
    private List<JiaoChengBean.Data> contents = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public JiaoChengAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy. It must be non-null because getItemCount
     * calls size on it.
     */
    public void setData(List<JiaoChengBean.Data> content) {
        this.contents = content;
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // only supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_jiao_cheng, viewGroup, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder viewHolder, final int position) {
        // A new listener is set on every bind; position is captured at bind time, so it can be
        // stale if items move without a rebind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(v,position);
                }
            }
        });
        viewHolder.title.setText(contents.get(position).getName());
        // The threads value is appended straight after the label, so for example 12 shows as
        // "主题12".
        viewHolder.style.setText("主题"+contents.get(position).getThreads());

        // The URL is API_SERVER, a slash, then the icon path. The default header image shows while
        // loading and stays if the load fails.
        Glide.with(mContext)
                .load(Constant.API_SERVER+"/"+contents.get(position).getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)//diskCacheStrategy缓存功能
                .placeholder(R.mipmap.header_default)//占位一张默认图片
                .error(R.mipmap.header_default)//加载失败时显示的图片
                .into(viewHolder.img);//显示到哪
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the screen that owns the list to react when a row is tapped.
     */
    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_jiao_cheng_img)
        CircleImageView img;
        @BindView(R.id.adapter_jiao_cheng_title)
        TextView title;
        @BindView(R.id.adapter_jiao_cheng_style)
        TextView style;


        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
