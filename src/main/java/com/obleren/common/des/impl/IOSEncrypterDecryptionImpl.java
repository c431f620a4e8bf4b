/*
 * Runs DES with hex cipher text. Text and key are taken as UTF-8 bytes and run through the static
 * doFinal; the result is hex-coded on the way out, and the hex input is decoded on the way in.
 * DESCoder calls doFinal directly, so its byte and hex methods share this cipher setup.
 */
package com.obleren.common.des.impl;

import com.obleren.common.des.AbstractEncrypterDecryption;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class IOSEncrypterDecryptionImpl extends AbstractEncrypterDecryption {

    /**
     * DES/ECB encryption as on the iOS client: PKCS#7 padding (PKCS5Padding).
     */
    @Override
    public String encryptDES(String plainText, String key) throws Exception {

        return byte2hex(doFinal(Cipher.ENCRYPT_MODE, plainText.getBytes("UTF8"), key));
    }

    /**
     * DES/ECB decryption of a hex string; the padding is removed, the text comes back exactly.
     */
    @Override
    public String decryptDES(String cipherText, String key) throws Exception {

        return new String(doFinal(Cipher.DECRYPT_MODE, hex2byte(cipherText.getBytes("UTF8")), key), "UTF-8");
    }

    /**
     * DES/ECB/PKCS5Padding of data with the key text's UTF-8 bytes.
     */
    public static byte[] doFinal(int mode, byte[] data, String key) throws Exception {


        SecureRandom sr = new SecureRandom();


        // DESKeySpec uses only the first 8 key bytes, so a key shorter than 8 UTF-8 bytes throws
        // InvalidKeyException and anything past byte 8 has no effect.
        DESKeySpec dks = new DESKeySpec(key.getBytes("UTF8"));


        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");


        SecretKey secretKey = keyFactory.generateSecret(dks);


        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");


        cipher.init(mode, secretKey, sr);

        return cipher.doFinal(data);
    }
}
