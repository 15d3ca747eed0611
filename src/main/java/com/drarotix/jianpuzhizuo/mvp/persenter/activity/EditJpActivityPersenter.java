/*
 * Builds the fixed option lists for a music score editor, edits the score held as a List<Note> and
 * uploads the result through NetWorks. The score list keeps a header Note at index 0, followed by
 * bar-line Notes (isPart true) that open and close runs of ordinary Notes. Nearly every editing
 * method finds the selected Note, walks to the bar line before or after it, and changes Notes in
 * place before returning the same list. homeStart records a bar-line index in homeState that
 * homeEnd or homeXjEnd then use and reset to -1, so those calls must come in that order. Tie marks
 * live in a three-field "a-b-c" string on each Note, which the Yyx methods read and rewrite.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.drarotix.jianpuzhizuo.bean.HeaderBean;
import com.drarotix.jianpuzhizuo.bean.JpEditBean.Note;
import com.drarotix.jianpuzhizuo.bean.KeyBordBean;
import com.drarotix.jianpuzhizuo.bean.KeyBordWhiteBean;
import com.drarotix.jianpuzhizuo.bean.UploadBean;
import com.drarotix.jianpuzhizuo.bean.XjBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.mvp.moudel.activity.EditJpActivityModel;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.IEditJpActivityViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.utils.JpTxtUtil;
import com.drarotix.jianpuzhizuo.utils.PunctuationUtils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditJpActivityPersenter extends BasePresenter<IEditJpActivityViews> {

    private IEditJpActivityViews views;
    private EditJpActivityModel model;
    /**
     * Used only to read the stored user name during upload.
     */
    private Context mContext;
    /**
     * Index of the bar line recorded by homeStart. -1 means none is recorded, and then the i >
     * homeState tests in homeEnd and homeXjEnd accept every index from 0.
     */
    private int homeState = -1;

    public EditJpActivityPersenter(IEditJpActivityViews iEditJpActivityViews, Context context) {
        this.views = iEditJpActivityViews;
        this.mContext = context;
        model = new EditJpActivityModel();
    }

    /**
     * Returns five labels in a fixed order: the 小节 entry first, then the four lyric rows 歌词1 to
     * 歌词4.
     */
    public List<String> getInputData() {
        List<String> strings = new ArrayList<>();
        strings.add("小节");
        strings.add("歌词1");
        strings.add("歌词2");
        strings.add("歌词3");
        strings.add("歌词4");
        return strings;
    }

    //初始化键盘
    public List<KeyBordBean> getKeyBordList() {
        // Nine entries: a "0" key, then "X" keys whose third constructor value steps 3, 2, 1, 0,
        // followed by keys whose second value steps 1 to 4. They are returned in exactly this
        // order.
        List<KeyBordBean> mLists = new ArrayList<>();
        mLists.add(new KeyBordBean("0", 0, 0));
        mLists.add(new KeyBordBean("X", 0, 3));
        mLists.add(new KeyBordBean("X", 0, 2));
        mLists.add(new KeyBordBean("X", 0, 1));
        mLists.add(new KeyBordBean("X", 0, 0));
        mLists.add(new KeyBordBean("X", 1, 0));
        mLists.add(new KeyBordBean("X", 2, 0));
        mLists.add(new KeyBordBean("X", 3, 0));
        mLists.add(new KeyBordBean("X", 4, 0));

        return mLists;
    }

    /**
     * Builds 52 entries, ordered by the second constructor value from 4 down to -4: "6" and "7" at
     * 4, a full run "1" to "7" for each value from 3 down to -3, and a single "1" at -4.
     */
    public List<KeyBordWhiteBean> getKeyBordWhiteList() {
        List<KeyBordWhiteBean> mLists = new ArrayList<>();

        mLists.add(new KeyBordWhiteBean("6", 4, true));
        mLists.add(new KeyBordWhiteBean("7", 4, true));

        mLists.add(new KeyBordWhiteBean("1", 3, true));
        mLists.add(new KeyBordWhiteBean("2", 3, true));
        mLists.add(new KeyBordWhiteBean("3", 3, true));
        mLists.add(new KeyBordWhiteBean("4", 3, true));
        mLists.add(new KeyBordWhiteBean("5", 3, true));
        mLists.add(new KeyBordWhiteBean("6", 3, true));
        mLists.add(new KeyBordWhiteBean("7", 3, true));

        mLists.add(new KeyBordWhiteBean("1", 2, true));
        mLists.add(new KeyBordWhiteBean("2", 2, true));
        mLists.add(new KeyBordWhiteBean("3", 2, true));
        mLists.add(new KeyBordWhiteBean("4", 2, true));
        mLists.add(new KeyBordWhiteBean("5", 2, true));
        mLists.add(new KeyBordWhiteBean("6", 2, true));
        mLists.add(new KeyBordWhiteBean("7", 2, true));

        mLists.add(new KeyBordWhiteBean("1", 1, true));
        mLists.add(new KeyBordWhiteBean("2", 1, true));
        mLists.add(new KeyBordWhiteBean("3", 1, true));
        mLists.add(new KeyBordWhiteBean("4", 1, true));
        mLists.add(new KeyBordWhiteBean("5", 1, true));
        mLists.add(new KeyBordWhiteBean("6", 1, true));
        mLists.add(new KeyBordWhiteBean("7", 1, true));

        mLists.add(new KeyBordWhiteBean("1", 0, true));
        mLists.add(new KeyBordWhiteBean("2", 0, true));
        mLists.add(new KeyBordWhiteBean("3", 0, true));
        mLists.add(new KeyBordWhiteBean("4", 0, true));
        mLists.add(new KeyBordWhiteBean("5", 0, true));
        mLists.add(new KeyBordWhiteBean("6", 0, true));
        mLists.add(new KeyBordWhiteBean("7", 0, true));

        mLists.add(new KeyBordWhiteBean("1", -1, true));
        mLists.add(new KeyBordWhiteBean("2", -1, true));
        mLists.add(new KeyBordWhiteBean("3", -1, true));
        mLists.add(new KeyBordWhiteBean("4", -1, true));
        mLists.add(new KeyBordWhiteBean("5", -1, true));
        mLists.add(new KeyBordWhiteBean("6", -1, true));
        mLists.add(new KeyBordWhiteBean("7", -1, true));

        mLists.add(new KeyBordWhiteBean("1", -2, true));
        mLists.add(new KeyBordWhiteBean("2", -2, true));
        mLists.add(new KeyBordWhiteBean("3", -2, true));
        mLists.add(new KeyBordWhiteBean("4", -2, true));
        mLists.add(new KeyBordWhiteBean("5", -2, true));
        mLists.add(new KeyBordWhiteBean("6", -2, true));
        mLists.add(new KeyBordWhiteBean("7", -2, true));

        mLists.add(new KeyBordWhiteBean("1", -3, true));
        mLists.add(new KeyBordWhiteBean("2", -3, true));
        mLists.add(new KeyBordWhiteBean("3", -3, true));
        mLists.add(new KeyBordWhiteBean("4", -3, true));
        mLists.add(new KeyBordWhiteBean("5", -3, true));
        mLists.add(new KeyBordWhiteBean("6", -3, true));
        mLists.add(new KeyBordWhiteBean("7", -3, true));

        mLists.add(new KeyBordWhiteBean("1", -4, true));
        return mLists;
    }

    /**
     * Produces one entry per adjacent pair of white-list entries, so 51 entries for the 52-entry
     * white list. Indices 1, 4, 8, 11 and so on up to 50 get false as the third value and the rest
     * get true. These indices stay correct only while getKeyBordWhiteList keeps its current order
     * and length.
     */
    public List<KeyBordWhiteBean> getKeyBordBlackList() {
        List<KeyBordWhiteBean> blackList = new ArrayList<>();
        List<KeyBordWhiteBean> whiteList = getKeyBordWhiteList();
        for (int i = 0; i < whiteList.size() - 1; i++) { 
            if (i == 1 || i == 4 || i == 8 || i == 11 || i == 15 || i == 18 || i == 22 || i == 25 || i == 29 || i == 32 || i == 36 || i == 39 || i == 43 || i == 46 || i == 50) {
                blackList.add(new KeyBordWhiteBean("", 0, false));
            } else {
                blackList.add(new KeyBordWhiteBean("", 0, true));
            }
        }
        return blackList;
    }

    //添加小节等
    public List<XjBean> getxjData() {
        // The order fixes the indices that the two-argument getxjData relies on: 𝄋 is at 14, D.S.
        // at 15, D.C. at 16 and Fine at 17. Inserting or reordering entries here shifts those
        // selections.
        List<XjBean> mList = new ArrayList<>();
        mList.add(new XjBean("+ [", false));

        mList.add(new XjBean("增加\n小节", false));
        mList.add(new XjBean("删除", false));
        mList.add(new XjBean("来音start", false));
        mList.add(new XjBean("来音end", false));
        mList.add(new XjBean("xfz", false));
        mList.add(new XjBean("╭开始", false));
        mList.add(new XjBean("╮结束", false));
        mList.add(new XjBean("删延\n音线", false));

        mList.add(new XjBean("xx", false));
        mList.add(new XjBean("dxcxd", false));
        mList.add(new XjBean("cxd", false));
        mList.add(new XjBean("dxc", false));
        mList.add(new XjBean("x", false));
        mList.add(new XjBean("𝄋", false));
        mList.add(new XjBean("D.S.", false));
        mList.add(new XjBean("D.C.", false));
        mList.add(new XjBean("Fine", false));

        return mList;
    }

    /**
     * Selects at most one entry of a list built by getxjData(). The type string picks a fixed
     * index and every other entry is deselected. A null, empty or unknown type leaves position at
     * -1, so every entry ends up unselected. For example, "Fine" marks index 17 only.
     */
    public List<XjBean> getxjData(List<XjBean> mList, String mType) {
        SystemUtil.print("!!!!!!!!!!!!!!xjBeans:" + mList.size());
        if (TextUtils.isEmpty(mType)) {
            mType = "";
        }
        int position = -1;
        if (mType.equals("D.C.")) {
            position = 16;
        } else if (mType.equals("D.S.")) {
            position = 15;
        } else if (mType.equals("𝄋")) {
            position = 14;
        } else if (mType.equals("Fine")) {
            position = 17;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                mList.get(i).setSelected(true);
            } else {
                mList.get(i).setSelected(false);
            }
        }
        return mList;
    }

    /**
     * Twelve pitch names from C to B, including sharps, in semitone order.
     */
    public List<String> getYd() {
        List<String> list = new ArrayList<>();
        list.add("C");
        list.add("C#");
        list.add("D");
        list.add("D#");
        list.add("E");
        list.add("F");
        list.add("F#");
        list.add("G");
        list.add("G#");
        list.add("A");
        list.add("A#");
        list.add("B");
        return list;
    }

    /**
     * Nine meter strings, offered in this fixed order.
     */
    public List<String> getJz() {
        List<String> list = new ArrayList<>();
        list.add("2/4");
        list.add("3/4");
        list.add("4/4");
        list.add("3/8");
        list.add("6/8");
        list.add("8/8");
        list.add("5/4");
        list.add("7/8");
        list.add("9/8");
        return list;
    }

    /**
     * Creates a new two-bar score. Index 0 carries the HeaderBean with the given mJz and mYd plus
     * fixed defaults, and index 1 is the opening bar line. The loop then appends (partCount + 1) *
     * 2 items, and each i with i % (partCount + 1) == partCount becomes a bar line. With partCount
     * 4 this gives notes at i 0-3, a bar line at 4, notes at 5-8 and a bar line at 9, for 12 items
     * in total.
     */
    public List<Note> getInitData(String mJz, String mYd) {
        List<Note> mList = new ArrayList<>();

        HeaderBean bean = new HeaderBean("", "佚名", "佚名", mJz, mYd, "C", "C", "72", "");
        Note mNote = new Note();
        mNote.setHeaderBean(bean);
        mList.add(mNote);

        mList.add(new Note("", "0", 0, 0, 0, 0, true));

        for (int i = 0; i < (Constant.partCount + 1) * 2; i++) {
            // The i != 0 test only matters when partCount is 0, where every i would otherwise
            // match.
            if (i % (Constant.partCount + 1) == Constant.partCount && i != 0) {
                mList.add(new Note("", "0", 0, 0, 0, 0, true));
            } else {
                mList.add(new Note("", "0", 0, 0, 0, 0, false));
            }
        }
        return mList;
    }

    //向左增加一个小节
    public List<Note> addLeftXj(List<Note> mLists) {
        // Inserts an empty bar in front of the bar that holds the selection. The scan keeps the
        // last bar line at or before the selected Note, and a selected bar line counts as its own.
        // The new Notes copy only two things from it: fangState 2 (any other state gives 0) and a
        // middle tie field of "1" (which gives "0-1-0"). With no selection, the scan ends on the
        // last bar line in the list.
        int position = 0;
        boolean isFang = false;
        boolean isYyx = false;
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                if (mLists.get(i).getFangState() == 2) {
                    isFang = true;
                } else {
                    isFang = false;
                }
                if (mLists.get(i).getYyxState().split("-")[1].equals("1")) {
                    isYyx = true;
                } else {
                    isYyx = false;

                }
                position = i;
            }
            if (mLists.get(i).isSelected()) {
                break;
            }
        }
        // The new bar line goes in at position, and the loop below pushes the old opening bar line
        // to position + partCount + 1, so the old line now closes the new bar. For position 6 and
        // partCount 4: new bar line at 6, Notes at 7-10, old bar line at 11.
        if (isFang) {
            if (isYyx) {
                mLists.add(position, new Note("", "0", 0, 0, 0, 0, true, 2, "0-1-0"));
            } else {
                mLists.add(position, new Note("", "0", 0, 0, 0, 0, true, 2));
            }
        } else {
            if (isYyx) {
                mLists.add(position, new Note("", "0", 0, 0, 0, 0, true, 0, "0-1-0"));
            } else {
                mLists.add(position, new Note("", "0", 0, 0, 0, 0, true, 0));
            }
        }
        int start = position + 1;
        for (int i = 0; i < Constant.partCount; i++) {
            if (isFang) {
                if (isYyx) {
                    mLists.add(start + i, new Note("", "0", 0, 0, 0, 0, false, 2, "0-1-0"));
                } else {
                    mLists.add(start + i, new Note("", "0", 0, 0, 0, 0, false, 2));
                }
            } else {
                if (isYyx) {
                    mLists.add(start + i, new Note("", "0", 0, 0, 0, 0, false, 0, "0-1-0"));
                } else {
                    mLists.add(start + i, new Note("", "0", 0, 0, 0, 0, false, 0));
                }
            }
        }

        return mLists;
    }

    //向小节后面增加一个小节
    public List<Note> addRighttXj(List<Note> mLists) {
        // Inserts an empty bar right after the bar that holds the selection. The selection test
        // runs before the bar-line test, so the scan takes the first bar line at or after the
        // selected Note. It inserts partCount Notes just after that line, then a closing bar line.
        // For a four-Note bar closed at index 6, Notes land at 7-10 and the new bar line at 11.
        // With nothing selected, position stays 0 and the insertion is made at the head of the
        // list, ahead of the header.
        int position = 0;
        boolean isFang = false;
        boolean isYyx = false;
        boolean before = true;
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).isSelected()) {
                before = false;
            }
            if (mLists.get(i).isPart()) {
                if (!before) {
                    if (mLists.get(i).getFangState() == 2) {
                        isFang = true;
                    } else {
                        isFang = false;
                    }
                    if (mLists.get(i).getYyxState().split("-")[1].equals("1")) {
                        isYyx = true;
                    } else {
                        isYyx = false;
                    }
                    position = i + 1;
                    break;
                }
            }
        }
        SystemUtil.print("##################position:" + position);
        for (int i = 0; i < Constant.partCount; i++) {
            if (isFang) {
                if (isYyx) {
                    mLists.add(position + i, new Note("", "0", 0, 0, 0, 0, false, 2, "0-1-0"));
                } else {
                    mLists.add(position + i, new Note("", "0", 0, 0, 0, 0, false, 2));
                }
            } else {
                if (isYyx) {
                    mLists.add(position + i, new Note("", "0", 0, 0, 0, 0, false, 0, "0-1-0"));
                } else {
                    mLists.add(position + i, new Note("", "0", 0, 0, 0, 0, false, 0));
                }
            }
        }
        // The closing bar line is added after the Notes so that it sits at position + partCount.
        if (isFang) {
            if (isYyx) {
                mLists.add(position + Constant.partCount, new Note("", "0", 0, 0, 0, 0, true, 2, "0-1-0"));
            } else {
                mLists.add(position + Constant.partCount, new Note("", "0", 0, 0, 0, 0, true, 2));
            }
        } else {
            if (isYyx) {
                mLists.add(position + Constant.partCount, new Note("", "0", 0, 0, 0, 0, true, 0, "0-1-0"));
            } else {
                mLists.add(position + Constant.partCount, new Note("", "0", 0, 0, 0, 0, true, 0));
            }
        }
        return mLists;
    }

    /**
     * Removes the bar holding the selection. startPosition is the last bar line at or before the
     * selection, and end is the first bar line after it. Repeating end - startPosition removals at
     * startPosition drops the opening bar line and all the Notes but keeps the closing bar line.
     * For [header, bar line at 1, four Notes, bar line at 6, ...] with index 3 selected, indices 1
     * to 5 are removed. If no bar line follows the selection, end stays 0 and nothing is removed.
     */
    public List<Note> deleteXj(List<Note> mLists) {
        int end = 0;
        boolean isSelect = false;
        int startPosition = 0;
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).isPart() && (!isSelect)) {
                startPosition = i;
            }
            if (mLists.get(i).isSelected()) {
                isSelect = true;
            } else {
                if (mLists.get(i).isPart() && isSelect) {
                    end = i;
                    break;
                }
            }
        }
        SystemUtil.print("vvvvvvvvvvvvstarPosition:" + startPosition + "##############endPosition:" + end);
        for (int i = startPosition; i < end; i++) {
            mLists.remove(startPosition);
        }
        return mLists;
    }

    /**
     * Uses the same scan as deleteXj. It returns false only when the selected bar opens at index 1
     * and its closing bar line is the last item in the list, which means the score has one bar
     * left. Every other case returns true.
     */
    public boolean isLastXj(List<Note> mLists) {
        int end = 0;
        boolean isSelect = false;
        int startPosition = 0;
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).isPart() && (!isSelect)) {
                startPosition = i;
            }
            if (mLists.get(i).isSelected()) {
                isSelect = true;
            } else {
                if (mLists.get(i).isPart() && isSelect) {
                    end = i;
                    break;
                }
            }
        }
        if (end + 1 == mLists.size()) {
            if (startPosition == 1) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    //设置行首小节线中括号小节线节点标记
    public List<Note> homeStart(List<Note> mLists) {
        // Marks the bar line that opens the selected bar and remembers its index in homeState for
        // a later homeEnd or homeXjEnd. A bar line already at fangState 3 becomes 4 and any other
        // becomes 1. In both cases XfzNum is set to "1".
        int start = 0;
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                start = i;
            }
            if (mLists.get(i).isSelected()) {
                break;
            }
        }
        homeState = start;
        if (mLists.get(start).getFangState() == 3) {
            mLists.get(start).setFangState(4);
            mLists.get(start).setXfzNum("1");
        } else {
            mLists.get(start).setFangState(1);
            mLists.get(start).setXfzNum("1");
        }
        return mLists;
    }

    /**
     * Returns the index of the bar line that opens the selected bar. With nothing selected, the
     * scan runs to the end and returns the last bar line. startPos tracks the latest bar line in
     * fangState 1 or 4 along the way.
     */
    public int getHomeStartPos(List<Note> mLists) {
        int position = 0;
        int startPos = 0;
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                if (mLists.get(i).getFangState() == 1 || mLists.get(i).getFangState() == 4) {
                    startPos = i;
                    position = i;
                } else {
                    position = i;
                }
            }
            if (mLists.get(i).isSelected()) {
                break;
            }
        }
        SystemUtil.print("aaaaaaaaaaaaaaaaaastartPos:" + startPos);
        SystemUtil.print("aaaaaaaaaaaaaaaaaagetFangState:" + mLists.get(position).getFangState());
        if (mLists.get(position).getFangState() == 4) {
            position = startPos;
        }
        return position;
    }

    /**
     * Closes a span started by homeStart. Walking forward, every non-bar Note past homeState gets
     * fangState 2, up to the first bar line at or after the selection, which is stored as end. Bar
     * lines passed in between keep their state. That closing bar line becomes 4 if it was 1 and 3
     * otherwise, and homeState is then cleared.
     */
    public List<Note> homeEnd(List<Note> mLists) {
        int end = 0;
        boolean isSelect = true;
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).isSelected()) {
                isSelect = false;
            }
            if (mLists.get(i).isPart()) {
                if (!isSelect) {
                    end = i;
                    break;
                }
            } else {
                // Without a prior homeStart, homeState is -1 and this test accepts every Note from
                // the start of the list.
                if (i > homeState) {
                    mLists.get(i).setFangState(2);
                }
            }
        }
        homeState = -1;
        if (mLists.get(end).getFangState() == 1) {
            mLists.get(end).setFangState(4);
        } else {
            mLists.get(end).setFangState(3);
        }
        return mLists;
    }

    /**
     * Variant of homeEnd that also sets fangState 2 on the bar lines passed before the selection,
     * so the whole stretch from just past homeState carries 2. The first bar line at or after the
     * selection becomes 4 if it was 1 and 3 otherwise, and the loop stops there. homeState is then
     * reset to -1.
     */
    public List<Note> homeXjEnd(List<Note> mLists) {
        boolean isSelect = true;
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).isSelected()) {
                isSelect = false;
            }
            if (i > homeState) {
                if (mLists.get(i).isPart()) {
                    if (!isSelect) {
                        if (mLists.get(i).getFangState() == 1) {
                            mLists.get(i).setFangState(4);
                            break;
                        } else {
                            mLists.get(i).setFangState(3);
                            break;
                        }
                    } else {
                        mLists.get(i).setFangState(2);
                    }
                } else {
                    mLists.get(i).setFangState(2);
                }
            }
        }
        homeState = -1;
        return mLists;
    }


    //设置当前小节头尾
    public int setPartStart(List<Note> mLists, String part) {
        // Writes part onto the bar line that opens the selected bar and returns that index. A
        // selected bar line is used itself, and with nothing selected the last bar line in the
        // list is used.
        int partPosition = 0;
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                partPosition = i;
            }
            if (mLists.get(i).isSelected()) {
                break;
            }
        }
        mLists.get(partPosition).setPartText(part);
        return partPosition;
    }

    /**
     * Writes part onto the first bar line at or after the selection, where a selected bar line
     * counts, and returns its index. When no bar line lies at or after it, including when nothing
     * is selected, lastPartPosition holds the last bar line in the list and is used instead.
     */
    public int setEndPart(List<Note> mLists, String part) {
        int partPosition = -1;
        boolean selectionReached = false;
        int lastPartPosition = 0;
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).isSelected()) {
                selectionReached = true;
            }
            if (mLists.get(i).isPart()) {
                if (selectionReached) {
                    partPosition = i;
                    break;
                }
                lastPartPosition = i;
            }
        }
        // 选中位置之后没有小节线时,取最后一个小节线
        if (partPosition == -1) {
            partPosition = lastPartPosition;
        }
        mLists.get(partPosition).setPartText(part);
        return partPosition;
    }

    /**
     * Like setEndPart, but the bar-line test runs before the selection test, so a selected bar
     * line is skipped and the next one is used. If no bar line follows, partPosition stays 0 and
     * the text goes onto index 0.
     */
    public int setPartEnd(List<Note> mLists, String part) {
        int partPosition = 0;
        boolean beforeSelected = true;
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                if (!beforeSelected) {
                    partPosition = i;
                    break;
                }
            }
            if (mLists.get(i).isSelected()) {
                beforeSelected = false;
            }
        }
        mLists.get(partPosition).setPartText(part);
        return partPosition;
    }


    /**
     * Reports which mark appears in the selected bar, scanning from its opening bar line through
     * the next bar line inclusive. Each matching test overwrites state, so within one Note a first
     * tie field of "1" (3) wins over a third field of "1" (2), which wins over fangState 3 (1) or
     * fangState 1 (0). Across Notes, the last match wins, and -1 means nothing matched. A first
     * field of "1!1" does not equal "1", so it does not count.
     */
    public int isDeleteXj(List<Note> mLists) {
        int position = 0;
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                position = i;
            }
            if (mLists.get(i).isSelected()) {
                break;
            }
        }
        int state = -1;

        for (int i = position; i < mLists.size(); i++) {
            if (mLists.get(i).getFangState() == 1) {
                state = 0;
            }
            if (mLists.get(i).getFangState() == 3) {
                state = 1;
            }

            // getYyxState must hold three dash-separated fields, since indices 0 and 2 are read
            // directly.
            String[] yyx = mLists.get(i).getYyxState().split("-");
            if (yyx[2].equals("1")) {
                state = 2;
            }
            if (yyx[0].equals("1")) {
                state = 3;
            }
            if (mLists.get(i).isPart()) {
                if (position != i) {
                    break;
                }
            }
        }
        return state;
    }

    //删除片头文字
    public List<Note> clearPart(List<Note> mLists, int lastS, String partText) {
        // Overwrites the part text of the Note at lastS; passing an empty string leaves it empty.
        mLists.get(lastS).setPartText(partText);
        return mLists;
    }

    /**
     * Writes partStatus through setPartTxt on the Note at lastS.
     */
    public List<Note> setPartStatus(List<Note> mLists, int lastS, String partStatus) {
        mLists.get(lastS).setPartTxt(partStatus);
        return mLists;
    }

    //清除选中位置所在的房子标记
    public List<Note> clearXfz(List<Note> mLists, int lastS, String partText) {
        // How the span is removed depends on the fangState at lastS. At 1, it walks forward
        // resetting each 2 to 0, stops at the first 3 (reset to 0) or 4 (turned back to 1), then
        // clears lastS and lastS + 1. At 3, it finds the last 1 or 4 before lastS and resets
        // everything from there up to lastS, turning a 4 into 3 and anything else into 0. At 4, it
        // only sets lastS and lastS + 1 to 2. XfzNum is emptied with each change except the 4-to-1
        // step. The 1 and 4 branches need an item at lastS + 1.
        if (mLists.get(lastS).getFangState() == 1) {
            // The walk starts at lastS itself, whose state 1 matches none of the tests, so the
            // first change happens at lastS + 1 or later.
            for (int i = lastS; i < mLists.size(); i++) {
                if (mLists.get(i).getFangState() == 2) {
                    mLists.get(i).setFangState(0);
                    mLists.get(i).setXfzNum("");
                    continue;
                }
                if (mLists.get(i).getFangState() == 3) {
                    mLists.get(i).setFangState(0);
                    mLists.get(i).setXfzNum("");
                    break;
                }
                if (mLists.get(i).getFangState() == 4) {
                    mLists.get(i).setFangState(1);
                    break;
                }
            }
            mLists.get(lastS).setFangState(0);
            mLists.get(lastS).setXfzNum("");
            mLists.get(lastS + 1).setFangState(0);
            mLists.get(lastS + 1).setXfzNum("");
        } else if (mLists.get(lastS).getFangState() == 3) {
            int startPostion = -1;
            // This branch expects an earlier Note in state 1 or 4; startPostion becomes the last
            // such index before lastS.
            for (int i = 0; i < lastS; i++) {
                if (mLists.get(i).getFangState() == 1 || mLists.get(i).getFangState() == 4) {
                    startPostion = i;
                }
            }
            for (int i = startPostion; i < lastS; i++) {
                if (mLists.get(i).getFangState() == 4) {
                    mLists.get(i).setFangState(3);
                    mLists.get(i).setXfzNum("");
                } else {
                    mLists.get(i).setFangState(0);
                    mLists.get(i).setXfzNum("");
                }
            }
            mLists.get(lastS).setFangState(0);
            mLists.get(lastS).setXfzNum("");
        } else if (mLists.get(lastS).getFangState() == 4) {
            mLists.get(lastS).setFangState(2);
            mLists.get(lastS).setXfzNum("");
            mLists.get(lastS + 1).setFangState(2);
            mLists.get(lastS + 1).setXfzNum("");
        }

        return mLists;
    }

    /**
     * Joins the first lyric line across the score. Every non-bar Note after the header adds its
     * text, an empty text becomes a single space, and a word for which PunctuationUtils.isLetter
     * is true gets a trailing space. For texts "你", "", "go" this yields "你 go " when
     * isLetter("go") is true. A result made only of spaces comes back as the empty string.
     */
    public String getFirstGcAll(List<Note> mLists) {
        String finalStr = "";
        String temp = "";
        for (int i = 1; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                continue;
            }
            String word = mLists.get(i).getText();
            if (TextUtils.isEmpty(word)) {
                temp += " ";
            } else {
                temp += word;
                if (PunctuationUtils.isLetter(word)) {
                    temp += " ";
                }
            }
        }
        if (temp.trim().equals("")) {
            finalStr = "";
        } else {
            finalStr = temp;
        }
        return finalStr;
    }


    /**
     * Same joining as getFirstGcAll, applied to getText1.
     */
    public String getSecondGcAll(List<Note> mLists) {
        String finalStr = "";
        String temp = "";
        for (int i = 1; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                continue;
            }
            String word = mLists.get(i).getText1();
            if (TextUtils.isEmpty(word)) {
                temp += " ";
            } else {
                temp += mLists.get(i).getText1();
                if (PunctuationUtils.isLetter(word)) {
                    temp += " ";
                }
            }
        }
        if (temp.trim().equals("")) {
            finalStr = "";
        } else {
            finalStr = temp;
        }
        return finalStr;
    }

    /**
     * Same joining as getFirstGcAll, applied to getText2.
     */
    public String getThirdGcAll(List<Note> mLists) {
        String finalStr = "";
        String temp = "";
        for (int i = 1; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                continue;
            }
            if (TextUtils.isEmpty(mLists.get(i).getText2())) {
                temp += " ";
            } else {
                temp += mLists.get(i).getText2();
                if (PunctuationUtils.isLetter(mLists.get(i).getText2())) {
                    temp += " ";
                }
            }
        }
        if (temp.trim().equals("")) {
            finalStr = "";
        } else {
            finalStr = temp;
        }
        return finalStr;
    }

    /**
     * Same joining as getFirstGcAll, applied to getText3.
     */
    public String getFourGcAll(List<Note> mLists) {
        String finalStr = "";
        String temp = "";
        for (int i = 1; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                continue;
            }
            if (TextUtils.isEmpty(mLists.get(i).getText3())) {
                temp += " ";
            } else {
                temp += mLists.get(i).getText3();
                if (PunctuationUtils.isLetter(mLists.get(i).getText3())) {
                    temp += " ";
                }
            }
        }
        if (temp.trim().equals("")) {
            finalStr = "";
        } else {
            finalStr = temp;
        }
        return finalStr;
    }

    /**
     * Splits gcAll with PunctuationUtils.convertBean and hands the pieces out in order to the
     * non-bar Notes after the header, one piece per Note. Surplus pieces are dropped and leftover
     * Notes get an empty text, so a shorter input clears the tail of the line. For pieces [a, b]
     * and three Notes, the Notes get a, b and "".
     */
    public List<Note> setFirstGcAll(List<Note> mLists, String gcAll) {
        List<String> word = PunctuationUtils.convertBean(gcAll);
        int textIndex = 0;
        for (int i = 1; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                continue;
            }
            if (!mLists.get(i).isPart()) {
                if (textIndex < word.size()) {
                    mLists.get(i).setText(word.get(textIndex) + "");
                    textIndex++;
                } else {
                    mLists.get(i).setText("");
                }

            }
        }
        return mLists;
    }

    /**
     * Same distribution as setFirstGcAll, writing through setText1.
     */
    public List<Note> setSecondGcAll(List<Note> mLists, String gcAll) {

        List<String> word = PunctuationUtils.convertBean(gcAll);
        int textIndex = 0;
        for (int i = 1; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                continue;
            }
            if (!mLists.get(i).isPart()) {
                if (textIndex < word.size()) {
                    mLists.get(i).setText1(word.get(textIndex) + "");
                    textIndex++;
                } else {
                    mLists.get(i).setText1("");
                }
            }
        }
        return mLists;
    }

    /**
     * Same distribution as setFirstGcAll, writing through setText2.
     */
    public List<Note> setThirdGcAll(List<Note> mLists, String gcAll) {
        List<String> word = PunctuationUtils.convertBean(gcAll);
        int textIndex = 0;
        for (int i = 1; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                continue;
            }
            if (!mLists.get(i).isPart()) {
                if (textIndex < word.size()) {
                    mLists.get(i).setText2(word.get(textIndex) + "");
                    textIndex++;
                } else {
                    mLists.get(i).setText2("");
                }
            }
        }
        return mLists;
    }

    /**
     * Same distribution as setFirstGcAll, writing through setText3.
     */
    public List<Note> setFourGcAll(List<Note> mLists, String gcAll) {
        List<String> word = PunctuationUtils.convertBean(gcAll);
        int textIndex = 0;
        for (int i = 1; i < mLists.size(); i++) {
            if (mLists.get(i).isPart()) {
                continue;
            }
            if (!mLists.get(i).isPart()) {
                if (textIndex < word.size()) {
                    mLists.get(i).setText3(word.get(textIndex) + "");
                    textIndex++;
                } else {
                    mLists.get(i).setText3("");
                }
            }
        }
        return mLists;
    }

    /**
     * Sends the file at JpTxtUtil.getPath() as the "file" part. Alongside it go text parts for the
     * score fields, the user name stored under "uname" (empty if none) and a fixed type of "4".
     * The parts are passed by position, so their order must match the parameter order of
     * NetWorks.uploadFile.
     */
    public void upload(String xml, String title, String yd, String xd, String jz, String speed, String zq, String zc, String singer) {
        File file = new File(JpTxtUtil.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        String uid = SharedPreferencesUtils.getStringData(mContext, "uname", "");
        SystemUtil.print("222222222222222paihao:" + jz);
        SystemUtil.print("222222222222222paishu:" + speed);
        RequestBody requestTitle = RequestBody.create(MediaType.parse("text/plain"), title);
        RequestBody requestYd = RequestBody.create(MediaType.parse("text/plain"), yd);
        RequestBody requestXd = RequestBody.create(MediaType.parse("text/plain"), xd);
        RequestBody requestJz = RequestBody.create(MediaType.parse("text/plain"), jz);
        RequestBody requestSpeed = RequestBody.create(MediaType.parse("text/plain"), speed);
        RequestBody requestSinger = RequestBody.create(MediaType.parse("text/plain"), singer);
        RequestBody requestUname = RequestBody.create(MediaType.parse("text/plain"), uid);
        RequestBody requestXml = RequestBody.create(MediaType.parse("text/plain"), xml);
        RequestBody requestType = RequestBody.create(MediaType.parse("text/plain"), "4");
        RequestBody requestZq = RequestBody.create(MediaType.parse("text/plain"), zq);
        RequestBody requestZc = RequestBody.create(MediaType.parse("text/plain"), zc);

        // The callback passes the message of a response with code 0 to onFiled, reports any other
        // code as "上传失败", and reports an error as "发布失败". onSuccess is called only from
        // onComplete.
        addSubscribe(NetWorks.uploadFile(new CommonSubscriber<UploadBean>() {
            @Override
            public void onNext(UploadBean uploadBean) {
                super.onNext(uploadBean);
                if (uploadBean.getCode() == 0) {
                    views.onFiled(uploadBean.getMsg());
                } else {
                    views.onFiled("上传失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                views.onFiled("发布失败");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                views.onSuccess();
            }
        }, body, requestTitle, requestYd, requestXd, requestJz, requestSpeed, requestSinger, requestUname, requestXml, requestType, requestZq, requestZc));
    }

    /**
     * Returns the strings "40" through "240", 201 entries in all.
     */
    public List<String> getSd() {
        List<String> sdList = new ArrayList<>();
        for (int i = 40; i < 241; i++) {
            sdList.add("" + i);
        }
        return sdList;
    }

    /**
     * Gives the Note at index an appoggiatura with text "0" and cleared flags. It moves the
     * selection from the Note to its appoggiatura, so getDealType reports type 0 at this index.
     */
    public List<Note> addAppoggiatura(List<Note> mLists, int index) {
        mLists.get(index).setAppoggiaturaText("0");
        mLists.get(index).setAppoggiaturaBottom(0);
        mLists.get(index).setAppoggiaturaTop(0);
        mLists.get(index).setAppoggiaturaShowHalf(false);
        mLists.get(index).setSelected(false);
        mLists.get(index).setAppoggiaturaSelected(true);
        return mLists;

    }

    /**
     * Clears the appoggiatura fields of the Note at index and returns the selection to the Note
     * itself; after the two setSelected calls, the Note ends up selected.
     */
    public List<Note> deleteAppoggiatura(List<Note> mLists, int index) {
        mLists.get(index).setAppoggiaturaText("");
        mLists.get(index).setAppoggiaturaBottom(0);
        mLists.get(index).setAppoggiaturaTop(0);
        mLists.get(index).setAppoggiaturaShowHalf(false);
        mLists.get(index).setSelected(false);
        mLists.get(index).setAppoggiaturaSelected(false);
        mLists.get(index).setSelected(true);
        return mLists;
    }

    /**
     * Finds the first Note that is either selected or has its appoggiatura selected, and returns
     * {type, index}. type is 0 for an appoggiatura and 1 for the Note; {-1, -1} means nothing is
     * selected. On a single Note the appoggiatura test wins because it runs first.
     */
    public int[] getDealType(List<Note> mLists) {
        int typePosition = -1;
        int type = -1; //0.装饰音操作 1.普通音符操作
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).isAppoggiaturaSelected()) {
                typePosition = i;
                type = 0;
                break;
            }

            if (mLists.get(i).isSelected()) {
                typePosition = i;
                type = 1;
                break;
            }
        }
        SystemUtil.print("##############type:" + type);
        SystemUtil.print("##############current:" + typePosition);
        return new int[]{type, typePosition};
    }

    /**
     * Sets the third tie field to "1" and keeps the first two; for example, "0-1-0" becomes
     * "0-1-1".
     */
    public List<Note> addYYxStart(List<Note> mLists, int index) {
        String[] yyx = mLists.get(index).getYyxState().split("-");
        mLists.get(index).setYyxState(yyx[0] + "-" + yyx[1] + "-1");
        return mLists;
    }


    /**
     * Resets only the third tie field; for example, "1-0-1" becomes "1-0-0".
     */
    public List<Note> deleteYyxStart(List<Note> mLists, int index) {
        String[] yyx = mLists.get(index).getYyxState().split("-");
        mLists.get(index).setYyxState(yyx[0] + "-" + yyx[1] + "-0");
        return mLists;
    }

    /**
     * Completes a tie from start to end. The end Note's first field becomes "1", or gains "!1"
     * when it already holds a value, so several ties can end on one Note ("1" becomes "1!1").
     * Every Note strictly between start and end gets "1" in the middle field. The start Note is
     * left unchanged here; its third field is the one addYYxStart sets.
     */
    public List<Note> addYYxEnd(List<Note> mLists, int start, int end) {
        String[] yyxEnd = mLists.get(end).getYyxState().split("-");
        if (yyxEnd[0].equals("0")) { //没有延音线后半部分
            yyxEnd[0] = "1";
        } else {                    //已有延音线后半部分,再追加一个
            yyxEnd[0] = yyxEnd[0] + "!" + "1";
        }
        mLists.get(end).setYyxState(yyxEnd[0] + "-" + yyxEnd[1] + "-" + yyxEnd[2]);
        SystemUtil.print("kkkkkkkkkkkkkkkgetYyxState:" + mLists.get(end).getYyxState());
        for (int i = start + 1; i < end; i++) {
            String[] yyxCenter = mLists.get(i).getYyxState().split("-");
            mLists.get(i).setYyxState(yyxCenter[0] + "-" + "1" + "-" + yyxCenter[2]);

        }
        return mLists;
    }


    /**
     * Removes the whole tie around index. The tie fields are read once before any change, so more
     * than one of the three passes can run. A backward pass resets every Note to "0-0-0" until it
     * reaches a Note whose third field is "1", resets that one too, then changes nothing more. A
     * forward pass does the same up to the first Note whose first field contains "1". Resetting
     * replaces all three fields, so other tie marks on the same Notes are cleared as well.
     */
    public List<Note> deleteYyx(List<Note> mLists, int index) {
        String[] yyx = mLists.get(index).getYyxState().split("-");
        // An end Note is cleared backward to the Note that starts its tie.
        if (yyx[0].contains("1")) { //选中为延音线后半部分(向前删除)
            int state = 0;
            // If the Note at index also has a third field of "1", this pass resets only that Note,
            // because it is treated as the start right away.
            for (int i = index; i >= 0; i--) {
                String[] yyxTemp = mLists.get(i).getYyxState().split("-");
                if (!yyxTemp[2].equals("1") && state == 0) {
                    mLists.get(i).setYyxState("0-0-0");
                } else {
                    if (yyxTemp[2].equals("1")) {
                        if (state == 0) {
                            mLists.get(i).setYyxState("0-0-0");
                        }
                        state = 1;
                    }
                }
            }
        }
        // A middle Note is cleared in both directions. The backward pass has already reset index
        // to "0-0-0", so the forward pass resets it again and carries on to the end Note.
        if (yyx[1].equals("1")) {  //选中延音线为中间部分
            int state = 0;
            for (int i = index; i >= 0; i--) {
                String[] yyxTemp = mLists.get(i).getYyxState().split("-");
                if (!yyxTemp[2].equals("1") && state == 0) {
                    mLists.get(i).setYyxState("0-0-0");
                } else {
                    if (yyxTemp[2].equals("1")) {
                        if (state == 0) {
                            mLists.get(i).setYyxState("0-0-0");
                        }
                        state = 1;
                    }
                }

            }
            state = 0;
            for (int i = index; i < mLists.size(); i++) {
                String[] yyxTemp = mLists.get(i).getYyxState().split("-");
                if (!yyxTemp[0].contains("1") && state == 0) {
                    mLists.get(i).setYyxState("0-0-0");
                } else {
                    if (yyxTemp[0].contains("1")) {
                        if (state == 0) {
                            mLists.get(i).setYyxState("0-0-0");
                        }
                        state = 1;
                    }
                }
            }
        }

        // A start Note is cleared forward to the Note that ends its tie; if index itself also ends
        // a tie, only index is reset.
        if (yyx[2].equals("1")) {  //选中为延音线前半部分(向后删除)
            int state = 0;
            for (int i = index; i < mLists.size(); i++) {
                String[] yyxTemp = mLists.get(i).getYyxState().split("-");
                if (!yyxTemp[0].contains("1") && state == 0) {
                    mLists.get(i).setYyxState("0-0-0");
                } else {
                    if (yyxTemp[0].contains("1")) {
                        if (state == 0) {
                            mLists.get(i).setYyxState("0-0-0");
                        }
                        state = 1;
                    }
                }
            }
        }
        return mLists;
    }
}
