/*
 * Shows a list of strings as a RecyclerView of text cells, each sized to a fixed fraction of the
 * screen width. Clicks on a cell go, with its position, to an optional OnItemClickListener.
 * setData replaces the list by reference and redraws every cell.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class InputAdapter extends RecyclerView.Adapter<InputAdapter.ContentRecycleViewHolder> {
    private Context mContext;
    private List<String> contents;
    private OnItemClickListener onItemClickListener;

    public InputAdapter(Context mContext) {
        this.mContext = mContext;
        contents = new ArrayList<>();

    }

    public void setData(List<String> contents) {
        this.contents = contents;
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_input, parent, false);
        return new ContentRecycleViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ContentRecycleViewHolder holder, final int position) {
        // The click is attached to the TextView rather than to itemView; the reported position is
        // the one captured at this bind.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(view, position);
                }
            }
        });
        holder.content.setText(contents.get(position));
        // each cell takes an eighth of the screen width
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) holder.content.getLayoutParams();
        // The cast above requires the TextView's parent in the cell layout to be a LinearLayout,
        // or it throws ClassCastException; the division truncates, so a width of 1080 gives 135
        // and 1085 also gives 135.
        params.width=ScreenSizeUtils.getScreenSize()[0]/8;
        holder.content.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData is called, since contents starts as an empty list.
        return contents.size();

    }


    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_input_content)
        TextView content;

        public ContentRecycleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A single callback with the clicked view and its bound position.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

}
