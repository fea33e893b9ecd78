/*
 * Logs a framed debug entry under tag TCAgent: a timestamp, each argument on its own line, then an
 * end marker.
 */
package com.seldalin.store;

import android.util.Log;

import java.util.Date;

public final class DebugLog {
	
	static StringBuffer buffer=new StringBuffer();

	static void log(String... log) {

		// delete clamps its end to the current length, so passing capacity empties the shared
		// buffer.
		buffer.delete(0,buffer.capacity());
		buffer.append("+++++++++++++++++++++++ "+new Date());
		for(String str:log){
			buffer.append("\r\n");
			buffer.append(str);
		}
		buffer.append("\r\n---------------------- end");
		Log.d("TCAgent",buffer.toString());
	}
}
