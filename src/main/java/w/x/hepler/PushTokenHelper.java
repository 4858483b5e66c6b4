/*
 * Stores and reads the push token and its user id in the private SharedPreferences file named by
 * TOKENINFO. Each getter returns an empty string when nothing has been saved.
 */
package w.x.hepler;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

public class PushTokenHelper implements Serializable{
	private static final long serialVersionUID = -2772550038338609213L;
	public static final String TOKEN = "token";
	public static final String TOKENINFO = "tokenInfo";
	public static final String TOKEN_USER_ID = "token_user_id";
	/**
	 * SharedPreferences
	 */
	private static SharedPreferences preferrnces;
	
	public static String getToken(Context context) {
		if (preferrnces == null) {
			preferrnces = context.getSharedPreferences(TOKENINFO,
					Activity.MODE_PRIVATE);
		}
		return preferrnces.getString(TOKEN, "");
	}

	public static void setToken(Context context, String cid) {
		if (preferrnces == null) {
			preferrnces = context.getSharedPreferences(TOKENINFO, Activity.MODE_PRIVATE);
		}
		// commit writes synchronously, blocking the calling thread until the value is on disk.
		preferrnces.edit().putString(TOKEN, cid).commit();
	}

	public static String getTokenId(Context context) {
		if (preferrnces == null) {
			preferrnces = context.getSharedPreferences(TOKENINFO, Activity.MODE_PRIVATE);
		}
		return preferrnces.getString(TOKEN_USER_ID, "");
	}
	
	public static void setTokenId(Context context, String user_id) {
		if (preferrnces == null) {
			preferrnces = context.getSharedPreferences(TOKENINFO, Activity.MODE_PRIVATE);
		}
		preferrnces.edit().putString(TOKEN_USER_ID, user_id).commit();
	}

}
