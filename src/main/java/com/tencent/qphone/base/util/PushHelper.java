/*
 * Wraps the static PushRegistry calls behind an instance that holds an app id and a default
 * callback listener. Instances come only from getBaseServiceHelper. Overloads that take a command
 * string go to the command form of PushRegistry.registerPush. Overloads that take an array of push
 * ids fill in default values and pass through to the seven-argument registerPush, which is the one
 * place id-array registrations reach the registry. Unregistering and clearing state pass straight
 * to the matching registry method.
 */
package com.tencent.qphone.base.util;

import android.content.Context;

import com.tencent.qphone.base.core.PushRegistry;
import com.tencent.qphone.base.remote.IBaseActionListener;

public class PushHelper {

    int appId;
    IBaseActionListener callbacker;

    protected long timeout = 30000;

    /**
     * Private, so getBaseServiceHelper is the only way to get an instance; callbacker becomes the
     * listener for every overload that takes none.
     */
    private PushHelper(int appId, IBaseActionListener callbacker) {
        this.appId = appId;
        this.callbacker = callbacker;
    }

    public static PushHelper getBaseServiceHelper(int appId, IBaseActionListener callbacker) {
        return new PushHelper(appId, callbacker);
    }

    /**
     * Empty body, so the flag passed in has no effect here.
     */
    public void setRealOnline(boolean isRealOnline) {
    }

    public void registerPush(String uin, String pushCommand) {
        // Falls back to the instance's default listener.
        registerPush(uin, pushCommand, callbacker);
    }

    public void registerPush(String uin, String pushCommand, IBaseActionListener pushCallbacker) {
        PushRegistry.registerPush(pushCommand, pushCallbacker);
    }

    public void unRegisterPush(String uin, String pushCommand) {
        PushRegistry.unRegisterPush(pushCommand);
    }

    public void registerPush(String uin, long[] pushIds) throws Exception {
        // Defaults are status 11 and both kick flags 0; the six-argument overload then adds
        // timestamp 0 before reaching the registry.
        registerPush(uin, pushIds, 11, callbacker, (byte) 0, (byte) 0);
    }

    public void registerPush(String uin, long[] pushIds, byte bKikPC, byte bKikWeak)
            throws Exception {
        // Same as above, but the caller supplies the two kick flags.
        registerPush(uin, pushIds, 11, callbacker, bKikPC, bKikWeak);
    }

    public void registerPush(String uin, long[] pushIds, int iStatus) throws Exception {
        registerPush(uin, pushIds, iStatus, callbacker, (byte) 0, (byte) 0);
    }

    public void registerPush(String uin, long[] pushIds, int iStatus, byte bKikPC, byte bKikWeak)
            throws Exception {
        registerPush(uin, pushIds, iStatus, callbacker, bKikPC, bKikWeak);
    }

    public void registerPush(String uin, long[] pushIds, BaseActionListener pushCallbacker)
            throws Exception {
        registerPush(uin, pushIds, 11, pushCallbacker, (byte) 0, (byte) 0);
    }

    /**
     * Adds timestamp 0 and delegates; any exception from the registry goes back to the caller.
     */
    public void registerPush(String uin, long[] pushIds, int iStatus, IBaseActionListener pushCallbacker,
                             byte bKikPC, byte bKikWeak) throws Exception {
        registerPush(uin, pushIds, iStatus, pushCallbacker, bKikPC, bKikWeak, 0);
    }

    public void registerPush(String uin, long[] pushIds, int iStatus, IBaseActionListener pushCallbacker,
                             byte bKikPC, byte bKikWeak, long timeStamp) throws Exception {
        PushRegistry.registerPush(uin, pushIds, iStatus, pushCallbacker, bKikPC, bKikWeak, timeStamp);
    }

    /**
     * Calls the registry directly with the default listener and zero kick flags, skipping the
     * overload chain.
     */
    public void registerPushWithTimeStamp(String uin, long[] pushIds, int iStatus, long timeStamp) throws Exception {
    	PushRegistry.registerPush(uin, pushIds, iStatus, callbacker, (byte) 0, (byte) 0, timeStamp);
    }
    
    public void registerPushWithTimeStamp(String uin, long[] pushIds, int iStatus, byte bKikPC, byte bKikWeak, long timeStamp) throws Exception {
    	PushRegistry.registerPush(uin, pushIds, iStatus, callbacker, bKikPC, bKikWeak, timeStamp);
    }
    
    public boolean unRegisterPush(String uin, long[] pushIds) throws Exception {
        // Returns the registry's result unchanged.
        return PushRegistry.unRegisterPush(uin, pushIds);
    }

    public void clearRegisterState(String uin)
    {
        PushRegistry.clearRegisterState(uin);
    }

    public void registerNotifyPush(String uin, long[] notifyIds, String[] pushPros)
            throws Exception {
        // Notify registration always uses the default listener passed to the factory.
        PushRegistry.registerNotifyPush(uin, notifyIds, pushPros, callbacker);
    }

    public boolean unRegisterNotifyPush(String uin, long[] notifyIds) throws Exception {
        return PushRegistry.unRegisterNotifyPush(uin, notifyIds);
    }

    public void clearNotifyState(String uin) {
        PushRegistry.clearNotifyState(uin);
    }

    public void unRegister(Context context) {
        PushRegistry.unRegister(context);
    }

}
