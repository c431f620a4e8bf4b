/*
 * Simulates a two-way secure exchange between a sender and a platform. The sender encrypts chosen
 * Student fields into a string, and the platform parses it, checks its MAC and decrypts it. The
 * platform then builds its own message, and the sender checks both its MAC and its signature
 * before decrypting. main runs the four steps in order and passes each sent string into the
 * matching receive method. All sides use the same property-name list.
 */
package com.obleren.security.test;

import com.obleren.security.test.demo.Student;
import com.obleren.security.util.rsa.platform.PLReceiveMsgInfo;
import com.obleren.security.util.rsa.platform.PlatformSecurityUtil;
import com.obleren.security.util.rsa.sender.SenderReceiveMsgInfo;
import com.obleren.security.util.rsa.sender.SenderSecurityUtil;

public class RsaBaseSecurityTest {

    public String senderSendMessage() throws Exception{
        SenderSecurityUtil isu = new SenderSecurityUtil();
        Student student = new Student();
        student.setStudent_id("ST0002");
        student.setStname("单单成双");
        student.setStno("我TM也不告诉你dfalkfu@#123eqwd");


        // Only these two property names are passed, and every receive method uses the same list,
        // so a change must be made in all four places.
        String [] propArray = {"stno","student_id"};
        // main passes this string unchanged to plantformReceiveMessage.
        String send_hex_str = isu.encryptMessage(student,propArray);

        return send_hex_str;
    }

    public String plantformSendMessage()throws Exception{

        PlatformSecurityUtil psu = new PlatformSecurityUtil();
        Student student = new Student();
        student.setStudent_id("ST0001");
        student.setStname("佳佳无双");
        student.setStno("我不告诉你12345ABCDE");

        String [] propArray = {"stno","student_id"};
        // The sender side also checks a signature on this message, so the string must contain one
        // that parseMessageFromPlantform can extract.
        String send_hex_str = psu.encryptMessage(student,propArray);

        return send_hex_str;
    }

    public String plantformReceiveMessage(String receiveMsg)throws Exception{
        PlatformSecurityUtil psu = new PlatformSecurityUtil();
        PLReceiveMsgInfo pmi = psu.parseMessageForSender(receiveMsg);
        // The MAC is checked before any decryption, so altered data never reaches decryptMessage.
        boolean mac_flag = psu.verifyMac(pmi.getData(), pmi.getMac());
        System.out.println("【PL<-SENDER】check mac_flag=" + mac_flag);
        if(!mac_flag){
            // A failed MAC throws, which stops the demo in main at step 2.
            throw new RuntimeException("MAC 验证未通过!");
        }

        String [] propArray = {"stno","student_id"};
        String json_data_str = psu.decryptMessage(pmi.getData(),propArray);
        return json_data_str;
    }
    
    public String senderReceiveMessage(String receiveMsg)throws Exception{
        SenderSecurityUtil iosSu = new SenderSecurityUtil();
        SenderReceiveMsgInfo imi = iosSu.parseMessageFromPlantform(receiveMsg);
        // The MAC is checked first and the signature second, and both must pass before decrypting.
        boolean mac_flag = iosSu.verifyMac(imi.getData(), imi.getMac());
        System.out.println("【SENDER<-PL】check mac_flag=" + mac_flag);
        if(!mac_flag){
            throw new RuntimeException("MAC 验证未通过!");
        }
    	boolean sign_flag = iosSu.verifySign(imi.getData(), imi.getSign_base64());
        System.out.println("【SENDER<-PL】check sign_flag=" + sign_flag);
    	// A failed signature throws even after a good MAC.
    	if(!sign_flag){
            throw new RuntimeException("sign 验证未通过!");
    	}
        String [] propArray = {"stno","student_id"};
        String json_data_str = iosSu.decryptMessage(imi.getData(),propArray);
        return json_data_str;
    }
    
    
    
    public static void main(String[] args) throws Exception {
    	RsaBaseSecurityTest test = new RsaBaseSecurityTest();
        System.out.println("1.=============模拟SENDER端发送信息begin=============================================");
        // Step 1 builds the sender's message, and step 2 feeds it to the platform receiver.
        String ios_send_hex_str = test.senderSendMessage();
        System.out.println("【SENDER->PL】->【data(hex)】【mac(hex)(32)】" + ios_send_hex_str);
        System.out.println("2.=============模拟SENDER端发送信息end=============================================");
        System.out.println("2.=============模拟PL端接收信息begin=============================================");
        String pl_receive = test.plantformReceiveMessage(ios_send_hex_str);
        System.out.println("【PL<-SENDER】" + pl_receive);
        System.out.println("2.=============模拟PL端接收信息end=============================================");
        System.out.println("3.============模拟PL端发送信息begin=============================================");
        // Steps 3 and 4 repeat the flow in the other direction, so the platform message is checked
        // by the sender's MAC and signature.
        String pl_send_hex_str = test.plantformSendMessage();
        System.out.println("【PL->SENDER】->【data(hex)】【sign(BASE64)(173)】【mac(hex)(32)】" + pl_send_hex_str);
        System.out.println("3.============模拟PL端发送信息end===============================================");
        System.out.println("4.============SENDER端接收数据begin=============================================");
        String ios_receive = test.senderReceiveMessage(pl_send_hex_str);
        System.out.println("【SENDER<-PL】:【data(hex)】【mac(hex)(32)】" + ios_receive);
        System.out.println("4.============SENDER端接收数据end=============================================");
    }
}
