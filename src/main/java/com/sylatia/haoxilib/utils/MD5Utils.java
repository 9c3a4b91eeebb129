/*
 * MD5 helpers; digest and hex are package-visible so UIHelper can hash file streams with the same
 * output format.
 */
package com.sylatia.haoxilib.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 字符串(UTF-8)的MD5，32位小写十六进制
     */
    public static String md5(String str) {
        MessageDigest md = digest();
        md.update(str.getBytes(StandardCharsets.UTF_8));
        return hex(md);
    }

    static MessageDigest digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    static String hex(MessageDigest md) {
        // Signum 1 reads the bytes as unsigned, and %032x restores the leading zeros that the
        // number itself drops.
        return String.format("%032x", new BigInteger(1, md.digest()));
    }
}
