/*
 * Holder of a medicine's four HTML sections, in public fields.
 */
package com.gq.jsph.mobilehospital.model;

/**
 * 药物详情的四个部分（HTML）
 */
public class MedicineDetail {
	public String summary;
	public String detail;
	public String classification;
	public String manufacturer;
}
