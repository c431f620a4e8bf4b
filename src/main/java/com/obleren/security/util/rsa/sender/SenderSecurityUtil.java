/*
 * Sender-side counterpart to PlatformSecurityUtil, working with the public key from the base
 * class. parseMessageFromPlantform splits a platform message into data, signature text and mac.
 * verifySign checks that signature against the parsed data bytes. decryptMessage then restores the
 * listed fields. encryptMessage builds the reverse message as data hex plus mac, with no
 * signature, in the shape PlatformSecurityUtil.parseMessageForSender expects.
 */
package com.obleren.security.util.rsa.sender;

import com.obleren.security.util.rsa.RsaBaseSecurityUtil;
import com.obleren.security.vn.Coder;
import com.obleren.security.vn.RSACoder;

import net.sf.json.JSONObject;

public class SenderSecurityUtil extends RsaBaseSecurityUtil {
  public boolean verifySign(final byte[] data, final String sign) throws Exception {
    return RSACoder.verify(data, getPublicKey(), sign);
  }

  public SenderReceiveMsgInfo parseMessageFromPlantform(final String receiveMsg) throws Exception {
    final SenderReceiveMsgInfo irmi = new SenderReceiveMsgInfo();

    // 【data(hex)】,【sign(base64)】,【mac(hex 32)】
    irmi.setData(hex2Bytes(receiveMsg.substring(0, receiveMsg.length() - 204)));
    // The signature stays as text because verifySign takes it as a String.
    irmi.setSign_base64(receiveMsg.substring(receiveMsg.length() - 204, receiveMsg.length() - 32));
    irmi.setMac(hex2Bytes(receiveMsg.substring(receiveMsg.length() - 32, receiveMsg.length())));

    return irmi;
  }

  public String decryptMessage(final byte[] data, final String[] propArray) throws Exception {
    final String json_str = new String(data);

    final JSONObject jsonObj = JSONObject.fromObject(json_str);

    String tmpVal = null;

    for (final String prop_key : propArray) {
      tmpVal = jsonObj.getString(prop_key);
      // Public-key decryption pairs with the platform's private-key encryption. The result is hex
      // text that is decoded once more to plain text.
      final String hex_str = new String(RSACoder.decryptByPublicKey(Coder.hex2Bytes(tmpVal), getPublicKey()));
      tmpVal = new String(Coder.hex2Bytes(hex_str));
      jsonObj.put(prop_key, tmpVal);
    }

    return jsonObj.toString();

  }

  public String encryptMessage(final Object obj, final String[] propArray) throws Exception {
    final JSONObject jsonObj = JSONObject.fromObject(obj);

    String tmpVal = null;

    for (final String prop_key : propArray) {
      tmpVal = jsonObj.getString(prop_key);
      final String hex_str = Coder.getHexString(tmpVal.getBytes());
      // Values are hex-encoded first, then encrypted with the public key, then hex-encoded again.
      // The platform's decryptMessage undoes these steps with its private key.
      final String encrypted_hex_str = Coder.getHexString(RSACoder.encryptByPublicKey(hex_str.getBytes(), getPublicKey()));
      jsonObj.put(prop_key, encrypted_hex_str);
    }

    System.out.println("【IOS->PL】->【data】=" + jsonObj.toString());
    final byte[] ios_send_data = jsonObj.toString().getBytes();

    final String ios_send_data_hex = Coder.getHexString(ios_send_data);
    System.out.println("【IOS->PL】->【data(hex)】=" + ios_send_data_hex);

    final String ios_send_mac_hex = mac_hex(ios_send_data);
    System.out.println("【IOS->PL】->【mac(hex)(32)】=" + ios_send_mac_hex);

    // This output has no signature segment, unlike the platform's, so the platform parser takes
    // only a trailing 32-character mac.
    final String ios_send_hex = ios_send_data_hex + ios_send_mac_hex;

    return ios_send_hex;
  }
}
