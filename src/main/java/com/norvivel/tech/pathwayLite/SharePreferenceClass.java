package com.norvivel.tech.pathwayLite;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceClass {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context mContent;
    int   MODE_PRIVATE=Context.MODE_PRIVATE;
    public SharePreferenceClass(Context mContent) {
        this.mContent = mContent;
        // The editor and prefs open the same "MY_PREFS_NAME" file, so the getters see what the
        // setters stored.
        editor =mContent.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
        prefs=mContent.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
    }

    public  void setIv(String type){
        editor.putString("iv",type);

        // apply() updates memory at once and writes to disk in the background.
        editor.apply();
    }
    public String getIv(){
        return    prefs.getString("iv","");
    }

    public  void setText(String type){
        editor.putString("text",type);

        editor.apply();
    }
    public String getText(){
        return    prefs.getString("text","");
    }


}
