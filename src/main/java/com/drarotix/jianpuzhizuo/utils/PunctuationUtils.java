/*
 * Splits text into segments: a run of ASCII letters forms one segment, a punctuation mark is
 * appended to the segment before it, and every other character becomes its own segment.
 * convertBean walks the characters once, keeping a running segment and a flag that says whether
 * that segment is a letter run. isPunctuation and the char form of isLetter decide each step.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PunctuationUtils {
    /**
     * 判断字符是否为标点符号
     * @param c
     * @return true isPunctuation
     */
    public static boolean isPunctuation(char c){
        // Uses Unicode general categories, so full-width punctuation counts as well as ASCII;
        // characters such as '+' or '$' are math or currency symbols and return false.
        int type= Character.getType(c);
        if(type==Character.CONNECTOR_PUNCTUATION
                ||type==Character.DASH_PUNCTUATION
                ||type==Character.START_PUNCTUATION
                ||type==Character.END_PUNCTUATION
                ||type==Character.INITIAL_QUOTE_PUNCTUATION
                ||type==Character.FINAL_QUOTE_PUNCTUATION
                ||type==Character.OTHER_PUNCTUATION){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 合并连续英文字母，标点并入前一段，其他字符各自成段，空白分隔字母段
     */
    public static List<String> convertBean(String text){
        // A segment is only added to the list when a later character closes it, so the extra space
        // flushes the last real segment; an empty input therefore yields an empty list.
        String paddedText = text+" ";
        char[] chars=paddedText.toCharArray();
        List<String> list=new ArrayList<>();
        String str="";//合并字符串
        boolean isLett=false;//当前分段是否为英文字母
        for(int i=0;i<chars.length;i++){
            if(str.length()==0){
                str=chars[i]+"";
                SystemUtil.print("###############str:"+str);
                isLett=isLetter(chars[i]);
                SystemUtil.print("###############str:"+isLett);
            }else if(isPunctuation(chars[i])){//判断是否是符号
                str+=chars[i];
                // Punctuation is not a letter, so the flag becomes false and a following letter
                // starts a new segment instead of extending this one.
                isLett=isLetter(chars[i]);
            }else if(isLetter(chars[i]) && isLett){
                str+=chars[i];
            }else if(TextUtils.isEmpty((chars[i]+"").trim()) && isLett){
                list.add(str);
                str="";
                isLett=false;
            }else{
                SystemUtil.print("###############str:"+str);
                list.add(str);
                str=chars[i]+"";
                isLett=isLetter(chars[i]);
            }
        }
        return list;
    }

    /**
     * 判断字符串是否全部为英文字母
     * @param str
     * @return
     */
    public static boolean isLetter(String str){
        // An empty string has no failing character and returns true.
        char[] chars=str.toCharArray();
        for (int i=0;i<chars.length;i++){
            if(!isLetter(chars[i])){
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符是否为英文字母
     * @return
     */
    public static boolean isLetter(char c){
        // Only ASCII A-Z and a-z count; accented and full-width letters return false.
        if((c>=65&&c<=90) || (c>=97&&c<=122))//A-Z a-z
            return true;
        else
            return false;
    }

}
