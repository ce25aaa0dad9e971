package com.lanrilor.sdk.logger;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;


/**
 * Collects entries in a static list of up to 50 and writes them to awlog.txt in the files
 * directory. When timed logging is on, entries at or above timedLogLevel also go to
 * awlog_timed.txt. awlog.txt is trimmed to FILE_SIZE_IN_MB after each write.
 */
@Deprecated
public class AWLogCollection{
    /**
     * All state is static; instance serves as the enclosing object for FileWriteTask and as the
     * flag checked by hasInstance.
     */
    public static AWLogCollection instance;

    /**
     * This is the list that holds the pending/cached log messages. It holds up to 50 entries before they are flushed.
     */
    public static final ArrayList pendingEntries;

    /* the entryBatch variable will contain the list of new log messages that is about to be written to file */
    public static AWLogEntry[] entryBatch = null;

    /* this variable indicates whether a file write operation is in progress at the time. By default, the value is set to false */
    public static boolean fileWriteInProgress = false;

    public static int timedLogLevel = android.util.Log.DEBUG;
    /**
     * A byte count: 1 * 1024 * 1024 = 1,048,576.
     */
    public static final long FILE_SIZE_IN_MB = 1*1024*1024;

    public static OutputStreamWriter logWriter = null;
    public static OutputStreamWriter timedLogWriter = null;
    public static Context appContext;


    static {
        //initialize to the maximum capacity possible
        pendingEntries = new ArrayList(50);
    }

    public AWLogCollection(Context context){
        // Overwrites the static appContext; getInstance constructs only once.
        this.appContext=context.getApplicationContext();
    }

    /**
     * Opens the OutputStreamWriter instances that will be used to write the log messages to the log file
     */
    public static void openLogWriters()
    {
        if(appContext!=null )
        {
            try
            {
                // MODE_APPEND keeps earlier contents, because the writer is reopened for every
                // flush.
                FileOutputStream fos = appContext.openFileOutput("awlog.txt",Context.MODE_APPEND);
                logWriter = new OutputStreamWriter(fos);
                //If timed logging is on, open the timed log file for appending as well
                if(AWLog.isTimedLogging())
                {
                    FileOutputStream timed_fos = appContext.openFileOutput("awlog_timed.txt",Context.MODE_APPEND);
                    timedLogWriter = new OutputStreamWriter(timed_fos);
                }
            }
            catch (FileNotFoundException e){
                Log.e("LanriLorSDK", "Error in creating the Log file!", e);
            }
        }
    }

    /**
     * Creates a separate log file if the Timed Logging feature is turned on
     */
    public static void createTimedWriter(int logLevel)
    {
        if(appContext!=null )
        {
            try
            {
                // The level is stored before the open, so a failed open still changes the filter.
                setLoggerLevel(logLevel);
                // MODE_PRIVATE truncates, so each call starts the timed file empty.
                FileOutputStream timed_fos = appContext.openFileOutput("awlog_timed.txt",Context.MODE_PRIVATE);
                timedLogWriter = new OutputStreamWriter(timed_fos);
            }
            catch (FileNotFoundException e){
                Log.e("LanriLorSDK", "Error in creating the Log file!", e);
            }
        }
    }

    /**
     * Initializes the AWLogCollection object with the input context
     * @param context - The Application context from which we can derive the app's files directory path for the logs file
     */
    public synchronized static AWLogCollection getInstance(Context context){
        if(instance == null)
            instance=new AWLogCollection(context);
        return instance;
    }

    public static boolean hasInstance() {
        return (instance!=null);
    }

    public static void setLoggerLevel(int logLevel)
    {
        timedLogLevel = logLevel;
    }

    /**
     * Keeps only the most recent maxSize bytes of the log file.
     * @param maxSize - Maximum size to truncate the file to!
     */
    public static void truncateFile(long maxSize)
    {
        if(appContext!=null)
        {
            File logFile = new File(new StringBuilder().append(appContext.getFilesDir()).append(File.separator).append("awlog.txt").toString());

            long currSize = logFile.length();

            // Example: currSize 1,200,000 and maxSize 1,048,576 give truncateSize 151,424. The
            // last 1,048,576 bytes are kept.
            long truncateSize = Math.max(currSize-maxSize,0);

            if(truncateSize>0)
            {
                //perform truncate operation on the current logs file
                try{
                    // "rwd" writes content changes synchronously to storage.
                    RandomAccessFile logRAFile = new RandomAccessFile(logFile, "rwd"); // open for writing

                    //create a buffer for rolling the log into the file
                    byte[] rollBuffer = new byte[(int) (10 + maxSize)];

                    // The buffer is 10 bytes longer than maxSize. The whole buffer is written, and
                    // setLength below cuts the file back to maxSize.
                    logRAFile.seek(truncateSize);

                    //read the required size that needs to be retained into the buffer
                    logRAFile.read(rollBuffer, 0, (int) maxSize); // read data

                    //move to the start of the log file
                    logRAFile.seek(0);
                    logRAFile.write(rollBuffer);

                    logRAFile.setLength(maxSize);

                    logRAFile.close();
                }
                catch(FileNotFoundException fnfe){
                    Log.e("LanriLorSDK","Error in finding to log file!",fnfe);
                }
                catch(IOException ioe)
                {
                    Log.e("LanriLorSDK","Error in writing to log file!",ioe);
                }
                catch(IndexOutOfBoundsException ioobe){
                    Log.e("LanriLorSDK","Error in reading the log file for truncating!",ioobe);
                }
            }
        }
    }

