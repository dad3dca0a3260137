/*
 * Empty class implementing ProtocolManagerListener, adding no fields or methods.
 */
package com.tencent.mpay.protocol;

public class ProtocolMgrListenerImpl implements ProtocolManagerListener {

}
