/*
 * Handles the favourite table: inserting, updating and clearing rows, plus reading joined
 * favourite listings and rule detail rows through DbAdapter's raw queries. Cursor rows are copied
 * into string maps or lists, and each cursor is closed before its method returns. The constructor
 * sets the table name and columns after the shared connection is opened.
 */
package com.landeto.rulesapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.landeto.rulesapp.models.FavouriteDBModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavouriteDbAdapter extends DbAdapter {
	public FavouriteDbAdapter(Context context) {
		super(context);
		setDbName();
		setDbColumns();
	}

	@Override
	protected void setDbName() {
		dbName = "favourite";
	}

	@Override
	protected void setDbColumns() {
		dbColumns = new String[] { "id", "id_catagory", "id_rules" };
	}

	/**
	 * Writes the category id under id_catagory and the rule id under id_rules; id is not set.
	 */
	ContentValues createContentValues(FavouriteDBModel favourite) {
		ContentValues values = new ContentValues();
		values.put("id_catagory", favourite.getId_category());
		values.put("id_rules", favourite.getId_rules());

		return values;
	}

	public long create(FavouriteDBModel favourite) {
		ContentValues initialValues = createContentValues(favourite);
		return super.create(initialValues);
	}

	/**
	 * Clears the whole table inside a transaction; if delete throws, endTransaction runs without
	 * the success mark and the delete is rolled back.
	 */
	public void deleteAllAssociated() {
		try {
			db.beginTransaction();
			delete();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void deleteAssociated(String imageLinkLarge) {
		try {
			db.beginTransaction();
			delete("image_link_large=" + imageLinkLarge);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Each row of the joined favourite query becomes one model built from id_category, id_rules,
	 * category and rule.
	 */
	public List<FavouriteDBModel> getFavouriteList() {
		Cursor c = fetchRawQueryForFavourite();
		List<FavouriteDBModel> result = new ArrayList<FavouriteDBModel>();
		while (c.moveToNext()) {
			HashMap<String, String> favouriteParams = getResultParamsFromCursorForFavourite(c);
			FavouriteDBModel mFavouriteModel = new FavouriteDBModel(
					favouriteParams);
			result.add(mFavouriteModel);
		}
		c.close();
		return result;
	}

	/**
	 * Index 1 of the id/path pair is the path; with several matching rows the last one wins, and
	 * with none the empty string is returned.
	 */
	public String getListDetailsFavourite(int id_rules) {
		Cursor c = fetchFavouriteListDetailsQuery(id_rules);
		String favouriteParams = "";
		while (c.moveToNext()) {
			favouriteParams = getResultParamsFromCursorForListDetails(c).get(1);
		}
		c.close();
		return favouriteParams;
	}

	/**
	 * Flattens every matching row into one list as id then path, e.g. two rows give [id1, path1,
	 * id2, path2].
	 */
	public ArrayList<String> getCategoryListDetails(int id_category,
			String childName) {
		Cursor c = fetchCategoryListDetailsQuery(id_category, childName);
		ArrayList<String> favouriteParams = new ArrayList<String>();
		while (c.moveToNext()) {
			favouriteParams.addAll(getResultParamsFromCursorForListDetails(c));
		}
		c.close();
		return favouriteParams;
	}

	public HashMap<String, String> getResultParamsFromCursorForFavourite(
			Cursor c) {
		String[] columnNames = { "id_category", "id_rules", "category", "rule" };
		HashMap<String, String> favouriteParams = new HashMap<String, String>();
		for (String columnName : columnNames) {
			// Columns are looked up by alias, so these names must match the aliases of the
			// favourite join query.
			Integer columnIndex = c.getColumnIndex(columnName);
			favouriteParams.put(columnName, c.getString(columnIndex));
		}
		return favouriteParams;
	}

	/**
	 * The list order follows columnNames, which callers rely on for path being at position 1.
	 */
	public ArrayList<String> getResultParamsFromCursorForListDetails(Cursor c) {
		String[] columnNames = { "id", "path" };
		ArrayList<String> strResult = new ArrayList<String>();

		for (String columnName : columnNames) {
			Integer columnIndex = c.getColumnIndex(columnName);
			strResult.add(c.getString(columnIndex));
		}
		return strResult;
	}

	public boolean update(int rowId, FavouriteDBModel favourite) {
		ContentValues updateValues = createContentValues(favourite);
		return super.update(rowId, updateValues);
	}

	public List<FavouriteDBModel> getSearchList(String searchHeading) {

		// Single quotes in the search text are doubled so it stays inside the SQL string literal;
		// String.valueOf turns null into the text null.
		String query = "select * from signals where text_heading LIKE " + "'%"
				+ String.valueOf(searchHeading).replace("'", "''") + "%'"
				+ " group by text_heading";
		Cursor c = db.rawQuery(query, null);

		List<FavouriteDBModel> result = new ArrayList<FavouriteDBModel>();
		while (c.moveToNext()) {
			HashMap<String, String> favouriteParams = getResultParamsFromCursorForFavourite(c);
			FavouriteDBModel mSignalsResult = new FavouriteDBModel(
					favouriteParams);
			result.add(mSignalsResult);
		}
		c.close();
		return result;
	}
}
