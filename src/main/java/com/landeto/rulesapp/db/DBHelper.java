/*
 * Opens rules.db at version 1, with empty onCreate and onUpgrade, so the tables come only from
 * createDataBase. That method does nothing when a database file already exists; otherwise it reads
 * the asset script and runs each non-blank line in one transaction, which commits only if every
 * statement succeeds.
 */
package com.landeto.rulesapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;

/**
 * Opens the app's database, which createDataBase builds from the SQL script in assets (one
 * statement a line) the first time.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "rules.db";
	private static final String DB_SCRIPT = "rules.sql";
	private final Context context;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	public void createDataBase() throws IOException {
		if (context.getDatabasePath(DB_NAME).exists())
			return;
		BufferedReader script = new BufferedReader(new InputStreamReader(
				context.getAssets().open(DB_SCRIPT), "UTF-8"));
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			String line;
			while ((line = script.readLine()) != null) {
				// Blank lines are skipped; each other line must hold one whole statement, since
				// execSQL takes them one at a time.
				if (line.trim().length() > 0)
					db.execSQL(line);
			}
			db.setTransactionSuccessful();
		} finally {
			// Ending the transaction without setTransactionSuccessful rolls back every statement
			// run so far; the script is closed either way.
			db.endTransaction();
			script.close();
		}
	}

	public void openDataBase() throws SQLException {
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
