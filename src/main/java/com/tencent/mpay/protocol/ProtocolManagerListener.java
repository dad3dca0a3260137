/*
 * Marker interface with no methods; ProtocolMgrListenerImpl is its implementer here.
 */
package com.tencent.mpay.protocol;

public abstract interface ProtocolManagerListener
{
}
