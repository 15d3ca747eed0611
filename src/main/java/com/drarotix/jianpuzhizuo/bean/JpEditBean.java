/*
 * Carries one edited score split into header strings, such as title, speed and singer, plus an
 * ordered list of Note objects. Each Note bundles the texts, dot counts, underline and
 * appoggiatura values, selection flags and width values of one entry. The list is held by
 * reference: setNotes stores the caller's list and getNotes hands back that same list, so edits
 * through either side are seen by the other. Note is mostly plain state. Its only logic is in the
 * text getters, which clear a "+1" value in place, and in setMusicName, which logs before storing.
 */
package com.drarotix.jianpuzhizuo.bean;

import com.drarotix.jianpuzhizuo.utils.SystemUtil;

import java.util.List;

/**
 * 编辑谱子后的分解
 */
public class JpEditBean {
    //标题
    private String title;
    //填词
    private String lyricist;
    //作曲
    private String composer;
    //节长
    private String jz;
    //调式
    private String ds;
    //速度
    private String speed;
    //演唱者
    private String singer;
    //初始低音
    private String xd;

    /**
     * Stays null until setNotes is called, because no list is created here, so getNotes can return
     * null.
     */
    private List<Note> notes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLyricist() {
        return lyricist;
    }

    public void setLyricist(String lyricist) {
        this.lyricist = lyricist;
    }

