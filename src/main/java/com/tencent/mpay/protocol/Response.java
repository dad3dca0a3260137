/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.tencent.mpay.protocol;

public class Response {
	
}
