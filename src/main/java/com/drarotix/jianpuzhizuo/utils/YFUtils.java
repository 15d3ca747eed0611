/*
 * Turns a note from the numbered-notation editor into a letter-plus-octave pitch name. It matches
 * the note's digit text and its signed underline count against a fixed table. The single static
 * method keeps no state, so lookups are independent and can be made in any order. Input outside
 * the table yields an empty string rather than an error.
 */
package com.drarotix.jianpuzhizuo.utils;

import com.drarotix.jianpuzhizuo.bean.JpEditBean;

/**
 * Holds only static lookup logic and no fields, so nothing is shared between calls and no instance
 * is needed.
 */
public class YFUtils {

    // Maps a numbered-notation digit and its octave marker count to a note name such as "C4"; "" if unmapped
    public static String convertName(JpEditBean.Note note){
        // The empty string is what the caller gets when no branch matches, for example digit "0",
        // "8", or any underline count outside -3..3 such as 4 or -4.
        String name = "";
        // The digit picks the letter (1→C, 2→D, 3→E, 4→F, 5→G, 6→A, 7→B) and the octave is 4 minus
        // the underline count, so count 3 gives octave 1 here. Each branch re-reads both getters,
        // and a null lineText throws NullPointerException from equals before any name is chosen.
        if (note.getLineText().equals("1") && note.getUnderLine()==3) {
            name = "C1";
        } else if (note.getLineText().equals("2") && note.getUnderLine()==3) {
            name = "D1";
        } else if (note.getLineText().equals("3") && note.getUnderLine()==3) {
            name = "E1";
        } else if (note.getLineText().equals("4") && note.getUnderLine()==3) {
            name = "F1";
        } else if (note.getLineText().equals("5") && note.getUnderLine()==3) {
            name = "G1";
        } else if (note.getLineText().equals("6") && note.getUnderLine()==3) {
            name = "A1";
        } else if (note.getLineText().equals("7") && note.getUnderLine()==3) {
            name = "B1";
        } else if (note.getLineText().equals("1") && note.getUnderLine()==2) {
            name = "C2";
        } else if (note.getLineText().equals("2") && note.getUnderLine()==2) {
            name = "D2";
        } else if (note.getLineText().equals("3") && note.getUnderLine()==2) {
            name = "E2";
        } else if (note.getLineText().equals("4") && note.getUnderLine()==2) {
            name = "F2";
        } else if (note.getLineText().equals("5") && note.getUnderLine()==2) {
            name = "G2";
        } else if (note.getLineText().equals("6") && note.getUnderLine()==2) {
            name = "A2";
        } else if (note.getLineText().equals("7") && note.getUnderLine()==2) {
            name = "B2";
        } else if (note.getLineText().equals("1") && note.getUnderLine()==1) {
            name = "C3";
        } else if (note.getLineText().equals("2") && note.getUnderLine()==1) {
            name = "D3";
        } else if (note.getLineText().equals("3") && note.getUnderLine()==1) {
            name = "E3";
        } else if (note.getLineText().equals("4") && note.getUnderLine()==1) {
            name = "F3";
        } else if (note.getLineText().equals("5") && note.getUnderLine()==1) {
            name = "G3";
        } else if (note.getLineText().equals("6") && note.getUnderLine()==1) {
            name = "A3";
        } else if (note.getLineText().equals("7") && note.getUnderLine()==1) {
            name = "B3";
        } else if (note.getLineText().equals("1") && note.getUnderLine()==0) {
            name = "C4";
        } else if (note.getLineText().equals("2") && note.getUnderLine()==0) {
            name = "D4";
        } else if (note.getLineText().equals("3") && note.getUnderLine()==0) {
            name = "E4";
        } else if (note.getLineText().equals("4") && note.getUnderLine()==0) {
            name = "F4";
        } else if (note.getLineText().equals("5") && note.getUnderLine()==0) {
            name = "G4";
        } else if (note.getLineText().equals("6") && note.getUnderLine()==0) {
            name = "A4";
        } else if (note.getLineText().equals("7") && note.getUnderLine()==0) {
            name = "B4";
        } else if (note.getLineText().equals("1") && note.getUnderLine()==-1 ) {
            name = "C5";
        } else if (note.getLineText().equals("2") && note.getUnderLine()==-1) {
            name = "D5";
        } else if (note.getLineText().equals("3") && note.getUnderLine()==-1) {
            name = "E5";
        } else if (note.getLineText().equals("4") && note.getUnderLine()==-1) {
            name = "F5";
        } else if (note.getLineText().equals("5") && note.getUnderLine()==-1) {
            name = "G5";
        } else if (note.getLineText().equals("6") && note.getUnderLine()==-1) {
            name = "A5";
        } else if (note.getLineText().equals("7") && note.getUnderLine()==-1) {
            name = "B5";
        } else if (note.getLineText().equals("1") && note.getUnderLine()==-2) {
            name = "C6";
        } else if (note.getLineText().equals("2") && note.getUnderLine()==-2) {
            name = "D6";
        } else if (note.getLineText().equals("3") && note.getUnderLine()==-2) {
            name = "E6";
        } else if (note.getLineText().equals("4") && note.getUnderLine()==-2) {
            name = "F6";
        } else if (note.getLineText().equals("5") && note.getUnderLine()==-2) {
            name = "G6";
        } else if (note.getLineText().equals("6") && note.getUnderLine()==-2) {
            name = "A6";
        } else if (note.getLineText().equals("7") && note.getUnderLine()==-2) {
            name = "B6";
        } else if (note.getLineText().equals("1") && note.getUnderLine()==-3) {
            name = "C7";
        } else if (note.getLineText().equals("2") && note.getUnderLine()==-3) {
            name = "D7";
        } else if (note.getLineText().equals("3") && note.getUnderLine()==-3) {
            name = "E7";
        } else if (note.getLineText().equals("4") && note.getUnderLine()==-3) {
            name = "F7";
        } else if (note.getLineText().equals("5") && note.getUnderLine()==-3) {
            name = "G7";
        } else if (note.getLineText().equals("6") && note.getUnderLine()==-3) {
            name = "A7";
        } else if (note.getLineText().equals("7") && note.getUnderLine()==-3) {
            name = "B7";
        }
        // Callers must treat "" as "no pitch", because nothing else signals an unmapped note.
        return name;
    }
}
