/*
 * Runs an HTTP GET off the UI thread and hands the reply, parsed as JSON, to a
 * MGHttpHelperResponseHandler on the UI thread. The static methods only build a GetHttp task and
 * execute it with the URL. doInBackground returns the body text, or null on any exception, and
 * onPostExecute turns that into callbacks. The handler gets onFinish first, then onSuccess,
 * onFailed or a reconnect prompt whose retry starts a fresh task for the same URL.
 */
package cn.obnovik.sdk;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MGHttpHelper
{
    /**
     * Same as getV2 with debug logging off, as is the three-argument getV2.
     */
    public static void get(String reqUrl,Activity activity,MGHttpHelperResponseHandler cb) 
    {
    	getV2(reqUrl,false,activity,cb);
    }
    
    public static void getV2(String reqUrl,Activity activity,MGHttpHelperResponseHandler cb) 
    {
    	getV2(reqUrl,false,activity,cb);
    }
    
    public static void getV2(String reqUrl,boolean isDebug,Activity activity,MGHttpHelperResponseHandler cb) 
    {
        // A new task per call, since an AsyncTask instance can be executed only once.
        new GetHttp(cb,isDebug,activity).execute(reqUrl);
    }

    static class GetHttp extends AsyncTask<String,Integer,String>
    {
    	private Activity activity;
    	private boolean isDebug=false;
    	private MGHttpHelperResponseHandler cb;
    	/**
    	 * Set in doInBackground and read by the retry in onPostExecute, so it holds this task's
    	 * URL.
    	 */
    	private String url;
	
    	public GetHttp(MGHttpHelperResponseHandler cb, boolean isDebug,Activity activity) 
    	{
    		this.activity=activity;
    		this.isDebug=isDebug;
    		this.cb=cb;
    	}

    	@Override
    	protected String doInBackground(String... param)
    	{
    		if(isDebug)
    		{
    			Log.d("mobohttphelper","doInBackground start!");
    		}
    		// Limits in milliseconds: 1000 to get a connection from the manager, 2000 to connect,
    		// 4000 of silence while reading.
    		HttpParams params = new BasicHttpParams();
    		ConnManagerParams.setTimeout(params, 1000);
            HttpConnectionParams.setConnectionTimeout(params, 2000);
            HttpConnectionParams.setSoTimeout(params, 4000);
        
    		url=param[0];
    		if(isDebug)
    		{
    			Log.d("mobohttphelper","url => "+url);
    		}
    		HttpGet request = new HttpGet(url);
    		// A new client per request, shut down in finally, so no connection outlives the call.
    		HttpClient client=new DefaultHttpClient(params);
    		String r=null;
    		try
    		{
    			HttpResponse response=client.execute(request);
    			// A reply with a body becomes text whatever its HTTP status; only a thrown
    			// exception, such as a timeout, leads to null.
    			r = EntityUtils.toString(response.getEntity());
    			if(isDebug)
    			{
    				Log.d("mobohttphelper","doInBackground done! return => "+r);
    			}
    			return r;
    		}
    		catch(Exception e)
    		{
    			 Log.d("mobohttphelper", "MGHttpHelper.getV2 => "+e.getMessage()+"\n"+e.toString());
    			 if(isDebug)
    			 {
    				 Log.d("mobohttphelper","doInBackground done! but return null");
    			 }
    			 // onPostExecute reads null as no reply and answers with the reconnect prompt.
    			 return null;
    		}
    		finally
    		{
    			client.getConnectionManager().shutdown();
    		}
    	}
	
    	protected void onPostExecute(String result)
    	{
    		if(isDebug)
    		{
    			Log.d("mobohttphelper","onPostExecute start!");
    		}
    		if(isDebug)
    		{
    			Log.d("mobohttphelper","cb => "+cb);
    		}
    		if(cb!=null)
    		{
    			if(isDebug)
    			{
    				Log.d("mobohttphelper","cb call cb.onFinish();");
    			}
    			// onFinish comes before every other callback, so it fires again for each retry
    			// task.
    			cb.onFinish();
    		}
		
    		// With no reply the user is asked to retry the same request or to give up.
    		if(result==null)
    		{
    			if(cb!=null)
    			{
    				// Copied to locals because cb and activity are cleared below, before the user
    				// answers the prompt.
    				final MGHttpHelperResponseHandler handler=cb;
    				final Activity retryActivity=activity;
    				AskReconnect.run(activity, new AskReconnect.Callback() {
    					public void onReconnect() {
    						new GetHttp(handler,isDebug,retryActivity).execute(url);
    					}
    					public void onCancel() {
    						handler.onGiveupReconnect();
    					}
    				});
    			}
    		}
    		else
    		{
    			JSONObject json;
    			try
    			{
    				json = new JSONObject(result);
    				// A reply whose success is false is a refusal, with its message for the user.
    				if(cb!=null && json.optBoolean("success",true))
    				{
    					cb.onSuccess(json);
    				}
    				else if(cb!=null)
    				{
    					cb.onFailed(json);
    				}
    			}
    			catch (JSONException e)
    			{
    				// A body that is not JSON, such as an error page, is a failure with no message.
    				if(cb!=null)
    				{
    					cb.onFailed(new JSONObject());
    				}
    			}
			
    		}
		
    		// A finished task keeps no Activity or handler alive; the retry closure holds its own
    		// copies.
    		activity=null;
    		cb=null;
    		if(isDebug)
    		{
    			Log.d("mobohttphelper","onPostExecute done!!!");
    		}
    		super.onPostExecute(result);
    	}
	
    	protected void onPreExecute() 
    	{
    		if(isDebug)
    		{
    			Log.d("mobohttphelper","onPreExecute() start");
    		}
            super.onPreExecute();
            if(isDebug)
    		{
            	Log.d("mobohttphelper","onPreExecute() done!");
    		}
    	}
    }
}
