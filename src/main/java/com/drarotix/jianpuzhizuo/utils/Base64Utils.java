/*
 * Converts between strings, bytes and Base64 text with the standard java.util.Base64 encoder and
 * decoder; the two byte-array helpers return null instead of throwing when conversion fails.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.text.TextUtils;

import java.util.Base64;

public class Base64Utils {
    private final static String CODE_FORMATE = "UTF-8";
    /** Base64解码器 **/
    private final static Base64.Decoder DECODER_64 = Base64.getDecoder();
    /** Base64编码器 **/
    private final static Base64.Encoder ENCODER_64 = Base64.getEncoder();


    private final static Integer DPI = 200;

    /**
     * str.getBytes() uses the platform's default charset, and the encoded result is also printed
     * to standard output.
     */
    public static String encode(String str){
        // Encode using basic encoder
        String base64encodedString = Base64.getEncoder().encodeToString(str.getBytes());

        System.out.println("Encoded String: " + base64encodedString);
        return base64encodedString;
    }




    /**
     * 字节数组转Base64字符串
     * @param descContent 源字节数组
     * @return 返回编码后的字符串，失败时为null
     */
    public static String textToBase64Str(byte[] descContent) {
        String returnStr = null;
        try {
            returnStr = ENCODER_64.encodeToString(descContent);
        } catch (Exception ex) {
            ex.getMessage();
        }
        return returnStr;
    }


    /**
     * Base64字符串转字节数组
     * @param srcContent Base64字符串
     * @return 返回解码后的字节数组，失败时为null
     */
    public static byte[] base64StrToText(String srcContent) {
        // Null and empty input both return null without reaching the decoder.
        if (TextUtils.isEmpty(srcContent)){
            return null;
        }
        byte[] result = null;
        // The basic decoder throws on characters outside the Base64 alphabet, including line
        // breaks; the catch below turns that into a null result.
        try {
            result =  DECODER_64.decode(srcContent);
        } catch (Exception ex) {
            ex.getMessage();
        }
        return result;
    }



}
