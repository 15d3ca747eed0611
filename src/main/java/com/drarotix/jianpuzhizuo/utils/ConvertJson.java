/*
 * Serializes a score bean to a delimited string and parses it back. Header fields are joined with
 * '@', then each note follows after a '$' with its 18 fields joined by '@'; encodeStringToBean
 * reverses this by splitting on '$' and then on '@'. No field value may contain '@' or '$', or
 * fields shift into the wrong setters.
 */
package com.drarotix.jianpuzhizuo.utils;

import com.drarotix.jianpuzhizuo.bean.JpEditBean;

import java.util.ArrayList;
import java.util.List;

public class ConvertJson {


    /**
     * Null values are written as the text "null" by string concatenation and come back as that
     * text, not as null.
     */
    public static String encodeBeanToString(JpEditBean bean){
        String contents = "";
        contents = bean.getTitle()+"@";
        contents = contents + bean.getLyricist()+"@";
        contents = contents + bean.getComposer()+"@";
        contents = contents + bean.getJz()+"@";
        contents = contents + bean.getDs()+"@";
        contents = contents + bean.getXd()+"@";
        contents = contents + bean.getSpeed()+"@";
        contents = contents + bean.getSinger();
        // Starts at 1, so the note at index 0 is never written; a bean with one note or none
        // yields the header alone.
        for (int i =1; i<bean.getNotes().size(); i++){
            contents = contents + "$";
            contents = contents + bean.getNotes().get(i).getLineText() +"@";
            contents = contents + bean.getNotes().get(i).getText() +"@";
            contents = contents + bean.getNotes().get(i).getTopDian() +"@";
            contents = contents + bean.getNotes().get(i).getBottomDian() +"@";
            contents = contents + bean.getNotes().get(i).getUnderLine() +"@";
            contents = contents + bean.getNotes().get(i).getRightDian() +"@";
            contents = contents + bean.getNotes().get(i).getPartText() +"@";
            contents = contents + bean.getNotes().get(i).getRightLineCount() +"@";
            contents = contents + bean.getNotes().get(i).getFangState() +"@";
            contents = contents + bean.getNotes().get(i).isPart() +"@";
            contents = contents + bean.getNotes().get(i).isSelected() +"@";
            contents = contents + bean.getNotes().get(i).isShowHalf() +"@";
            contents = contents + bean.getNotes().get(i).isAppoggiaturaShowHalf() +"@";
            contents = contents + bean.getNotes().get(i).isAppoggiaturaSelected() +"@";
            contents = contents + bean.getNotes().get(i).getAppoggiaturaText() +"@";
            contents = contents + bean.getNotes().get(i).getAppoggiaturaBottom() +"@";
            contents = contents + bean.getNotes().get(i).getAppoggiaturaTop() +"@";
            contents = contents + bean.getNotes().get(i).getYyxState();
        }

        SystemUtil.print("###############content:"+contents);
        return contents;
    }

    /**
     * A non-numeric number field throws NumberFormatException, and a header with fewer than seven
     * fields throws ArrayIndexOutOfBoundsException; neither is caught. The returned notes start
     * with what the encoder wrote from index 1.
     */
    public static JpEditBean encodeStringToBean(String contents){
        JpEditBean bean = new JpEditBean();
        // The '$' is escaped because split takes a regular expression, in which a bare '$' matches
        // the end of input.
        String[] array = contents.split("\\$");
        List<JpEditBean.Note> notes = new ArrayList<>();
        for (int i=0; i<array.length; i++){
            SystemUtil.print("###########contents:"+array[i]);
            if (i == 0){
                // The -1 limit keeps trailing empty fields, so a blank singer still yields eight
                // entries.
                String[] titles = array[i].split("@", -1);
                bean.setTitle(titles[0]);
                bean.setLyricist(titles[1]);
                bean.setComposer(titles[2]);
                bean.setJz(titles[3]);
                bean.setDs(titles[4]);
                bean.setXd(titles[5]);
                bean.setSpeed(titles[6]);
                try {
                    // A header with only seven fields has no singer; the caught index error makes
                    // the composer, titles[2], the singer instead.
                    bean.setSinger(titles[7]);
                }catch (Exception e){
                    e.printStackTrace();
                    bean.setSinger(titles[2]);
                }
            }else {
                JpEditBean.Note note = new JpEditBean.Note();
                // Without a limit, trailing empty fields are dropped: an empty yyxState leaves
                // content with 17 entries, that setter is never called, and the field keeps
                // whatever a new Note holds.
                String[] content = array[i].split("@");
                // Fields are assigned by position in the order encodeBeanToString writes them;
                // entries past index 17 are ignored.
                for (int k = 0; k<content.length; k++){
                    if (k == 0){
                        note.setLineText(content[0]);
                    }else if (k == 1){
                        note.setText(content[1]);
                    }else if (k == 2){
                        note.setTopDian(Integer.parseInt(content[2]));
                    }else if (k == 3){
                        note.setBottomDian(Integer.parseInt(content[3]));
                    }else if (k == 4){
                        note.setUnderLine(Integer.parseInt(content[4]));
                    }else if (k == 5){
                        note.setRightDian(Integer.parseInt(content[5]));
                    }else if (k == 6){
                        note.setPartText(content[6]);
                    }else if (k == 7){
                        note.setRightLineCount(Integer.parseInt(content[7]));
                    }else if (k == 8){
                        note.setFangState(Integer.parseInt(content[8]));
                    }else if (k == 9){
                        note.setPart(Boolean.parseBoolean(content[9]));
                    }else if (k == 10){
                        note.setSelected(Boolean.parseBoolean(content[10]));
                    }else if (k == 11){
                        note.setShowHalf(Boolean.parseBoolean(content[11]));
                    }else if (k == 12){
                        note.setAppoggiaturaShowHalf(Boolean.parseBoolean(content[12]));
                    }else if (k == 13){
                        note.setAppoggiaturaSelected(Boolean.parseBoolean(content[13]));
                    }else if (k == 14){
                        note.setAppoggiaturaText(content[14]);
                    }else if (k == 15){
                        note.setAppoggiaturaBottom(Integer.parseInt(content[15]));
                    }else if (k == 16){
                        note.setAppoggiaturaTop(Integer.parseInt(content[16]));
                    }else if (k == 17){
                        note.setYyxState(content[17]);
                    }
                }
                SystemUtil.print("##############ender:"+note.getText());
                notes.add(note);
            }
        }
        bean.setNotes(notes);
        return bean;
    }
}
