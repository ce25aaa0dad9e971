package com.lanrilor.sdk.logger;

import android.content.Context;
import android.util.Log;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A TimerTask handler that is used to upload the captured logs after "LogPeriod" number of seconds (ie:@period_seconds)
 * 
 * <p>TimedLogHandler is deprecated, use com.lanrilor.util.Logger instead.
 * @deprecated use com.lanrilor.util.Logger
 * 
 */
@Deprecated
public class TimedLogHandler {
	public static TimedLogHandler instance;
	public static Timer timer;
	public static TimerTask timerTask;
	public static Context appContext;
	public static boolean timerScheduled;
	public static long periodSeconds;
	
	/**
	 * Constructor
	 */
	private TimedLogHandler(){}
	
	/**
	 * 
	 * @param context application context
	 * @param period_seconds period of seconds
	 * @param level log level
	 * @return TimedLogHandler instance
	 */
	public static TimedLogHandler getTimedLogHandler(Context context, int period_seconds, int level){
		// Every call replaces appContext and reschedules the timer.
		appContext = context;
		if(instance==null)
			instance=new TimedLogHandler();
		scheduleTimerTask(appContext,period_seconds,level);
		return instance;
	}
	
	// Creates a timer task for uploading the captured logs after the given number of seconds,
	// and opens the timed log file with the given log level.
	public static void scheduleTimerTask(Context context, int period_seconds, int level)
	{
		appContext=context;
		periodSeconds = period_seconds;
		
		// Ensures the collection exists so that createTimedWriter has an appContext.
		AWLogCollection.getInstance(appContext);
		
		if(timerScheduled)
		{
			if(timer!=null)
			{
				// Cancelling the Timer drops its scheduled task. A new Timer is always created
				// below.
				timer.cancel();
				// When the old task has already run, a writer is opened here and opened again
				// below.
				if(!timerTask.cancel()){
					timerTask=instance.new MyTimerTask();
					AWLogCollection.createTimedWriter(level);
				}
			}
		}
		
		timer = new Timer();
		
		// timer countdown measured in milliseconds
		timerTask=instance.new MyTimerTask();
		
		AWLogCollection.createTimedWriter(level);
		
		// Seconds to milliseconds: 30 gives 30,000 ms. The task runs once and does not repeat.
		timer.schedule(timerTask,periodSeconds*(long)1000);
		timerScheduled=true;
	}

	// inner class that implements the timed log task
	public class MyTimerTask extends TimerTask{
		
		private MyTimerTask(){}
		
		@Override
		public void run(){
			Log.i("LanriLorSDK", "LogPeriod timeout has expired. Uploading the captured logs now");
			try {
				// Runs on the Timer's own thread, not the main thread.
				SDKManager.init(appContext.getApplicationContext()).uploadApplicationLogs();
			} catch (LanriLorSDKException e) {
				Log.e("LanriLorSDK","Error:", e);
			}
		}
	}
}
