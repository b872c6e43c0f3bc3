/*
 * Holds the answer for a doctor's home page: the fields inherited from BaseResponse plus one Page.
 * Page carries the profile texts, a star rating, an online state and several counts, and it is
 * read only through getters.
 */
package com.zenvonex.pavo.doctor.response;

/**
 * 医生主页（consultation/chargeConsultation/doctorDetails/{id}），数据在 page 里。
 */
public class PageResponse extends BaseResponse {

	private Page page;

	public Page getPage() {
		return page;
	}

	/**
	 * 医生主页信息。stars：0–5。
	 */
	public static class Page {
		private String face;
		private String name;
		private String title;
		private String hospital;
		private String deptName;
		private String goodAt;
		private String selfIntro;
		/**
		 * A primitive int, so a missing rating reads as 0, the bottom of the 0–5 range, rather
		 * than null.
		 */
		private int stars;
		/**
		 * Boxed Double, so an absent online state stays null and callers must check for it before
		 * unboxing.
		 */
		private Double onlineState;
		/**
		 * The counts are kept as strings, so a caller must parse them before doing any arithmetic
		 * on them.
		 */
		private String consultNum;
		private String articleNum;
		private String flowerNum;
		private String patientsSayNum;

		public String getFace() {
			return face;
		}

		public String getName() {
			return name;
		}

		public String getTitle() {
			return title;
		}

		public String getHospital() {
			return hospital;
		}

		public String getDeptName() {
			return deptName;
		}

		public String getGoodAt() {
			return goodAt;
		}

		public String getSelfIntro() {
			return selfIntro;
		}

		public int getStars() {
			return stars;
		}

		public Double getOnlineState() {
			return onlineState;
		}

		public String getConsultNum() {
			return consultNum;
		}

		public String getArticleNum() {
			return articleNum;
		}

		public String getFlowerNum() {
			return flowerNum;
		}

		public String getPatientsSayNum() {
			return patientsSayNum;
		}
	}
}
