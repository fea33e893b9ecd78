/*
 * Uncaught-exception hook that passes the throwable to StatsAgent and then to the default handler
 * saved when this class loaded, so normal crash handling still runs.
 */
package com.seldalin.store;

import java.lang.Thread.UncaughtExceptionHandler;

final class CrashHandler implements UncaughtExceptionHandler {

	/**
	 * Captured at class load, before this class can be installed as the default handler, so it
	 * never points back to itself.
	 */
	private static UncaughtExceptionHandler defaultHandler=Thread.getDefaultUncaughtExceptionHandler();
	private static CrashHandler instance=null;

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		
		StatsAgent.setUncaughtException(ex);
		if(defaultHandler!=null){
			defaultHandler.uncaughtException(thread, ex);
		}
	}
	
	public static CrashHandler getInstance(){
		if(instance==null){
			instance=new CrashHandler();
		}
		return instance;
	}

	static UncaughtExceptionHandler getDefaultHandler() {
		return defaultHandler;
	}

}
