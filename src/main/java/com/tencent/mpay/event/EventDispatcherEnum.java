/*
 * Declares an empty class with no members.
 */
package com.tencent.mpay.event;

public class EventDispatcherEnum {
}
