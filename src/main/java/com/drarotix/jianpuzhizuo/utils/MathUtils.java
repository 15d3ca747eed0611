/*
 * Formats a non-negative integer string as a short Chinese count with the unit 千, 万 or 亿, keeping
 * at most one decimal digit. isNumeric screens the input first, so empty, signed or decimal text
 * yields 0.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class MathUtils {

    public static String formatBigNum(String num){
        if(TextUtils.isEmpty(num)){
            return "0";
        }
        try {
            StringBuffer buffer = new StringBuffer();
            if(!isNumeric(num))
                return "0";
            String sub = "";
            String unit = "";
            BigDecimal thousand = new BigDecimal("1000");
            BigDecimal wan = new BigDecimal("10000");
            BigDecimal yi = new BigDecimal("100000000");
            BigDecimal big= new BigDecimal(num);
            // Below 1000 the number is shown as is. From 1000 to 9999 it is divided by 1000, up to
            // 99999999 by 10000, and beyond that by 100000000.
            if (big.compareTo(thousand) == -1) {
                buffer.append(big.toString());
            }  else if ((big.compareTo(thousand) == 0 && big.compareTo(thousand) == 1) || big.compareTo(wan) == -1) {
                // Dividing by a power of ten always terminates, so BigDecimal.divide without a
                // rounding mode does not throw here.
                sub =  big.divide(thousand).toString();
                unit = "千";
            }  else if ((big.compareTo(wan) == 0 && big.compareTo(wan) == 1) || big.compareTo(yi) == -1){
                sub =  big.divide(wan).toString();
                unit = "万";
            } else if ((big.compareTo(yi) == 0 || big.compareTo(yi) == 1)) {
                sub =  big.divide(yi).toString();
                unit = "亿";
            }
            if(!"".equals(sub)){
                int pointIndex = sub.indexOf(".");
                if(pointIndex==-1){
                    buffer.append(sub);
                    buffer.append(unit);
                }else {
                    // Keeps one decimal digit unless it is 0, without rounding. For example, 12345
                    // gives 1.2345 and so 1.2万, while 10500 gives 1.05 and so 1万.
                    if(!sub.substring(pointIndex+1,pointIndex+2).equals("0")){
                        buffer.append(sub.substring(0,pointIndex+2));
                        buffer.append(unit);
                    }else {
                        buffer.append(sub.substring(0,pointIndex));
                        buffer.append(unit);
                    }
                }
            }

            if(buffer.length()==0)
                return "0";
            else {
                return buffer.toString();
            }
        }catch (Exception e){
            e.printStackTrace();
            // On any failure the original text is returned unchanged.
            return num;
        }
    }
    public static boolean isNumeric(String str) {
        int i = str.length();

        // Walks back from the last character; reaching index -1 means every character was a digit,
        // so an empty string returns true.
        do{
            --i;
            if(i < 0) {
                return true;
            }
        } while(Character.isDigit(str.charAt(i)));

        return false;
    }

}
