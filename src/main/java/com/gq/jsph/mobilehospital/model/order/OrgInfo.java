/*
 * Department read from the JSON keys orgId and orgName; getId and orgId return the same value, as
 * do getName and orgName. selected is the only mutable field; it starts false and tracks the
 * choice in a list.
 */
package com.gq.jsph.mobilehospital.model.order;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 科室：编号、名称，以及在科室列表中是否被选中
 */
public class OrgInfo implements Serializable {
	private final String id;
	private final String name;
	private boolean selected;

	public OrgInfo(JSONObject json) {
		id = json.optString("orgId");
		name = json.optString("orgName");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String orgId() {
		return id;
	}

	public String orgName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
