/*
 * Rewrites note lists in place and returns the same list. convertBean moves the excess characters
 * of part notes' number strings onto the next note. convertDsBean treats note 0 as the header,
 * maps each later note into an 84-entry chromatic table, and moves it by the semitone distance
 * between two keys.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.text.TextUtils;

import com.drarotix.jianpuzhizuo.bean.JpEditBean;

import java.util.List;

public class ConvertBean {

    /**
     * Splits a part note's number string of more than two characters in place: the first two
     * characters stay on this note and the rest move to the next note. For example, "123" becomes
     * "12" here and "3" on note i+1. A part note in the last position keeps its whole string. The
     * input list itself is modified and returned.
     */
    public static List<JpEditBean.Note> convertBean(List<JpEditBean.Note> srcBeans){
        for (int i=0; i<srcBeans.size();i++){
            if (srcBeans.get(i).isPart()){
                String num = srcBeans.get(i).getXfzNum();
                SystemUtil.print("aaaaaaaaaaanum:"+num);
                // getXfzNum must be non-null here, or length() throws. The loop then reaches i+1,
                // so moved text longer than two characters is split again if that note is also a
                // part: "12345" leaves "12", the next note keeps "34" and passes "5" on.
                if (num.length() > 2 && i + 1 < srcBeans.size()){
                    char[] arrays = num.toCharArray();
                    String keptNum = "";
                    String movedNum = "";
                    for (int k=0; k<arrays.length; k++){
                        if (k == 0 || k == 1){
                            keptNum = keptNum + String.valueOf(arrays[k]);
                        }else {
                            movedNum = movedNum + String.valueOf(arrays[k]);
                        }
                    }
                    SystemUtil.print("aaaaaaaaaaanum1:"+keptNum+"bbbbbbbbbbbbbb:"+keptNum);
                    SystemUtil.print("aaaaaaaaaaanum2:"+movedNum);
                    srcBeans.get(i).setXfzNum(keptNum);
                    // The moved characters replace the next note's existing string rather than
                    // extending it.
                    srcBeans.get(i+1).setXfzNum(movedNum);
                }
            }
        }
        return srcBeans;
    }


    /**
     * Transposes every note after index 0 by the semitone distance between the old key and the new
     * key, using their positions in getYd(). For example, going from C to D gives shift = 2, so "1"
     * becomes "2". A key that is not found keeps index -1, which skews shift.
     */
    public static List<JpEditBean.Note> convertDsBean(List<JpEditBean.Note> srcBeans,String newDs){
        if (TextUtils.isEmpty(newDs)){
            return  srcBeans;
        }
        // The old key comes from the header's Yd value on note 0, so the list must be non-empty or
        // get(0) throws.
        String pre = srcBeans.get(0).getHeaderBean().getYd();
        SystemUtil.print("999999999999preDs:"+pre);
        String[] listStr = getYd();
        int positionPre = -1,positionNew = -1;
        for (int i =0; i<listStr.length; i++) {
            if (listStr[i].equalsIgnoreCase(pre)){
                positionPre = i;
            }
            if (listStr[i].equalsIgnoreCase(newDs)){
                positionNew = i;
            }
        }
        srcBeans.get(0).getHeaderBean().setXd(newDs);
        // shift is the signed semitone distance; from A (index 9) to D (index 2) it is -7, which
        // moves notes down.
        int shift = positionNew - positionPre;
        String[] itemStr = getList();
        for (int i=1; i<srcBeans.size();i++){
            for(int k=0;k<itemStr.length;k++){
                int topDian = srcBeans.get(i).getTopDian();
                String value = srcBeans.get(i).getLineText();
                boolean isShowHalve = srcBeans.get(i).isShowHalf();
                int bottomDian = srcBeans.get(i).getBottomDian();
                String current = "";
                // Builds the table key as an optional '#', the digit, one 'd' per lower dot and
                // one 'g' per upper dot. A note with both kinds of dot, or with text other than 1
                // to 7, matches no entry and is left unchanged.
                if (isShowHalve){
                    current = current + "#";
                }
                current = current + value;
                if (bottomDian>0){
                    for (int t = 0; t< bottomDian;t++){
                        current = current+"d";
                    }
                }
                if (topDian > 0){
                    for (int t = 0; t< topDian;t++){
                        current = current+"g";
                    }
                }
                if (current.equalsIgnoreCase(itemStr[k])){
                    int position = k + shift;
                    // Each octave of the table holds 12 entries, so indexes map directly to
                    // semitones: "1" at 36 with shift 2 lands on 38, "2", while "7ggg" at 83 with
                    // shift 1 falls off the end.
                    if (position >=0 && position < itemStr.length){
                        String newItem = itemStr[position];

                        if (newItem.contains("#")){
                            srcBeans.get(i).setShowHalf(true);
                        }else {
                            srcBeans.get(i).setShowHalf(false);
                        }

                        // Longer dot runs are tested first because "ddd" also contains "dd" and
                        // "d".
                        if (newItem.contains("ddd")){
                            srcBeans.get(i).setBottomDian(3);
                        }else if (newItem.contains("dd")){
                            srcBeans.get(i).setBottomDian(2);
                        }else if (newItem.contains("d")){
                            srcBeans.get(i).setBottomDian(1);
                        }else {
                            srcBeans.get(i).setBottomDian(0);
                        }

                        if (newItem.contains("ggg")){
                            srcBeans.get(i).setTopDian(3);
                        }else if (newItem.contains("gg")){
                            srcBeans.get(i).setTopDian(2);
                        }else if (newItem.contains("g")){
                            srcBeans.get(i).setTopDian(1);
                        }else{
                            srcBeans.get(i).setTopDian(0);
                        }

                        // The digit is the first character unless the entry starts with '#', as in
                        // "#4d", where it is the second.
                        char[] content = newItem.toCharArray();
                        if (String.valueOf(content[0]).equals("#")){
                            srcBeans.get(i).setLineText(String.valueOf(content[1]));
                        }else {
                            srcBeans.get(i).setLineText(String.valueOf(content[0]));
                        }
                    }else {
                        // A note pushed outside the table's range becomes a plain "0" with no dots
                        // and no sharp.
                        srcBeans.get(i).setTopDian(0);
                        srcBeans.get(i).setBottomDian(0);
                        srcBeans.get(i).setShowHalf(false);
                        srcBeans.get(i).setLineText("0");
                    }
                    // Each note is rewritten at most once; without the break its shifted value
                    // could match a later entry and move again.
                    break;
                }
            }
        }
        return srcBeans;
    }

    /**
     * Chromatic table running from three dots below to three dots above, rebuilt on each call;
     * adjacent entries are one semitone apart.
     */
    private static String[] getList(){
        return "1ddd-#1ddd-2ddd-#2ddd-3ddd-4ddd-#4ddd-5ddd-#5ddd-6ddd-#6ddd-7ddd-1dd-#1dd-2dd-#2dd-3dd-4dd-#4dd-5dd-#5dd-6dd-#6dd-7dd-1d-#1d-2d-#2d-3d-4d-#4d-5d-#5d-6d-#6d-7d-1-#1-2-#2-3-4-#4-5-#5-6-#6-7-1g-#1g-2g-#2g-3g-4g-#4g-5g-#5g-6g-#6g-7g-1gg-#1gg-2gg-#2gg-3gg-4gg-#4gg-5gg-#5gg-6gg-#6gg-7gg-1ggg-#1ggg-2ggg-#2ggg-3ggg-4ggg-#4ggg-5ggg-#5ggg-6ggg-#6ggg-7ggg".split("-");
    }

    /**
     * Key names in semitone order starting at C; a key's index is the offset used to compute
     * shift.
     */
    public static String[] getYd(){
        return new String[]{"C","C#","D","D#","E","F","F#","G","G#","A","A#","B"};
    }
}
