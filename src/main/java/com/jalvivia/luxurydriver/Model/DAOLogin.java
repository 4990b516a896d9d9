/*
 * Holds the parsed driver_login reply. getResponse carries the success code and message, and
 * getData carries the driver's id, name, email and mobile together with the login session id. The
 * field names match the reply's JSON keys, since the fields are filled by name.
 */
package com.jalvivia.luxurydriver.Model;

/**
 * Reply of driver_login: the driver's details and the id of this login session.
 */
public class DAOLogin {

	private DAOResponse response;
	private Data data;

	public DAOResponse getResponse() {
		return response;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private DriverInfo driver_info;
		/**
		 * The id of this login session, kept apart from the driver's own id in driver_info.
		 */
		private String driver_login_id;

		public DriverInfo getDriver_info() {
			return driver_info;
		}

		public String getDriver_login_id() {
			return driver_login_id;
		}
	}

	public static class DriverInfo {
		private String id;
		private String name;
		private String email;
		private String mobile;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getEmail() {
			return email;
		}

		public String getMobile() {
			return mobile;
		}
	}
}
