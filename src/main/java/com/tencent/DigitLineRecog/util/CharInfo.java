/*
 * Holds one recognized character with its position in the line and the spaces before it.
 */
package com.tencent.DigitLineRecog.util;

/**
 * DigitRecog需要的
 * 
 */
public class CharInfo {
	public char code;// 识别结果

	public char top;// 字符相对位置信息，相对于字符串在图像中的位置
	public char bottom;
	public char left;
	public char right;

	public char spaceBefore;// 空格前面的字符数
}
