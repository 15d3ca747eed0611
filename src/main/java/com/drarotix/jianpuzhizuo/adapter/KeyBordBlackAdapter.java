/*
 * Fills a RecyclerView with one item per KeyBordWhiteBean. Each item shows the bean's text, a
 * background view that can be hidden, and up to four mark images above or below the text, chosen
 * by getUnderCount. setData swaps in a whole list and redraws every row. onBindViewHolder then
 * reads the bean at the given position, sets all eight mark visibilities and the background
 * visibility, and gives the first and last items wider outer margins. Taps on the background are
 * passed to the most recently set OnItemClickListener, together with the position captured when
 * the row was bound.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.KeyBordWhiteBean;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class KeyBordBlackAdapter extends RecyclerView.Adapter<KeyBordBlackAdapter.ContentRecycleViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setData runs. setData stores the caller's list
     * object itself, so later edits to that list reach the screen only after another notify call.
     */
    private List<KeyBordWhiteBean> keyBordWhiteBeans = new ArrayList<>();
    /**
     * Used both to inflate item layouts and to convert dp margins to pixels.
     */
    private Context mContext;

    public KeyBordBlackAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference and refreshes every row without item animations. Passing null
     * makes the next getItemCount call throw.
     */
    public void setData(List<KeyBordWhiteBean> keyBordWhiteBeans) {
        this.keyBordWhiteBeans = keyBordWhiteBeans;
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the layout's root params are created for a RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_keybord_black, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder holder, int position) {
        // A fresh listener replaces the old one on every bind, because holders are reused across
        // positions. position is fixed at bind time, so it no longer matches the item if rows are
        // inserted or removed without a rebind.
        holder.inputWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (onItemClickListener != null) {//按键点击回调
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        KeyBordWhiteBean data = keyBordWhiteBeans.get(position);
        holder.content.setText(data.getContent());
        // Counts 1 to 4 show that many marks from under1 onward, counts -1 to -4 show that many
        // from top1 onward, and 0 hides all eight. For example, 2 shows under1 and under2, and -3
        // shows top1, top2 and top3. Each case sets all eight views because a reused holder keeps
        // the previous item's state. Any value outside -4 to 4 matches no case, so the marks stay
        // as they were for the previous item.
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

        // GONE also means the background no longer receives the click listener set above.
        if (data.isShow()) {
            holder.inputWhite.setVisibility(View.VISIBLE);
        } else {
            holder.inputWhite.setVisibility(View.GONE);
        }

        //margin
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.all.getLayoutParams();
        // The cast works only if all is the item's root view, since that is the only view given
        // RecyclerView.LayoutParams. The first item gets 30dp on the left, the last item gets 10dp
        // left and 30dp right, and every other item gets 10dp left. For example, with 5 items,
        // position 4 gets 10dp and 30dp. Each branch sets both sides because the params belong to
        // a reused view. With a single item, the position 0 branch wins, so that item gets no 30dp
        // right margin.
        if (position == 0) {//第一个
            layoutParams.leftMargin = ScreenSizeUtils.dpToPx(mContext, 30);
            layoutParams.rightMargin = 0;
        } else if (position == keyBordWhiteBeans.size() - 1) {//最后一个
            layoutParams.leftMargin = ScreenSizeUtils.dpToPx(mContext, 10);
            layoutParams.rightMargin = ScreenSizeUtils.dpToPx(mContext, 30);
        } else {//中间
            layoutParams.leftMargin = ScreenSizeUtils.dpToPx(mContext, 10);
            layoutParams.rightMargin = 0;
        }
        // Reassigning the params makes the view lay out again, so the new margins take effect.
        holder.all.setLayoutParams(layoutParams);
    }

    /**
     * Read when a tap happens rather than at bind time, so a listener set after binding still
     * receives taps on rows already shown. It stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;//点击回调

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return keyBordWhiteBeans.size();
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.adapter_keybord_black_bg)
        ImageView inputWhite;

        @BindView(R.id.adapter_keybord_black_top1)
        ImageView top1;

        @BindView(R.id.adapter_keybord_black_top2)
        ImageView top2;

        @BindView(R.id.adapter_keybord_black_top3)
        ImageView top3;

        @BindView(R.id.adapter_keybord_black_top4)
        ImageView top4;

        @BindView(R.id.adapter_keybord_black_content)
        TextView content;

        @BindView(R.id.adapter_keybord_black_under1)
        ImageView under1;

        @BindView(R.id.adapter_keybord_black_under2)
        ImageView under2;

        @BindView(R.id.adapter_keybord_black_under3)
        ImageView under3;

        @BindView(R.id.adapter_keybord_black_under4)
        ImageView under4;

        @BindView(R.id.adapter_keybord_black_all)
        FrameLayout all;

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
         * position is the value captured when the row was bound, and view is the tapped background
         * ImageView.
         */
        void OnItemClick(View view , int position);
    }
}
