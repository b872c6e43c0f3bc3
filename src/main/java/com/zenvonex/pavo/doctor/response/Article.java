/*
 * Holds one article's data in a nested Result of four strings: content, id, title and creation
 * time. The code, message and errors come from BaseResponse, and results stays null until it is
 * set.
 */
package com.zenvonex.pavo.doctor.response;

/**
 * 获取文章内容
 *
 */
public class Article extends BaseResponse {

	/**
	 * The field is public and also has a getter and setter, so code may assign it directly without
	 * going through setResults.
	 */
	public Result results;

	public Result getResults() {
		return results;
	}

	public void setResults(Result results) {
		this.results = results;
	}

	/**
	 * 获取文章内容
	 *
	 */
	public static class Result {

		public String articleContent;
		public String articleId;
		public String articleTitle;
		/**
		 * The creation time is kept as a raw string; nothing here parses or checks its format.
		 */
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
