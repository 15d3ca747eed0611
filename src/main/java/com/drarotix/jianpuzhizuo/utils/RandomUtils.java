/*
 * Builds an identifier from eight random characters, each a digit, an upper-case or a lower-case
 * ASCII letter. The current local date follows, as year, month and day joined with no padding or
 * separators.
 */
package com.drarotix.jianpuzhizuo.utils;

import java.util.Calendar;
import java.util.Random;

/**
 * 描述：生成随机字符串加当天日期
 */
public class RandomUtils {




    public static String getRundom(){

        StringBuffer buffer = new StringBuffer();
        int charKind = 0;
        Random random = new Random();
        for (int i=0;i<8;i++) {
            // nextInt(3) already yields 0 to 2, so % 4 leaves it unchanged and each of the three
            // character kinds is equally likely.
            charKind = random.nextInt(3) % 4;
            switch (charKind) {
                case 0:
                    // % 10 turns the draw into an offset of 0 to 9 from '0'; the letter cases do
                    // the same with % 26 from 'A' or 'a'.
                    int digitCode = (random.nextInt(57) % 10) + '0';
                    char digit = (char) digitCode;
                    buffer.append(digit);
                    break;
                case 1:
                    int upperCode = (random.nextInt(90) % 26) + 'A';
                    char upper = (char) upperCode;
                    buffer.append(upper);
                    break;
                case 2:
                    int lowerCode = (random.nextInt(122) % 26) + 'a';
                    char lower = (char) lowerCode;
                    buffer.append(lower);
                    break;
            }
        }

        Calendar date = Calendar.getInstance();
        int day_of_month = date.get(Calendar.DAY_OF_MONTH);
        int month = date.get(Calendar.MONTH);
        int year = date.get(Calendar.YEAR);
         //拼接当天日期
        String dateStr = ""+year+(month+1)+day_of_month;

        return buffer.toString()+dateStr;
    }
}
