/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS7 padding through the Bouncy Castle
 * provider, producing and accepting Base64 text. Both directions use the SHA-256 digest of
 * PASSWROD as the key, which is 32 bytes and so selects AES-256. initkey instead returns a random
 * 128-bit key as Base64, and neither method uses it.
 */
package com.melsania.cold.utils;

import java.security.Key;
import java.security.MessageDigest;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;

public class AES256Encryption {

    public static final String KEY_ALGORITHM = "AES";

    public static final String CIPHER_ALGORITHM = "AES/ECB/PKCS7Padding";

    //加密时所用的秘钥
    private static String PASSWROD = "YOUR_AES_PASSWORD";

    /**
     * 初始化密钥
     */
    public static String initkey() throws Exception {
        // Repeating addProvider on each call does not add a second copy, since
        // Security.addProvider leaves an installed provider in place.
        Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
        KeyGenerator kg = KeyGenerator.getInstance(KEY_ALGORITHM, "BC");
        kg.init(128);//要生成多少位，只需要修改这里即可128, 192或256
        SecretKey secretKey = kg.generateKey();
        return new String(org.bouncycastle.util.encoders.Base64.encode(secretKey.getEncoded()));
    }

    /**
     * 转换密钥
     *
     * @param key 二进制密钥
     * @return Key 密钥
     * @throws Exception
     */
    public static Key toKey(byte[] key) throws Exception {
        //实例化密钥
        //生成密钥
        return new SecretKeySpec(key, KEY_ALGORITHM);
    }

    /**
     * 加密数据
     *
     * @param data 待加密数据
     * @return String Base64编码的加密后数据
     */
    public static String encrypt(String data) throws Exception {
        //初始化密钥
        byte[] keys = MessageDigest.getInstance("SHA-256").digest(PASSWROD.getBytes("UTF-8"));
        //还原密钥
        Key k = toKey(keys);
        //使用PKCS7Padding填充方式
        Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
        // Requesting the "BC" provider by name needs it registered first, which is why each method
        // adds it just before.
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM, "BC");
        //设置为加密模式
        cipher.init(Cipher.ENCRYPT_MODE, k);
        //执行操作
        return new String(org.bouncycastle.util.encoders.Base64.encode(cipher.doFinal(data.getBytes())));
    }

    /**
     * 解密
     *
     * @param data 待解密数据
     * @return String 解密后的数据
     */
    public static String decrypt(String data) throws Exception {
        //初始化密钥
        byte[] datas = org.bouncycastle.util.encoders.Base64.decode(data);
        // The same digest as in encrypt, so only text encrypted with the same PASSWROD decrypts;
        // any other key makes doFinal throw or return wrong bytes.
        byte[] keys = MessageDigest.getInstance("SHA-256").digest(PASSWROD.getBytes("UTF-8"));
        //还原密钥
        Key k = toKey(keys);

        //实例化
        Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
        // encrypt turns the text into bytes and decrypt turns bytes back into text, both with the
        // platform default charset, so the round trip relies on that charset.
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM, "BC");
        //设置为解密模式
        cipher.init(Cipher.DECRYPT_MODE, k);
        //执行操作
        return new String(cipher.doFinal(datas));
    }

}
