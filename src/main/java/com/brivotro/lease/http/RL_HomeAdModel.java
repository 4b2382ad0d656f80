/*
 * Has the same fifteen public string fields as RL_HomeAdResult but no accessors, so it is read and
 * written directly by field name.
 */
package com.brivotro.lease.http;

public class RL_HomeAdModel {

	public String addtime;
	public String adduserid;
	public String advertType;
	public String cityCode;
	public String cityName;
	public String id;
	public String isdelete;
	public String number;
	public String photo;
	public String showindex;
	public String status;
	public String title;
	public String updtime;
	public String upduserid;
	public String url;

}
