/*
 * Hashing helpers: an MD5 digest written as lowercase hex, and a random salt of letters and
 * digits.
 */
package com.drarotix.jianpuzhizuo.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class Md5Utils {
    //方法：进行MD5加密
    //参数：明文
    //返回：MD5摘要的十六进制字符串
    public static String getMd5Code(String pwd) {
        //创建一个MessageDigest对象，用来进行MD5摘要
        StringBuilder result = null;
        try {
            // pwd.getBytes uses the platform default charset, so the same text gives the same
            // digest only where that charset is the same.
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            //传入明文然后获取加密之后的
            byte[] digest = mDigest.digest(pwd.getBytes());
            //将字节码转换成字符串
            result = new StringBuilder();
            for (byte b : digest) {//遍历字节数组 b表示其中的一个字节

                int i = b & 0xff;//提取出最后八位（字节对应的二进制位数）

                // Padding single-digit values keeps two characters per byte, so the 16-byte digest
                // becomes 32 hex characters; for example, 0x0a becomes 0a, not a.
                if (i <= 0xf) {//小于等于15则补0
                    result.append("0");
                }

                String hex = Integer.toHexString(i);
                result.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    //生成随机盐
    public static String getSalt(int count) {
        // 62 letters and digits; SecureRandom picks each of the count positions uniformly, and a
        // count of 0 or less gives an empty string.
        char[] str = ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789").toCharArray();
        StringBuilder result = new StringBuilder();//线程不安全的缓冲区
        SecureRandom random = new SecureRandom();
        //由字母和数字组成
        for (int i = 0; i < count; i++) {
            int index = random.nextInt(str.length);
            result.append(str[index]);
        }
        return result.toString();
    }
}
