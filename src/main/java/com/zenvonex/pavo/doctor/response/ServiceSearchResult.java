/*
 * Holds a list of service entries, each made of seven strings including an id, a name, a status, a
 * last-service time and an unread count. Unlike most responses here, the list field is private and
 * the entry fields are package-private, so code outside this package reaches them only through the
 * getters and setters.
 */
package com.zenvonex.pavo.doctor.response;

import java.util.List;

public class ServiceSearchResult extends BaseResponse {

	private List<Results> results;

	public List<Results> getResults() {
		return results;
	}

	public void setResults(List<Results> results) {
		this.results = results;
	}

	public static class Results {
		String lastDoServiceTime;
		/**
		 * The config is an opaque string; nothing in this class splits or interprets it.
		 */
		String serviceConfig;
		String serviceId;
		String serviceName;
		String serviceStatus;
		/**
		 * The count is kept as a string, so any arithmetic means parsing it first, and parsing
		 * null or non-numeric text will throw.
		 */
		String unReadServiceNum;
		String userId;

		public String getLastDoServiceTime() {
			return lastDoServiceTime;
		}

		public String getServiceConfig() {
			return serviceConfig;
		}

		public String getServiceId() {
			return serviceId;
		}

		public String getServiceName() {
			return serviceName;
		}

		public String getServiceStatus() {
			return serviceStatus;
		}

		public String getUnReadServiceNum() {
			return unReadServiceNum;
		}

		public String getUserId() {
			return userId;
		}

		public void setLastDoServiceTime(String lastDoServiceTime) {
			this.lastDoServiceTime = lastDoServiceTime;
		}

		public void setServiceConfig(String serviceConfig) {
			this.serviceConfig = serviceConfig;
		}

		public void setServiceId(String serviceId) {
			this.serviceId = serviceId;
		}

		public void setServiceName(String serviceName) {
			this.serviceName = serviceName;
		}

		public void setServiceStatus(String serviceStatus) {
			this.serviceStatus = serviceStatus;
		}

		public void setUnReadServiceNum(String unReadServiceNum) {
			this.unReadServiceNum = unReadServiceNum;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

	}

}
