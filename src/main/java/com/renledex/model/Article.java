/*
 * Plain data holder for one article: a numeric id, title, author, body text and an attached
 * AdInfo. ArticleParser fills every field from JSON, and the setters accept any value without
 * checks.
 */
package com.renledex.model;

public final class Article {
	
	private int id;
	
	private String title;
	
	private String author;
	
	private String content;
	
	private AdInfo ad;
	
	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setAd(AdInfo ad) {
		this.ad = ad;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}
	
	public final String getAuthor() {
		return author;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final String getTitle() {
		return title;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getContent() {
		return content;
	}

	public final AdInfo getAd() {
		return ad;
	}

}
