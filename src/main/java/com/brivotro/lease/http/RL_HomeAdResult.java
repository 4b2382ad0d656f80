/*
 * Describes one item of the getAdvert reply list. Gson fills the fifteen string fields by matching
 * JSON keys to field names, so renaming a field stops its value from being read. The fields are
 * public and also have plain getters and setters, so callers may use either.
 */
package com.brivotro.lease.http;

public class RL_HomeAdResult {

	/**
	 * Every value, including id, number, showindex and isdelete, is kept as the text received;
	 * callers that compare or sort these values must parse them first.
	 */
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

	/**
	 * Each getter returns null for any key the reply left out.
	 */
	public String getAddtime() {
		return addtime;
	}

	public String getAdduserid() {
		return adduserid;
	}

	public String getAdvertType() {
		return advertType;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getId() {
		return id;
	}

	public String getIsdelete() {
		return isdelete;
	}

	public String getNumber() {
		return number;
	}

	public String getPhoto() {
		return photo;
	}

	public String getShowindex() {
		return showindex;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdtime() {
		return updtime;
	}

	public String getUpduserid() {
		return upduserid;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The setters only assign; they do no checks or conversion.
	 */
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAdduserid(String adduserid) {
		this.adduserid = adduserid;
	}

	public void setAdvertType(String advertType) {
		this.advertType = advertType;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setShowindex(String showindex) {
		this.showindex = showindex;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdtime(String updtime) {
		this.updtime = updtime;
	}

	public void setUpduserid(String upduserid) {
		this.upduserid = upduserid;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
