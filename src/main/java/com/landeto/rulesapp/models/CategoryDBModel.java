package com.landeto.rulesapp.models;

import java.util.HashMap;

/**
 * A row of the category table: type 0 holds tackle rules, type 1 flag rules.
 */
public class CategoryDBModel {
	private int id;
	private String name;
	private int type;

	public CategoryDBModel(HashMap<String, String> params) {
		id = Integer.parseInt(params.get("id"));
		name = params.get("name");
		type = Integer.parseInt(params.get("type"));
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
