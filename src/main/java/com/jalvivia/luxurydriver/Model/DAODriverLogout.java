package com.jalvivia.luxurydriver.Model;

/**
 * Reply of driver_logout: only its response block is read.
 */
public class DAODriverLogout {

	private DAOResponse response;

	public DAOResponse getResponse() {
		return response;
	}
}
