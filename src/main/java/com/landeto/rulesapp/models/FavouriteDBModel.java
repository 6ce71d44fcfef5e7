/*
 * Holds one favourite row built from a map of column names to string values. id_rules is parsed to
 * an int while id_category stays a string, so a missing or non-numeric id_rules makes the
 * constructor throw NumberFormatException.
 */
package com.landeto.rulesapp.models;

import java.util.HashMap;

/**
 * A favourite rule with its category, as FavouriteDbAdapter.getFavouriteList reads it.
 */
public class FavouriteDBModel {
	private String id_category;
	private int id_rules;
	private String category;
	private String rule;

	public FavouriteDBModel(HashMap<String, String> params) {
		id_category = params.get("id_category");
		id_rules = Integer.parseInt(params.get("id_rules"));
		category = params.get("category");
		rule = params.get("rule");
	}

	public String getId_category() {
		return id_category;
	}

	public int getId_rules() {
		return id_rules;
	}

	public String getCategory() {
		return category;
	}

	public String getRule() {
		return rule;
	}
}
