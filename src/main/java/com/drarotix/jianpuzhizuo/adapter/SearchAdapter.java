/*
 * Shows search results, each row with a title, a kind label and an author line. setData stores the
 * result list together with the searched text, so that bind can colour the first match of that
 * text in each title. onBindViewHolder picks the row's fields by its type: type 2 reads the score
 * in secondData, and any other type reads the article fields. Clicks report the position captured
 * at bind to the optional listener.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.ContentListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of both kinds: type 2 rows are scores of home/music/xmllist (their secondData),
 * the others articles of the site search. The searched text is coloured in each title.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ContentRecycleViewHolder> {
    private List<ContentListBean.Content> beans = new ArrayList<>();
    /**
     * Starts empty, so no title is coloured before the first setData.
     */
    private String searchText = "";
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public SearchAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ContentListBean.Content> beans, String searchText) {
        this.beans = beans;
        this.searchText = searchText;
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_search, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // position is the one bound here, not looked up at click time.
                    onItemClickListener.OnItemClick(view, position);
                }
            }
        });
        ContentListBean.Content bean = beans.get(position);
        String title;
        if (bean.getType() == 2) {
            title = bean.getSecondData().getSong_name();
            // Both branches set name and from because rows are recycled; clearing from stops an
            // article's author line from showing on a score row.
            holder.name.setText("曲谱");
            holder.from.setText("");
        } else {
            title = bean.getTitle();
            holder.name.setText("简谱");
            holder.from.setText("制谱:" + bean.getUsername());
        }
        // A null title becomes empty text, on which no non-empty search text can match.
        SpannableString text = new SpannableString(title == null ? "" : title);
        // Only the first match is coloured, and the match is case-sensitive; a null or empty
        // searchText gives -1. E.g. title "abcbc" with searchText "bc": start is 1 and the span
        // covers 1 to 3.
        int start = TextUtils.isEmpty(searchText) ? -1 : text.toString().indexOf(searchText);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mainColor_red)),
                    start, start + searchText.length(), 0);
        }
        holder.title.setText(text);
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
        @BindView(R.id.adapter_search_title)
        TextView title;
        @BindView(R.id.adapter_search_name)
        TextView name;
        @BindView(R.id.adapter_search_from)
        TextView from;

        public ContentRecycleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
