/*
 * Holder of an illness's seven HTML sections, set directly through public fields.
 */
package com.gq.jsph.mobilehospital.model;

/**
 * 疾病详情的七个部分（HTML）
 */
public class IllnessDetail {
	public String summary;
	public String symptom;
	public String healthcare;
	public String pathology;
	public String identification;
	public String complication;
	public String prevention;
}
