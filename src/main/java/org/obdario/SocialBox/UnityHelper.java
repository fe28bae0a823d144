/*
 * Sends events to a Unity game object by turning a parameter map into a JSON string and passing it
 * as the argument of UnitySendMessage, aimed at a renameable target object.
 */
package org.obdario.SocialBox;

import com.unity3d.player.UnityPlayer;

import java.util.Map;

import org.json.JSONObject;

public class UnityHelper {
    private static String sCallbackObject = "__SocialBoxListener";

    public static void SetCallbackObjectName(String objectName) {
        sCallbackObject = objectName;
    }

    public static void SendMessage(String method, Map<String, Object> params) {
        JSONObject jsObject = new JSONObject(params);
        String jsonStr = jsObject.toString();
        UnityPlayer.UnitySendMessage(sCallbackObject, method, jsonStr);
    }
}
