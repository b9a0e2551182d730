package com.talbeto.detectivewho;

import android.os.AsyncTask;
import android.widget.ProgressBar;

/**
 * This step waits two seconds off the UI thread and then notifies the listener.
 */
public class DataBaseTask extends AsyncTask<String,Integer,Integer> {
    private final ProgressBar progressBar;
    private final LoadingTaskFinishedListener finishedListener;

    public DataBaseTask(ProgressBar progressBar, LoadingTaskFinishedListener finishedListener) {
        this.progressBar = progressBar;
        this.finishedListener = finishedListener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            String string = e.getMessage();
        }
        // The result is always 0 and onPostExecute ignores it. An interruption only ends the wait
        // early.
        return 0;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // update the UI: the progress bar shows the current progress
        progressBar.setProgress(values[0]);
    }
    @Override
    protected void onPostExecute(Integer integer) {
        // onPostExecute runs on the UI thread, so the listener may update views directly.
        super.onPostExecute(integer);
        // events occured after the task is finished
        finishedListener.onTaskFinished();  // inform the activity that the task is finished
    }

    /**
     * Interface to communicate with main activity
     */
    public interface LoadingTaskFinishedListener {
        void onTaskFinished();
    }
}
