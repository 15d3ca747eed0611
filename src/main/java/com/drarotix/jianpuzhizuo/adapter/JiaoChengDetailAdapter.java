/*
 * Shows a list of JiaoChengDetailBean.Data items in a RecyclerView. Each row has a cover image, a
 * subject, a price and a view count. setData replaces the list and redraws every row. Each bind
 * loads the cover with Glide and fills the text fields. It also puts an enlarged icon to the left
 * of the count through setBound. Taps pass the row view and bound position to the optional
 * OnItemClickListener.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.JiaoChengDetailBean;
import com.drarotix.jianpuzhizuo.constant.Constant;

import java.util.ArrayList;
import java.util.List;

public class JiaoChengDetailAdapter extends RecyclerView.Adapter<JiaoChengDetailAdapter.ContentRecycleViewHolder> {
    /**
     * Empty until setData is called, so the list starts with zero rows.
     */
    private List<JiaoChengDetailBean.Data> contents = new ArrayList<>();
    private Context mContext;
    private JiaoChengDetailAdapter.OnItemClickListener onItemClickListener;

    public JiaoChengDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the given list directly. It must be non-null, since its size is printed here and read
     * by getItemCount.
     */
    public void setData(List<JiaoChengDetailBean.Data> content) {
        this.contents = content;
        System.out.println("############contents:"+contents.size());
        notifyDataSetChanged();
    }

    @Override
    public JiaoChengDetailAdapter.ContentRecycleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_jiao_cheng_detail, viewGroup, false);
        return new JiaoChengDetailAdapter.ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final JiaoChengDetailAdapter.ContentRecycleViewHolder viewHolder, final int position) {
        // A new listener replaces the old one on each bind. Its position is captured when the row
        // is bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(v,position);
                }
            }
        });

        System.out.println("############position:"+position);

        JiaoChengDetailBean.Data data = contents.get(position);

        // baseImgUrl and the cover path are joined with no separator in between. override asks
        // Glide to size the image to 540 by 960 pixels.
        Glide.with(mContext)
                .load(Constant.baseImgUrl+data.getCoverpath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)//diskCacheStrategy缓存功能
                .override(540,960)
                .into(viewHolder.img);//显示到哪

        viewHolder.title.setText(data.getSubject());


        // Only the exact string "0" counts as free and shows "免费". Any other price string, such as
        // "0.00", is shown as it is.
        if(data.getPrice().equalsIgnoreCase("0")){
            viewHolder.pay.setText("免费");
        }else{
            viewHolder.pay.setText(data.getPrice());
        }

        // The icon is rebuilt and set on every bind, so a recycled row always carries it.
        setBound(viewHolder.count);
        viewHolder.count.setText(data.getViews());
    }

    /**
     * Loads the icon and sizes it to 2.5 times its minimum width and height; a 20 by 16 icon
     * becomes 50 by 40. It then places the icon on the left of the text. setCompoundDrawables uses
     * the bounds exactly as set, so setBounds must run first.
     */
    public void setBound(TextView textView){
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.view_count);
        drawable.setBounds(0, 0, (int)(drawable.getMinimumWidth()*2.5),(int)(drawable.getMinimumHeight()*2.5));
        textView.setCompoundDrawables(drawable,null,null,null);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_jiao_cheng_detail_img)
        ImageView img;
        @BindView(R.id.adapter_jiao_cheng_detail_title)
        TextView title;
        @BindView(R.id.adapter_jiao_cheng_detail_pay)
        TextView pay;
        @BindView(R.id.adapter_jiao_cheng_detail_count)
        TextView count;


        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
