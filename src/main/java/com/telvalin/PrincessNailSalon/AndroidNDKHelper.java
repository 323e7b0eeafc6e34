/*
 * Passes JSON messages between native code and a Java receiver object. RecieveCppMessage parses
 * {"method", "params"}, finds a matching public method on the receiver by reflection, and queues
 * the call to the main thread. SendMessageWithParameters wraps a name and params and hands the
 * JSON to the native side. SetNDKReciever must run before any incoming message, because the
 * receiver and handler start null.
 */
package com.telvalin.PrincessNailSalon;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNDKHelper {

	private static Object reciever;
	private static Handler handler;

	private static native void nativeSendMessage(String json);

	public static void SetNDKReciever(Object callReciever) {
		reciever = callReciever;
		// The handler is bound to the main looper, so reflected calls run on the UI thread
		// whatever thread delivered the JSON.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				NDKMessage message = (NDKMessage) msg.obj;
				try {
					message.methodToCall.invoke(reciever, message.methodParams);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}

	/* Called by the game's C++ with {"method": name, "params": {...}} */
	public static void RecieveCppMessage(String json) {
		try {
			JSONObject call = new JSONObject(json);
			NDKMessage message = new NDKMessage();
			// getMethod finds only public methods with exactly one JSONObject parameter. An
			// unknown name throws, and the catch below logs it and queues nothing.
			message.methodToCall = reciever.getClass().getMethod(
					call.getString("method"), JSONObject.class);
			// If "params" is absent or is not an object, this is null and the method receives
			// null.
			message.methodParams = call.optJSONObject("params");
			handler.sendMessage(handler.obtainMessage(0, message));
		} catch (Exception e) {
			Log.w("AndroidNDKHelper", "No call for " + json, e);
		}
	}

	public static void SendMessageWithParameters(String methodName, JSONObject params) {
		JSONObject call = new JSONObject();
		try {
			call.put("method", methodName);
			// Putting a null params removes the key, so the output is like
			// {"method":"backButtonCall"}.
			call.put("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		nativeSendMessage(call.toString());
	}
}
