/*
 * Holds a reflected method together with the JSON parameters meant for it.
 */
package com.telvalin.PrincessNailSalon;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class NDKMessage {
    public JSONObject methodParams;
    public Method methodToCall;
}
