/*
 * Application subclass whose onCreate calls setTestMode(false), stores itself as the static
 * instance and context, and sets the event controller as the event dispatcher's listener. It also
 * answers the base class's queries for the app id, a callback helper and the sub-services to
 * start. A pending toast text and a Handler belong to each instance and are reached through static
 * accessors that take the instance as an argument.
 */
package com.tencent.mpay;

import android.content.Context;
import android.os.Handler;

import com.tencent.mpay.event.EventController;
import com.tencent.mpay.event.EventDispatcher;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.HelperCallbacker;

import java.util.ArrayList;

import unnamed.AppToastHandler;
import unnamed.SignErrorCallback;

/**
 * 类似MyApplication，可设置Application的一些参数
 * 
 */
public class BaseApplicationImpl extends BaseApplication
{
	public static Context appContext;
	private static BaseApplicationImpl instance;
	private static int appid = 537032425;
	
	private String pendingToastText = "";
	
	private Handler handler = new AppToastHandler(this);

	private EventDispatcher eventDispatcher;
	private EventController eventController;

	@Override
	public void onCreate()
	{
		super.onCreate();
		setTestMode(false);
		// This is the only place instance is set, so getInstance returns null until onCreate has
		// run.
		this.instance = (BaseApplicationImpl)getApplicationContext();
		
		// 创建事件分发类，并设置监听
		eventDispatcher = EventDispatcher.getInstance(null);
		eventController = EventController.getInstance();
		eventDispatcher.setListener(eventController);

		appContext = getApplicationContext();
	}
	
	public static BaseApplicationImpl getInstance()
	{
		return instance;
	}

	/**
	 * 返回应用的appid
	 * 
	 * @return
	 */
	@Override
	public int getAppid()
	{
		return appid;
	}

	/**
	 * 返回处理回调的 HelperCallbacker
	 * 
	 * @return
	 */
	@Override
	public HelperCallbacker getHelpCallbacker()
	{
		// Builds a new SignErrorCallback on every call rather than reusing one.
		return new SignErrorCallback(this);
	}

	/**
	 * 返回程序启动时需要初始化的子业务
	 */
	@Override
	public ArrayList needInitSubServie()
	{
		ArrayList list = new ArrayList();
		list.add("qphone.sub.demo");
		return list;
	}
	
	public static Handler getHandler(BaseApplicationImpl applicationImpl)
	{
		return applicationImpl.handler;
	}
	
	/**
	 * 设置pendingTag的值并返回
	 * @param applicationImpl
	 * @param tag
	 * @return
	 */
	public static String setPendingToastText(BaseApplicationImpl applicationImpl, String tag)
	{
		applicationImpl.pendingToastText = tag;
		// Returns the value just stored, so a caller can assign it and use it in one expression.
		return applicationImpl.pendingToastText;
	}
	
	public static String getPendingToastText(BaseApplicationImpl applicationImpl)
	{
		return applicationImpl.pendingToastText;
	}
}
