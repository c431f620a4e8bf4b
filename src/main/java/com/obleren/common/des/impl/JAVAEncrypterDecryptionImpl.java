package com.obleren.common.des.impl;

import com.obleren.common.des.AbstractEncrypterDecryption;
import com.obleren.common.des.util.ByteUtil;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class JAVAEncrypterDecryptionImpl extends AbstractEncrypterDecryption {

    /**
     * DES/ECB encryption; the last block is right-padded with zero bytes.
     */
    @Override
    public String encryptDES(String plainText, String key) throws Exception {


        byte[] encryptedData = new byte[0];


        SecureRandom sr = new SecureRandom();


        DESKeySpec dks = new DESKeySpec(key.getBytes("UTF8"));


        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");


        SecretKey secretKey = keyFactory.generateSecret(dks);


        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");


        cipher.init(Cipher.ENCRYPT_MODE, secretKey, sr);
        byte[] plainTextBytes = plainText.getBytes("UTF8");
        int len = plainTextBytes.length;
        int index = 0;
        for(index = 0; index < len / 8; index ++){
        	encryptedData = ByteUtil.concat(encryptedData, cipher.doFinal(ByteUtil.intercept(plainTextBytes, 8 * index, 8)));
        }
        if(len % 8 != 0){
        	encryptedData = ByteUtil.concat(encryptedData, cipher.doFinal(ByteUtil.fillByte(ByteUtil.intercept(plainTextBytes, index * 8, len % 8) , (byte)0x00, 8, 2)));
        }

        return byte2hex(encryptedData);
    }

    /**
     * DES/ECB decryption of a hex string; the trailing zero padding is removed.
     */
    @Override
    public String decryptDES(String cipherText, String key) throws Exception {


        byte[] decryptedData = new byte[0];


        SecureRandom sr = new SecureRandom();


        DESKeySpec dks = new DESKeySpec(key.getBytes("UTF8"));


        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");


        SecretKey secretKey = keyFactory.generateSecret(dks);


        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");


        cipher.init(Cipher.DECRYPT_MODE, secretKey, sr);
        byte[] cipherTextBytes = hex2byte(cipherText.getBytes("UTF8"));
        int len = cipherTextBytes.length;
        int index = 0;

        for(index = 0; index < len / 8; index ++){
        	decryptedData = ByteUtil.concat(decryptedData, cipher.doFinal(ByteUtil.intercept(cipherTextBytes, 8 * index, 8)));
        }
        if(len % 8 != 0){
        	decryptedData = ByteUtil.concat(decryptedData, cipher.doFinal(ByteUtil.fillByte(ByteUtil.intercept(cipherTextBytes, index * 8, len % 8) , (byte)0x00, 8, 2)));
        }

        return new String(decryptedData, "UTF-8").replaceAll("\u0000+$", "");
    }
}
