/*
 * Loads the native DigitLineRecog library when the class is initialized and exposes its init,
 * recognize and release entry points as static native calls.
 */
package com.tencent.DigitLineRecog.util;

public class DigitLib
{
	static{
		System.loadLibrary("DigitLineRecog");
	}
		
	/**
	 * DigitRecog初始化
	 */
	public static native int DigitLineRecogInit();
	
	/**
	 * DigitRecog识别图像
	 */
	public static native int DigitLineRecogRecog(byte[] image, int imageHeight,int imageWidth, CharInfo[] charInfo, int charInfoLen);
	
	/**
	 * DigitRecog释放
	 */
	public static native int DigitLineRecogRelease();
}
