/*
 * Reads the signals table through the db handle and the dbName and dbColumns fields it gets from
 * DbAdapter, which its constructor fills right after super. Both queries turn each cursor row into
 * a SignalsResult through a map from column name to string value, then close the cursor.
 */
package com.landeto.rulesapp.db;

import android.content.Context;
import android.database.Cursor;

import com.landeto.rulesapp.models.SignalsResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignalsDbAdapter extends DbAdapter {
	public SignalsDbAdapter(Context context) {
		super(context);
		// Must run after super(context) and before any query, since both queries read dbName and
		// dbColumns.
		setDbName();
		setDbColumns();
	}

	@Override
	protected void setDbName() {
		dbName = "signals";
	}

	@Override
	protected void setDbColumns() {
		dbColumns = new String[] { "id", "text_heading", "text_desc",
				"catagory_name", "image", "image_link_small" };
	}

	public List<SignalsResult> getList(int catagory) {
		// Rows of one category code, ordered by id; the int is passed in its string form, so 2
		// becomes "2".
		Cursor c = db.query(dbName, dbColumns, "catagory_name=?",
				new String[] { String.valueOf(catagory) }, null, null, "id");
		return getResults(c);
	}

	/**
	 * likePattern is the quoted LIKE pattern, with its escape clause if any, that SearchFragment
	 * builds.
	 */
	public List<SignalsResult> getSearchList(String likePattern) {
		String query = "select * from signals where text_heading LIKE "
				+ likePattern + " group by text_heading";
		return getResults(db.rawQuery(query, null));
	}

	private List<SignalsResult> getResults(Cursor c) {
		List<SignalsResult> result = new ArrayList<SignalsResult>();
		while (c.moveToNext()) {
			result.add(new SignalsResult(getResultParamsFromCursor(c)));
		}
		c.close();
		return result;
	}

	public HashMap<String, String> getResultParamsFromCursor(Cursor c) {
		HashMap<String, String> signalsParams = new HashMap<String, String>();
		for (String columnName : dbColumns) {
			// Each value is read as a string, the numeric id and category too; SignalsResult
			// parses those back to int.
			signalsParams.put(columnName, c.getString(c.getColumnIndex(columnName)));
		}
		return signalsParams;
	}
}
