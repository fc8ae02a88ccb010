package cn.obnovik.sdk;

import android.app.Activity;

/**
 * Static entry points that start one asynchronous GET per call. The result is delivered through
 * MGHttpHelperResponseHandler on the UI thread.
 */
public class MGHttpHelper
{
    /**
     * Same as getV2 without a debug flag; debug logging stays off.
     */
    public static void get(String reqUrl,Activity activity,MGHttpHelperResponseHandler cb) 
    {
    	getV2(reqUrl,false,activity,cb);
    }
    
    public static void getV2(String reqUrl,Activity activity,MGHttpHelperResponseHandler cb) 
    {
    	getV2(reqUrl,false,activity,cb);
    }
    
    /**
     * Builds a new task on every call because an AsyncTask instance can run only once. As with any
     * AsyncTask, call this from the UI thread.
     */
    public static void getV2(String reqUrl,boolean isDebug,Activity activity,MGHttpHelperResponseHandler cb) 
    {
        MGHttpHelper$GetHttp getHttp=new MGHttpHelper$GetHttp(cb,isDebug,activity);
        getHttp.execute(reqUrl);
    }

}
