/*
 * Public-field holder of a shop's name and address.
 */
package com.gq.jsph.mobilehospital.model;

/**
 * 商铺：名称和地址，地址用于地图上定位
 */
public class ShopInfo {
	public String name;
	public String address;
}
