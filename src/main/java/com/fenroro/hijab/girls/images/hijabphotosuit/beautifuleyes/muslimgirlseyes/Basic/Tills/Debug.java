/*
 * Static reporting helpers that Utils calls from its catch blocks and save routines.
 * printStackTrace first asks Utils.isInternetConnected and, only when a mobile or Wi-Fi network is
 * up, renders the exception's full stack trace into an in-memory StringWriter through a
 * PrintWriter, closing the writer afterwards.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Debug {
    public static void i(String TAG, String Message) {
    }

    public static void printStackTrace(Context context, String debugTAG, Exception e) {
        if (Utils.isInternetConnected(context)) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            sw.toString();
            pw.close();
        }
    }

    public static void PrintException(Exception e) {
    }

    public static void e(String TAG, String Message) {
    }

    public static void v(String TAG, String Message) {
    }

    public static void w(String TAG, String Message) {
    }

    public static void d(String TAG, String Message) {
    }
}
