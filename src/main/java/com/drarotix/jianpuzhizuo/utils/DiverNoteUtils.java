/*
 * Marks where beamed runs of notes must break and then sets each note's underline drawing state.
 * getNote takes its limit from the first note's header, which is not scanned itself. It walks the
 * notes once, summing the duration of each underlined note and setting the diver flag when the sum
 * reaches the limit. Along the way it records on the first note of each part run how many notes
 * that run spans. getNoteUnderStatus then uses those diver flags in a second pass to give every
 * underline level a start, middle, end or single state.
 */
package com.drarotix.jianpuzhizuo.utils;

import com.drarotix.jianpuzhizuo.bean.JpEditBean.Note;

import java.util.List;

public class DiverNoteUtils {
    public static List<Note> getNote(List<Note> list) {
        // Used when the header is missing or jz2 does not parse; otherwise jz2 times 16, so "3"
        // gives 48.
        int yfNum = 16 * 4;
        try {
            String jz2 = list.get(0).getHeaderBean().getJz2();
            yfNum = Integer.parseInt(jz2) * 16;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // noteNum is the running duration of the current underlined run; partPos is the index of
        // the open part start, or -1 when none is open.
        int noteNum = 0;
        int partPos = -1;
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).isPart()) {
                int homeState = list.get(i).getFangState();
                SystemUtil.print("hhhhhhhhhhhhhhhomeState:" + homeState);
                SystemUtil.print("hhhhhhhhhhhhhhgetXfzNum:" + list.get(i).getXfzNum());
                if (homeState == 1 && list.get(i).getXfzNum().equals("1")) {
                    partPos = i;
                }
                // Closes the open part run on its start note with the distance between the two
                // indexes, so a start at 5 closed at 9 stores 4.
                if (homeState == 3) {
                    if (partPos > -1) {
                        int partXfzCount = i - partPos;
                        list.get(partPos).setPartXfzCount(partXfzCount);
                        SystemUtil.print("hhhhhhhhhhhhhhhgetXfzNum1111:" + partXfzCount);
                        partPos = -1;
                    }
                }

                // State 4 closes any open run like state 3 and can then open a new one at the same
                // index.
                if (homeState == 4) {
                    SystemUtil.print("hhhhhhhhhhhhhhpartPos:" + partPos);
                    if (partPos > -1) {
                        int partXfzCount = i - partPos;
                        list.get(partPos).setPartXfzCount(partXfzCount);
                        SystemUtil.print("hhhhhhhhhhhhhhhgetXfzNum2222:" + partXfzCount);
                        partPos = -1;
                    }

                    if (list.get(i).getXfzNum().equals("1")) {
                        partPos = i;
                    }
                }
            }

            if (!list.get(i).isPart()) {
                // The check runs before the current note is added, so the note after the one that
                // reaches the limit gets the break. With a limit of 64 and notes of 32, the third
                // note is marked and the count restarts at 32.
                if (noteNum >= yfNum) {
                    list.get(i).setDiver(true);
                    noteNum = 0;
                } else {
                    list.get(i).setDiver(false);
                }

                if (list.get(i).getUnderLine() > 0) {
                    noteNum += getYf(list.get(i), yfNum);
                } else {
                    // A note without underline, like a part note below, ends the run so that
                    // counting starts again from zero.
                    noteNum = 0;
                }
            } else {
                noteNum = 0;
            }
        }

        // This pass needs every diver flag to be set first, because judge reads the next note's
        // flag.
        return getNoteUnderStatus(list);
    }

    /**
     * 设置下划线线条状态
     */
    private static List<Note> getNoteUnderStatus(List<Note> list) {
        // Each flag says whether the previous underlined note had that level, and all are cleared
        // after a note with no underline.
        boolean under1 = false;
        boolean under2 = false;
        boolean under3 = false;
        boolean under4 = false;
        for (int i=1;i<list.size();i++) {
            if (list.get(i).getUnderLine()>0) {
                // judge runs before the flags are updated, so it sees the previous note's levels
                // against the current and next notes.
                judge(under1,list,i,1);
                judge(under2,list,i,2);
                judge(under3,list,i,3);
                judge(under4,list,i,4);
            }

            if (list.get(i).getUnderLine()==0) {
                under1 = false;
                under2 = false;
                under3 = false;
                under4 = false;
            } else if (list.get(i).getUnderLine()==1) {
                under1 = true;
                under2 = false;
                under3 = false;
                under4 = false;
            } else if (list.get(i).getUnderLine()==2) {
                under1 = true;
                under2 = true;
                under3 = false;
                under4 = false;
            } else if (list.get(i).getUnderLine()==3) {
                under1 = true;
                under2 = true;
                under3 = true;
                under4 = false;
            } else if (list.get(i).getUnderLine()==4) {
                under1 = true;
                under2 = true;
                under3 = true;
                under4 = true;
            }
        }
        return list;
    }

    /**
     * Status per level: 0 alone, 1 starts a line, 2 continues, 3 ends; a diver note never
     * continues a line from the left.
     */
    private static void judge(boolean hasUnder, List<Note> list, int i, int index) {
        if (hasUnder && !list.get(i).isDiver()) {
            // The last note has no successor, so its line can only end (3) or stand alone (0).
            if (i+1<=list.size()-1) {
                if (list.get(i + 1).getUnderLine() >= index && !list.get(i+1).isDiver()) {
                    setStatus(index, 2, list.get(i));
                }else {
                    setStatus(index, 3, list.get(i));
                }
            } else {
                setStatus(index, 3, list.get(i));
            }
        }else {
            if (i+1<=list.size()-1) {
                if (list.get(i + 1).getUnderLine() >= index && !list.get(i+1).isDiver()) {
                    setStatus(index, 1, list.get(i));
                }else {
                    setStatus(index, 0, list.get(i));
                }
            } else {
                setStatus(index, 0, list.get(i));
            }
        }
    }

    /**
     * Any index outside 1 to 4 changes nothing.
     */
    private static void setStatus(int index, int status, Note note) {
        if (index==1) {
            note.setUnderStatus1(status);
        } else if (index==2) {
            note.setUnderStatus2(status);
        } else if (index==3) {
            note.setUnderStatus3(status);
        } else if (index==4) {
            note.setUnderStatus4(status);
        }
    }

    /**
     * Scales the measure value by the note's marks; with 64, one dot and one underline give 64 +
     * 32 = 96, then 96 / 2 = 48.
     */
    private static int getYf(Note note, int yfNum) {
        int dian = note.getRightDian();
        int rightLine = note.getRightLineCount();
        int underLine = note.getUnderLine();

        if (dian==1) {
            yfNum = yfNum + yfNum/2;
        }

        // Only counts 1 and 3 change the value; other counts leave it as it is.
        if (rightLine==1) {
            yfNum *= 2;
        } else if (rightLine==3) {
            yfNum *= 4;
        }

        if (underLine==1) {
            yfNum /= 2;
        } else if (underLine==2) {
            yfNum /= 4;
        } else if (underLine==3) {
            yfNum /= 8;
        } else if (underLine==4) {
            yfNum /= 16;
        }

        return yfNum;
    }
}
