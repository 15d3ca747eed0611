/*
 * Converts a score between a list of Note objects and a line-based text form, in both directions.
 * getTxtChanged writes header lines, one line of note and bar tokens built from each item's
 * fields, and four "lyrics:" sections through JpTxtUtil.saveTxt. getLocalContent and
 * getLocalhanged read that form back, from a given list of lines or line by line from
 * JpTxtUtil.getTxt. They rebuild a header note at index 0 followed by note and bar items, and
 * setGcAll then spreads each lyric section over the non-bar notes. Both readers share static flags
 * that carry slur, repeat and lyric state from one token and line to the next, and each resets
 * them before starting; getSP fills header fields from stored preferences.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.text.TextUtils;

import com.drarotix.jianpuzhizuo.bean.HeaderBean;
import com.drarotix.jianpuzhizuo.bean.JpEditBean;
import com.drarotix.jianpuzhizuo.bean.JpEditBean.Note;
import com.drarotix.jianpuzhizuo.manager.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static members; the parse flags below are class-wide, so the two reading methods share
 * them.
 */
public class TxtLocalChangeUtil {



    /**
     * Receives the stored text one line per call; getLocalhanged passes an implementation to
     * JpTxtUtil.getTxt and parses inside it.
     */
    public interface CallBack{
        void getLineTxt(String content);
    }


