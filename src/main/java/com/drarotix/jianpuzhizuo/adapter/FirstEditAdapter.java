/*
 * Shows a list of notes in a RecyclerView where item 0 is a header of song details and every later
 * item is a note cell or a part cell. Position alone chooses the view type. The header reads its
 * HeaderBean from the first entry of the same note list, so that list must begin with such an
 * entry. Binding a content cell sets its width from the note's flags, empties six containers and
 * inflates sub-layouts for underlines, dots, appoggiatura, the fang-state box and yyx marks. Taps
 * and header edits go out through one optional OnItemClickListener, and every call to it is
 * null-checked.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.HeaderBean;
import com.drarotix.jianpuzhizuo.bean.JpEditBean;
import com.drarotix.jianpuzhizuo.ui.customview.DiagonalLineStartView;
import com.drarotix.jianpuzhizuo.ui.customview.DiagonalLineView;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The header entry counts as one of the notes, so content cells run from index 1 to size minus 1.
 */
public class FirstEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; they only need
     * to differ.
     */
    private static final int HEADER = 0;
    private static final int CONTENT = 1;

    /**
     * Used to inflate every layout and to convert dp to pixels for cell widths.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * 0 makes the header's four text fields read-only on each bind; any other value makes them
     * editable.
     */
    private int headerType = 0;
    /**
     * Held by reference with whoever passed it in. It starts empty, so getItemCount is 0 before
     * any data arrives.
     */
    private List<JpEditBean.Note> notes = new ArrayList<>();
    private AsyncListDiffer differ;

    public FirstEditAdapter(Context context, int headerType) {
        this.mContext = context;
        this.headerType = headerType;
    }

    /**
     * Stores the caller's list itself, so later edits to that list appear on the next bind. The
     * full redraw discards item animations.
     */
    public void setData(List<JpEditBean.Note> list) {
        this.notes = list;
        notifyDataSetChanged();
    }

    /**
     * Rebinds one row, for use after a note in the shared list has been changed in place.
     */
    public void update(int position) {
        notifyItemChanged(position);
    }

    /**
     * Swaps in newNotes and lets DiffUtil turn the difference into adapter events. areItemsTheSame
     * returns false for every pair, so no items match and areContentsTheSame is never consulted.
     * For example, a 3-item old list and a 4-item new list dispatch 3 removals and 4 insertions.
     * The diff runs on the calling thread.
     */
    public void setDifferData(List<JpEditBean.Note> newNotes) {
        // The old list is captured before the field changes so the callback compares two separate
        // lists.
        List<JpEditBean.Note> oldList = notes;
        this.notes = newNotes;
        DiffUtil.Callback callback = new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newNotes.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return oldList.get(oldItemPosition).equals(newNotes.get(newItemPosition));
            }
        };
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        // The field already holds newNotes here, so getItemCount reports the new size while
        // RecyclerView applies the events.
        result.dispatchUpdatesTo(this);
    }

    public List<JpEditBean.Note> getData() {
        return notes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because RecyclerView adds the item view itself.
        if (viewType == HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_header, parent, false);
            return new HeaderRecycleViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_first_edit, parent, false);
            return new ContentRecycleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast by position holds only because getItemViewType uses the same position-0 test.
        if (position == 0) {
            HeaderRecycleViewHolder headerHolder = (HeaderRecycleViewHolder) holder;
            setHeaderRecycleViewHolder(headerHolder, position);
        } else {
            ContentRecycleViewHolder contentHolder = (ContentRecycleViewHolder) holder;
            setContentViewHolder(contentHolder, position);
        }
    }

    /**
     * Listeners are attached on every bind; text watchers once per holder, so one edit fires
     * updateTitle and the other update callbacks once.
     */
    private void setHeaderRecycleViewHolder(HeaderRecycleViewHolder holder, int position) {
        // The value view and the Qz label view of each header field forward to the same callback,
        // so a tap on either behaves alike.
        holder.jzAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onJzClick();
                }
            }
        });
        holder.jzAllQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onJzClick();
                }
            }
        });
        holder.ds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onYdClick();
                }
            }
        });
        holder.dsQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onYdClick();
                }
            }
        });
        holder.xd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onXdClick();
                }
            }
        });
        holder.xdQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onXdClick();
                }
            }
        });
        holder.speedQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSpeedClick();
                }
            }
        });
        holder.speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSpeedClick();
                }
            }
        });


        // The watchers also fire for the setText calls further down. Binding the header therefore
        // reports the bean's title, zq, zc and singer back through the update callbacks.
        if (!holder.watched) {
            holder.title.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (onItemClickListener != null) {
                        onItemClickListener.updateTitle(s.toString());
                    }
                }
            });
            holder.zq.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (onItemClickListener != null) {
                        onItemClickListener.updateZq(s.toString());
                    }
                }
            });
            holder.zc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (onItemClickListener != null) {
                        onItemClickListener.updateZc(s.toString());
                    }
                }
            });
            holder.singer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (onItemClickListener != null) {
                        onItemClickListener.updateSinger(s.toString());
                    }
                }
            });
            // Marks the holder so a rebind of this same holder does not stack a second set of
            // watchers.
            holder.watched = true;
        }
        // Requires entry 0 to carry a HeaderBean; its fields fill the whole header.
        HeaderBean headerBean = notes.get(position).getHeaderBean();
        String headerSpeed = headerBean.getSpeed();
        // An empty or "0" speed shows the text 72. Any other string is shown as is, so "96" shows
        // 96.
        if (TextUtils.isEmpty(headerSpeed) || headerSpeed.equals("0")) {
            holder.speed.setText("72");
        } else {
            holder.speed.setText(headerSpeed);
        }

        holder.title.setText(headerBean.getTitle());
        holder.singer.setText(headerBean.getSinger());
        holder.zq.setText(headerBean.getZq());
        holder.zc.setText(headerBean.getZc());
        // The ds view shows the Yd value and xd shows the Xd value, each prefixed with "1=".
        holder.ds.setText("1=" + headerBean.getYd());
        holder.xd.setText("1=" + headerBean.getXd());
        holder.jz1.setText(headerBean.getJz1());
        holder.jz2.setText(headerBean.getJz2());
        // Enabled state is set both ways on every bind so a recycled holder never keeps the
        // previous mode.
        if (headerType == 0) {
            holder.title.setEnabled(false);
            holder.zq.setEnabled(false);
            holder.zc.setEnabled(false);
            holder.singer.setEnabled(false);
        } else {
            holder.title.setEnabled(true);
            holder.zq.setEnabled(true);
            holder.zc.setEnabled(true);
            holder.singer.setEnabled(true);
        }
    }

    /**
     * Binds one cell in a fixed order: click listeners first, then cell width, then emptying the
     * containers, then inflating content for either a note or a part. The listeners capture this
     * bind's position, so a row that moves without a rebind still reports its old position.
     */
    public void setContentViewHolder(ContentRecycleViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(view, position);
                }
            }
        });
        holder.appoggiaturaAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onAppoggiaturaItemClick(v, position);
                }
            }
        });
        JpEditBean.Note note = notes.get(position);
        // The cast requires holder.all to be the cell's root view, sitting directly inside the
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.all.getLayoutParams();
        // Part cells are a fixed 20dp wide. Note cells start at 20dp and grow for each mark drawn
        // beside the number.
        if (note.isPart()) {
            layoutParams.width = ScreenSizeUtils.dpToPx(mContext, 20);
        } else {
            boolean isDot = note.isShowHalf();
            boolean isLeft = !TextUtils.isEmpty(note.getAppoggiaturaText());
            boolean isAppoggiaturaHalf = note.isAppoggiaturaShowHalf();
            boolean isRightFloat = note.getRightDian() > 0;
            int rightLineCount = note.getRightLineCount();
            // Example: a note with a left dot and two right lines is 20 + 5 + 20 = 45dp wide.
            // Three right lines alone give 20 + 40 = 60dp. A rightLineCount other than 1, 2 or 3
            // adds nothing.
            int width = ScreenSizeUtils.dpToPx(mContext, 20);
            if (isDot) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 5);
            }
            if (isLeft) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 5);
            }
            if (isAppoggiaturaHalf) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 5);
            }
            if (isRightFloat) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 5);
            }
            if (rightLineCount == 1) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 10);
            }
            if (rightLineCount == 2) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 20);
            }
            if (rightLineCount == 3) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 40);
            }
            layoutParams.width = width;
        }
        // Setting the params back requests a new layout; changing the object alone would not.
        holder.all.setLayoutParams(layoutParams);
        //清楚之前的view
        holder.underAll.removeAllViews();
        // Every deal method inflates with attachToRoot true, which adds children. Without this
        // emptying, a recycled holder would stack a new note's views on top of the old ones.
        holder.partAll.removeAllViews();
        holder.yyxAll.removeAllViews();
        holder.appoggiaturaAll.removeAllViews();
        holder.homeAll.removeAllViews();
        holder.noteYfAll.removeAllViews();
        // Note cells fill underline, number, appoggiatura, box and yyx. Part cells skip underline,
        // number and appoggiatura but still get box and yyx.
        if (!note.isPart()) {
            holder.partAll.setVisibility(View.GONE);
            holder.noteAll.setVisibility(View.VISIBLE);
            dealUnder(holder, note);
            dealNote(holder, note);
            dealAppoggiatura(holder, note);
            dealFz(holder, note);
            dealYyx(holder, note);
        } else {
            holder.noteAll.setVisibility(View.GONE);
            holder.partAll.setVisibility(View.VISIBLE);
            dealPart(holder, note);
            dealFz(holder, note);
            dealYyx(holder, note);
        }
    }

    /**
     * 处理下划线
     *
     * @param holder
     */
    private void dealUnder(ContentRecycleViewHolder holder, JpEditBean.Note note) {
        //下划线
        View underView = LayoutInflater.from(mContext).inflate(R.layout.adapter_first_under_edit, holder.underAll, true);
        // inflate with attachToRoot true returns the container itself, so these ids are searched
        // inside underAll.
        View view1 = underView.findViewById(R.id.adapter_first_edit_under1);
        View view2 = underView.findViewById(R.id.adapter_first_edit_under2);
        View view3 = underView.findViewById(R.id.adapter_first_edit_under3);
        View view4 = underView.findViewById(R.id.adapter_first_edit_under4);
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.INVISIBLE);
        view4.setVisibility(View.INVISIBLE);
        // Values 1 to 4 show that many lines, counted from the first. 0 or any other value leaves
        // all four invisible, which keeps their space in the layout.
        int underLine = note.getUnderLine();
        if (underLine == 1) {
            view1.setVisibility(View.VISIBLE);
        } else if (underLine == 2) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        } else if (underLine == 3) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
        } else if (underLine == 4) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 基本音符
     *
     * @param holder
     */
    private void dealNote(ContentRecycleViewHolder holder, JpEditBean.Note note) {
        // Attached to noteYfAll; the dot images and both texts are found through the returned
        // container.
        View noteView = LayoutInflater.from(mContext).inflate(R.layout.adapter_first_note_edit, holder.noteYfAll, true);
        //附加点
        ImageView topImg1 = noteView.findViewById(R.id.adapter_first_edit_top1);
        ImageView topImg2 = noteView.findViewById(R.id.adapter_first_edit_top2);
        ImageView topImg3 = noteView.findViewById(R.id.adapter_first_edit_top3);
        ImageView topImg4 = noteView.findViewById(R.id.adapter_first_edit_top4);
        //附加点
        ImageView bottomImg1 = noteView.findViewById(R.id.adapter_first_edit_bottom1);
        ImageView bottomImg2 = noteView.findViewById(R.id.adapter_first_edit_bottom2);
        ImageView bottomImg3 = noteView.findViewById(R.id.adapter_first_edit_bottom3);
        ImageView bottomImg4 = noteView.findViewById(R.id.adapter_first_edit_bottom4);
        //主音
        TextView textView = noteView.findViewById(R.id.adapter_first_edit_content);
        //纯数字
        TextView textNum = noteView.findViewById(R.id.adapter_first_edit_text);

        //处理高音
        updateTopDian(note.getTopDian(), topImg1, topImg2, topImg3, topImg4);
        //处理低音
        updateBottom(note.getBottomDian(), bottomImg1, bottomImg2, bottomImg3, bottomImg4);
        //纯数字内容
        textNum.setText(note.getText());
        //主音
        textView.setText(note.getLineText());
        // The number, the right dot and the right line each take their own selection flag, so one
        // part of a note can be marked selected on its own.
        textView.setSelected(note.isSelected());


        //右附点
        if (note.getRightDian() == 0) {
            // The right and left dots are views of the cell itself, not of the inflated layout, so
            // they are shown or hidden on every bind.
            holder.right.setVisibility(View.GONE);
        } else {
            holder.right.setVisibility(View.VISIBLE);
        }
        //处理左附点
        if (note.isShowHalf()) {
            holder.left.setVisibility(View.VISIBLE);
        } else {
            holder.left.setVisibility(View.GONE);
        }

        //右边的一或者二或者三
        if (note.getRightLineCount() == 0) {
            // A count of 1, 2 or 3 shows that many 一 characters, matching the 10, 20 or 40dp added
            // to the cell width.
            holder.rightLine.setVisibility(View.GONE);
        } else {
            holder.rightLine.setVisibility(View.VISIBLE);
            if (note.getRightLineCount() == 1) {
                holder.rightLine.setText("一");
            } else if (note.getRightLineCount() == 2) {
                holder.rightLine.setText("一一");
            } else if (note.getRightLineCount() == 3) {
                holder.rightLine.setText("一一一");
            }
        }

        holder.right.setSelected(note.isRightFloatSelected());
        holder.rightLine.setSelected(note.isRightLineSelected());
    }

    /**
     * 处理方框
     *
     * @param holder
     */
    private void dealFz(ContentRecycleViewHolder holder, JpEditBean.Note note) {
        // A fangState of 0 inflates nothing. States 1, 2 and 3 choose which of the vertical line,
        // the two horizontal lines and the text appear. For example, state 2 shows both horizontal
        // lines and hides the vertical line and the text. Other non-zero values keep the layout's
        // own visibilities.
        int state = note.getFangState();
        if (state != 0) {
            holder.homeAll.setVisibility(View.VISIBLE);
            //房子指令
            View homeView = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_first_home_edit, holder.homeAll, true);
            //竖线
            View sxView = homeView.findViewById(R.id.adapter_first_edit_home_sx1);
            View hxView1 = homeView.findViewById(R.id.adapter_first_edit_home_hx1);
            View hxView2 = homeView.findViewById(R.id.adapter_first_edit_home_hx2);
            TextView txtView = homeView.findViewById(R.id.adapter_first_edit_home_txt);
            if (state == 1) {
                sxView.setVisibility(View.VISIBLE);
                hxView1.setVisibility(View.INVISIBLE);
                hxView2.setVisibility(View.VISIBLE);
                txtView.setVisibility(View.VISIBLE);
            } else if (state == 2) {
                sxView.setVisibility(View.INVISIBLE);
                hxView1.setVisibility(View.VISIBLE);
                hxView2.setVisibility(View.VISIBLE);
                txtView.setVisibility(View.INVISIBLE);
            } else if (state == 3) {
                sxView.setVisibility(View.VISIBLE);
                hxView1.setVisibility(View.VISIBLE);
                hxView2.setVisibility(View.INVISIBLE);
                txtView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void dealYyx(ContentRecycleViewHolder holder, JpEditBean.Note note) {
        // yyxState must be non-null and hold at least three dash-separated parts. "0-0-0" skips
        // inflating entirely.
        String yyxState = note.getYyxState();
        //yyxState 0-0-0
        if (!yyxState.equals("0-0-0")) {
            holder.yyxAll.setVisibility(View.VISIBLE);
            View yyxView = LayoutInflater.from(mContext).inflate(R.layout.adapter_first_yyx_edit, holder.yyxAll, true);
            //斜线
            DiagonalLineView yyxEnd = yyxView.findViewById(R.id.adapter_first_edit_yyx_end);
            DiagonalLineStartView yyxStart = yyxView.findViewById(R.id.adapter_first_edit_yyx_start);
            //竖线
            View yyxEndLineView = yyxView.findViewById(R.id.adapter_first_edit_yyx_end_line);
            View yyxStartLineView = yyxView.findViewById(R.id.adapter_first_edit_yyx_start_line);
            //横线
            View yyxView2 = yyxView.findViewById(R.id.adapter_first_edit_yyx_hx);
            // All five views start hidden, so a part that is neither "0" nor "1" leaves its view
            // hidden.
            yyxEnd.setVisibility(View.INVISIBLE);
            yyxEndLineView.setVisibility(View.INVISIBLE);
            yyxStart.setVisibility(View.INVISIBLE);
            yyxStartLineView.setVisibility(View.INVISIBLE);
            yyxView2.setVisibility(View.GONE);
            // Part 0 sets the end slash with its line, part 1 the horizontal line, and part 2 the
            // start slash with its line. For example, "1-0-1" shows both slashes with their lines
            // and no horizontal line.
            String[] stateList = yyxState.split("-");
            if (stateList[0].equals("0")) {
                yyxEnd.setVisibility(View.INVISIBLE);
                yyxEndLineView.setVisibility(View.INVISIBLE);
            } else if (stateList[0].equals("1")) {
                yyxEnd.setVisibility(View.VISIBLE);
                yyxEndLineView.setVisibility(View.VISIBLE);
            }
            if (stateList[1].equals("0")) {
                yyxView2.setVisibility(View.GONE);
            } else if (stateList[1].equals("1")) {
                yyxView2.setVisibility(View.VISIBLE);
            }
            if (stateList[2].equals("0")) {
                yyxStart.setVisibility(View.INVISIBLE);
                yyxStartLineView.setVisibility(View.INVISIBLE);
            } else if (stateList[2].equals("1")) {
                yyxStart.setVisibility(View.VISIBLE);
                yyxStartLineView.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * An x before the c shows x1 and an x after it shows x2. A leading d shows m1, a trailing d
     * shows m2, and c shows c1. So "dxc" shows m1, x1 and c1, and "xx" shows x1 and x2. Empty text
     * and "x" show only x1. Other strings keep the layout's defaults.
     */
    private void dealPart(ContentRecycleViewHolder holder, JpEditBean.Note note) {
        //休止符或者分组音
        String partText = note.getPartText();

        // Selection is set on the container, so the whole part cell reflects it.
        holder.partAll.setSelected(note.isSelected());
        View partView = LayoutInflater.from(mContext).inflate(R.layout.adapter_first_part_edit, holder.partAll, true);

        TextView partM1Text = partView.findViewById(R.id.adapter_first_edit_part_m1);
        TextView partM2Text = partView.findViewById(R.id.adapter_first_edit_part_m2);

        View xView1 = partView.findViewById(R.id.adapter_first_edit_part_x1);
        View xView2 = partView.findViewById(R.id.adapter_first_edit_part_x2);

        View cView1 = partView.findViewById(R.id.adapter_first_edit_part_c1);

        if (TextUtils.isEmpty(partText)) {
            partM1Text.setVisibility(View.GONE);
            partM2Text.setVisibility(View.GONE);
            xView1.setVisibility(View.VISIBLE);
            xView2.setVisibility(View.GONE);
            cView1.setVisibility(View.GONE);
        } else if (partText.equals("xx")) {
            partM1Text.setVisibility(View.GONE);
            partM2Text.setVisibility(View.GONE);
            xView1.setVisibility(View.VISIBLE);
            xView2.setVisibility(View.VISIBLE);
            cView1.setVisibility(View.GONE);
        } else if (partText.equals("xc")) {
            partM1Text.setVisibility(View.GONE);
            partM2Text.setVisibility(View.GONE);
            xView1.setVisibility(View.VISIBLE);
            xView2.setVisibility(View.GONE);
            cView1.setVisibility(View.VISIBLE);
        } else if (partText.equals("cx")) {
            partM1Text.setVisibility(View.GONE);
            partM2Text.setVisibility(View.GONE);
            xView1.setVisibility(View.GONE);
            xView2.setVisibility(View.VISIBLE);
            cView1.setVisibility(View.VISIBLE);
        } else if (partText.equals("dxc")) {
            partM1Text.setVisibility(View.VISIBLE);
            partM2Text.setVisibility(View.GONE);
            xView1.setVisibility(View.VISIBLE);
            xView2.setVisibility(View.GONE);
            cView1.setVisibility(View.VISIBLE);
        } else if (partText.equals("cxd")) {
            partM1Text.setVisibility(View.GONE);
            partM2Text.setVisibility(View.VISIBLE);
            xView1.setVisibility(View.GONE);
            xView2.setVisibility(View.VISIBLE);
            cView1.setVisibility(View.VISIBLE);
        } else if (partText.equals("dxcxd")) {
            partM1Text.setVisibility(View.VISIBLE);
            partM2Text.setVisibility(View.VISIBLE);
            xView1.setVisibility(View.VISIBLE);
            xView2.setVisibility(View.VISIBLE);
            cView1.setVisibility(View.VISIBLE);
        } else if (partText.equals("x")) {
            partM1Text.setVisibility(View.GONE);
            partM2Text.setVisibility(View.GONE);
            xView1.setVisibility(View.VISIBLE);
            xView2.setVisibility(View.GONE);
            cView1.setVisibility(View.GONE);
        }
    }

    private void dealAppoggiatura(ContentRecycleViewHolder holder, JpEditBean.Note note) {
        // appoggiaturaLeft belongs to the cell, so it is reset first. This keeps a recycled holder
        // from showing an earlier note's appoggiatura dot.
        holder.appoggiaturaLeft.setVisibility(View.GONE);
        if (TextUtils.isEmpty(note.getAppoggiaturaText())) {
            // Empty text inflates nothing, and the cell width left out its 5dp as well.
            holder.appoggiaturaAll.setVisibility(View.GONE);
        } else {
            holder.appoggiaturaAll.setVisibility(View.VISIBLE);
            View appoggiaturaView = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_first_appoggiatura_edit, holder.appoggiaturaAll, true);
            //筱音高
            ImageView topImg1 = appoggiaturaView.findViewById(R.id.adapter_first_edit_appoggiatura_top1);
            ImageView topImg2 = appoggiaturaView.findViewById(R.id.adapter_first_edit_appoggiatura_top2);
            ImageView topImg3 = appoggiaturaView.findViewById(R.id.adapter_first_edit_appoggiatura_top3);
            ImageView topImg4 = appoggiaturaView.findViewById(R.id.adapter_first_edit_appoggiatura_top4);
            //小音低
            ImageView bottomImg1 = appoggiaturaView.findViewById(R.id.adapter_first_edit_appoggiatura_bottom1);
            ImageView bottomImg2 = appoggiaturaView.findViewById(R.id.adapter_first_edit_appoggiatura_bottom2);
            ImageView bottomImg3 = appoggiaturaView.findViewById(R.id.adapter_first_edit_appoggiatura_bottom3);
            ImageView bottomImg4 = appoggiaturaView.findViewById(R.id.adapter_first_edit_appoggiatura_bottom4);

            //小音文字
            TextView content = appoggiaturaView.findViewById(R.id.adapter_first_edit_appoggiatura_content);
            content.setText(note.getAppoggiaturaText());
            //显示左边的附点
            if (note.isAppoggiaturaShowHalf()) {
                holder.appoggiaturaLeft.setVisibility(View.VISIBLE);
            } else {
                holder.appoggiaturaLeft.setVisibility(View.GONE);
            }
            //处理小音的低音点
            updateAppoggiaturaBottom(note.getAppoggiaturaBottom(), bottomImg1, bottomImg2, bottomImg3, bottomImg4);
            //处理小音的高音点
            updateAppoggiaturaTopDian(note.getAppoggiaturaTop(), topImg1, topImg2, topImg3, topImg4);
            // The appoggiatura text has its own selection flag, separate from the main number's
            // flag.
            content.setSelected(note.isAppoggiaturaSelected());
        }
    }

    /**
     * 更新高音附点
     *
     * @param topDots
     * @param topImg1
     * @param topImg2
     * @param topImg3
     * @param topImg4
     */
    public void updateTopDian(int topDots, ImageView topImg1, ImageView topImg2, ImageView topImg3, ImageView topImg4) {
        // All four images are hidden first so each call fully defines their state. Then the first
        // topDots are shown, so 3 shows images 1 to 3. 0, negative values and values above 4 leave
        // all four hidden but still taking space.
        topImg1.setVisibility(View.INVISIBLE);
        topImg2.setVisibility(View.INVISIBLE);
        topImg3.setVisibility(View.INVISIBLE);
        topImg4.setVisibility(View.INVISIBLE);
        if (topDots == 1) {
            topImg1.setVisibility(View.VISIBLE);
        } else if (topDots == 2) {
            topImg1.setVisibility(View.VISIBLE);
            topImg2.setVisibility(View.VISIBLE);
        } else if (topDots == 3) {
            topImg1.setVisibility(View.VISIBLE);
            topImg2.setVisibility(View.VISIBLE);
            topImg3.setVisibility(View.VISIBLE);
        } else if (topDots == 4) {
            topImg1.setVisibility(View.VISIBLE);
            topImg2.setVisibility(View.VISIBLE);
            topImg3.setVisibility(View.VISIBLE);
            topImg4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新小音高音附点
     *
     * @param topDots
     * @param topImg1
     * @param topImg2
     * @param topImg3
     * @param topImg4
     */
    public void updateAppoggiaturaTopDian(int topDots, ImageView topImg1, ImageView topImg2, ImageView topImg3, ImageView topImg4) {
        // Same count-to-visibility mapping as updateTopDian, applied to the appoggiatura's top
        // images.
        topImg1.setVisibility(View.INVISIBLE);
        topImg2.setVisibility(View.INVISIBLE);
        topImg3.setVisibility(View.INVISIBLE);
        topImg4.setVisibility(View.INVISIBLE);
        if (topDots == 1) {
            topImg1.setVisibility(View.VISIBLE);
        } else if (topDots == 2) {
            topImg1.setVisibility(View.VISIBLE);
            topImg2.setVisibility(View.VISIBLE);
        } else if (topDots == 3) {
            topImg1.setVisibility(View.VISIBLE);
            topImg2.setVisibility(View.VISIBLE);
            topImg3.setVisibility(View.VISIBLE);
        } else if (topDots == 4) {
            topImg1.setVisibility(View.VISIBLE);
            topImg2.setVisibility(View.VISIBLE);
            topImg3.setVisibility(View.VISIBLE);
            topImg4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新小音低音附点
     *
     * @param bottomDots
     * @param bottomImg1
     * @param bottomImg2
     * @param bottomImg3
     * @param bottomImg4
     */
    public void updateAppoggiaturaBottom(int bottomDots, ImageView bottomImg1, ImageView bottomImg2, ImageView bottomImg3, ImageView bottomImg4) {
        // Mirrors updateAppoggiaturaTopDian for the appoggiatura's bottom images; 2 shows bottom
        // images 1 and 2.
        bottomImg1.setVisibility(View.INVISIBLE);
        bottomImg2.setVisibility(View.INVISIBLE);
        bottomImg3.setVisibility(View.INVISIBLE);
        bottomImg4.setVisibility(View.INVISIBLE);
        if (bottomDots == 1) {
            bottomImg1.setVisibility(View.VISIBLE);
        } else if (bottomDots == 2) {
            bottomImg1.setVisibility(View.VISIBLE);
            bottomImg2.setVisibility(View.VISIBLE);
        } else if (bottomDots == 3) {
            bottomImg1.setVisibility(View.VISIBLE);
            bottomImg2.setVisibility(View.VISIBLE);
            bottomImg3.setVisibility(View.VISIBLE);
        } else if (bottomDots == 4) {
            bottomImg1.setVisibility(View.VISIBLE);
            bottomImg2.setVisibility(View.VISIBLE);
            bottomImg3.setVisibility(View.VISIBLE);
            bottomImg4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the first bottomDots of the note's four bottom images after hiding all of them; values
     * outside 1 to 4 leave all four invisible.
     */
    public void updateBottom(int bottomDots, ImageView bottomImg1, ImageView bottomImg2, ImageView bottomImg3, ImageView bottomImg4) {
        bottomImg1.setVisibility(View.INVISIBLE);
        bottomImg2.setVisibility(View.INVISIBLE);
        bottomImg3.setVisibility(View.INVISIBLE);
        bottomImg4.setVisibility(View.INVISIBLE);
        if (bottomDots == 1) {
            bottomImg1.setVisibility(View.VISIBLE);
        } else if (bottomDots == 2) {
            bottomImg1.setVisibility(View.VISIBLE);
            bottomImg2.setVisibility(View.VISIBLE);
        } else if (bottomDots == 3) {
            bottomImg1.setVisibility(View.VISIBLE);
            bottomImg2.setVisibility(View.VISIBLE);
            bottomImg3.setVisibility(View.VISIBLE);
        } else if (bottomDots == 4) {
            bottomImg1.setVisibility(View.VISIBLE);
            bottomImg2.setVisibility(View.VISIBLE);
            bottomImg3.setVisibility(View.VISIBLE);
            bottomImg4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * May be set or replaced at any time; taps and edits that arrive while it is null are dropped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Includes the header entry, so a list holding only that entry shows just the header row.
        return notes.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Must stay consistent with onBindViewHolder, which casts by position.
        if (position == 0) {
            return HEADER;
        } else {
            return CONTENT;
        }
    }

    /**
     * The two item-click methods get the tapped view and the position from bind time. The update
     * methods get a header field's full text after each change, including changes made by binding.
     * The remaining methods report taps on header fields.
     */
    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);

        public void onJzClick();

        public void onYdClick();

        public void onXdClick();

        public void onAppoggiaturaItemClick(View view, int position);

        public void updateTitle(String title);

        public void updateSinger(String singer);

        public void updateZq(String zq);

        public void updateZc(String zc);

        public void onSpeedClick();
    }

    /**
     * Fields are package-private so the matching ViewBinding class can assign them. Because this
     * is an inner class, each holder keeps a reference to the adapter.
     */
    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_first_edit_all)
        RelativeLayout all;

        @BindView(R.id.adapter_first_edit_yf_all)
        FrameLayout noteAll;

        @BindView(R.id.adapter_first_edit_note_all)
        RelativeLayout noteYfAll;

        @BindView(R.id.adapter_first_edit_under_all)
        LinearLayout underAll;

        @BindView(R.id.adapter_first_edit_part_all)
        LinearLayout partAll;

        @BindView(R.id.adapter_first_edit_appoggiatura_all)
        RelativeLayout appoggiaturaAll;//小音

        @BindView(R.id.adapter_first_edit_right)
        ImageView right;

        @BindView(R.id.adapter_first_edit_right_line)
        TextView rightLine;

        @BindView(R.id.adapter_first_edit_left)
        TextView left;

        @BindView(R.id.adapter_first_edit_home_all)
        RelativeLayout homeAll;

        @BindView(R.id.adapter_first_edit_appoggiatura_left)
        TextView appoggiaturaLeft;

        @BindView(R.id.adapter_first_edit_yyx_all)
        RelativeLayout yyxAll;

        /**
         * ButterKnife.bind fills every BindView field from itemView and throws if one is missing.
         * The Unbinder it returns is not kept.
         */
        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The title, singer, zq and zc fields take text input; the other views only forward taps to
     * the listener.
     */
    public class HeaderRecycleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_header_title)
        EditText title;
        @BindView(R.id.adapter_header_singer)
        EditText singer;
        @BindView(R.id.adapter_header_zq)
        EditText zq;
        @BindView(R.id.adapter_header_zc)
        EditText zc;
        @BindView(R.id.adapter_header_jz_all_qz)
        TextView jzAllQz;
        @BindView(R.id.adapter_header_jz_all)
        LinearLayout jzAll;
        @BindView(R.id.adapter_header_jz1)
        TextView jz1;
        @BindView(R.id.adapter_header_jz2)
        TextView jz2;
        @BindView(R.id.adapter_header_xd_qz)
        TextView xdQz;
        @BindView(R.id.adapter_header_xd)
        TextView xd;
        @BindView(R.id.adapter_header_ds_qz)
        TextView dsQz;
        @BindView(R.id.adapter_header_ds)
        TextView ds;
        @BindView(R.id.adapter_header_speed)
        TextView speed;
        @BindView(R.id.adapter_header_speed_qz)
        TextView speedQz;

        /** Set once the header's text watchers are added. */
        boolean watched;

        public HeaderRecycleViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through the header ViewBinding class. watched starts false, so the
            // first bind adds the watchers.
            ButterKnife.bind(this, itemView);
        }
    }
}
