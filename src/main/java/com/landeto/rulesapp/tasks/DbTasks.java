/*
 * Declares an AsyncTask whose parameters, progress and result are plain Objects.
 */
package com.landeto.rulesapp.tasks;

import android.os.AsyncTask;

public class DbTasks extends AsyncTask<Object, Object , Object>{

	@Override
	protected Object doInBackground(Object... params) {
		return null;
		
		
	}

}
