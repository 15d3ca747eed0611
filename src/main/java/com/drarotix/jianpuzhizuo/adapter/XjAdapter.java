/*
 * Shows a list of XjBean items in a RecyclerView, one inflated adapter_xj row per item, and picks
 * which parts of each row are visible from the item's content string. setData swaps in a list and
 * redraws every row. getItemCount and onBindViewHolder read that same list, so a caller that
 * changes the list returned by getData must call setData or a notify method itself. Row clicks go
 * to an optional OnItemClickListener along with the bound position.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.XjBean;

import java.util.ArrayList;
import java.util.List;

public class XjAdapter extends RecyclerView.Adapter<XjAdapter.ContentRecycleViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setData is called. setData stores
     * the caller's list itself, not a copy. The list must stay non-null because getItemCount calls
     * size() on it.
     */
    private List<XjBean> xjBeans = new ArrayList<>();

    public XjAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<XjBean> xjBeans) {
        this.xjBeans = xjBeans;
        // notifyDataSetChanged rebinds every visible row, since nothing here tells RecyclerView
        // which items changed.
        notifyDataSetChanged();
    }

    public List<XjBean> getData() {
        return xjBeans;
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView rather than the inflater adds the row to parent.
        // parent is still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_xj, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder holder, final int position) {
        // The listener is set again on every bind, so a recycled row reports its new position. The
        // field is read at click time, so a listener set after binding still gets clicks, and
        // clicks are dropped while it is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        // content must be non-null, since each branch below calls equals on it. Matching is exact
        // and case-sensitive; any other string, including an empty one, falls to the last branch
        // and is shown as text.
        String content = xjBeans.get(position).getContent();
        // The selected flag goes to both the outer frame and the text view, so the two always
        // share the same selected state.
        holder.xjAll.setSelected(xjBeans.get(position).isSelected());
        holder.content.setSelected(xjBeans.get(position).isSelected());
        // Each branch hides the groups it does not use, because a recycled view may still have
        // another branch's groups visible. Child views that a branch leaves untouched keep
        // whatever state they had from a previous row; a branch that shows a group sets each of
        // that group's children it draws.
        if (content.equals("删除")){
            // "删除" shows only the delete group.
            holder.content.setVisibility(View.GONE);
            holder.lyAll.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.GONE);
            holder.delete.setVisibility(View.VISIBLE);
            holder.clearXfz.setVisibility(View.GONE);
        }else if (content.equals("来音start")){
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.GONE);
            holder.lyAll.setVisibility(View.VISIBLE);
            holder.sx1.setVisibility(View.VISIBLE);
            holder.txt.setVisibility(View.VISIBLE);
            holder.sx2.setVisibility(View.GONE);
            holder.clearXfz.setVisibility(View.GONE);
        }else if (content.equals("来音end")){
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.GONE);
            holder.lyAll.setVisibility(View.VISIBLE);
            holder.sx2.setVisibility(View.VISIBLE);
            holder.sx1.setVisibility(View.GONE);
            holder.txt.setVisibility(View.GONE);
            holder.clearXfz.setVisibility(View.GONE);
        }else if (content.equals("xx")){
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.VISIBLE);
            holder.lyAll.setVisibility(View.GONE);
            holder.m1.setVisibility(View.GONE);
            holder.m2.setVisibility(View.GONE);
            holder.xx1.setVisibility(View.VISIBLE);
            holder.xx2.setVisibility(View.VISIBLE);
            holder.cx1.setVisibility(View.GONE);
            holder.clearXfz.setVisibility(View.GONE);
        }else if (content.equals("dxc")){
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.VISIBLE);
            holder.lyAll.setVisibility(View.GONE);
            holder.m1.setVisibility(View.VISIBLE);
            holder.m2.setVisibility(View.GONE);
            holder.xx1.setVisibility(View.VISIBLE);
            holder.xx2.setVisibility(View.GONE);
            holder.cx1.setVisibility(View.VISIBLE);
            holder.clearXfz.setVisibility(View.GONE);
        }else if (content.equals("cxd")){
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.VISIBLE);
            holder.lyAll.setVisibility(View.GONE);
            holder.m1.setVisibility(View.GONE);
            holder.m2.setVisibility(View.VISIBLE);
            holder.xx1.setVisibility(View.GONE);
            holder.xx2.setVisibility(View.VISIBLE);
            holder.cx1.setVisibility(View.VISIBLE);
            holder.clearXfz.setVisibility(View.GONE);
        }else if (content.equals("dxcxd")){
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.VISIBLE);
            holder.lyAll.setVisibility(View.GONE);
            holder.m1.setVisibility(View.VISIBLE);
            holder.m2.setVisibility(View.VISIBLE);
            holder.xx1.setVisibility(View.VISIBLE);
            holder.xx2.setVisibility(View.VISIBLE);
            holder.cx1.setVisibility(View.VISIBLE);
            holder.clearXfz.setVisibility(View.GONE);
        }else if (content.equals("x")){
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.VISIBLE);
            holder.lyAll.setVisibility(View.GONE);
            holder.m1.setVisibility(View.GONE);
            holder.m2.setVisibility(View.GONE);
            holder.xx1.setVisibility(View.VISIBLE);
            holder.xx2.setVisibility(View.GONE);
            holder.cx1.setVisibility(View.GONE);
            holder.clearXfz.setVisibility(View.GONE);
        }else if (content.equals("xfz")){
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.GONE);
            holder.lyAll.setVisibility(View.GONE);
            holder.m1.setVisibility(View.GONE);
            holder.m2.setVisibility(View.GONE);
            holder.xx1.setVisibility(View.GONE);
            holder.xx2.setVisibility(View.GONE);
            holder.cx1.setVisibility(View.GONE);
            holder.clearXfz.setVisibility(View.VISIBLE);
        }
        else {
            // Only this branch calls setText, so while the other branches hide content it keeps
            // the text of whichever row last used this view.
            holder.content.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            holder.lyAll.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.GONE);
            holder.content.setText(content);
            holder.clearXfz.setVisibility(View.GONE);
        }
    }

    /**
     * Stays null until set, and can be replaced at any time; existing rows use the new listener on
     * their next click.
     */
    private XjAdapter.OnItemClickListener onItemClickListener;
    //创建点击监听接口
    public interface OnItemClickListener {
        /**
         * Receives the clicked row view and the adapter position captured when that row was last
         * bound.
         */
        public void OnItemClick(View view, int position);
    }


    public void setOnItemClickListener(XjAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts the list currently held, so it reflects setData immediately.
        return xjBeans.size();
    }

    /**
     * Non-static, so each holder belongs to its adapter instance. ButterKnife.bind in the
     * constructor fills these fields through XjAdapter$ContentRecycleViewHolder_ViewBinding, which
     * throws if the row lacks any of the ids.
     */
    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.adapter_xj_content)
        TextView content;
        @BindView(R.id.adapter_xj_delete)
        LinearLayout delete;
        @BindView(R.id.adapter_xj_ly_all)
        RelativeLayout lyAll;
        @BindView(R.id.adapter_xj_ly_sx1)
        View sx1;
        @BindView(R.id.adapter_xj_ly_sx2)
        View sx2;
        @BindView(R.id.adapter_xj_ly_txt)
        TextView txt;
        @BindView(R.id.adapter_xj_xian_all)
        LinearLayout xianAll;
        @BindView(R.id.adapter_xj_xian_m1)
        TextView m1;
        @BindView(R.id.adapter_xj_xian_m2)
        TextView m2;
        @BindView(R.id.adapter_xj_xian_xx1)
        View xx1;
        @BindView(R.id.adapter_xj_xian_xx2)
        View xx2;
        @BindView(R.id.adapter_xj_xian_cx1)
        View cx1;
        @BindView(R.id.adapter_xj_clear_xfz)
        RelativeLayout clearXfz;
        @BindView(R.id.adapter_xj_all)
        FrameLayout xjAll;

        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
