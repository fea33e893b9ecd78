/*
 * Holds one ad's image and link URL, read by ArticleParser from the article JSON.
 */
package com.renledex.model;

public final class AdInfo {

	private String image;

	private String url;

	public final String getImage() {
		return image;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

}
