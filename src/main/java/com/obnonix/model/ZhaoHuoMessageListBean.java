/*
 * Holds one message entry as plain string fields with getters and setters and no other logic;
 * isRead is text as well, so a caller decides read status by comparing strings rather than testing
 * a boolean.
 */
package com.obnonix.model;

public class ZhaoHuoMessageListBean {

	/**
	 * id, like every field here, stays null until its setter runs.
	 */
	private String id;
	private String title;// 消息标题
	private String content;// 消息内容
	private String leixing;
	private String createTime;// 发送消息时间
	private String isRead;// 是否已读
	private String imgurl;

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getIsRead() {
		return isRead;
	}

	public String getLeixing() {
		return leixing;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setLeixing(String leixing) {
		this.leixing = leixing;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
