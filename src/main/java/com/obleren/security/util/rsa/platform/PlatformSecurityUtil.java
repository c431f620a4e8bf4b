/*
 * Builds and parses the hex text messages sent between this platform side and a sender, using the
 * private key from the base class. encryptMessage encrypts each listed JSON field. It then
 * hex-encodes the whole JSON and appends a signature and a mac. parseMessageForSender splits an
 * incoming message into hex data and a trailing 32-character mac. decryptMessage takes that data
 * and restores the listed fields to plain text.
 */
package com.obleren.security.util.rsa.platform;

import com.obleren.security.util.rsa.RsaBaseSecurityUtil;
import com.obleren.security.vn.Coder;
import com.obleren.security.vn.RSACoder;

import net.sf.json.JSONObject;

public class PlatformSecurityUtil extends RsaBaseSecurityUtil {
  public PLReceiveMsgInfo parseMessageForSender(final String receiveMsg) throws Exception {
    final PLReceiveMsgInfo plrm = new PLReceiveMsgInfo();

    // 【data(hex)】,【mac(hex 32)】
    plrm.setData(hex2Bytes(receiveMsg.substring(0, receiveMsg.length() - 32)));
    plrm.setMac(hex2Bytes(receiveMsg.substring(receiveMsg.length() - 32, receiveMsg.length())));

    return plrm;
  }

  public String sign(final byte[] data) throws Exception {
    return RSACoder.sign(data, getPrivateKey());
  }

  public String decryptMessage(final byte[] data, final String[] propArray) throws Exception {
    final String json_str = new String(data);

    final JSONObject jsonObj = JSONObject.fromObject(json_str);

    String tmpVal = null;

    for (final String prop_key : propArray) {
      tmpVal = jsonObj.getString(prop_key);
      // The decrypted bytes are themselves a hex string, which the next line decodes, undoing the
      // two hex layers added by the sender's encryptMessage.
      final String hex_str = new String(RSACoder.decryptByPrivateKey(Coder.hex2Bytes(tmpVal), getPrivateKey()));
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
      // Values are hex-encoded before encryption, so "ab" becomes "6162", four bytes of plaintext.
      final String hex_str = Coder.getHexString(tmpVal.getBytes());
      final String encrypted_hex_str = Coder.getHexString(RSACoder.encryptByPrivateKey(hex_str.getBytes(), getPrivateKey()));
      jsonObj.put(prop_key, encrypted_hex_str);
    }

    System.out.println("【PL->SENDER】->【data】=" + jsonObj.toString());
    final byte[] pl_send_data = jsonObj.toString().getBytes();

    final String pl_send_data_hex = Coder.getHexString(pl_send_data);
    System.out.println("【PL->SENDER】->【data(hex)】=" + pl_send_data_hex);

    // The signature covers the raw JSON bytes, not their hex form.
    final String pl_send_sign_hex = RSACoder.sign(pl_send_data, getPrivateKey());
    System.out.println("【PL->SENDER】->【sign(BASE64)】=" + pl_send_sign_hex);

    final String pl_send_mac_hex = mac_hex(pl_send_data);
    System.out.println("【PL->SENDER】->【mac(hex)(32)】=" + pl_send_mac_hex);

    // There is no separator, so the sender's parser recovers the three parts by fixed trailing
    // lengths: the mac is the last 32 characters and the signature the 172 before it.
    final String pl_send_hex = pl_send_data_hex + pl_send_sign_hex + pl_send_mac_hex;

    return pl_send_hex;
  }

}
