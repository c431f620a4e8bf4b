/*
 * Declares one logging callback that takes a tag and two message strings.
 */
package com.obleren.common.tool.log;

public interface IBasePrint {

	/**
	 *
	 * <p>Description: 打印log</p>
	 * @param msg1 消息体可自定义内容
	 * @param msg2 消息体可自定义内容
	 */
	 abstract void print(String TAG,String msg1,String msg2);

}
