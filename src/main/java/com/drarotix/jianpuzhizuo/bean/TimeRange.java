/*
 * Keeps a start and an end time as strings but exposes them as Date. It converts through
 * Common.dateTimeToStr on every set and Common.dateTimeFromStr on every get, so each read parses
 * the stored string again.
 */
package com.drarotix.jianpuzhizuo.bean;

import com.drarotix.jianpuzhizuo.ui.customview.wheelview.Common;

import java.util.Date;

public class TimeRange {

    private String start_time;
    private String end_time;

    public Date getStart_time(){
        return Common.dateTimeFromStr(start_time);
    }

    public void setStart_time(Date date){
        this.start_time = Common.dateTimeToStr(date);
    }

    public Date getEnd_time(){
        return Common.dateTimeFromStr(end_time);
    }

    public void setEnd_time(Date date){
        this.end_time = Common.dateTimeToStr(date);
    }
}