    public String getComposer() {
        return composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public String getJz() {
        return jz;
    }

    public void setJz(String jz) {
        this.jz = jz;
    }

    public String getDs() {
        return ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getXd() {
        return xd;
    }

    public void setXd(String xd) {
        this.xd = xd;
    }

    public List<Note> getNotes() {
        return notes;
    }

    public void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    /**
     * One entry of the notes list. Every String field starts at an empty string, except yyxState,
     * so a Note never holds a null string until a setter or constructor stores one. Numbers start
     * at zero and flags at false, except textWidth.
     */
    public static class Note {
        /**
         * Optional link to a HeaderBean; it is null unless setHeaderBean is called, since no
         * constructor sets it.
         */
        private HeaderBean headerBean;
        /**
         * Zero unless it is given through the eight- or nine-argument constructor or through
         * setFangState.
         */
        private int fangState;
        private int rightLineCount;
        private boolean isShowHalf;
        /**
         * Separate from partTxt below: each has its own accessors, and setting one leaves the
         * other unchanged.
         */
        private String partText = "";
        private boolean isSelected;

        /**
         * Set by all three argument constructors; otherwise it stays empty until setLineText.
         */
        private String lineText = "";
        // 是否是Part
        private boolean isPart = false;

        private boolean isRightLineSelected = false;
        private boolean isRightFloatSelected = false;

        private int rightDian = 0;
        private String text = "";
        private String text1 = "";
        private String text2 = "";
        private String text3 = "";
        // 音高(标点)
        private int topDian = 0;
        // 音低
        private int bottomDian = 0;
        // 时值（线）
        private int underLine = 0;

        // 倚音
        private String appoggiaturaText = "";
        // 倚音音高
        private int appoggiaturaTop = 0;
        // 倚音音低
        private int appoggiaturaBottom = 0;
        // 倚音半音
        private boolean isAppoggiaturaShowHalf;
        // 倚音是否被选中
        private boolean isAppoggiaturaSelected;

        /**
         * Default kept by the no-argument constructor and the two shorter argument constructors;
         * only the nine-argument constructor or setYyxState replaces it. The string is stored as
         * given, with no parsing or format check in this class.
         */
        private String yyxState = "0-0-0";

        /**
         * Zero by default; no method here converts or checks its unit.
         */
        private long intralTime = 0;

        // 曲目名称
        private String musicName = "";
        // 是否是中后音
        private boolean isZh = false;
        // 当前谐分子的个数
        private String xfzNum = "";
        // 是否是连音
        private boolean isDiver = false;

        /**
         * Four independent slots, all zero by default; nothing in this class reads them together
         * or ties them to underLine.
         */
        private int underStatus1 = 0;
        private int underStatus2 = 0;
        private int underStatus3 = 0;
        private int underStatus4 = 0;

        //附件文本
        private String partTxt = "";
        //是否换行
        private boolean lineFeed = false;
        //谐击的宽度
        private int xjWidth = 0;
        //倒数第二个谐击的宽度
        private int nextXjWidth = 0;
        //当前part的谐分子个数
        private int partXfzCount = 0;
        //当前谐分子是否是重复的
        private boolean isRepeat = false;
        //谐分子宽度
        private float textWidth = 45;

        /**
         * Leaves every field at its initializer, so the Note starts with empty texts, zero dots,
         * no selection and a width of 45.
         */
        public Note() {
        }

        /**
         * All three argument constructors set the same seven core fields. The longer ones add
         * fangState and then yyxState, and every field a constructor skips keeps its initializer,
         * so yyxState stays "0-0-0" here.
         */
        public Note(String text, String lineText, int topDian, int bottomDian, int underLine, int rightDian, boolean isPart) {
            this.text = text;
            this.lineText = lineText;
            this.topDian = topDian;
            this.bottomDian = bottomDian;
            this.underLine = underLine;
            this.rightDian = rightDian;
            this.isPart = isPart;
        }

        /**
         * Same as the seven-argument form plus fangState; yyxState keeps its default.
         */
        public Note(String text, String lineText, int topDian, int bottomDian, int underLine, int rightDian, boolean isPart, int fangState) {
            this.text = text;
            this.lineText = lineText;
            this.topDian = topDian;
            this.bottomDian = bottomDian;
            this.underLine = underLine;
            this.rightDian = rightDian;
            this.isPart = isPart;
            this.fangState = fangState;
        }

        /**
         * The only constructor that overrides yyxState; passing null here stores null in place of
         * the default.
         */
        public Note(String text, String lineText, int topDian, int bottomDian, int underLine, int rightDian, boolean isPart, int fangState, String yyxState) {
            this.text = text;
            this.lineText = lineText;
            this.topDian = topDian;
            this.bottomDian = bottomDian;
            this.underLine = underLine;
            this.rightDian = rightDian;
            this.isPart = isPart;
            this.fangState = fangState;
            this.yyxState = yyxState;
        }

        public HeaderBean getHeaderBean() {
            return headerBean;
        }

        public void setHeaderBean(HeaderBean headerBean) {
            this.headerBean = headerBean;
        }

        public int getFangState() {
            return fangState;
        }

        public void setFangState(int fangState) {
            this.fangState = fangState;
        }

        public int getRightLineCount() {
            return rightLineCount;
        }

        public void setRightLineCount(int rightLineCount) {
            this.rightLineCount = rightLineCount;
        }

        public boolean isShowHalf() {
            return isShowHalf;
        }

        public void setShowHalf(boolean showHalf) {
            isShowHalf = showHalf;
        }

        public String getPartText() {
            return partText;
        }

        public void setPartText(String partText) {
            this.partText = partText;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getLineText() {
            return lineText;
        }

        public void setLineText(String lineText) {
            this.lineText = lineText;
        }

        public boolean isPart() {
            return isPart;
        }

        public void setPart(boolean part) {
            isPart = part;
        }

        public boolean isRightLineSelected() {
            return isRightLineSelected;
        }

        public void setRightLineSelected(boolean rightLineSelected) {
            isRightLineSelected = rightLineSelected;
        }

        public boolean isRightFloatSelected() {
            return isRightFloatSelected;
        }

        public void setRightFloatSelected(boolean rightFloatSelected) {
            isRightFloatSelected = rightFloatSelected;
        }

        /**
         * Reading has a side effect. When the trimmed text equals "+1", the field itself is
         * emptied, so " +1 " returns "" on this read and on every later one. Any other value, such
         * as "+12", is returned unchanged.
         */
        public String getText() {
            if (text.trim().equals("+1")) {
                text = "";
            }
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTopDian() {
            return topDian;
        }

        public void setTopDian(int topDian) {
            this.topDian = topDian;
        }

        public int getBottomDian() {
            return bottomDian;
        }

        public void setBottomDian(int bottomDian) {
            this.bottomDian = bottomDian;
        }

        public int getUnderLine() {
            return underLine;
        }

        public void setUnderLine(int underLine) {
            this.underLine = underLine;
        }

        public int getRightDian() {
            return rightDian;
        }

        public void setRightDian(int rightDian) {
            this.rightDian = rightDian;
        }

        public String getAppoggiaturaText() {
            return appoggiaturaText;
        }

        public void setAppoggiaturaText(String appoggiaturaText) {
            this.appoggiaturaText = appoggiaturaText;
        }

        public int getAppoggiaturaTop() {
            return appoggiaturaTop;
        }

        public void setAppoggiaturaTop(int appoggiaturaTop) {
            this.appoggiaturaTop = appoggiaturaTop;
        }

        public int getAppoggiaturaBottom() {
            return appoggiaturaBottom;
        }

        public void setAppoggiaturaBottom(int appoggiaturaBottom) {
            this.appoggiaturaBottom = appoggiaturaBottom;
        }

        public boolean isAppoggiaturaShowHalf() {
            return isAppoggiaturaShowHalf;
        }

        public void setAppoggiaturaShowHalf(boolean appoggiaturaShowHalf) {
            isAppoggiaturaShowHalf = appoggiaturaShowHalf;
        }

        public boolean isAppoggiaturaSelected() {
            return isAppoggiaturaSelected;
        }

        public void setAppoggiaturaSelected(boolean appoggiaturaSelected) {
            isAppoggiaturaSelected = appoggiaturaSelected;
        }

        public String getYyxState() {
            return yyxState;
        }

        public void setYyxState(String yyxState) {
            this.yyxState = yyxState;
        }

        public long getIntralTime() {
            return intralTime;
        }

        public void setIntralTime(long intralTime) {
            this.intralTime = intralTime;
        }

        public String getMusicName() {
            return musicName;
        }

        public void setMusicName(String musicName) {
            // Every call logs the incoming name through SystemUtil.print before storing it, even
            // when the value has not changed.
            SystemUtil.print("!!!!!!!!!!!!setMusicName:" + musicName);
            this.musicName = musicName;
        }

        public boolean isZh() {
            return isZh;
        }

        public void setZh(boolean zh) {
            isZh = zh;
        }

        public String getText1() {
            // Same rule as getText: a trimmed "+1" is cleared in the stored field, not only in the
            // returned value.
            if (text1.trim().equals("+1")) {
                text1 = "";
            }
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText2() {
            // Same in-place clearing of a trimmed "+1" as getText.
            if (text2.trim().equals("+1")) {
                text2 = "";
            }
            return text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public String getText3() {
            // Same in-place clearing of a trimmed "+1" as getText.
            if (text3.trim().equals("+1")) {
                text3 = "";
            }
            return text3;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }

        public String getXfzNum() {
            return xfzNum;
        }

        public void setXfzNum(String xfzNum) {
            this.xfzNum = xfzNum;
        }

        public boolean isDiver() {
            return isDiver;
        }

        public void setDiver(boolean diver) {
            isDiver = diver;
        }

        public int getUnderStatus1() {
            return underStatus1;
        }

        public void setUnderStatus1(int underStatus1) {
            this.underStatus1 = underStatus1;
        }

        public int getUnderStatus2() {
            return underStatus2;
        }

        public void setUnderStatus2(int underStatus2) {
            this.underStatus2 = underStatus2;
        }

        public int getUnderStatus3() {
            return underStatus3;
        }

        public void setUnderStatus3(int underStatus3) {
            this.underStatus3 = underStatus3;
        }

        public int getUnderStatus4() {
            return underStatus4;
        }

        public void setUnderStatus4(int underStatus4) {
            this.underStatus4 = underStatus4;
        }

        public String getPartTxt() {
            return partTxt;
        }

        public void setPartTxt(String partTxt) {
            this.partTxt = partTxt;
        }

        public boolean isLineFeed() {
            return lineFeed;
        }

        public void setLineFeed(boolean lineFeed) {
            this.lineFeed = lineFeed;
        }

        public int getXjWidth() {
            return xjWidth;
        }

        public void setXjWidth(int xjWidth) {
            this.xjWidth = xjWidth;
        }

        public int getNextXjWidth() {
            return nextXjWidth;
        }

        public void setNextXjWidth(int nextXjWidth) {
            this.nextXjWidth = nextXjWidth;
        }

        public int getPartXfzCount() {
            return partXfzCount;
        }

        public void setPartXfzCount(int partXfzCount) {
            this.partXfzCount = partXfzCount;
        }

        public boolean isRepeat() {
            return isRepeat;
        }

        public void setRepeat(boolean repeat) {
            isRepeat = repeat;
        }

        /**
         * Starts at 45 and changes only through setTextWidth; nothing here derives it from the
         * text.
         */
        public float getTextWidth() {
            return textWidth;
        }

        public void setTextWidth(float textWidth) {
            this.textWidth = textWidth;
        }
    }
}
