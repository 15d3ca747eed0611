/*
 * Carries one playback update: a type code, a playing flag and a list of Data entries, each naming
 * a position and three display flags for it. The only constructor takes all three values, so the
 * type and flag initializers are always replaced at creation.
 */
package com.drarotix.jianpuzhizuo.bean;

import java.util.List;

/**
 * 控制播放进度
 */
public class PlayMessageEvent {
    //1是开始，0是结束
    private int type = 0;
    //播放的状态
    private boolean isPlay = false;

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getDatas; null is accepted as well.
     */
    public PlayMessageEvent(int type, boolean isPlay, List<Data> datas) {
        this.type = type;
        this.isPlay = isPlay;
        this.datas = datas;
    }

    private List<Data> datas;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public List<Data> getDatas() {
        return datas;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    /**
     * Each Data marks one position with three independent flags; nothing here stops more than one
     * flag from being true at the same time.
     */
    public static class Data {
        //记录位于与rv中的位置
        private int pos;
        //是否是谐分子显示
        private boolean isNoteSelect;
        //半音显示
        private boolean isFloatSelect;
        //小节点显示
        private boolean isLineSelect;

        public Data(int pos, boolean isNoteSelect, boolean isFloatSelect, boolean isLineSelect) {
            this.pos = pos;
            this.isNoteSelect = isNoteSelect;
            this.isFloatSelect = isFloatSelect;
            this.isLineSelect = isLineSelect;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public boolean isNoteSelect() {
            return isNoteSelect;
        }

        public void setNoteSelect(boolean noteSelect) {
            isNoteSelect = noteSelect;
        }

        public boolean isFloatSelect() {
            return isFloatSelect;
        }

        public void setFloatSelect(boolean floatSelect) {
            isFloatSelect = floatSelect;
        }

        public boolean isLineSelect() {
            return isLineSelect;
        }

        public void setLineSelect(boolean lineSelect) {
            isLineSelect = lineSelect;
        }
    }
}
