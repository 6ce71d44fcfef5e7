/*
 * Reads and writes the rules table: per-category rule lists, a joined rule-and-category content
 * search, a name search, the grouped list for an expandable view, and the is_favourite flag. Each
 * read runs a query, copies every cursor row into a string map keyed by column or alias name,
 * builds a model from that map and closes the cursor. The table name and columns are set in the
 * constructor after the shared connection opens.
 */
package com.landeto.rulesapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.landeto.rulesapp.models.RulesDBModel;
import com.landeto.rulesapp.models.RulesJoinModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RulesDbAdapter extends DbAdapter {
	public RulesDbAdapter(Context context) {
		super(context);
		setDbName();
		setDbColumns();
	}

	@Override
	protected void setDbName() {
		dbName = "rules";
	}

	@Override
	protected void setDbColumns() {
		dbColumns = new String[] { "id", "id_category", "name", "path", "url",
				"is_favourite" };
	}

	/**
	 * Only id_category and name are written, so update leaves path, url and is_favourite as they
	 * are.
	 */
	ContentValues createContentValues(RulesDBModel rule) {
		ContentValues values = new ContentValues();
		values.put("id_category", rule.getId_category());
		values.put("name", rule.getName());
		return values;
	}

	public long create(RulesDBModel rule) {
		ContentValues initialValues = createContentValues(rule);
		return super.create(initialValues);
	}

	public List<RulesDBModel> getRules(int categoryId) {
		// Queries with the column list from setDbColumns, which matches the names
		// getResultParamsFromCursor reads.
		Cursor c = fetchAll("id_category=" + categoryId, null);
		List<RulesDBModel> result = new ArrayList<RulesDBModel>();
		while (c.moveToNext()) {
			HashMap<String, String> params = getResultParamsFromCursor(c);
			RulesDBModel mRulesDBModel = new RulesDBModel(params);
			result.add(mRulesDBModel);
		}
		c.close();
		return result;
	}
	
	public List<RulesJoinModel> getJoinedRules(String query) {
		// The query argument is appended right after LIKE with nothing added, so the caller
		// supplies the whole operand, such as a quoted pattern like '%text%'. The implicit join
		// keeps only rules whose category exists.
		String rawQuery = "select r.id as rule_id, r.name as rule_name, r.path as rule_path, r.url as rule_url, r.content as content, c.name as category_name, r.is_favourite,c.type as category_type, c.id as category_id from rules as r, category as c where r.id_category=c.id and r.content LIKE " ;
		Cursor c = db.rawQuery(rawQuery + query, null);
		List<RulesJoinModel> result = new ArrayList<RulesJoinModel>();
		while (c.moveToNext()) {
			HashMap<String, String> params = getResultParamsForJoinFromCursor(c);
			RulesJoinModel mRulesJoinModel = new RulesJoinModel(params);
			result.add(mRulesJoinModel);
		}
		c.close();
		return result;
	}

	/**
	 * Deletes every rule in one transaction, which is rolled back if delete throws.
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

	public List<RulesDBModel> getCategoryExpandableList() {
		Cursor c = fetchRawQueryForCategoryExpandableList();
		List<RulesDBModel> result = new ArrayList<RulesDBModel>();
		while (c.moveToNext()) {
			// Only group_name and child_name are read, so these models carry category and rule
			// names but no ids.
			HashMap<String, String> rulesParams = getCategoryExpandableResultFromCursor(c);
			RulesDBModel mRulesModel = new RulesDBModel(rulesParams);
			result.add(mRulesModel);
		}
		c.close();
		return result;
	}

	public List<RulesDBModel> getSearchData(String query) {
		// Quotes are doubled before the text is wrapped in %...%, e.g. O'Neil becomes name LIKE
		// '%O''Neil%'.
		Cursor c = fetchAll("name LIKE " + "'%"
				+ String.valueOf(query).replace("'", "''") + "%'", null);
		List<RulesDBModel> result = new ArrayList<RulesDBModel>();
		while (c.moveToNext()) {
			HashMap<String, String> params = getResultParamsFromCursor(c);
			RulesDBModel mRulesDBModel = new RulesDBModel(params);
			result.add(mRulesDBModel);
		}
		c.close();
		return result;
	}

	/**
	 * Returns the flag as text from the last matching row, or an empty string when no rule has
	 * this id.
	 */
	public String isFavourite(int row_id) {
		String isFavourite = "";
		Cursor c = fetchRawQueryForIsFavourite(row_id);
		while (c.moveToNext()) {
			isFavourite = getisFavouriteFromCursor(c);
		}
		c.close();

		return isFavourite;
	}

	public String getisFavouriteFromCursor(Cursor c) {
		String[] columnNames = { "is_favourite" };
		String rulesParams = "";

		for (String columnName : columnNames) {
			Integer columnIndex = c.getColumnIndex(columnName);
			// getString on the integer column yields its text, e.g. 1 becomes "1".
			rulesParams = c.getString(columnIndex);
		}
		return rulesParams;
	}

	public HashMap<String, String> getCategoryExpandableResultFromCursor(
			Cursor c) {
		String[] columnNames = { "group_name", "child_name" };
		HashMap<String, String> rulesParams = new HashMap<String, String>();
		for (String columnName : columnNames) {
			Integer columnIndex = c.getColumnIndex(columnName);
			rulesParams.put(columnName, c.getString(columnIndex));
		}
		return rulesParams;
	}

	public HashMap<String, String> getResultParamsFromCursor(Cursor c) {
		String[] columnNames = { "id", "id_category", "name", "path", "url",
				"is_favourite" };
		HashMap<String, String> params = new HashMap<String, String>();
		for (String columnName : columnNames) {
			Integer columnIndex = c.getColumnIndex(columnName);
			params.put(columnName, c.getString(columnIndex));
		}
		return params;
	}
	
	public HashMap<String, String> getResultParamsForJoinFromCursor(Cursor c) {
		// These are the aliases from getJoinedRules; is_favourite keeps its own name because the
		// query selects it without an alias.
		String[] columnNames = { "rule_id", "category_type", "category_id", "is_favourite", "rule_name", "rule_path","rule_url", "category_name"};
		HashMap<String, String> params = new HashMap<String, String>();
		for (String columnName : columnNames) {
			Integer columnIndex = c.getColumnIndex(columnName);
			params.put(columnName, c.getString(columnIndex));
		}
		return params;
	}

	public boolean update(int rowId, RulesDBModel rule) {
		ContentValues updateValues = createContentValues(rule);
		return super.update(rowId, updateValues);
	}

	/**
	 * Sends only is_favourite through the base update, so the rule's other columns stay unchanged;
	 * returns true when a row with this id exists.
	 */
	public boolean updateIsFavourite(int rowId, int is_favourite) {
		ContentValues tmp_values = new ContentValues();
		tmp_values.put("is_favourite", is_favourite);
		return super.update(rowId, tmp_values);
	}
}
