/*
 * A plain holder for the signed-in driver's id, name, email, mobile and login session id, filled
 * field by field through its setters. The login session id sits next to the driver's own id,
 * because the login reply returns both.
 */
package com.jalvivia.luxurydriver.Model;

/**
 * The signed-in driver as APPPreferences stores it.
 */
public class DAOUserInfo {

	private String userId;
	private String username;
	private String email;
	private String mobile;
	private String driver_login_id;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDriver_login_id() {
		return driver_login_id;
	}

	public void setDriver_login_id(String driver_login_id) {
		this.driver_login_id = driver_login_id;
	}
}
