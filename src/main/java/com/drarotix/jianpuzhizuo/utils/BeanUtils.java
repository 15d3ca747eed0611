/*
 * Holds playback state shared across the app in one lazily created instance: a playing flag, the
 * time signature's numerator and denominator exposed as Fz and Fm, the current note list, and the
 * markers of a repeat range with their scroll offsets. Callers read and write it through
 * getInstance(), so every caller sees the same values until they are overwritten or clear() resets
 * the repeat part.
 */
package com.drarotix.jianpuzhizuo.utils;

import com.drarotix.jianpuzhizuo.bean.JpEditBean;

import java.util.List;

public class BeanUtils {
    private static BeanUtils utils;
    private boolean isPlay = false;
    private int numerator,denominator;
    private List<JpEditBean.Note> notes;
    private boolean isRepreat = false;//是否循环
    private boolean isStartRepeat = false;//是否选择开始
    private boolean isEndRepeat = false; //是否选择结束
    private int startRepeatPos = 0;
    private int endRepeatPos = 0;
    private int startScrollY = 0;
    private int endScrollY = 0;
    private boolean fistRepeat = false;

    /**
     * The instance is created on the first call and kept in a static field, so later calls return
     * the same object.
     */
    public static BeanUtils getInstance(){
        if (utils == null){
            utils = new BeanUtils();
        }
        return utils;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getNotes and getNote.
     */
    public void setNotes(List<JpEditBean.Note> notes) {
        this.notes = notes;
    }

    public List<JpEditBean.Note> getNotes() {
        return notes;
    }

    /**
     * Throws if setNotes has not been called yet or pos lies outside the list.
     */
    public JpEditBean.Note getNote(int pos){
        return notes.get(pos);
    }


    //是否正在播放
    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public int getFz() {
        return numerator;
    }

    public void setFz(int numerator) {
        this.numerator = numerator;
    }

    public int getFm() {
        return denominator;
    }

    public void setFm(int denominator) {
        this.denominator = denominator;
    }

    public boolean isRepreat() {
        return isRepreat;
    }

    public void setRepreat(boolean repreat) {
        isRepreat = repreat;
    }

    public boolean isStartRepeat() {
        return isStartRepeat;
    }

    public void setStartRepeat(boolean startRepeat) {
        isStartRepeat = startRepeat;
    }

    public boolean isEndRepeat() {
        return isEndRepeat;
    }

    public void setEndRepeat(boolean endRepeat) {
        isEndRepeat = endRepeat;
    }

    public int getEndRepeatPos() {
        return endRepeatPos;
    }

    public void setEndRepeatPos(int endRepeatPos) {
        this.endRepeatPos = endRepeatPos;
    }

    public int getStartScrollY() {
        return startScrollY;
    }

    public void setStartScrollY(int startScrollY) {
        this.startScrollY = startScrollY;
    }

    public int getEndScrollY() {
        return endScrollY;
    }

    public void setEndScrollY(int endScrollY) {
        this.endScrollY = endScrollY;
    }

    public int getStartRepeatPos() {
        return startRepeatPos;
    }

    public void setStartRepeatPos(int startRepeatPos) {
        this.startRepeatPos = startRepeatPos;
    }

    public boolean isFistRepeat() {
        return fistRepeat;
    }

    public void setFistRepeat(boolean fistRepeat) {
        this.fistRepeat = fistRepeat;
    }

    /**
     * Resets only the repeat flags, positions and scroll offsets; the playing flag, time signature
     * and note list keep their values.
     */
    public void clear(){
        isRepreat = false;//是否循环
        isStartRepeat = false;//是否选择开始
        isEndRepeat = false; //是否选择结束
        fistRepeat = false;
        startRepeatPos = 0;
        endRepeatPos = 0;
        startScrollY = 0;
        endScrollY = 0;
    }
}
