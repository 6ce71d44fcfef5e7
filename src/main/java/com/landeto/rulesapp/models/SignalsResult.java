package com.landeto.rulesapp.models;

import java.util.HashMap;

/**
 * A row of the signals table. The image fields hold drawable names of the form "R.drawable.name";
 * catagory_name is the row code 1 to 4 (scoring, dead ball, live ball, conduct).
 */
public class SignalsResult {
	private int id;
	private String text_heading;
	private String text_desc;
	private int catagory_name;
	public String image;
	private String image_link_small;

	public SignalsResult(HashMap<String, String> params) {
		id = Integer.parseInt(params.get("id"));
		text_heading = params.get("text_heading");
		text_desc = params.get("text_desc");
		catagory_name = Integer.parseInt(params.get("catagory_name"));
		image = params.get("image");
		image_link_small = params.get("image_link_small");
	}

	public int getId() {
		return id;
	}

	public String getText_heading() {
		return text_heading;
	}

	public String getText_desc() {
		return text_desc;
	}

	public int getCatagory_name() {
		return catagory_name;
	}

	public String getImage_link_small() {
		return image_link_small;
	}
}
