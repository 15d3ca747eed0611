/*
 * Fills a RecyclerView with one item per KeyBordWhiteBean, showing the bean's text and up to four
 * mark images above or below it, chosen by getUnderCount. setData replaces the whole list and
 * redraws all rows, and getData hands the same list back to callers. onBindViewHolder reads the
 * bean at the given position, sets all eight mark visibilities and attaches a click listener to
 * the background view. The listener forwards taps, with their bound position, to the
 * OnItemClickListener set last. Item margins and background visibility are never changed here.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.KeyBordWhiteBean;

import java.util.ArrayList;
import java.util.List;

public class KeyBordWhiteAdapter extends RecyclerView.Adapter<KeyBordWhiteAdapter.ContentRecycleViewHolder> {

    /**
     * Empty until setData runs, so the list shows no items before then.
     */
    private List<KeyBordWhiteBean> keyBordWhiteBeans = new ArrayList<>();
    private Context mContext;

    public KeyBordWhiteAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given list object itself and redraws every row. A null list makes getItemCount
     * throw on the next layout.
     */
    public void setData(List<KeyBordWhiteBean> keyBordWhiteBeans) {
        this.keyBordWhiteBeans = keyBordWhiteBeans;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that edits it must call a notify
     * method to update the screen.
     */
    public List<KeyBordWhiteBean> getData() {
        return keyBordWhiteBeans;
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so the root's layout params fit the RecyclerView; the view is
        // not attached here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_keybord_white, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder holder, int position) {
        // Rebinding replaces the listener, so a reused holder reports its new position. The
        // captured position goes stale if rows move without a rebind.
        holder.inputWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {//按键点击回调
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        KeyBordWhiteBean data = keyBordWhiteBeans.get(position);
        holder.content.setText(data.getContent());
        // Positive counts up to 4 show that many under marks, negative counts down to -4 show that
        // many top marks, and 0 hides all. For example, 3 shows under1, under2 and under3 and
        // hides the rest. All eight views are set in each case because holders are reused. A value
        // outside -4 to 4 leaves the previous item's marks in place.
        switch (data.getUnderCount()) {
            case 0:
                holder.top1.setVisibility(View.INVISIBLE);
                holder.top2.setVisibility(View.INVISIBLE);
                holder.top3.setVisibility(View.INVISIBLE);
                holder.top4.setVisibility(View.INVISIBLE);
                holder.under1.setVisibility(View.INVISIBLE);
                holder.under2.setVisibility(View.INVISIBLE);
                holder.under3.setVisibility(View.INVISIBLE);
                holder.under4.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.top1.setVisibility(View.INVISIBLE);
                holder.top2.setVisibility(View.INVISIBLE);
                holder.top3.setVisibility(View.INVISIBLE);
                holder.top4.setVisibility(View.INVISIBLE);
                holder.under1.setVisibility(View.VISIBLE);
                holder.under2.setVisibility(View.INVISIBLE);
                holder.under3.setVisibility(View.INVISIBLE);
                holder.under4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.top1.setVisibility(View.INVISIBLE);
                holder.top2.setVisibility(View.INVISIBLE);
                holder.top3.setVisibility(View.INVISIBLE);
                holder.top4.setVisibility(View.INVISIBLE);
                holder.under1.setVisibility(View.VISIBLE);
                holder.under2.setVisibility(View.VISIBLE);
                holder.under3.setVisibility(View.INVISIBLE);
                holder.under4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.top1.setVisibility(View.INVISIBLE);
                holder.top2.setVisibility(View.INVISIBLE);
                holder.top3.setVisibility(View.INVISIBLE);
                holder.top4.setVisibility(View.INVISIBLE);
                holder.under1.setVisibility(View.VISIBLE);
                holder.under2.setVisibility(View.VISIBLE);
                holder.under3.setVisibility(View.VISIBLE);
                holder.under4.setVisibility(View.INVISIBLE);
                break;
            case 4:
                holder.top1.setVisibility(View.INVISIBLE);
                holder.top2.setVisibility(View.INVISIBLE);
                holder.top3.setVisibility(View.INVISIBLE);
                holder.top4.setVisibility(View.INVISIBLE);
                holder.under1.setVisibility(View.VISIBLE);
                holder.under2.setVisibility(View.VISIBLE);
                holder.under3.setVisibility(View.VISIBLE);
                holder.under4.setVisibility(View.VISIBLE);
                break;
            case -1:
                holder.top1.setVisibility(View.VISIBLE);
                holder.top2.setVisibility(View.INVISIBLE);
                holder.top3.setVisibility(View.INVISIBLE);
                holder.top4.setVisibility(View.INVISIBLE);
                holder.under1.setVisibility(View.INVISIBLE);
                holder.under2.setVisibility(View.INVISIBLE);
                holder.under3.setVisibility(View.INVISIBLE);
                holder.under4.setVisibility(View.INVISIBLE);
                break;
            case -2:
                holder.top1.setVisibility(View.VISIBLE);
                holder.top2.setVisibility(View.VISIBLE);
                holder.top3.setVisibility(View.INVISIBLE);
                holder.top4.setVisibility(View.INVISIBLE);
                holder.under1.setVisibility(View.INVISIBLE);
                holder.under2.setVisibility(View.INVISIBLE);
                holder.under3.setVisibility(View.INVISIBLE);
                holder.under4.setVisibility(View.INVISIBLE);
                break;
            case -3:
                holder.top1.setVisibility(View.VISIBLE);
                holder.top2.setVisibility(View.VISIBLE);
                holder.top3.setVisibility(View.VISIBLE);
                holder.top4.setVisibility(View.INVISIBLE);
                holder.under1.setVisibility(View.INVISIBLE);
                holder.under2.setVisibility(View.INVISIBLE);
                holder.under3.setVisibility(View.INVISIBLE);
                holder.under4.setVisibility(View.INVISIBLE);
                break;
            case -4:
                holder.top1.setVisibility(View.VISIBLE);
                holder.top2.setVisibility(View.VISIBLE);
                holder.top3.setVisibility(View.VISIBLE);
                holder.top4.setVisibility(View.VISIBLE);
                holder.under1.setVisibility(View.INVISIBLE);
                holder.under2.setVisibility(View.INVISIBLE);
                holder.under3.setVisibility(View.INVISIBLE);
                holder.under4.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Checked at tap time, so it can be set or replaced after rows are already bound.
     */
    private OnItemClickListener onItemClickListener;//点击回调

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return keyBordWhiteBeans.size();
    }

    /**
     * The constructor's ButterKnife.bind call fills these fields through the matching binding
     * class, and nothing here unbinds them.
     */
    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_keybord_white_bg)
        ImageView inputWhite;

        @BindView(R.id.adapter_keybord_white_top1)
        ImageView top1;

        @BindView(R.id.adapter_keybord_white_top2)
        ImageView top2;

        @BindView(R.id.adapter_keybord_white_top3)
        ImageView top3;

        @BindView(R.id.adapter_keybord_white_top4)
        ImageView top4;

        @BindView(R.id.adapter_keybord_white_content)
        TextView content;

        @BindView(R.id.adapter_keybord_white_under1)
        ImageView under1;

        @BindView(R.id.adapter_keybord_white_under2)
        ImageView under2;

        @BindView(R.id.adapter_keybord_white_under3)
        ImageView under3;

        @BindView(R.id.adapter_keybord_white_under4)
        ImageView under4;

        public ContentRecycleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 定义点击回调接口
     */
    public interface OnItemClickListener {
        /**
         * view is the tapped background ImageView, and position is the row's position when it was
         * last bound.
         */
        void OnItemClick(View view, int position);
    }
}
