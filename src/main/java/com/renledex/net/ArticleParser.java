/*
 * Turns a JSON text into an Article, reading id, author, title, content and the nested ad object's
 * img and url.
 */
package com.renledex.net;

import com.renledex.model.AdInfo;
import com.renledex.model.Article;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ArticleParser {
	
	public static Article parseArticle(String jsonStr)
	{
		Article article=null;
		// A missing key, a wrong type or malformed text throws JSONException, which is logged and
		// makes the result null, so callers get either a full Article or null.
		try{
			article=new Article();
			JSONTokener jsonTokener = new JSONTokener(jsonStr);
            JSONObject jsonObject = new JSONObject(jsonTokener);
			
            article.setId(jsonObject.getInt("id"));
            article.setAuthor(jsonObject.getString("author"));
            article.setTitle(jsonObject.getString("title"));
            article.setContent(jsonObject.getString("content"));
			
			AdInfo ad=new AdInfo();
			// The ad object is required: without it getJSONObject throws and the whole parse
			// returns null.
			ad.setImage(jsonObject.getJSONObject("ad").getString("img"));
			ad.setUrl(jsonObject.getJSONObject("ad").getString("url"));
			article.setAd(ad);
			}catch(JSONException e){
				e.printStackTrace(); 
				System.out.println(e.getMessage()); 
				article=null;
			}
		return article;
	}
}
