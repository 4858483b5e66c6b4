/*
 * Keeps the signed-in user's profile in the private SharedPreferences file named userInfo, through
 * static get/set pairs that share one lazily created preferences handle. Login is judged only by a
 * non-empty user_id value. Every getter first calls isLogin and, when no one is logged in, returns
 * a fallback instead of the stored value: "0" for id, phone, point and password, and "" for the
 * rest. Setters write with commit, and clearUserInfo empties the whole file, which also ends the
 * login.
 */
package w.x.hepler;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

public class UserInfo implements Serializable{
	private static final long serialVersionUID = -8274433724028426046L;
	/**
	 * Shared by every method and created by whichever call arrives first, from that call's
	 * Context; later calls reuse it and use their own Context only to call isLogin.
	 */
	private static SharedPreferences preferrnces;
    public static final String USERINFO = "userInfo";
    public static final String USER_ID = "user_id";
    public static final String PHONE = "phone";
    public static final String PASSWORD = "passWord";
    public static final String NAME = "name";
    public static final String USER_LEVEL = "user_Level";
    public static final String JPUSH_ID="jpush_id";
    public static final String INPUT_DATA="input_data";
    public static final String RED_URL="redUrl";
    public static final String SPECIALTYPE="specialType";
    public static final String POINT="point";
    
    public static final String RED_ACCOUNT="redAccount";

    
    
    public static boolean isLogin(Context context) {//用户是否登录
        if(preferrnces == null)
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        // A missing user_id reads as "" and so counts as logged out; any other stored value, even
        // "0", counts as logged in.
        if("".equals(preferrnces.getString(USER_ID,""))){//未登陆
            return false;
        }else{//已登录
            return true;
        }
    }

    public static void clearUserInfo(Context mContext) {//清空用户信息
		// Only this method checks for a null Context; the others dereference it whenever the
		// handle has not been created yet.
		if (mContext == null) {
			return;
		}
		if (preferrnces == null) {
			preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = preferrnces.edit();
		// Removing every key removes user_id too, so isLogin turns false and each getter returns
		// its fallback afterwards.
		editor.clear();
		// commit writes synchronously on the calling thread; its boolean success result is not
		// checked here.
		editor.commit();
	}
    public static String getUserId(Context mContext) {//获取登录用户ID
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        // When logged out the result is "0", not "", so a caller that tests for an empty id sees a
        // non-empty value instead.
        if(isLogin(mContext)){
            return preferrnces.getString(USER_ID, "");
        }else{
            return "0";
        }
    }
    public static void setUserId(Context mContext, String userId) {//设置登录用户ID
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        // Writing "" makes isLogin false, so this setter alone can end the login while the other
        // keys stay stored.
        preferrnces.edit().putString(USER_ID, userId).commit();
    }
    public static String getPhone(Context mContext) {//获取登录用户手机号
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        // Falls back to "0" when logged out, the same as getUserId.
        if(isLogin(mContext)){
            return preferrnces.getString(PHONE, "");
        }else{
            return "0";
        }
    }
    public static void setPhone(Context mContext, String phone) {//设置登录用户手机号
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        // Setters skip the isLogin check, so values written before setUserId are stored but stay
        // hidden behind the getters' fallbacks until an id exists.
        preferrnces.edit().putString(PHONE, phone).commit();
    }
    public static String getPoint(Context mContext) {//获取登录积分
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        if(isLogin(mContext)){
            return preferrnces.getString(POINT, "");
        }else{
            return "0";
        }
    }
    public static void setPoint(Context mContext, String point) {//设置登录积分
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        preferrnces.edit().putString(POINT, point).commit();
    }
    /**
     * Falls back to "0" when logged out; the value is stored as plain text by setUserPw.
     */
    public static String getUserPw(Context mContext) {//获取登录用户密码
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        if(isLogin(mContext)){
            return preferrnces.getString(PASSWORD, "");
        }else{
            return "0";
        }
    }
    public static void setUserPw(Context mContext, String userPw) {//设置登录用户密码
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        preferrnces.edit().putString(PASSWORD, userPw).commit();
    }

    public static String getName(Context mContext) {
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        // From this getter on, the fallback when logged out is "" rather than "0".
        if(isLogin(mContext)){
            return preferrnces.getString(NAME, "");
        }else{
            return "";
        }
    }
    public static void setName(Context mContext, String name) {
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        preferrnces.edit().putString(NAME, name).commit();
    }

    public static String getJpush_id(Context mContext) {
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        if(isLogin(mContext)){
            return preferrnces.getString(JPUSH_ID, "");
        }else{
            return "";
        }
    }
    public static void setJpush_id(Context mContext, String jpush_id) {
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        preferrnces.edit().putString(JPUSH_ID, jpush_id).commit();
    }
    public static String getUserLevel(Context mContext) {
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        if(isLogin(mContext)){
            return preferrnces.getString(USER_LEVEL, "");
        }else{
            return "";
        }
    }
    public static void setUserLevel(Context mContext, String user_Level) {
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        preferrnces.edit().putString(USER_LEVEL, user_Level).commit();
    }
    public static String getInputData(Context mContext) {
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        if(isLogin(mContext)){
            return preferrnces.getString(INPUT_DATA, "");
        }else{
            return "";
        }
    }
    public static void setInputData(Context mContext, String input_data) {
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        preferrnces.edit().putString(INPUT_DATA, input_data).commit();
    }

    public static String getRedUrl(Context mContext) {
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        if(isLogin(mContext)){
            return preferrnces.getString(RED_URL, "");
        }else{
            return "";
        }
    }
    public static void setRedUrl(Context mContext, String red_url) {
        if (preferrnces == null)
            preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        preferrnces.edit().putString(RED_URL, red_url).commit();
    }

	public static String getSpecialType(Context mContext) {
		if (preferrnces == null)
			preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
		if(isLogin(mContext)){
			return preferrnces.getString(SPECIALTYPE, "");
		}else{
			return "";
		}
	}
	public static void setSpecialType(Context mContext, String SpecialType) {
		if (preferrnces == null)
			preferrnces = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
		preferrnces.edit().putString(SPECIALTYPE, SpecialType).commit();
	}
}