    /**
     * Expects the header note at index 0 and treats every later item as either a bar (isPart) or a
     * note. All notes and bars go into one space-separated line, and each lyric field goes into
     * its own string with one word per note.
     */
    public static void getTxtChanged(List<JpEditBean.Note> plist){
        // Every token is appended with a leading space, so tokens stay separated for the reader's
        // split on " "; the first bar's branch later strips these.
        String noteLine ="";
        // gcTxt through gcTxt3 collect the words of text, text1, text2 and text3, in that order,
        // which is the order of the "lyrics:" sections written at the end.
        String gcTxt ="";
        String gcTxt1 ="";
        String gcTxt2 ="";
        String gcTxt3 ="";
        for (int i = 0 ;i<plist.size();i++){
            if (i==0) {
                // Only the header bean of item 0 is used; its other Note fields are not written.
                HeaderBean hbItem = plist.get(0).getHeaderBean();
                JpTxtUtil.saveTxt("title:" + hbItem.getTitle(), "");
                JpTxtUtil.saveTxt("composer:" + hbItem.getZq(), "\n");
                JpTxtUtil.saveTxt("lyricist:" + hbItem.getZc(), "\n");
            }else {
                Note noteItem = plist.get(i);
                // Note branch; bars go to the else branch further down.
                if (!noteItem.isPart()) {

                    // The code reads three dash-separated fields: field 2 equal to "1" opens a
                    // slur here, and field 0 lists closings separated by "!". The reader sets
                    // field 1 for notes in the middle of a slur, which writes no mark.
                    String[] yyxStatus = noteItem.getYyxState().split("-");
                    if (yyxStatus[2].equals("1")){
                        // "(" goes right after the space so it starts the token, which is what the
                        // reader looks for to open a slur.
                        noteLine = noteLine + " (";
                    }else {
                        noteLine = noteLine + " ";
                    }

                    // The grace note is wrapped in a pair of "@", so the reader's split on "@"
                    // gives the main note in pieces 0 and 2 and the grace note in piece 1.
                    // Example: text "3", half shown, top 1 writes "@#3'@".
                    if (!TextUtils.isEmpty(noteItem.getAppoggiaturaText())) {
                        noteLine = noteLine + "@";
                        if (noteItem.isAppoggiaturaShowHalf()) {
                            noteLine = noteLine + "#";
                        }
                        noteLine = noteLine + noteItem.getAppoggiaturaText();

                        // Counts 1 to 4 become that many apostrophes; any other value writes none.
                        // The bottom count uses commas the same way.
                        if (noteItem.getAppoggiaturaTop() == 1) {
                            noteLine = noteLine + "'";
                        } else if (noteItem.getAppoggiaturaTop() == 2) {
                            noteLine = noteLine + "''";
                        } else if (noteItem.getAppoggiaturaTop() == 3) {
                            noteLine = noteLine + "'''";
                        } else if (noteItem.getAppoggiaturaTop() == 4) {
                            noteLine = noteLine + "''''";
                        }
                        if (noteItem.getAppoggiaturaBottom() == 1) {
                            noteLine = noteLine + ",";
                        } else if (noteItem.getAppoggiaturaBottom() == 2) {
                            noteLine = noteLine + ",,";
                        } else if (noteItem.getAppoggiaturaBottom() == 3) {
                            noteLine = noteLine + ",,,";
                        } else if (noteItem.getAppoggiaturaBottom() == 4) {
                            noteLine = noteLine + ",,,,";
                        }
                        noteLine = noteLine + "@";
                    }

                    // "#" is written before the digit; the reader only checks that the token
                    // contains it.
                    if (noteItem.isShowHalf()) {
                        noteLine = noteLine + "#";
                    }
                    noteLine = noteLine + noteItem.getLineText();

                    // Top dots as apostrophes and bottom dots as commas after the digit. The
                    // reader tests the longest run first, so "''" reads back as 2 and not as 1.
                    if (noteItem.getTopDian() == 1) {
                        noteLine = noteLine + "'";
                    } else if (noteItem.getTopDian() == 2) {
                        noteLine = noteLine + "''";
                    } else if (noteItem.getTopDian() == 3) {
                        noteLine = noteLine + "'''";
                    } else if (noteItem.getTopDian() == 4) {
                        noteLine = noteLine + "''''";
                    }

                    if (noteItem.getBottomDian() == 1) {
                        noteLine = noteLine + ",";
                    } else if (noteItem.getBottomDian() == 2) {
                        noteLine = noteLine + ",,";
                    } else if (noteItem.getBottomDian() == 3) {
                        noteLine = noteLine + ",,,";
                    } else if (noteItem.getBottomDian() == 4) {
                        noteLine = noteLine + ",,,,";
                    }

                    // One to three dashes; other counts write nothing.
                    if (noteItem.getRightLineCount() == 1) {
                        noteLine = noteLine + "-";
                    } else if (noteItem.getRightLineCount() == 2) {
                        noteLine = noteLine + "--";
                    } else if (noteItem.getRightLineCount() == 3) {
                        noteLine = noteLine + "---";
                    }

                    // Codes map to "_", "=", "=_" and "==". The reader tests "==" first, then "="
                    // together with "_", so "=_" reads back as 3 and "==" as 4.
                    if (noteItem.getUnderLine() == 1) {
                        noteLine = noteLine + "_";
                    } else if (noteItem.getUnderLine() == 2) {
                        noteLine = noteLine + "=";
                    } else if (noteItem.getUnderLine() == 3) {
                        noteLine = noteLine + "=_";
                    } else if (noteItem.getUnderLine() == 4) {
                        noteLine = noteLine + "==";
                    }

                    if (noteItem.getRightDian() == 1) {
                        noteLine = noteLine + ".";
                    }


                    // The number of ")" equals the number of "!"-separated pieces in field 0, so
                    // "1!1!1" writes ")))". Field 0 is only used when it contains "1". Example: a
                    // note "5" with state "1!1-0-0" and top 1 becomes " 5'))".
                    if (yyxStatus[0].contains("1")){
                        String[] endNum = yyxStatus[0].split("!");
                        int innerNum = endNum.length;
                        for (int j = 0;j<innerNum;j++){
                            noteLine = noteLine + ")";
                        }
                    }


                    SystemUtil.print("4444444444444444444str:" + noteLine);

                    // A space is added only once the string already has a word, so it starts
                    // without one.
                    if (!TextUtils.isEmpty(gcTxt)) {
                        gcTxt = gcTxt + " ";
                    }
                    // An empty lyric becomes "+1" so every note keeps a word position; setGcAll
                    // maps "+1" back to "". Example: texts "la", "" and "mi" give "la +1 mi".
                    if (TextUtils.isEmpty(noteItem.getText().trim())) {
                        gcTxt = gcTxt + "+1";
                    } else {
                        gcTxt = gcTxt + noteItem.getText().trim();
                    }

                    // Same rule for each of the other three lyric fields.
                    if (!TextUtils.isEmpty(gcTxt1)) {
                        gcTxt1 = gcTxt1 + " ";
                    }
                    if (TextUtils.isEmpty(noteItem.getText1().trim())) {
                        gcTxt1 = gcTxt1 + "+1";
                    } else {
                        gcTxt1 = gcTxt1 + noteItem.getText1().trim();
                    }

                    if (!TextUtils.isEmpty(gcTxt2)) {
                        gcTxt2 = gcTxt2 + " ";
                    }
                    if (TextUtils.isEmpty(noteItem.getText2().trim())) {
                        gcTxt2 = gcTxt2 + "+1";
                    } else {
                        gcTxt2 = gcTxt2 + noteItem.getText2().trim();
                    }

                    if (!TextUtils.isEmpty(gcTxt3)) {
                        gcTxt3 = gcTxt3 + " ";
                    }
                    if (TextUtils.isEmpty(noteItem.getText3().trim())) {
                        gcTxt3 = gcTxt3 + "+1";
                    } else {
                        gcTxt3 = gcTxt3 + noteItem.getText3().trim();
                    }

                } else {

                    // Bar branch. fangState 1 opens a repeat region, 3 closes it, 4 opens and
                    // closes on the same bar, and 2 (set by the reader) marks items inside.
                    int fangTypeState = noteItem.getFangState();
                    if (fangTypeState == 1 || fangTypeState == 4) {
                        // An opening bar reads the next item, so it must not be the last one in
                        // the list. Its xfzNum and the next item's are combined after "<" and
                        // ended by "$", which the reader splits on.
                        Note nextNote = plist.get(i + 1);
                        String numAll = noteItem.getXfzNum() + nextNote.getXfzNum();
                        noteLine = noteLine + " <" + numAll + "$";
                    } else {
                        noteLine = noteLine + " ";
                    }

                    // An empty partText writes a plain "|". Each code maps to the symbol the
                    // reader maps back; an unknown code writes no symbol after the space.
                    String partText = noteItem.getPartText();
                    if (TextUtils.isEmpty(partText)) {
                        noteLine = noteLine + "|";
                    } else {
                        if (partText.equals("xx")) {
                            noteLine = noteLine + "||";
                        } else if (partText.equals("dxcxd")) {
                            noteLine = noteLine + ":|:";
                        } else if (partText.equals("cxd")) {
                            noteLine = noteLine + "|:";
                        } else if (partText.equals("dxc")) {
                            noteLine = noteLine + ":|";
                        } else if (partText.equals("x")) {
                            noteLine = noteLine + "|";
                        } else if (partText.equals("xc")) {
                            noteLine = noteLine + "|]";
                        } else if (partText.equals("cx")) {
                            noteLine = noteLine + "[|";
                        }
                    }

                    // Bar text follows "@"; the reader splits on "@" and takes piece 1.
                    String partTxt = noteItem.getPartTxt();
                    if (!TextUtils.isEmpty(partTxt)) {
                        noteLine = noteLine + "@" + partTxt;
                    }

                    // ">" is added after the symbol and bar text. Example: fangState 4, xfzNum
                    // "1", next item's xfzNum "" and partText "xx" give " <1$||>".
                    if (fangTypeState == 3 || fangTypeState == 4) {
                        noteLine = noteLine + ">";
                    }

                    // The first bar after the header also carries the time signature as a separate
                    // " jz1/jz2" token after the bar and any closing ">". Spaces are first removed
                    // from everything written so far, which is only this bar, so the line begins
                    // with the bar and no leading space. The parser skips any token that contains
                    // "/", so the time signature creates no note.
                    if (i==1){
                        String firstBar = noteLine.replaceAll(" ","");
                        HeaderBean hbItem1 = plist.get(0).getHeaderBean();
                        // Example: jz1 "3" and jz2 "4" turn " |:" into "|: 3/4".
                        String timeSign = hbItem1.getJz1()+"/"+hbItem1.getJz2();
                        noteLine =  firstBar + " " + timeSign;
                    }
                }
            }
        }
        // The whole score goes out as a single line once every item has been visited.
        JpTxtUtil.saveTxt(noteLine, "\n");
        // Each section is preceded by its own "lyrics:" line; the reader counts these to choose
        // text, text1, text2 or text3, so the order of the four sections matters.
        JpTxtUtil.saveTxt("lyrics:","\r\n");
        gcTxt = HalfOrFullUtil.fullToHalf(gcTxt);
        JpTxtUtil.saveTxt(gcTxt, "\n");
        gcTxt1 = HalfOrFullUtil.fullToHalf(gcTxt1);
        JpTxtUtil.saveTxt("lyrics:","\r\n");
        JpTxtUtil.saveTxt(gcTxt1, "\n");
        gcTxt2 = HalfOrFullUtil.fullToHalf(gcTxt2);
        JpTxtUtil.saveTxt("lyrics:","\r\n");
        JpTxtUtil.saveTxt(gcTxt2, "\n");
        gcTxt3 = HalfOrFullUtil.fullToHalf(gcTxt3);
        JpTxtUtil.saveTxt("lyrics:","\r\n");
        JpTxtUtil.saveTxt(gcTxt3, "\n");
    }




