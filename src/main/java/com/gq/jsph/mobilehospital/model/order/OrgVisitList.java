/*
 * Holds a department's slots; visitList returns the live list for filling.
 */
package com.gq.jsph.mobilehospital.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室的号源列表
 */
public class OrgVisitList {
	private final List<OrgVisitInfo> visits = new ArrayList<OrgVisitInfo>();

	public List<OrgVisitInfo> visitList() {
		return visits;
	}
}