    // add any new log entry to the pending entries list.
    // If the list is full, flush it with clearCache() first
    public boolean addLog(AWLogEntry newEntry)
    {
        // 50 matches the initial capacity of pendingEntries.
        if(pendingEntries.size()<50)
        {
            return pendingEntries.add(newEntry);
        }
        else
        {
            // Hands the full list to a background write; the new entry then starts the emptied
            // list. Without an instance, clearCache does nothing and the list grows past 50.
            clearCache();
            return pendingEntries.add(newEntry);
        }

    }

    /* method for flushing the log entries from the pendingEntries list to the local log file */
    public void clearCache() {
        if(AWLogCollection.hasInstance())
        {
            if(!pendingEntries.isEmpty())
            {
                // A typed array is needed so the cast from the raw list succeeds.
                entryBatch=(AWLogEntry[])pendingEntries.toArray(new AWLogEntry[0]);

                // Cleared before the task runs, so new entries collect while the batch is written.
                pendingEntries.clear();

                fileWriteInProgress=true;

                // AsyncTask.execute must be called on the main thread.
                instance.new FileWriteTask().execute(entryBatch);
            }
        }
    }

    // has a file write operation been started?
    public boolean isFileWriteInProgress(){
        return fileWriteInProgress;
    }

    public void writeCachedLogsToFile(){
        // Synchronous counterpart of clearCache, used by getApplicationLogs so the file is
        // complete before it is opened. While a background write is in progress, the entries
        // stay pending.
        if(AWLogCollection.hasInstance())
        {
            if(!pendingEntries.isEmpty() && !fileWriteInProgress)
            {
                AWLogEntry[] entries=(AWLogEntry[])pendingEntries.toArray(new AWLogEntry[0]);

                pendingEntries.clear();

                fileWriteInProgress=true;

                try
                {
                    openLogWriters();

                    for(AWLogEntry entry : entries)
                    {
                        logWriter.write(entry.toString());
                        logWriter.flush();

                        if(AWLog.isTimedLogging())
                        {
                            // Log levels rise from VERBOSE (2) to ASSERT (7). With the DEBUG (3)
                            // default, everything except VERBOSE reaches the timed file.
                            if(timedLogLevel<=entry.getLevel()){
                                timedLogWriter.write(entry.toString());
                                timedLogWriter.flush();
                            }
                        }

                    }

                    logWriter.close();
                    logWriter = null;

                    if(AWLog.isTimedLogging())
                    {
                        timedLogWriter.close();
                        timedLogWriter = null;
                    }

                    // Trimming runs only after the writers are closed.
                    truncateFile(FILE_SIZE_IN_MB);
                }
                catch(IOException ioe)
                {
                    Log.e("LanriLorSDK","writeCachedLogsToFile :Error in writing to log file!",ioe);
                }

                // Also reached after an IOException, because the catch does not rethrow.
                fileWriteInProgress=false;
            }
        }
    }

    // inner class that handles the asynchronous writing of log messages to the log file
    public class FileWriteTask extends AsyncTask
    {
        private FileWriteTask(){}

        @Override
        public final Object doInBackground(Object[] params) {
            // execute received an AWLogEntry[] as its varargs array, so this cast succeeds.
            AWLogEntry[] batch = (AWLogEntry[])params;
            try
            {
                fileWriteInProgress = true;

                openLogWriters();

                //write the batch of log entries to the "awlog.txt" file
                for(AWLogEntry entry : batch)
                {
                    logWriter.write(entry.toString());
                    logWriter.flush();

                    if(AWLog.isTimedLogging())
                    {
                        if(timedLogLevel<=entry.getLevel())
                        {
                            timedLogWriter.write(entry.toString());
                            timedLogWriter.flush();
                        }
                    }

                }

                // A non-null result marks success; onPostExecute logs an error on null.
                return "SUCCESS";

            }catch(IOException ioe){
                Log.e("LanriLorSDK","Error in writing to log file!",ioe);
            }

            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            // Runs on the main thread, so closing and truncating happen there.
            String resultStr = (String)result;
            try
            {
                //close the writers, then drop the oldest logs if the file size exceeds 1 MB
                logWriter.flush();
                logWriter.close();

                if(AWLog.isTimedLogging())
                {
                    timedLogWriter.flush();
                    timedLogWriter.close();
                }

                truncateFile(FILE_SIZE_IN_MB);

            }catch(IOException ioe){
                Log.e("LanriLorSDK","Error in writing to log file!",ioe);
            }

            fileWriteInProgress = false;

            if(resultStr==null)
            {
                Log.e("LanriLorSDK","Error in writing to log file!");
            }
        }
    }

}
