/*
 * Shows a list of KeyBordBean keys in a RecyclerView. Each row shows the key's content text, with
 * marks under and to the right of it. setData replaces the list and redraws every row, and getData
 * hands back that same list. The bind step maps each key's underCount to how many of four under
 * views are shown. It maps rightCount to either the single one view or a dash string in right.
 * Taps pass the row view and bound position to the optional OnItemClickListener.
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
import com.drarotix.jianpuzhizuo.bean.KeyBordBean;

import java.util.ArrayList;
import java.util.List;

public class KeyBordAdapter extends RecyclerView.Adapter<KeyBordAdapter.ContentRecycleViewHolder> {
    /**
     * Empty until setData runs, so the keyboard starts with no keys.
     */
    private List<KeyBordBean> keyBordBeans = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public KeyBordAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<KeyBordBean> content) {
        this.keyBordBeans = content;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes show up after the next notify
     * or rebind.
     */
    public List<KeyBordBean> getData(){
        return keyBordBeans;
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View    view = LayoutInflater.from(mContext).inflate(R.layout.adapter_keybord, viewGroup, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder viewHolder, final int position) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(v,position);
                }
            }
        });
        viewHolder.content.setText(keyBordBeans.get(position).getContent());

        // The first underCount under views are shown and the rest hidden; for example, 2 shows
        // under1 and under2 and hides under3 and under4. A value outside 0 to 4 matches no branch,
        // so a recycled row keeps the visibility from its previous item.
        int underCount = keyBordBeans.get(position).getUnderCount();

        if(underCount==0){
            viewHolder.under1.setVisibility(View.GONE);
            viewHolder.under2.setVisibility(View.GONE);
            viewHolder.under3.setVisibility(View.GONE);
            viewHolder.under4.setVisibility(View.GONE);
        }else if(underCount==1) {
            viewHolder.under1.setVisibility(View.VISIBLE);
            viewHolder.under2.setVisibility(View.GONE);
            viewHolder.under3.setVisibility(View.GONE);
            viewHolder.under4.setVisibility(View.GONE);
        }else if(underCount==2){
            viewHolder.under1.setVisibility(View.VISIBLE);
            viewHolder.under2.setVisibility(View.VISIBLE);
            viewHolder.under3.setVisibility(View.GONE);
            viewHolder.under4.setVisibility(View.GONE);
        }else if(underCount==3) {
            viewHolder.under1.setVisibility(View.VISIBLE);
            viewHolder.under2.setVisibility(View.VISIBLE);
            viewHolder.under3.setVisibility(View.VISIBLE);
            viewHolder.under4.setVisibility(View.GONE);
        }else if(underCount==4) {
            viewHolder.under1.setVisibility(View.VISIBLE);
            viewHolder.under2.setVisibility(View.VISIBLE);
            viewHolder.under3.setVisibility(View.VISIBLE);
            viewHolder.under4.setVisibility(View.VISIBLE);
        }

        // 0 hides both marks, and 1 shows only one. 2 and 3 show right with that many dashes. Any
        // other value leaves both views as the previous bind left them.
        int rightCount = keyBordBeans.get(position).getRightCount();
        if(rightCount==0){
            viewHolder.right.setVisibility(View.GONE);
            viewHolder.one.setVisibility(View.GONE);
        }else if(rightCount==1){
            // right is hidden here, so the "-" text set on it is not displayed while one is shown.
            viewHolder.one.setVisibility(View.VISIBLE);
            viewHolder.right.setVisibility(View.GONE);
            viewHolder.right.setText("-");
        }else if(rightCount==2){
            viewHolder.one.setVisibility(View.GONE);
            viewHolder.right.setVisibility(View.VISIBLE);
            viewHolder.right.setText("--");
        }else if(rightCount==3){
            viewHolder.one.setVisibility(View.GONE);
            viewHolder.right.setVisibility(View.VISIBLE);
            viewHolder.right.setText("---");
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return keyBordBeans.size();
    }

    /**
     * Holds the views of one key row. ButterKnife fills them in the constructor, so they are ready
     * before the first bind.
     */
    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_keybord_content)
        TextView content;
        @BindView(R.id.adapter_keybord_under1)
        View     under1;
        @BindView(R.id.adapter_keybord_under2)
        View under2;
        @BindView(R.id.adapter_keybord_under3)
        View under3;
        @BindView(R.id.adapter_keybord_under4)
        View under4;
        @BindView(R.id.adapter_keybord_right)
        TextView right;
        @BindView(R.id.adapter_keybord_one)
        View one;


        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the owner of the keyboard to receive the tapped row and its position.
     */
    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }
}
