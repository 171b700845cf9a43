/*
 * Lets the back key on the logout progress dialog cancel a logout that is still running.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;

class LogoutCancelListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Goes through the activity's logoutTask field, not the task stored here, and cancels
            // it only while it reports RUNNING.
            if (task.activity.logoutTask != null && task.activity.logoutTask.getStatus() == AsyncTask.Status.RUNNING) {
                task.activity.logoutTask.cancel(true);
            }
        }

        // Returning false leaves the key unconsumed, so the cancelable dialog still handles back
        // itself.
        return false;
    }

	LogoutCancelListener(LogoutTask logoutTask) {
		task=logoutTask;
	}
	final LogoutTask task;
}
