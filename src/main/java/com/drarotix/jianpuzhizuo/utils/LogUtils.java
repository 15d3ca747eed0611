/*
 * Logger that each instance can switch on or off, tagging each message with the caller's source
 * file name and prefixing it with the caller's method and line. Each level method returns at once
 * when debug is false. Otherwise it captures the stack and stores the caller details in static
 * fields, then builds the text from them, so the capture must come before createLog.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.util.Log;

public class LogUtils {
    private boolean debug = false;
    /**
     * Static, so every instance shares these; they hold only the values from the most recent
     * capture.
     */
    private static String className;
    private static String methodName;
    private static int lineNumber;

    public LogUtils(boolean debug){
        this.debug = debug;
    }
    private static String createLog( String log ) {

        StringBuffer buffer = new StringBuffer();
        buffer.append(methodName);
        // Yields for example onClick(MainActivity.java:42)saved, with no space before the message.
        buffer.append("(").append(className).append(":").append(lineNumber).append(")");
        buffer.append(log);

        return buffer.toString();
    }

    private static void getMethodNames( StackTraceElement[] sElements ) {
        // Index 0 of a Throwable's stack is the level method that created it, so index 1 is the
        // code that called that method.
        className = sElements[1].getFileName();
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    public  void e( String message ) {
        if (!debug) return;

        getMethodNames( new Throwable().getStackTrace() );
        Log.e( className, createLog( message ) );
    }
    public void i(String message){
        if (!debug) return;

        getMethodNames( new Throwable().getStackTrace() );
        Log.i( className, createLog( message ) );
    }
    public void d(String message){
        if (!debug) return;

        getMethodNames( new Throwable().getStackTrace() );
        Log.d( className, createLog( message ) );
    }

    public  void v(String message){
        if (!debug) return;

        getMethodNames( new Throwable().getStackTrace() );
        Log.v( className, createLog( message ) );
    }

    public  void w(String message){
        if (!debug) return;

        getMethodNames( new Throwable().getStackTrace() );
        Log.w( className, createLog( message ) );
    }
    public  void wtf(String message){
        if (!debug) return;

        getMethodNames( new Throwable().getStackTrace() );
        Log.wtf( className, createLog( message ) );
    }


}
