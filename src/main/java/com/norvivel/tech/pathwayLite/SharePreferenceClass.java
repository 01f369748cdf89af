/*
 * Keeps two strings under the keys iv and text in the private preferences file MY_PREFS_NAME,
 * saving them with apply and returning an empty string when a key was never set.
 */
package com.norvivel.tech.pathwayLite;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceClass {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context mContext;
    int   MODE_PRIVATE=Context.MODE_PRIVATE;
    public SharePreferenceClass(Context mContext) {
        this.mContext = mContext;
        // The editor and the reader share one file, so a value applied here can be read back at
        // once.
        editor =mContext.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
        prefs=mContext.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
    }

    public  void setIv(String iv){
        editor.putString("iv",iv);

        editor.apply();
    }
    public String getIv(){
        return    prefs.getString("iv","");
    }

    public  void setText(String text){
        editor.putString("text",text);

        editor.apply();
    }
    public String getText(){
        return    prefs.getString("text","");
    }


}
