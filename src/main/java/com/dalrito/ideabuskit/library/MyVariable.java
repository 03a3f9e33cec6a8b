/*
 * Process-wide static state for launch handling. setClearInit re-arms first-open handling and
 * forgets the caller package.
 */
package com.dalrito.ideabuskit.library;

public class MyVariable {
    public static String language="";
    public static String fromAppName= "";
    public static boolean IsFirstOpen=true;
    public static NOW_STATE nowState;

    public static enum NOW_STATE{
        login,select_user,logout,
    }

    public static void setClearInit(){
        IsFirstOpen=true;
        fromAppName="";
    }
}
