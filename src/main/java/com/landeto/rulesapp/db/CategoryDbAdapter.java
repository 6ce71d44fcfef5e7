/*
 * Maps rows of the category table to and from CategoryDBModel objects using the shared DbAdapter
 * connection. The constructor sets the table name and column list that the inherited insert,
 * update, delete and query helpers read, so those helpers work only after construction finishes.
 */
package com.landeto.rulesapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.landeto.rulesapp.models.CategoryDBModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryDbAdapter extends DbAdapter {
	public CategoryDbAdapter(Context context) {
		super(context);
		setDbName();
		setDbColumns();
	}

	@Override
	protected void setDbName() {
		dbName = "category";
	}

	@Override
	protected void setDbColumns() {
		dbColumns = new String[] { "id", "name", "type" };
	}

	/**
	 * Only name and type are written and id is never set, so update leaves the row's id unchanged.
	 */
	ContentValues createContentValues(CategoryDBModel category) {
		ContentValues values = new ContentValues();
		values.put("name", category.getName());
		values.put("type", category.getType());
		return values;
	}

	public long create(CategoryDBModel category) {
		ContentValues initialValues = createContentValues(category);
		return super.create(initialValues);
	}

	/**
	 * The table-wide delete runs in a transaction; endTransaction in finally rolls it back if
	 * delete throws before setTransactionSuccessful.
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

	public List<CategoryDBModel> getList(int type) {
		// The type value is concatenated into the where clause, e.g. type 2 gives type=2.
		Cursor c = fetchAll("type=" + type, null);
		List<CategoryDBModel> result = new ArrayList<CategoryDBModel>();
		while (c.moveToNext()) {
			HashMap<String, String> categoryParams = getResultParamsFromCursor(c);
			CategoryDBModel mCategoryDBModel = new CategoryDBModel(
					categoryParams);
			result.add(mCategoryDBModel);
		}
		c.close();
		return result;
	}

	/**
	 * Every column is read as a string, so the model receives the numeric id and type as text.
	 */
	public HashMap<String, String> getResultParamsFromCursor(Cursor c) {
		String[] columnNames = { "id", "name", "type" };
		HashMap<String, String> categoryParams = new HashMap<String, String>();
		for (String columnName : columnNames) {
			Integer columnIndex = c.getColumnIndex(columnName);
			categoryParams.put(columnName, c.getString(columnIndex));
		}
		return categoryParams;
	}

	public boolean update(int rowId, CategoryDBModel category) {
		ContentValues updateValues = createContentValues(category);
		return super.update(rowId, updateValues);
	}
}
