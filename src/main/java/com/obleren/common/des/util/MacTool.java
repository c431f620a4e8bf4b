/*
 * Computes an 8-byte chained MAC over a byte array using single DES. mac splits the input into
 * 8-byte blocks and zero-fills the last one. It encrypts the first block, then for each later
 * block XORs it into the running value and encrypts again. verifyMac recomputes the MAC and
 * compares. main encrypts a body with the IOS implementation, MACs the ciphertext bytes, verifies
 * the MAC and decrypts the body.
 */
package com.obleren.common.des.util;

import com.obleren.common.des.constants.DESConstants;
import com.obleren.common.des.factory.DESFactory;

import java.io.IOException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class MacTool {

    

    public static byte[] mac(byte[] in, byte[] key) throws Exception{
        // Block count, at least one: 13 bytes gives 1 + 1 = 2 blocks, 16 gives 2, and an empty
        // array gives max(1, 0) = 1, so empty input is MACed as one filled block.
        int len = Math.max(1, in.length / 8 + (in.length % 8 == 0 ? 0:1));
        byte[][] b8 = new byte[len][8];
        for(int i = 0; i < len ;i++ ){

            if(i+1 == len){
                // The last block takes whatever bytes remain, from 1 to 8, or 0 for empty input,
                // and fillByte brings it to 8 bytes with 0x00.
                b8[i] = ByteUtil.fillByte(ByteUtil.intercept(in, i * 8, in.length - i * 8), (byte)0x00, 8, 2);
            }else{
                b8[i] = ByteUtil.intercept(in, i * 8, 8);
            }
        }
        // The first block is encrypted on its own, which is the same as chaining from an all-zero
        // value.
        byte[] mac = doEncrypt(key, b8[0]);
        System.out.println("macleng = " + mac.length);

        // Each later block is XORed into the running 8-byte value before it is encrypted, so the
        // result depends on every block in order.
        for(int j = 1; j < b8.length; j++){
            mac = xor(mac, b8[j]);
            mac = doEncrypt(key, mac);
        }
        return mac;
    }

    /**
     * Encrypts block by block with DES/ECB and no padding. A trailing partial block is filled to 8
     * bytes first. DESKeySpec needs at least 8 key bytes.
     */
    public static byte[] doEncrypt(byte[] rawKeyData, byte[] plainText) throws Exception{

		byte[] encryptedData = null;


		SecureRandom sr = new SecureRandom();


		DESKeySpec dks = new DESKeySpec(rawKeyData);


		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");


		SecretKey key = keyFactory.generateSecret(dks);


		Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");


		cipher.init(Cipher.ENCRYPT_MODE, key, sr);
        int len = plainText.length;
		int index = 0;

        for(index = 0; index < len / 8; index ++){
        	encryptedData = ByteUtil.concat(encryptedData, cipher.doFinal(ByteUtil.intercept(plainText, 8 * index, 8)));
        }
        if(len % 8 != 0){
        	encryptedData = ByteUtil.concat(encryptedData,  cipher.doFinal(ByteUtil.fillByte(ByteUtil.intercept(plainText, index * 8, len % 8) , (byte)0x00, 8, 2)));
        }
		return encryptedData;
    }


    public static boolean verifyMac(byte[] body, byte[] mac,byte[] key)throws Exception{
        byte[] mymac = mac(body, key);
        // Both MACs are compared as hex strings, so any byte or length difference returns false.
        if(!ByteUtil.getHexString(mymac).equals(ByteUtil.getHexString(mac))){
            return false;
        }
        return true;
    }


    /**
     * b1 xor b2
     */
    public static byte[] xor(byte[] b1, byte[] b2){
        // The result length follows b1, so b2 must be at least as long as b1.
        int len = b1.length;
        byte[] b = new byte[len];
        for(int i = 0; i < len; i ++){
            b[i] = (byte) (ByteUtil.getInt(b1[i]) ^ ByteUtil.getInt(b2[i]));
        }
        return b;
    }


    public static void main(String[] args) throws IOException,Exception {

        String initkey = "CHANGEME";
        System.out.println("initkey=" + initkey);

        byte[] mackey = ByteUtil.hex2Bytes("0011223344556677");

    	System.out.println("mackey=" + ByteUtil.getHexString(mackey));

    	String ebody = DESFactory.getEncrypterDecryptionInstance(DESConstants.IOS_DES).encryptDES("您好Hello我是1234567他爷爷的大人 ", initkey);

    	System.out.println("ebody=" + ebody);

    	// The MAC covers the decoded ciphertext bytes, not the plaintext.
    	byte[] mac = mac(ByteUtil.hex2Bytes(ebody), mackey);

    	System.out.println("mac=" + ByteUtil.getHexString(mac));

        boolean vflag = verifyMac(ByteUtil.hex2Bytes(ebody), mac, mackey);

        System.out.println("vflag=" + vflag);

        String dbody = DESFactory.getEncrypterDecryptionInstance(DESConstants.IOS_DES).decryptDES(ebody, initkey);

        System.out.println("dbody=" + dbody);



	}

}
