/*
 * Carousel item holding an id, image URL, link and weight as strings, filled through setters.
 */
package com.obnonix.model;

/**
 * 轮播图
 */
public class LunBotuBean {

	private String id;
	private String imgUrl;
	private String tLink;
	private String tWeight;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * Accessor names keep the field's lowercase t prefix, giving gettLink and settLink.
	 */
	public String gettLink() {
		return tLink;
	}

	public void settLink(String tLink) {
		this.tLink = tLink;
	}

	public void settWeight(String tWeight) {
		this.tWeight = tWeight;
	}
}