    /**
     * True between a bar starting with "<" and one ending with ">"; notes and plain bars read in
     * that span get fangState 2.
     */
    private static boolean isXfzStart = false;
    /**
     * Set by the first "lyrics:" line and never cleared within a parse, so every later line is
     * taken as lyric text and none as notes.
     */
    private static boolean isGc = false;
    /**
     * Index of the current lyric section; -1 before any "lyrics:" line, and each such line adds
     * one.
     */
    private static int gcCount = -1;
    /**
     * One slot per lyric field, text through text3, filled by appending raw lines.
     */
    private static String[] gcList = {"","","",""};
    /**
     * True while a slur is open; carried across tokens and lines so middle notes and bars can be
     * marked.
     */
    private static boolean isYyxStart = false;
    /**
     * Rebuilds notes from lines in the written form. Here the header fields come only from getSP
     * at the "title:" line; the composer and lyricist text is ignored.
     */
    public static List<JpEditBean.Note> getLocalContent(List<String> dataList, HeaderBean hBean){
        List<JpEditBean.Note> noteList = new ArrayList<>();
        // The flags are static and a previous parse can leave them set, so they are reset first.
        isYyxStart = false;
        isXfzStart = false;
        isGc = false;
        gcCount = -1;
        gcList = new String[]{"","","",""};

        for (int i = 0; i < dataList.size(); i++) {
            String strItem = dataList.get(i);
            if (strItem.startsWith("title:")){
                getSP(hBean);
            }else if (strItem.startsWith("composer:")){

            }else if (strItem.startsWith("lyricist:")){
                // The header note is added when "lyricist:" is read, so it sits at index 0 only if
                // this line comes before any note line; setGcAll skips index 0 on that basis.
                Note note = new Note();
                note.setHeaderBean(hBean);
                noteList.add(note);
            }else if (!isGc && isYf(strItem)){
                // Trim drops the leading space that the writer puts before the first token.
                String[] noteAll = strItem.trim().split(" ");

                for (int y = 0;y<noteAll.length;y++){
                    Note itm = new Note();

                    SystemUtil.print("kkkkkkkkkkkk:"+noteAll[y]+"#############length:"+noteAll[y].length());
                    // Tokens with "/" are the time signature and add no item.
                    if (!noteAll[y].contains("/")){
                        String content = noteAll[y];

                        // Any token containing "|" is a bar, including "[|", "|]" and ":|:".
                        if (noteAll[y].contains("|")){
                            // Both ends are tested before either end alone, since "<1$|>" would
                            // otherwise match the start-only case. For that token xfzNum is "1"
                            // and content is "|".
                            if (noteAll[y].trim().startsWith("<") && noteAll[y].trim().endsWith(">")){
                                itm.setFangState(4);
                                itm.setXfzNum(noteAll[y].split("<")[1].split("\\$")[0]);
                                content = noteAll[y].split("\\$")[1].split(">")[0];
                                isXfzStart = true;
                            }else if (noteAll[y].trim().startsWith("<")){
                                itm.setFangState(1);
                                itm.setXfzNum(noteAll[y].split("<")[1].split("\\$")[0]);
                                isXfzStart = true;
                                content = noteAll[y].split("\\$")[1];
                            }else if (noteAll[y].trim().endsWith(">")){
                                // The flag is cleared at the closing bar, so notes after it get no
                                // fangState.
                                isXfzStart = false;
                                itm.setFangState(3);
                                content = noteAll[y].split(">")[0];
                            }else if (isXfzStart){
                                itm.setFangState(2);
                            }

                            // Bar text is split off here, after any "<...$" prefix and ">" suffix
                            // are already removed. Example: "|@A>" gives content "|" and partTxt
                            // "A".
                            String[] spec = content.split("@");
                            content = spec[0];
                            if (spec.length>1){
                                itm.setPartTxt(spec[1]);
                            }

                            SystemUtil.print("mmmmmmmmmmmmmmmmcontent:"+content);
                            // Reverse of the writer's mapping; an unknown symbol leaves partText
                            // unset.
                            if (content.trim().equals("|")){
                                itm.setPartText("x");
                            }else if(content.trim().equals("||")){
                                itm.setPartText("xx");
                            }else if(content.trim().equals(":|:")){
                                itm.setPartText("dxcxd");
                            }else if(content.trim().equals("|:")){
                                itm.setPartText("cxd");
                            }else if(content.trim().equals(":|")){
                                itm.setPartText("dxc");
                            }else if(content.trim().equals("|]")){
                                itm.setPartText("xc");
                            }else if(content.trim().equals("[|")){
                                itm.setPartText("cx");
                            }

                            SystemUtil.print("mmmmmmmmmmmmmmmmgetPartText:"+itm.getPartText());
                            itm.setPart(true);

                            // A bar inside an open slur gets the middle marker only, so the writer
                            // puts no parenthesis on it.
                            if (isYyxStart){
                                itm.setYyxState("0-1-0");
                            }
                        }else {
                            if (isXfzStart){
                                itm.setFangState(2);
                            }

                            // Example: "@#3'@5,_" gives a grace note "3" with half shown and top
                            // 1. The token becomes "5,_" before the main-note checks.
                            if (noteAll[y].contains("@")){
                                String appoggiaturaTxt = noteAll[y].split("@")[1];
                                if (appoggiaturaTxt.contains("#")){
                                    itm.setAppoggiaturaShowHalf(true);
                                }
                                if (appoggiaturaTxt.contains("''''")){
                                    itm.setAppoggiaturaTop(4);
                                }else if (appoggiaturaTxt.contains("'''")){
                                    itm.setAppoggiaturaTop(3);
                                }else if (appoggiaturaTxt.contains("''")){
                                    itm.setAppoggiaturaTop(2);
                                }else if (appoggiaturaTxt.contains("'")){
                                    itm.setAppoggiaturaTop(1);
                                }
                                if (appoggiaturaTxt.contains(",,,,")){
                                    itm.setAppoggiaturaBottom(4);
                                }else if (appoggiaturaTxt.contains(",,,")){
                                    itm.setAppoggiaturaBottom(3);
                                }else if (appoggiaturaTxt.contains(",,")){
                                    itm.setAppoggiaturaBottom(2);
                                }else if (appoggiaturaTxt.contains(",")){
                                    itm.setAppoggiaturaBottom(1);
                                }
                                // Every digit overwrites the previous one, so the last digit in
                                // the grace-note piece becomes its text.
                                char[] appLineText = appoggiaturaTxt.toCharArray();
                                for (int e=0;e<appLineText.length;e++){
                                    if (Character.isDigit(appLineText[e])) {
                                        itm.setAppoggiaturaText(String.valueOf(appLineText[e]));
                                    }
                                }

                                // Pieces 0 and 2 are joined so that the "#", apostrophes and
                                // commas of the grace note are not counted again for the main
                                // note. This needs a closing "@".
                                String[] spec = noteAll[y].split("@");
                                noteAll[y] = spec[0] + spec[2];
                            }

                            if (noteAll[y].contains("#")){
                                itm.setShowHalf(true);
                            }

                            // Longest runs are tested first. Example: "5''" contains "''" and so
                            // gets 2, although it also contains "'".
                            if (noteAll[y].contains("''''")){
                                itm.setTopDian(4);
                            }else if (noteAll[y].contains("'''")){
                                itm.setTopDian(3);
                            }else if (noteAll[y].contains("''")){
                                itm.setTopDian(2);
                            }else if (noteAll[y].contains("'")){
                                itm.setTopDian(1);
                            }

                            if (noteAll[y].contains(",,,,")){
                                itm.setBottomDian(4);
                            }else if (noteAll[y].contains(",,,")){
                                itm.setBottomDian(3);
                            }else if (noteAll[y].contains(",,")){
                                itm.setBottomDian(2);
                            }else if (noteAll[y].contains(",")){
                                itm.setBottomDian(1);
                            }

                            // Any "." in the token sets the dot to 1; only one dot is kept.
                            if (noteAll[y].contains(".")){
                                itm.setRightDian(1);
                            }

                            // Example: "5=_" has no "==" but has both "=" and "_", so it gets 3.
                            if (noteAll[y].contains("==")){
                                itm.setUnderLine(4);
                            }else if (noteAll[y].contains("=") && noteAll[y].contains("_")){
                                itm.setUnderLine(3);
                            }else if (noteAll[y].contains("=")){
                                itm.setUnderLine(2);
                            }else if (noteAll[y].contains("_")){
                                itm.setUnderLine(1);
                            }

                            if (noteAll[y].contains("---")){
                                itm.setRightLineCount(3);
                            }else if (noteAll[y].contains("--")){
                                itm.setRightLineCount(2);
                            }else if (noteAll[y].contains("-")){
                                itm.setRightLineCount(1);
                            }

                            // An opening parenthesis sets field 2 and opens the slur. The current
                            // state is split and indexed up to field 2, so it must already have
                            // three fields.
                            if (noteAll[y].contains("(")){
                                String[] yyxStatus = itm.getYyxState().split("-");
                                itm.setYyxState(yyxStatus[0]+"-"+yyxStatus[1]+"-1");  //连音线
                                isYyxStart = true;
                            }

                            // The longest suffix is tested first, and the number of ")" sets as
                            // many "!"-separated "1" pieces in field 0. Example: "5))" gives "1!1"
                            // and closes the slur unless the same token also has "(".
                            if (noteAll[y].endsWith("))))")){
                                String[] yyxStatus = itm.getYyxState().split("-");
                                itm.setYyxState("1!1!1!1-"+yyxStatus[1]+"-"+yyxStatus[2]);  //连音线
                                if (!noteAll[y].contains("(")){
                                    isYyxStart = false;
                                }
                            }else if (noteAll[y].endsWith(")))")){
                                String[] yyxStatus = itm.getYyxState().split("-");
                                itm.setYyxState("1!1!1-"+yyxStatus[1]+"-"+yyxStatus[2]);  //连音线
                                if (!noteAll[y].contains("(")){
                                    isYyxStart = false;
                                }
                            }else if (noteAll[y].endsWith("))")){
                                String[] yyxStatus = itm.getYyxState().split("-");
                                itm.setYyxState("1!1-"+yyxStatus[1]+"-"+yyxStatus[2]);  //连音线
                                if (!noteAll[y].contains("(")){
                                    isYyxStart = false;
                                }
                            }else if (noteAll[y].endsWith(")")){
                                String[] yyxStatus = itm.getYyxState().split("-");
                                itm.setYyxState("1-"+yyxStatus[1]+"-"+yyxStatus[2]);  //连音线
                                if (!noteAll[y].contains("(")){
                                    isYyxStart = false;
                                }
                            }else {
                                // A note inside an open slur that neither opens nor closes one
                                // gets field 1 set to "1".
                                if (isYyxStart && !noteAll[y].contains("(")){
                                    String[] yyxStatus = itm.getYyxState().split("-");
                                    itm.setYyxState(yyxStatus[0]+"-1-"+yyxStatus[2]);  //连音线
                                }
                            }

                            // The last digit in the remaining token becomes the note. Example:
                            // "(5'=." gives note "5", top 1, underline 2, dot 1 and an opened
                            // slur.
                            char[] noteLineText = noteAll[y].toCharArray();
                            for (int x=0;x<noteLineText.length;x++){
                                if (Character.isDigit(noteLineText[x])) {
                                    itm.setLineText(String.valueOf(noteLineText[x]));
                                }
                            }
                        }

                        // Every token without "/" adds exactly one item, note or bar, in token
                        // order.
                        noteList.add(itm);
                    }

                }
            }else if (strItem.startsWith("lyrics:")){
                // Each further "lyrics:" line moves to the next slot of gcList.
                isGc = true;
                gcCount = gcCount + 1;
            }else if (isGc) {
                // Lines of one section are joined with nothing between them.
                gcList[gcCount] = gcList[gcCount] + strItem;
            }
        }


        // A section that stayed empty is skipped, so setGcAll does not touch that field.
        for (int g = 0;g<gcList.length;g++){
            if (!TextUtils.isEmpty(gcList[g])){
                setGcAll(noteList,gcList[g],g);
            }
        }

        // The list, header first, is handed to ConvertBean.convertBean and its result returned.
        return ConvertBean.convertBean(noteList);
    }

