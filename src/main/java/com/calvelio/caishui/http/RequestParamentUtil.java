/*
 * Builds the parts of a signed request: getTime and getRandomString each return a fresh value and
 * also store it in a static field, and getTokenAndMakeUpSign hashes those stored values with the
 * token or a fixed salt. Callers must call getTime and getRandomString before signing, otherwise a
 * missing value enters the hash as the text null.
 */
package com.calvelio.caishui.http;

import com.calvelio.caishui.utils.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class RequestParamentUtil {
    private static String randoms;
    private static String times;
    private static String sign;

    public static String getTime(){
        //获取时间戳
        times = String.valueOf(System.currentTimeMillis());
        return times;
    }
    public static String getRandomString(int length){
        Random random=new SecureRandom();
        StringBuffer sb=new StringBuffer();
        String  str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for(int i=0;i<length;i++){
            // nextInt(62) yields 0 to 61, exactly the indexes of the 62-character alphabet, and a
            // length of 0 or less skips the loop and returns an empty string.
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }
        randoms =sb.toString();
        return sb.toString();
    }
    /**
     * 对字符串md5加密(小写+数字)
     *
     * @param str 传入要加密的字符串
     * @return MD5加密后的字符串
     */
    public static String md5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(str.getBytes("utf-8"));
        }
        catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException",e);
        }
        catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException",e);
        }
        //每个字节转换为两位16进制数
        StringBuilder md5StrBuff = new StringBuilder(digest.length * 2);
        for (byte aDigest : digest) {
            // Pads single-digit bytes: 0x0A masks to 10, whose hex a becomes 0a, and masking with
            // 0xFF turns a negative byte such as -1 into 255, or ff, so the 16-byte digest always
            // becomes 32 lowercase hex characters.
            if (Integer.toHexString(0xFF & aDigest).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & aDigest));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & aDigest));
            }
        }
        return md5StrBuff.toString();
    }

    //makeup sign

    public static String getTokenAndMakeUpSign(String token){
        // An empty token falls back to the fixed salt, so the sign is still built from times,
        // randoms and a third part, in that order.
        if (RxDataTool.isEmpty(token)){
            sign =md5(times+randoms+"YOUR_SIGN_SALT");
            LogUtil.e("time+++randoms+sign======"+times+"+++++"+randoms+"+++++"+sign);
        }else {
            sign =md5(times+randoms+token);
            LogUtil.e("time+++randoms+sign======"+times+"+++++"+randoms+"+++++"+sign);
        }

        return sign;
    }
}
