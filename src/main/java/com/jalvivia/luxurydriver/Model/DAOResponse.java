package com.jalvivia.luxurydriver.Model;

/**
 * The "response" block of every server reply: response_code "1" is success, and
 * response_message is the text to show the driver.
 */
public class DAOResponse {

	private String response_code;
	private String response_message;

	public String getResponse_code() {
		return response_code;
	}

	public String getResponse_message() {
		return response_message;
	}
}
