/*
 * Offers static d, e, i, v and w methods in the android.util.Log style, but each body discards its
 * arguments, so nothing is printed. v(Object) only forwards the class's simple name to v(String).
 */
package com.obtador.readbyqxmd.util;

public class Log {

    public static String getLogTagForClass(Class clazz) {
        return clazz.getCanonicalName();
    }

    public static void d(String tag, String message){
    }

    public static void d(Object object, String message) {
    }

    public static void e(String tag, String message){
    }

    public static void i(String tag, String message){
    }

    public static void v(String tag, String message){
    }

    public static void v(Object object, String message) {
        v(object.getClass().getSimpleName(), message);
    }

    public static void w(String tag, String message){
    }
}
