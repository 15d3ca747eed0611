package com.drarotix.jianpuzhizuo.utils;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/**
 * SM4/ECB/PKCS5Padding as the server encodes the score payload: the key is the UTF-8 bytes of a
 * 16-character key, the cipher text travels as hex.
 */
public class Sm4Util {

    public static String decodeByStr(String cipherHex, String key) throws Exception {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
        // false selects decryption. SM4 takes a 16-byte key, so a non-ASCII character makes the
        // key too long.
        cipher.init(false, new KeyParameter(key.getBytes(StandardCharsets.UTF_8)));
        byte[] in = Hex.decode(cipherHex);
        // getOutputSize is only an upper bound. The real length is what processBytes and doFinal
        // report.
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int len = cipher.processBytes(in, 0, in.length, out, 0);
        // doFinal strips the padding and throws when it does not check out, for example with a
        // wrong key.
        len += cipher.doFinal(out, len);
        return new String(out, 0, len, StandardCharsets.UTF_8);
    }
}
