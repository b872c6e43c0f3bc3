/*
 * Holds a list of article entries next to the inherited status fields. Its nested Result has the
 * same four fields as Article.Result but is a separate type, so entries from one can't be passed
 * where the other is expected.
 */
package com.zenvonex.pavo.doctor.response;

import java.util.List;

/**
 * 获取医生文章
 * 
 */
public class ArticleList extends BaseResponse {

	/**
	 * This stays null until set; nothing here turns null into an empty list, so callers must
	 * handle both cases.
	 */
	public List<Result> results;

	public List<Result> getResults() {
		return results;
	}

	public void setResults(List<Result> results) {
		this.results = results;
	}

	/**
	 * 获取医生文章
	 * 
	 */
	public static class Result {
		public String articleContent;
		public String articleId;
		public String articleTitle;
		public String createTime;

		public String getArticleContent() {
			return articleContent;
		}

		public String getArticleId() {
			return articleId;
		}

		public String getArticleTitle() {
			return articleTitle;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setArticleContent(String articleContent) {
			this.articleContent = articleContent;
		}

		public void setArticleId(String articleId) {
			this.articleId = articleId;
		}

		public void setArticleTitle(String articleTitle) {
			this.articleTitle = articleTitle;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

	}

}
