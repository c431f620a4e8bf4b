/*
 * Abstract base that leaves the three-string print method to subclasses.
 */
package com.obleren.common.tool.log;

public abstract class BasePrint implements IBasePrint{

	@Override
	public abstract void print(String TAG,String msg1,String msg2);

}