    /**
     * Assigns the space-split words of one lyric section to non-part notes in order, starting
     * after the header at index 0. gcIndex selects text through text3. When the notes outnumber the
     * words, the remaining notes have that line's text cleared.
     */
    public static void setGcAll(List<JpEditBean.Note> noteList, String gcAll, int gcIndex) {
        SystemUtil.print("222222222222setGcAll:"+gcAll);
        // Splitting on single spaces matches how the writer joins words, one per note.
        String[] gcWords = gcAll.split(" ");
        int wordIndex= 0;
        // Starts at 1 to skip the header note, and wordIndex moves only on non-bar notes. Example:
        // header, note, bar, note with "la +1" gives "la" and "".
        for (int p = 1;p<noteList.size();p++){
            if (!noteList.get(p).isPart()){
                if (wordIndex<gcWords.length){
                    String text = gcWords[wordIndex];
                    SystemUtil.print("222222222222text:"+text);
                    // "+1" is the writer's mark for a note without a word.
                    if (text.equals("+1")){
                        text = "";
                    }
                    if (gcIndex==0){
                        noteList.get(p).setText(text);
                    }else if (gcIndex==1){
                        noteList.get(p).setText1(text);
                    }else if (gcIndex==2){
                        noteList.get(p).setText2(text);
                    }else if (gcIndex==3){
                        noteList.get(p).setText3(text);
                    }
                    wordIndex = wordIndex + 1;

                }else if (gcIndex==0){
                    noteList.get(p).setText("");
                }else if (gcIndex==1){
                    noteList.get(p).setText1("");
                }else if (gcIndex==2){
                    noteList.get(p).setText2("");
                }else if (gcIndex==3){
                    noteList.get(p).setText3("");
                }
            }

        }
    }

