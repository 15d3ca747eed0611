/*
 * Resolves a numbered-notation digit plus a signed octave count to the asset path of a guitar
 * sample in the form "guitar/<letter><octave>.ogg". One overload reads the digit and count from a
 * keyboard key bean. The other takes them as raw values and first fills in a zero count from a
 * separate input offset. Both overloads then walk the same branch table and share no state. They
 * return an empty string when nothing matches, so callers must check for "" before trying to play
 * the result.
 */
package com.drarotix.jianpuzhizuo.utils;

import com.drarotix.jianpuzhizuo.bean.KeyBordWhiteBean;

/**
 * Static helpers only, with no fields. Each call depends solely on its arguments.
 */
public class YinUtils {
    // Maps a keyboard key's digit and octave marker count to its guitar sample asset path; "" if unmapped
    public static String convertMusicName(KeyBordWhiteBean keyBordWhiteBean) {
        // The empty string is the fallback for a key whose digit or count has no sample, such as
        // digit "8" or digit "5" with count 4.
        String musicName = "";
        // The path is built as letter + (4 - underCount): digits 1..7 give C D E F G A B, and
        // count 3 gives octave 1, so "1" with 3 yields guitar/C1.ogg. A null content string throws
        // NullPointerException from equals.
        if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount()==3) {
            musicName = "guitar/C1.ogg";
        } else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount()==3) {
            musicName = "guitar/D1.ogg";
        } else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount()==3) {
            musicName = "guitar/E1.ogg";
        } else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount()==3) {
            musicName = "guitar/F1.ogg";
        } else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount()==3) {
            musicName = "guitar/G1.ogg";
        } else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount()==3) {
            musicName = "guitar/A1.ogg";
        } else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount()==3) {
            musicName = "guitar/B1.ogg";
        } else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount()==2) {
            // Count 2 yields octave 4-2=2, so digit "4" gives guitar/F2.ogg.
            musicName = "guitar/C2.ogg";
        } else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount()==2) {
            musicName = "guitar/D2.ogg";
        } else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount()==2) {
            musicName = "guitar/E2.ogg";
        } else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount()==2) {
            musicName = "guitar/F2.ogg";
        } else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount()==2) {
            musicName = "guitar/G2.ogg";
        } else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount()==2) {
            musicName = "guitar/A2.ogg";
        } else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount()==2) {
            musicName = "guitar/B2.ogg";
        } else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount()==1) {
            musicName = "guitar/C3.ogg";
        } else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount()==1) {
            musicName = "guitar/D3.ogg";
        } else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount()==1) {
            musicName = "guitar/E3.ogg";
        } else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount()==1) {
            musicName = "guitar/F3.ogg";
        } else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount()==1) {
            musicName = "guitar/G3.ogg";
        } else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount()==1) {
            musicName = "guitar/A3.ogg";
        } else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount()==1) {
            musicName = "guitar/B3.ogg";
        } else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount()==0) {
            musicName = "guitar/C4.ogg";
        } else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount()==0) {
            musicName = "guitar/D4.ogg";
        } else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount()==0) {
            musicName = "guitar/E4.ogg";
        } else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount()==0) {
            musicName = "guitar/F4.ogg";
        } else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount()==0) {
            musicName = "guitar/G4.ogg";
        } else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount()==0) {
            musicName = "guitar/A4.ogg";
        } else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount()==0) {
            musicName = "guitar/B4.ogg";
        } else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount()==-1 ) {
            musicName = "guitar/C5.ogg";
        } else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount()==-1) {
            musicName = "guitar/D5.ogg";
        } else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount()==-1) {
            musicName = "guitar/E5.ogg";
        } else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount()==-1) {
            musicName = "guitar/F5.ogg";
        } else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount()==-1) {
            musicName = "guitar/G5.ogg";
        } else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount()==-1) {
            musicName = "guitar/A5.ogg";
        } else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount()==-1) {
            musicName = "guitar/B5.ogg";
        } else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount()==-2) {
            musicName = "guitar/C6.ogg";
        } else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount()==-2) {
            musicName = "guitar/D6.ogg";
        } else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount()==-2) {
            musicName = "guitar/E6.ogg";
        } else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount()==-2) {
            musicName = "guitar/F6.ogg";
        } else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount()==-2) {
            musicName = "guitar/G6.ogg";
        } else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount()==-2) {
            musicName = "guitar/A6.ogg";
        } else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount()==-2) {
            musicName = "guitar/B6.ogg";
        } else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount()==-3) {
            musicName = "guitar/C7.ogg";
        } else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount()==-3) {
            musicName = "guitar/D7.ogg";
        } else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount()==-3) {
            musicName = "guitar/E7.ogg";
        } else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount()==-3) {
            musicName = "guitar/F7.ogg";
        } else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount()==-3) {
            musicName = "guitar/G7.ogg";
        } else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount()==-3) {
            musicName = "guitar/A7.ogg";
        } else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount()==-3) {
            musicName = "guitar/B7.ogg";
        } else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount()==4) {
            musicName = "guitar/A0.ogg";
        } else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount()==4) {
            musicName = "guitar/B0.ogg";
        } else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount()==-4) {
            musicName = "guitar/C8.ogg";
        }
        // Which branch matched does not affect the result's form, since every hit is a full path
        // and every miss is "".
        return musicName;
    }

    /**
     * Raw-value overload for callers that hold the digit string and two separate octave numbers.
     * underInput is consulted only when underCount is 0, and its sign is opposite to underCount: a
     * positive underInput raises the octave.
     */
    public static String convertMusicName(String yf, int underCount,int underInput) {
        // Same empty-string fallback as the bean overload, returned when the adjusted count and
        // digit hit no branch.
        String musicName = "";
        // Without an explicit octave count, the negated input offset decides the octave
        if (underCount==0){
            // Example: underCount 0 with underInput 2 becomes -2, so "3" resolves to
            // guitar/E6.ogg. underInput -1 becomes 1, so "5" resolves to guitar/G3.ogg. A nonzero
            // underCount ignores underInput entirely, so the two are never added together.
            // Negating Integer.MIN_VALUE overflows back to itself, which matches no branch and
            // gives "".
            if (underInput!=0){
                underCount = 0-underInput;
            }else {
                underCount = 0;
            }
        }
        // The digit and the adjusted count are handed to SystemUtil.print as concatenated strings.
        // Because both are locals, that call cannot change which path is picked.
        SystemUtil.print("@@@@@@@@@@@@@@yf:"+yf);
        SystemUtil.print("@@@@@@@@@@@@@@underCount:"+underCount);
        // From here the table matches the bean overload branch for branch, so changing one mapping
        // without the other would make the two callers play different files for the same note. A
        // null yf throws NullPointerException here.
        if (yf.equals("1") && underCount==3) {
            musicName = "guitar/C1.ogg";
        } else if (yf.equals("2") && underCount==3) {
            musicName = "guitar/D1.ogg";
        } else if (yf.equals("3") && underCount==3) {
            musicName = "guitar/E1.ogg";
        } else if (yf.equals("4") && underCount==3) {
            musicName = "guitar/F1.ogg";
        } else if (yf.equals("5") && underCount==3) {
            musicName = "guitar/G1.ogg";
        } else if (yf.equals("6") && underCount==3) {
            musicName = "guitar/A1.ogg";
        } else if (yf.equals("7") && underCount==3) {
            musicName = "guitar/B1.ogg";
        } else if (yf.equals("1") && underCount==2) {
            musicName = "guitar/C2.ogg";
        } else if (yf.equals("2") && underCount==2) {
            musicName = "guitar/D2.ogg";
        } else if (yf.equals("3") && underCount==2) {
            musicName = "guitar/E2.ogg";
        } else if (yf.equals("4") && underCount==2) {
            musicName = "guitar/F2.ogg";
        } else if (yf.equals("5") && underCount==2) {
            musicName = "guitar/G2.ogg";
        } else if (yf.equals("6") && underCount==2) {
            musicName = "guitar/A2.ogg";
        } else if (yf.equals("7") && underCount==2) {
            musicName = "guitar/B2.ogg";
        } else if (yf.equals("1") && underCount==1) {
            musicName = "guitar/C3.ogg";
        } else if (yf.equals("2") && underCount==1) {
            musicName = "guitar/D3.ogg";
        } else if (yf.equals("3") && underCount==1) {
            musicName = "guitar/E3.ogg";
        } else if (yf.equals("4") && underCount==1) {
            musicName = "guitar/F3.ogg";
        } else if (yf.equals("5") && underCount==1) {
            musicName = "guitar/G3.ogg";
        } else if (yf.equals("6") && underCount==1) {
            musicName = "guitar/A3.ogg";
        } else if (yf.equals("7") && underCount==1) {
            musicName = "guitar/B3.ogg";
        } else if (yf.equals("1") && underCount==0) {
            musicName = "guitar/C4.ogg";
        } else if (yf.equals("2") && underCount==0) {
            musicName = "guitar/D4.ogg";
        } else if (yf.equals("3") && underCount==0) {
            musicName = "guitar/E4.ogg";
        } else if (yf.equals("4") && underCount==0) {
            musicName = "guitar/F4.ogg";
        } else if (yf.equals("5") && underCount==0) {
            musicName = "guitar/G4.ogg";
        } else if (yf.equals("6") && underCount==0) {
            musicName = "guitar/A4.ogg";
        } else if (yf.equals("7") && underCount==0) {
            musicName = "guitar/B4.ogg";
        } else if (yf.equals("1") && underCount==-1 ) {
            musicName = "guitar/C5.ogg";
        } else if (yf.equals("2") && underCount==-1) {
            musicName = "guitar/D5.ogg";
        } else if (yf.equals("3") && underCount==-1) {
            musicName = "guitar/E5.ogg";
        } else if (yf.equals("4") && underCount==-1) {
            musicName = "guitar/F5.ogg";
        } else if (yf.equals("5") && underCount==-1) {
            musicName = "guitar/G5.ogg";
        } else if (yf.equals("6") && underCount==-1) {
            musicName = "guitar/A5.ogg";
        } else if (yf.equals("7") && underCount==-1) {
            musicName = "guitar/B5.ogg";
        } else if (yf.equals("1") && underCount==-2) {
            musicName = "guitar/C6.ogg";
        } else if (yf.equals("2") && underCount==-2) {
            musicName = "guitar/D6.ogg";
        } else if (yf.equals("3") && underCount==-2) {
            musicName = "guitar/E6.ogg";
        } else if (yf.equals("4") && underCount==-2) {
            musicName = "guitar/F6.ogg";
        } else if (yf.equals("5") && underCount==-2) {
            musicName = "guitar/G6.ogg";
        } else if (yf.equals("6") && underCount==-2) {
            musicName = "guitar/A6.ogg";
        } else if (yf.equals("7") && underCount==-2) {
            musicName = "guitar/B6.ogg";
        } else if (yf.equals("1") && underCount==-3) {
            musicName = "guitar/C7.ogg";
        } else if (yf.equals("2") && underCount==-3) {
            musicName = "guitar/D7.ogg";
        } else if (yf.equals("3") && underCount==-3) {
            musicName = "guitar/E7.ogg";
        } else if (yf.equals("4") && underCount==-3) {
            musicName = "guitar/F7.ogg";
        } else if (yf.equals("5") && underCount==-3) {
            musicName = "guitar/G7.ogg";
        } else if (yf.equals("6") && underCount==-3) {
            musicName = "guitar/A7.ogg";
        } else if (yf.equals("7") && underCount==-3) {
            musicName = "guitar/B7.ogg";
        } else if (yf.equals("6") && underCount==4) {
            musicName = "guitar/A0.ogg";
        } else if (yf.equals("7") && underCount==4) {
            musicName = "guitar/B0.ogg";
        } else if (yf.equals("1") && underCount==-4) {
            musicName = "guitar/C8.ogg";
        }
        // The result, including an empty miss, is printed before it is returned unchanged.
        SystemUtil.print("@@@@@@@@@@@@@@musicName:"+musicName);
        return musicName;
    }
}
