/*
 * Holds one rule-and-category row built from a map of column names to string values. Only
 * category_type is parsed, to an int, so that key must be present and numeric or the constructor
 * throws NumberFormatException; the other fields are kept as given, null when their key is absent.
 */
package com.landeto.rulesapp.models;

import java.util.HashMap;

/**
 * A rule joined with its category, as RulesDbAdapter.getJoinedRules reads it.
 */
public class RulesJoinModel {
	private String rule_id;
	private String rule_name;
	private String rule_path;
	private String category_name;
	private int category_type;

	public RulesJoinModel(HashMap<String, String> params) {
		rule_id = params.get("rule_id");
		rule_name = params.get("rule_name");
		rule_path = params.get("rule_path");
		category_name = params.get("category_name");
		category_type = Integer.parseInt(params.get("category_type"));
	}

	public String getRule_id() {
		return rule_id;
	}

	public String getRule_name() {
		return rule_name;
	}

	public String getRule_path() {
		return rule_path;
	}

	public String getCategory_name() {
		return category_name;
	}

	public int getCategory_type() {
		return category_type;
	}
}
