package com.landeto.rulesapp.models;

import java.util.HashMap;

/**
 * A row of the rules table; path names its page under assets/RulesDetails/.
 */
public class RulesDBModel {
	private String id;
	private String id_category;
	private String name;
	private String path;

	public RulesDBModel(HashMap<String, String> params) {
		id = params.get("id");
		id_category = params.get("id_category");
		name = params.get("name");
		path = params.get("path");
	}

	public String getId() {
		return id;
	}

	public String getId_category() {
		return id_category;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}
}
