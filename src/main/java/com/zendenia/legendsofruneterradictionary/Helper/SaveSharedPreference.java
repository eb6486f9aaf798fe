/*
 * Stores the signed-in user's id, name and profile image, a messaging token and a view counter in
 * the app's default SharedPreferences, and reads them back with empty-string or zero defaults.
 * Setters open an editor, put values and commit synchronously, while clearUser removes the user
 * keys and token but keeps the view count. Login state comes from the stored name, so setUser must
 * run before isLogin reports true.
 */
package com.zendenia.legendsofruneterradictionary.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zendenia.legendsofruneterradictionary.Data.Users;

public class SaveSharedPreference {

    /**
     * Keys shared by every getter and setter; renaming one leaves values saved under the old key
     * unreachable.
     */
    static final String PREF_USER_ID="user_id";
    static final String PREF_NAME="name";
    static final String PREF_PROFILE_IMG="img";
    static final String PREF_FCM_TOKEN="fcm_token";
    static final String PREF_VIEW_COUNT="view_count";

    static SharedPreferences getSharedPreferences(Context ctx){
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    // Stores the given count incremented by one
    public static void setViewCount(Context ctx, int viewCount){
        SharedPreferences.Editor editor=getSharedPreferences(ctx).edit();
        // Callers pass the current getViewCount() result to advance the counter, so a stored 0
        // becomes 1, then 2.
        editor.putInt(PREF_VIEW_COUNT,viewCount+1);
        // commit writes to disk before returning; its success flag is ignored here.
        editor.commit();
    }

    public static int getViewCount(Context ctx){
        return getSharedPreferences(ctx).getInt(PREF_VIEW_COUNT,0);
    }

    /**
     * user must be non-null since its getters are called directly.
     */
    public static void setUser(Context ctx, Users user){
        SharedPreferences.Editor editor=getSharedPreferences(ctx).edit();
        editor.putString(PREF_USER_ID,user.getId());
        editor.putString(PREF_NAME,user.getName());
        editor.putString(PREF_PROFILE_IMG,user.getImg());
        editor.commit();
    }

    public static void setFcmToken(Context ctx, String token){
        SharedPreferences.Editor editor=getSharedPreferences(ctx).edit();
        editor.putString(PREF_FCM_TOKEN,token);
        editor.commit();
    }

    public static String getUserId(Context ctx){
        return getSharedPreferences(ctx).getString(PREF_USER_ID,"");
    }

    public static String getUserName(Context ctx){
        return getSharedPreferences(ctx).getString(PREF_NAME,"");
    }

    public static String getImg(Context ctx){
        return getSharedPreferences(ctx).getString(PREF_PROFILE_IMG,"");
    }

    public static String getFcmToken(Context ctx){
        return getSharedPreferences(ctx).getString(PREF_FCM_TOKEN,"");
    }

    /**
     * Never returns null; with nothing stored, all three fields are empty strings.
     */
    public static Users getUser(Context ctx){
        String userId=getSharedPreferences(ctx).getString(PREF_USER_ID,"");
        String name=getSharedPreferences(ctx).getString(PREF_NAME,"");
        String img=getSharedPreferences(ctx).getString(PREF_PROFILE_IMG,"");
        Users user=new Users();
        user.setId(userId);
        user.setName(name);
        user.setImg(img);

        return user;
    }

    // Logged in when a user name is stored
    public static Boolean isLogin(Context ctx){
        // A stored empty name also counts as logged out.
        if(getUserName(ctx).length()==0){
            return false;
        }else{
            return true;
        }
    }

    public static void clearUser(Context ctx){
        SharedPreferences.Editor editor=getSharedPreferences(ctx).edit();
        // apply updates memory at once and writes to disk in the background.
        editor.remove(PREF_USER_ID).
                remove(PREF_NAME).
                remove(PREF_PROFILE_IMG).
                remove(PREF_FCM_TOKEN).
                apply();
    }

}
