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

	ContentValues createContentValues(CategoryDBModel signal) {
		ContentValues values = new ContentValues();
		values.put("name", signal.getName());
		values.put("type", signal.getType());
		return values;
	}

	public long create(CategoryDBModel signal) {
		ContentValues initialValues = createContentValues(signal);
		return super.create(initialValues);
	}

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

	public List<CategoryDBModel> getList(int catagory) {
		Cursor c = fetchAll("type=" + catagory, null);
		List<CategoryDBModel> result = new ArrayList<CategoryDBModel>();
		while (c.moveToNext()) {
			HashMap<String, String> signalParams = getResultParamsFromCursor(c);
			CategoryDBModel mCategoryDB_model = new CategoryDBModel(
					signalParams);
			result.add(mCategoryDB_model);
		}
		c.close();
		return result;
	}

	public HashMap<String, String> getResultParamsFromCursor(Cursor c) {
		String[] columnNames = { "id", "name", "type" };
		HashMap<String, String> signalsParams = new HashMap<String, String>();
		for (String columnName : columnNames) {
			Integer columnIndex = c.getColumnIndex(columnName);
			signalsParams.put(columnName, c.getString(columnIndex));
		}
		return signalsParams;
	}

	public boolean update(int rowId, CategoryDBModel signals) {
		ContentValues updateValues = createContentValues(signals);
		return super.update(rowId, updateValues);
	}
}
