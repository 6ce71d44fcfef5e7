/*
 * Base class for the table adapters. The SQLiteDatabase handle and its helper are static, so all
 * adapter instances share one connection, opened by the first constructor that finds it closed.
 * Subclasses set dbName and dbColumns, which the generic create, update, delete, fetch and count
 * methods use as their target table; the raw-query methods name their tables directly instead. The
 * transaction helpers let callers group several of these calls on the shared handle.
 */
package com.landeto.rulesapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

abstract public class DbAdapter {
	// Attributes
	protected Context context;
	/**
	 * Shared by all subclasses; close() goes through this helper, so closing affects every adapter
	 * at once.
	 */
	protected static DBHelper dbHelper;
	protected static SQLiteDatabase db;
	protected String dbName;
	protected String[] dbColumns;

	// *** Utility methods ***

	public DbAdapter(Context context) {
		this.context = context;
		if (unopened()) {
			open(context);
		}
	};

	/**
	 * On SQLiteException the error is only logged and db keeps its previous value, so unopened()
	 * can still report true afterwards.
	 */
	public final static void open(Context context) throws SQLException {
		try {
			dbHelper = new DBHelper(context);
			db = dbHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			Log.w("U", "DbAdapter::getWritableDatabase error: "
					+ e.getMessage());
		}
	}

	/**
	 * True when no handle exists yet or the shared one has been closed.
	 */
	public final static Boolean unopened() {
		return !((db != null) && db.isOpen());
	}

	public final static void close() {
		if (!unopened())
			dbHelper.close();
	}

	// *** Abstract methods ***
	// overriding these two methods one time and not making a
	// whole new *DbAdapter.java for each table in the application...
	abstract protected void setDbName();

	abstract protected void setDbColumns();

	// *** Inheritable Basic methods ***

	public long create(ContentValues initialValues) {
		return db.insert(dbName, null, initialValues);
	}

	public boolean update(int rowId, ContentValues updateValues) {
		// The id is concatenated into the clause, e.g. rowId 5 gives id=5; the result is true when
		// at least one row changed.
		return db.update(dbName, updateValues, "id=" + rowId, null) > 0;
	}

	/**
	 * Returns true only if at least one row matched the clause.
	 */
	final public boolean delete(String where) {
		return db.delete(dbName, where, null) > 0;
	}

	final public void delete() {
		db.delete(dbName, null, null);
	}

	/**
	 * Reopens the shared handle when needed before querying; create, update, delete and fetch use
	 * db as it is.
	 */
	public Cursor fetchAll(String where, String orderBy) {
		if (unopened())
			open(context);
		return db.query(dbName, dbColumns, where, null, null, null, orderBy);
	}

	public Cursor fetchRawQueryForFavourite() {
		if (unopened())
			open(context);

		// Left joins favourite to category and rules, then keeps rows with R.is_favourite=1, which
		// also drops favourites without a matching rule because their R columns are null.
		String querystring = "SELECT C.id as id_category,C.name as category,R.id as id_rules,R.name as rule"
				+ " FROM ((favourite as F LEFT JOIN category as C on (C.id=F.id_category))"
				+ "LEFT JOIN rules as R on (R.id=F.id_rules)) "
				+ "WHERE R.is_favourite=1";
		return db.rawQuery(querystring, null);

	}

	public Cursor fetchRawQueryForCategoryExpandableList() {
		if (unopened())
			open(context);

		// Rules without a matching category still appear with null category columns; ordering by
		// C.id keeps each category's rows together.
		String querystring = "SELECT C.id as category_id, C.name as group_name,R.name as child_name FROM (rules as R LEFT JOIN category as C on (C.id=R.id_category))ORDER BY C.id ASC";
		return db.rawQuery(querystring, null);

	}

	public Cursor fetchRawQueryForIsFavourite(int row_id) {
		if (unopened())
			open(context);

		String querystring = "SELECT is_favourite FROM rules WHERE id="
				+ row_id;
		return db.rawQuery(querystring, null);

	}

	public Cursor fetchFavouriteListDetailsQuery(int id_rules) {
		if (unopened())
			open(context);

		String querystring = "SELECT id,path from rules where id=" + id_rules;
		return db.rawQuery(querystring, null);

	}

	public Cursor fetchCategoryListDetailsQuery(int id_category,
			String childName) {
		if (unopened())
			open(context);

		// childName is bound through the ? placeholder, while id_category is concatenated into the
		// text.
		String querystring = "SELECT id,path from rules where id_category="
				+ id_category + " AND name=?";
		return db.rawQuery(querystring,
				new String[] { String.valueOf(childName) });

	}

	/**
	 * A distinct query whose cursor is moved to its first row, so callers can read columns
	 * directly when a row exists.
	 */
	public Cursor fetch(long rowId) throws SQLException {
		Cursor mCursor = db.query(true, dbName, dbColumns, "id=" + rowId,
				null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	// Number of rows in this table
	public final int getCount() {
		// count(*) yields one row; the zero fallback covers a cursor that has no first row.
		Cursor c = db.rawQuery("SELECT count(*) AS our_count FROM " + dbName,
				null);
		int cnt;
		if (c.moveToFirst())
			cnt = c.getInt(0);
		else
			cnt = 0;
		c.close();
		return cnt;
	}

	public final void beginTransaction() {
		db.beginTransaction();
	}

	public final void endTransaction() {
		db.endTransaction();
	}

	public final void succeedTransaction() {
		db.setTransactionSuccessful();
	}
}