    /**
     * Same parse as getLocalContent, but the lines come from JpTxtUtil.getTxt. Here the header
     * fields are also read from the "title:", "composer:" and "lyricist:" lines, taking the text
     * after the first ":", which may be empty. The result relies on getTxt delivering every line
     * before it returns. Empty lines are skipped, which keeps isYf from failing.
     */
    public static List<JpEditBean.Note> getLocalhanged(){
        // The list and header are captured by the callback below and filled while getTxt runs.
        List<JpEditBean.Note> plist = new ArrayList<>();
        HeaderBean headerBean =new HeaderBean();
        isYyxStart = false;
        isXfzStart = false;
        isGc = false;
        gcCount = -1;
        gcList = new String[]{"","","",""};

        JpTxtUtil.getTxt(new CallBack() {
            @Override
            public void getLineTxt(String line) {
                SystemUtil.print("333333333333line:" + line+"##############length:"+line.length());
                if (TextUtils.isEmpty(line)) {
                    return;
                }
                if (line.startsWith("title:")) {
                    // Splitting with limit 2 keeps any later colons in the value. Example:
                    // "title:a:b" gives "a:b".
                    headerBean.setTitle(line.split(":", 2)[1]);
                    getSP(headerBean);
                } else if (line.startsWith("composer:")) {
                    headerBean.setZq(line.split(":", 2)[1]);
                } else if (line.startsWith("lyricist:")) {
                    headerBean.setZc(line.split(":", 2)[1]);
                    // As in getLocalContent, the header note is added at the "lyricist:" line and
                    // must precede note lines to sit at index 0.
                    Note note = new Note();
                    note.setHeaderBean(headerBean);
                    plist.add(note);
                } else {
                    // Same token rules as getLocalContent: tokens with "/" are skipped, tokens
                    // with "|" are bars, and all others are notes.
                    if (!isGc && isYf(line)) {
                        String[] noteAll = line.trim().split(" ");

                        for (int y = 0;y<noteAll.length;y++){
                            Note itm = new Note();
                            if (!noteAll[y].contains("/")){
                                String content = noteAll[y];
                                SystemUtil.print("33333333333333noteAll:"+noteAll[y]);
                                if (noteAll[y].contains("|")){
                                    SystemUtil.print("33333333333333isXfzStart:"+isXfzStart);
                                    // Both ends are tested before either end alone, as in
                                    // getLocalContent.
                                    if (noteAll[y].trim().startsWith("<") && noteAll[y].trim().endsWith(">")){
                                        itm.setFangState(4);
                                        itm.setXfzNum(noteAll[y].split("<")[1].split("\\$")[0]);
                                        content = noteAll[y].split("\\$")[1].split(">")[0];
                                        isXfzStart = true;
                                    }else if (noteAll[y].trim().startsWith("<")){
                                        itm.setFangState(1);
                                        itm.setXfzNum(noteAll[y].split("<")[1].split("\\$")[0]);
                                        isXfzStart = true;
                                        content = noteAll[y].split("\\$")[1];
                                    }else if (noteAll[y].trim().endsWith(">")){
                                        isXfzStart = false;
                                        itm.setFangState(3);
                                        content = noteAll[y].split(">")[0];
                                    }else if (isXfzStart){
                                        itm.setFangState(2);
                                    }

                                    SystemUtil.print("33333333333333content:"+content);
                                    // Bar text after "@" is split off only after the repeat marks
                                    // are removed.
                                    String[] spec = content.split("@");
                                    content = spec[0];
                                    if (spec.length>1){
                                        itm.setPartTxt(spec[1]);
                                    }
                                    if (content.trim().equals("|")){
                                        itm.setPartText("x");
                                    }else if(content.trim().equals("||")){
                                        itm.setPartText("xx");
                                    }else if(content.trim().equals(":|:")){
                                        itm.setPartText("dxcxd");
                                    }else if(content.trim().equals("|:")){
                                        itm.setPartText("cxd");
                                    }else if(content.trim().equals(":|")){
                                        itm.setPartText("dxc");
                                    }else if(content.trim().equals("|]")){
                                        itm.setPartText("xc");
                                    }else if(content.trim().equals("[|")){
                                        itm.setPartText("cx");
                                    }

                                    itm.setPart(true);

                                    if (isYyxStart){
                                        itm.setYyxState("0-1-0");
                                    }
                                }else {
                                    if (isXfzStart){
                                        itm.setFangState(2);
                                    }

                                    // The grace-note piece is parsed and then cut out, so the
                                    // checks below see only the main note.
                                    if (noteAll[y].contains("@")){
                                        String appoggiaturaTxt = noteAll[y].split("@")[1];
                                        if (appoggiaturaTxt.contains("#")){
                                            itm.setAppoggiaturaShowHalf(true);
                                        }
                                        if (appoggiaturaTxt.contains("''''")){
                                            itm.setAppoggiaturaTop(4);
                                        }else if (appoggiaturaTxt.contains("'''")){
                                            itm.setAppoggiaturaTop(3);
                                        }else if (appoggiaturaTxt.contains("''")){
                                            itm.setAppoggiaturaTop(2);
                                        }else if (appoggiaturaTxt.contains("'")){
                                            itm.setAppoggiaturaTop(1);
                                        }
                                        if (appoggiaturaTxt.contains(",,,,")){
                                            itm.setAppoggiaturaBottom(4);
                                        }else if (appoggiaturaTxt.contains(",,,")){
                                            itm.setAppoggiaturaBottom(3);
                                        }else if (appoggiaturaTxt.contains(",,")){
                                            itm.setAppoggiaturaBottom(2);
                                        }else if (appoggiaturaTxt.contains(",")){
                                            itm.setAppoggiaturaBottom(1);
                                        }
                                        char[] appLineText = appoggiaturaTxt.toCharArray();
                                        for (int e=0;e<appLineText.length;e++){
                                            if (Character.isDigit(appLineText[e])) {
                                                    itm.setAppoggiaturaText(String.valueOf(appLineText[e]));
                                            }
                                        }

                                        String[] spec = noteAll[y].split("@");
                                        noteAll[y] = spec[0] + spec[2];
                                    }

                                    if (noteAll[y].contains("#")){
                                        itm.setShowHalf(true);
                                    }

                                    if (noteAll[y].contains("''''")){
                                        itm.setTopDian(4);
                                    }else if (noteAll[y].contains("'''")){
                                        itm.setTopDian(3);
                                    }else if (noteAll[y].contains("''")){
                                        itm.setTopDian(2);
                                    }else if (noteAll[y].contains("'")){
                                        itm.setTopDian(1);
                                    }

                                    if (noteAll[y].contains(",,,,")){
                                        itm.setBottomDian(4);
                                    }else if (noteAll[y].contains(",,,")){
                                        itm.setBottomDian(3);
                                    }else if (noteAll[y].contains(",,")){
                                        itm.setBottomDian(2);
                                    }else if (noteAll[y].contains(",")){
                                        itm.setBottomDian(1);
                                    }

                                    if (noteAll[y].contains(".")){
                                        itm.setRightDian(1);
                                    }

                                    if (noteAll[y].contains("==")){
                                        itm.setUnderLine(4);
                                    }else if (noteAll[y].contains("=") && noteAll[y].contains("_")){
                                        itm.setUnderLine(3);
                                    }else if (noteAll[y].contains("=")){
                                        itm.setUnderLine(2);
                                    }else if (noteAll[y].contains("_")){
                                        itm.setUnderLine(1);
                                    }

                                    if (noteAll[y].contains("---")){
                                        itm.setRightLineCount(3);
                                    }else if (noteAll[y].contains("--")){
                                        itm.setRightLineCount(2);
                                    }else if (noteAll[y].contains("-")){
                                        itm.setRightLineCount(1);
                                    }

                                    if (noteAll[y].contains("(")){
                                        String[] yyxStatus = itm.getYyxState().split("-");
                                        itm.setYyxState(yyxStatus[0]+"-"+yyxStatus[1]+"-1");  //连音线
                                        isYyxStart = true;
                                    }

                                    // Same suffix order as getLocalContent, longest first, but
                                    // with the shorter cases nested in an else.
                                    if (noteAll[y].endsWith("))))")){
                                        String[] yyxStatus = itm.getYyxState().split("-");
                                        itm.setYyxState("1!1!1!1-"+yyxStatus[1]+"-"+yyxStatus[2]);  //连音线
                                        if (!noteAll[y].contains("(")){
                                            isYyxStart = false;
                                        }
                                    }else   if (noteAll[y].endsWith(")))")){
                                        String[] yyxStatus = itm.getYyxState().split("-");
                                        itm.setYyxState("1!1!1-"+yyxStatus[1]+"-"+yyxStatus[2]);  //连音线
                                        if (!noteAll[y].contains("(")){
                                            isYyxStart = false;
                                        }
                                    }else {
                                        if (noteAll[y].endsWith("))")){
                                            String[] yyxStatus = itm.getYyxState().split("-");
                                            itm.setYyxState("1!1-"+yyxStatus[1]+"-"+yyxStatus[2]);  //连音线
                                            if (!noteAll[y].contains("(")){
                                                isYyxStart = false;
                                            }
                                        }else   if (noteAll[y].endsWith(")")){
                                            String[] yyxStatus = itm.getYyxState().split("-");
                                            itm.setYyxState("1-"+yyxStatus[1]+"-"+yyxStatus[2]);  //连音线
                                            if (!noteAll[y].contains("(")){
                                                isYyxStart = false;
                                            }
                                        }else {
                                            if (isYyxStart && !noteAll[y].contains("(")){
                                                String[] yyxStatus = itm.getYyxState().split("-");
                                                itm.setYyxState(yyxStatus[0]+"-1-"+yyxStatus[2]);  //连音线
                                            }
                                        }
                                    }

                                    char[] noteLineText = noteAll[y].toCharArray();
                                    for (int x=0;x<noteLineText.length;x++){
                                        if (Character.isDigit(noteLineText[x])) {
                                                itm.setLineText(String.valueOf(noteLineText[x]));
                                        }
                                    }
                                }

                                plist.add(itm);
                            }

                        }
                    } else  if (line.startsWith("lyrics:")){
                        isGc = true;
                        gcCount = gcCount + 1;
                    }else  if (isGc){
                        gcList[gcCount] = gcList[gcCount] + line;
                    }
                }
            }
        });

        // Runs after getTxt has returned, so it depends on every line having been delivered by
        // then.
        for (int g = 0;g<gcList.length;g++){
            SystemUtil.print("333333333333333gcList："+gcList[g]);
            if (!TextUtils.isEmpty(gcList[g])){
                setGcAll(plist,gcList[g],g);
            }
        }

        return ConvertBean.convertBean(plist);
    }

