/*
 * Feeds a RecyclerView laid out by a Flexbox manager with a score: item 0 is always bound as the
 * header and every later item as a note or bar-line cell. Callers push notes through setData or
 * setDifferData, which run them through DiverNoteUtils.getNote and FlexUtils.getFlex before
 * storing them in notes. onBindViewHolder picks the holder by position and sets line wrapping and
 * flex behaviour. It then sizes each cell from the note's content and the saved font_size scale,
 * and draws the house and yyx overlays. User taps and header edits go to one OnItemClickListener,
 * which may be null, so every call checks it first.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.HeaderBean;
import com.drarotix.jianpuzhizuo.bean.JpEditBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.ui.customview.CustomNoteView;
import com.drarotix.jianpuzhizuo.ui.customview.DiagonalLineStartView;
import com.drarotix.jianpuzhizuo.ui.customview.DiagonalLineView;
import com.drarotix.jianpuzhizuo.utils.DiverNoteUtils;
import com.drarotix.jianpuzhizuo.utils.FlexUtils;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;
import com.drarotix.jianpuzhizuo.utils.TextMeasureUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty and is replaced whole by setData and setDifferData; getItemCount reads it, and
     * index 0 must hold the item that carries the HeaderBean.
     */
    private List<JpEditBean.Note> notes = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private FlexboxLayoutManager layoutManager;
    /**
     * View types returned by getItemViewType: HEADER only for position 0, CONTENT for every other
     * position.
     */
    private static final int HEADER = 0;
    private static final int CONTENT = 1;
    /**
     * Set from the constructor. 0 makes the title, singer, zq and zc fields read-only in the
     * header; any other value leaves them editable.
     */
    private int headerType = 1;
    /**
     * Height in pixels of the most recently bound note cell, after scaling. Bar-line cells and the
     * header leave it unchanged, and it stays 0 until a note cell is bound.
     */
    private float lineHeight = 0;

    public NoteAdapter(Context context, FlexboxLayoutManager layoutManager, int type) {
        mContext = context;
        headerType = type;
        this.layoutManager = layoutManager;
    }

    /**
     * Rebinds one item, so its width, height and overlays are recomputed from the current note.
     */
    public void update(int position) {
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    /**
     * Receives every user action. OnItemClick, onYfClick, onAppoggiaturaItemClick and updateXfzNum
     * come from note cells; the rest come from the header item at position 0. Positions passed are
     * the ones given to the bind that installed the listener.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);

        void onYfClick(View view, int pos);

        void onAppoggiaturaItemClick(View view, int pos);

        void updateXfzNum(String num, int pos);

        void onJzClick();

        void onYdClick();

        void onXdClick();

        void onSpeedClick();

        void updateTitle(String string);

        void updateSinger(String string);

        void updateZq(String string);

        void updateZc(String string);
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it are not shown until
     * update or a notify call.
     */
    public List<JpEditBean.Note> getData() {
        return notes;
    }

    /**
     * Runs the raw notes through DiverNoteUtils.getNote and then FlexUtils.getFlex, keeps the
     * result and redraws every item; the raw list itself is not stored.
     */
    public void setData(List<JpEditBean.Note> rawNotes) {
        List<JpEditBean.Note> noteNew = DiverNoteUtils.getNote(rawNotes);
        notes = FlexUtils.getFlex(mContext, noteNew);
        notifyDataSetChanged();
    }

    /**
     * Prepares the list the same way as setData, but dispatches a DiffUtil result instead of a
     * full refresh.
     */
    public void setDifferData(List<JpEditBean.Note> note) {
        List<JpEditBean.Note> noteNew = DiverNoteUtils.getNote(note);
        List<JpEditBean.Note> other = FlexUtils.getFlex(mContext, noteNew);
        //比较分类并更新
        List<JpEditBean.Note> oldList = notes;
        // The field is swapped before the diff runs, so the callback reads the previous items from
        // oldList and the new ones from notes; dispatchUpdatesTo then tells RecyclerView about the
        // changes so its view of the data matches notes.
        notes = other;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return notes.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return oldList.get(oldItemPosition).equals(notes.get(newItemPosition));
            }
        });
        diffResult.dispatchUpdatesTo(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        // viewType comes from getItemViewType, so only position 0 gets the adapter_header layout
        // and a HeaderRecycleViewHolder.
        if (viewType == HEADER) {
            v = LayoutInflater.from(mContext).inflate(R.layout.adapter_header, parent, false);
            holder = new HeaderRecycleViewHolder(v);
            return holder;
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.adapter_note, parent, false);
            holder = new ContentRecycleViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Branches on position rather than on the holder's type; the casts hold because
        // getItemViewType uses the same position test.
        if (position == 0) {
            HeaderRecycleViewHolder holder = (HeaderRecycleViewHolder) viewHolder;
            setHeaderRecycleViewHolder(holder, position);
        } else {
            ContentRecycleViewHolder holder = (ContentRecycleViewHolder) viewHolder;

            FlexboxLayoutManager.LayoutParams itemLayout = (FlexboxLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Both branches set wrapBefore because holders are recycled, and a cell that once
            // started a new flex line would otherwise keep doing so. A line-feed note makes the
            // Flexbox manager begin a new row with this cell.
            if (notes.get(position).isLineFeed()) {
                itemLayout.setWrapBefore(true);
                holder.itemView.setLayoutParams(itemLayout);
            } else {
                itemLayout.setWrapBefore(false);
                holder.itemView.setLayoutParams(itemLayout);
            }
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Grow 1 lets the cells in a row stretch into leftover width; shrink 0 keeps them from
            // being squeezed below the width set in setContentViewHolder.
            if (params instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams flexParams = (FlexboxLayoutManager.LayoutParams) params;
                flexParams.setFlexGrow(1f);
                flexParams.setFlexShrink(0f);
            }
            setContentViewHolder(holder, position);
        }
    }

    private void setContentViewHolder(ContentRecycleViewHolder holder, int position) {
        // These listeners replace the ones from the previous bind and report the position passed
        // to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        // CustomNoteView's onYfClick maps to onYfClick and its onYyClick to
        // onAppoggiaturaItemClick; each passes the note view and this position.
        holder.noteView.setNoteClickListener(new CustomNoteView.OnNoteClickListener() {
            @Override
            public void onYfClick() {
                SystemUtil.print("33333333333333点击了音符1");
                if (onItemClickListener != null) {
                    onItemClickListener.onYfClick(holder.noteView, position);
                }
            }

            @Override
            public void onYyClick() {
                SystemUtil.print("33333333333333333333点击了译音1");

                if (onItemClickListener != null) {
                    onItemClickListener.onAppoggiaturaItemClick(holder.noteView, position);
                }
            }
        });
        JpEditBean.Note noteBean = notes.get(position);
        // Both branches below write their width (and for notes their height) into this params
        // object, which is applied to noteAll only after the branch ends.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.noteAll.getLayoutParams();
        // Scale factor for note cells only; it stays 1 unless Constant.textScale is on. The stored
        // font_size (default 2) maps 0 to 5 onto 0.8, 0.9, 1, 1.2, 1.5 and 2, and any other stored
        // value keeps 1.
        float size = 1;
        if (Constant.textScale) {
            int fontSize = SharedPreferencesUtils.getIntData(mContext, "font_size", 2);
            if (fontSize == 0) {
                size = 0.8f;
            } else if (fontSize == 1) {
                size = 0.9f;
            } else if (fontSize == 2) {
                size = 1;
            } else if (fontSize == 3) {
                size = 1.2f;
            } else if (fontSize == 4) {
                size = 1.5f;
            } else if (fontSize == 5) {
                size = 2;
            }
        }
        // Bar-line cells: the width is the larger of a width chosen by bar type and a width chosen
        // by the length of the xfz number. The size factor is not applied here, and the height is
        // left as the params already hold it.
        if (noteBean.isPart()) {
            //小节线
            int width0 = 0;
            //按小节线类型取宽度
            int width1 = ScreenSizeUtils.dpToPx(mContext, 25);
            // A non-empty getPartTxt wins and gives 35dp. Otherwise getPartText decides: empty or
            // "x" gives 10dp; "xx", "xc" and "cx" give 15dp; "cxd" and "dxc" give 20dp; "dxcxd"
            // gives 30dp; any other string keeps the 25dp default.
            String xfzStr = noteBean.getPartText();
            if (!TextUtils.isEmpty(noteBean.getPartTxt())) {
                width1 = ScreenSizeUtils.dpToPx(mContext, 35);
            } else if (TextUtils.isEmpty(xfzStr)) {
                width1 = ScreenSizeUtils.dpToPx(mContext, 10);
            } else if (xfzStr.equals("xx")) {
                width1 = ScreenSizeUtils.dpToPx(mContext, 15);
            } else if (xfzStr.equals("dxcxd")) {
                width1 = ScreenSizeUtils.dpToPx(mContext, 30);
            } else if (xfzStr.equals("cxd")) {
                width1 = ScreenSizeUtils.dpToPx(mContext, 20);
            } else if (xfzStr.equals("dxc")) {
                width1 = ScreenSizeUtils.dpToPx(mContext, 20);
            } else if (xfzStr.equals("x")) {
                width1 = ScreenSizeUtils.dpToPx(mContext, 10);
            } else if (xfzStr.equals("xc")) {
                width1 = ScreenSizeUtils.dpToPx(mContext, 15);
            } else if (xfzStr.equals("cx")) {
                width1 = ScreenSizeUtils.dpToPx(mContext, 15);
            }
            //房子编号宽度
            String num = noteBean.getXfzNum();
            // Number lengths 2, 3 and 4 give 25, 35 and 45dp; other lengths leave 0, so the
            // bar-type width wins. For example, "dxcxd" (30dp) with a four-character number gives
            // 45dp.
            if (num.length() == 2) {
                width0 = ScreenSizeUtils.dpToPx(mContext, 25);
            } else if (num.length() == 3) {
                width0 = ScreenSizeUtils.dpToPx(mContext, 35);
            } else if (num.length() == 4) {
                width0 = ScreenSizeUtils.dpToPx(mContext, 45);
            }
            layoutParams.width = width0 > width1 ? width0 : width1;
            // pos is hidden for both kinds of cell; bar cells still receive getXjWidth as its
            // text.
            holder.pos.setVisibility(View.GONE);
            holder.pos.setText(noteBean.getXjWidth() + "");
        } else {
            holder.pos.setVisibility(View.GONE);
            //文字音宽
            int width0;
            //文字音符高
            int height0;

            boolean isHalf = noteBean.isShowHalf();
            boolean isRight = noteBean.getRightDian() > 0 ? true : false;
            int right = noteBean.getRightLineCount();
            // The base size depends on Constant.isTabletDevice: 25x77dp on phones and 35x110dp on
            // tablets. The additions below widen the cell, except the three voice texts, which add
            // height.
            if (!Constant.isTabletDevice) {
                width0 = ScreenSizeUtils.dpToPx(mContext, 25);
                height0 = ScreenSizeUtils.dpToPx(mContext, 77);

            } else {
                width0 = ScreenSizeUtils.dpToPx(mContext, 35);
                height0 = ScreenSizeUtils.dpToPx(mContext, 110);
            }
            //下附点
            if (isHalf) {
                width0 += ScreenSizeUtils.dpToPx(mContext, 5);
            }
            //右附点
            if (isRight) {
                width0 += ScreenSizeUtils.dpToPx(mContext, 8);
            }
            //右侧横线数量
            if (right == 1) {
                width0 += ScreenSizeUtils.dpToPx(mContext, 10);
            }
            //歌词
            if (noteBean.getText().length() > 1 || noteBean.getText1().length() > 1 || noteBean.getText2().length() > 1 || noteBean.getText3().length() > 1) {
                width0 += ScreenSizeUtils.dpToPx(mContext, 10);
            }
            // The right-line additions depend on the exact count: 1 adds 10dp, 2 adds 30dp, 3 adds
            // 50dp, and any other count adds nothing. Example on a phone: a right dot, one right
            // line and a lyric longer than one character give 25+8+10+10 = 53dp before measuring.
            if (right == 2) {
                width0 += ScreenSizeUtils.dpToPx(mContext, 30);
            }
            if (right == 3) {
                width0 += ScreenSizeUtils.dpToPx(mContext, 50);
            }
            //译音字
            if (!TextUtils.isEmpty(noteBean.getAppoggiaturaText())) {
                width0 += ScreenSizeUtils.dpToPx(mContext, 10);
            }
            //一声部
            if (!TextUtils.isEmpty(noteBean.getText1().trim())) {
                // Each non-blank voice text (text1, text2, text3) adds 25dp of height, so a phone
                // cell with all three is 77+75 = 152dp tall.
                height0 += ScreenSizeUtils.dpToPx(mContext, 25);
            }
            //第二声部声部
            if (!TextUtils.isEmpty(noteBean.getText2().trim())) {
                height0 += ScreenSizeUtils.dpToPx(mContext, 25);
            }
            //第三声部声部
            if (!TextUtils.isEmpty(noteBean.getText3().trim())) {
                height0 += ScreenSizeUtils.dpToPx(mContext, 25);
            }
            //相对音宽
            float num = TextMeasureUtil.getNoteTextWidth(noteBean, 50);
            int width1 = width0;
            if (num > width0) {
                width1 = (int) num;
            }
            // Scaling comes last, after the larger width is chosen, and applies to both sides.
            // Example: a width1 of 120 px and a height0 of 200 px with font_size 3 give 144 x 240
            // px; lineHeight keeps the float before the int cast.
            lineHeight = height0 * size;
            width0 = (int)(width1 * size);
            layoutParams.width = width0;
            layoutParams.height = (int) lineHeight;
        }
        // Applies the computed size to noteAll; the item view's own flex params were already set
        // in onBindViewHolder.
        holder.noteAll.setLayoutParams(layoutParams);
        holder.noteView.setData(noteBean);
        // Both overlay containers are emptied before dealFz and dealYyx inflate into them with
        // attachToRoot true; without this a recycled holder would pile up one more overlay on each
        // bind. A zero state leaves the emptied container with no children.
        holder.yyxAll.removeAllViews();
        holder.homeAll.removeAllViews();
        dealFz(holder, noteBean, position);
        dealYyx(holder, noteBean);
    }


    /**
     * Draws the yyx overlay from getYyxState, a string split on "-"; the value "0-0-0" skips it,
     * and any other value must split into at least three parts or the indexing throws. Part 0
     * controls the end diagonal, part 1 the hx view and part 2 the start diagonal, while both line
     * views stay hidden. Example: "1-0-1" shows both diagonals and hides hx.
     */
    private void dealYyx(ContentRecycleViewHolder holder, JpEditBean.Note noteBean) {
        String state = noteBean.getYyxState();
        if (!state.equals("0-0-0")) {
            holder.yyxAll.setVisibility(View.VISIBLE);
            View yyxView = LayoutInflater.from(mContext).inflate(R.layout.adapter_first_yyx_edit, holder.yyxAll, true);
            DiagonalLineView yyxEnd = yyxView.findViewById(R.id.adapter_first_edit_yyx_end);
            DiagonalLineStartView yyxStart = yyxView.findViewById(R.id.adapter_first_edit_yyx_start);
            View yyxEndLine = yyxView.findViewById(R.id.adapter_first_edit_yyx_end_line);
            View yyxStartLine = yyxView.findViewById(R.id.adapter_first_edit_yyx_start_line);
            View yyxHx = yyxView.findViewById(R.id.adapter_first_edit_yyx_hx);
            yyxEnd.setVisibility(View.GONE);
            yyxEndLine.setVisibility(View.GONE);
            yyxStart.setVisibility(View.GONE);
            yyxStartLine.setVisibility(View.GONE);
            yyxHx.setVisibility(View.GONE);
            String strs[] = state.split("-");
            if (strs[0].equals("0")) {
                yyxEnd.setVisibility(View.GONE);
                yyxEndLine.setVisibility(View.GONE);
            } else if (strs[0].contains("1")) {
                yyxEnd.setVisibility(View.VISIBLE);
                yyxEndLine.setVisibility(View.GONE);
            }
            if (strs[1].equals("0")) {
                yyxHx.setVisibility(View.GONE);
            } else if (strs[1].equals("1")) {
                yyxHx.setVisibility(View.VISIBLE);
            }
            if (strs[2].equals("0")) {
                yyxStart.setVisibility(View.GONE);
                yyxStartLine.setVisibility(View.GONE);
            } else if (strs[2].equals("1")) {
                yyxStart.setVisibility(View.VISIBLE);
                yyxStartLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws the house overlay for fangState 1 to 4. 0 skips it, and other non-zero values inflate
     * the layout without changing any visibility. Both number labels report getXfzNum and this
     * position through updateXfzNum.
     */
    private void dealFz(ContentRecycleViewHolder holder, JpEditBean.Note noteBean, int position) {
        int fangState = noteBean.getFangState();
        if (fangState != 0) {
            holder.homeAll.setVisibility(View.VISIBLE);
            View homeView = LayoutInflater.from(mContext).inflate(R.layout.adapter_first_home_edit, holder.homeAll, true);
            View sx1 = homeView.findViewById(R.id.adapter_first_edit_home_sx1);
            View hx1 = homeView.findViewById(R.id.adapter_first_edit_home_hx1);
            View hx2 = homeView.findViewById(R.id.adapter_first_edit_home_hx2);
            TextView txt = homeView.findViewById(R.id.adapter_first_edit_home_txt);
            TextView txtNote = homeView.findViewById(R.id.adapter_first_edit_home_txt_note);

            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.updateXfzNum(noteBean.getXfzNum(), position);
                    }
                }
            });
            txtNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.updateXfzNum(noteBean.getXfzNum(), position);
                    }
                }
            });
            // State 1 shows sx1, hx2 and the number in txt; 2 shows hx1, hx2 and the number in
            // txtNote; 3 shows sx1 and hx1 with no number; 4 shows sx1, hx1, hx2 and the number in
            // txt. INVISIBLE keeps each hidden part's space, so the overlay's layout size does not
            // change with the state.
            if (fangState == 1) {
                sx1.setVisibility(View.VISIBLE);
                hx1.setVisibility(View.INVISIBLE);
                hx2.setVisibility(View.VISIBLE);
                txt.setVisibility(View.VISIBLE);
                txt.setText(noteBean.getXfzNum());
                txtNote.setVisibility(View.INVISIBLE);
            } else if (fangState == 2) {
                sx1.setVisibility(View.INVISIBLE);
                hx1.setVisibility(View.VISIBLE);
                hx2.setVisibility(View.VISIBLE);
                txt.setVisibility(View.INVISIBLE);
                txtNote.setVisibility(View.VISIBLE);
                txtNote.setText(noteBean.getXfzNum());
            } else if (fangState == 3) {
                sx1.setVisibility(View.VISIBLE);
                hx1.setVisibility(View.VISIBLE);
                hx2.setVisibility(View.INVISIBLE);
                txt.setVisibility(View.INVISIBLE);
                txtNote.setVisibility(View.INVISIBLE);
            } else if (fangState == 4) {
                sx1.setVisibility(View.VISIBLE);
                hx1.setVisibility(View.VISIBLE);
                hx2.setVisibility(View.VISIBLE);
                txt.setVisibility(View.VISIBLE);
                txtNote.setVisibility(View.INVISIBLE);
                txt.setText(noteBean.getXfzNum());
            }

        }
    }

    /**
     * The header holder is rebound on every header bind; its TextWatchers are added once per
     * holder. The setText calls below also fire the update callbacks.
     */
    private void setHeaderRecycleViewHolder(HeaderRecycleViewHolder holder, int position) {
        // Each value and its qz label share one callback: jz goes to onJzClick, ds to onYdClick,
        // xd to onXdClick and speed to onSpeedClick. These click listeners are replaced on every
        // bind.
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
        // watched stops a second set of watchers from being added when the same holder is rebound;
        // each extra set would report every edit once more.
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
            holder.watched = true;
        }
        // Header values come from item 0's HeaderBean; an empty speed is shown as 72.
        HeaderBean headerBean = notes.get(position).getHeaderBean();
        String speed = headerBean.getSpeed();
        if (TextUtils.isEmpty(speed)) {
            holder.speed.setText("72");
        } else {
            holder.speed.setText(speed);
        }
        holder.title.setText(headerBean.getTitle());
        holder.singer.setText(headerBean.getSinger());
        holder.zq.setText(headerBean.getZq());
        holder.zc.setText(headerBean.getZc());
        // ds shows getYd and xd shows getXd, each prefixed with "1=".
        holder.ds.setText("1=" + headerBean.getYd());
        holder.xd.setText("1=" + headerBean.getXd());
        holder.jz1.setText(headerBean.getJz1());
        holder.jz2.setText(headerBean.getJz2());
        // Set again on every bind so that a recycled holder picks up the current headerType.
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

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        } else {
            return CONTENT;
        }
    }

    /**
     * Header fields, filled by ButterKnife.bind through the matching _ViewBinding class; each id
     * must exist in the inflated adapter_header layout.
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Note cell fields, filled the same way from adapter_note. noteAll receives the computed size;
     * homeAll and yyxAll receive the inflated overlays.
     */
    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_note_name)
        CustomNoteView noteView;
        @BindView(R.id.adapter_note_home_all)
        RelativeLayout homeAll;
        @BindView(R.id.adapter_note_yyx_all)
        RelativeLayout yyxAll;
        @BindView(R.id.adapter_note_all)
        RelativeLayout noteAll;
        @BindView(R.id.adapter_note_pos)
        TextView pos;

        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
