/*
 * Public-field holder of a new version's details as the server sent them.
 */
package com.gq.jsph.mobilehospital.model;

/**
 * 服务器上的新版本：版本号、更新说明、安装包地址和更新类型（"2"为强制更新）
 */
public class UpdateInfo {
	public String version;
	public String intro;
	public String url;
	public String forceType;
}