    /**
     * Decides whether a line holds notes by its first non-space character: "|", "[", a digit, "("
     * or "<". Any other start, such as the "l" of "lyrics:", returns false.
     */
    private static boolean isYf(String strItem) {
        // Spaces are removed so that a leading space, as written before the first token, does not
        // decide the result.
        String itemNoSpaces = strItem.replaceAll(" ","");
        char[] itemArray = itemNoSpaces.toCharArray();
        SystemUtil.print("kkkkkkkkkkkkkkkisyf:"+itemNoSpaces);
        // Index 0 is read without a length check, so an empty or all-space line throws here.
        String firstItem = String.valueOf(itemArray[0]);
        if (firstItem.equals("|")){
            return true;
        }
        if (firstItem.equals("[")){
            return true;
        }
        if (Character.isDigit(itemArray[0])){
            return true;
        }
        if (firstItem.equals("(")){
            return true;
        }
        if (firstItem.equals("<")){
            return true;
        }
        if (firstItem.equals("|")){
            return true;
        }

        SystemUtil.print("33333333333333isyf:"+false);

        return false;
    }

    /**
     * Header fields other than title, composer and lyricist come from stored preferences, each
     * defaulting to "".
     */
    private static void getSP(HeaderBean headerBean) {
        String yd = SharedPreferencesUtils.getStringData(BaseApplication.getContext(), "o_signature", "");
        String xd = SharedPreferencesUtils.getStringData(BaseApplication.getContext(), "key_signature", "");
        String jzAll = SharedPreferencesUtils.getStringData(BaseApplication.getContext(), "time_signature", "");
        String speed = SharedPreferencesUtils.getStringData(BaseApplication.getContext(), "beats_per_minute", "");
        String singer = SharedPreferencesUtils.getStringData(BaseApplication.getContext(), "singer", "");

        headerBean.setSinger(singer);
        headerBean.setYd(yd);
        headerBean.setXd(xd);
        headerBean.setSpeed(speed);
        try{
            // Example: "3/4" gives jz1 "3" and jz2 "4". With the empty default, jz1 is set to ""
            // and reading index 1 throws, which the catch absorbs, leaving jz2 unchanged.
            headerBean.setJz1(jzAll.split("/")[0]);
            headerBean.setJz2(jzAll.split("/")[1]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
