package com.jalvivia.luxurydriver.Model;

/**
 * Reply of driver_update_order_status: only its response block is read.
 */
public class DAOUpdateOrderStatus {

	private DAOResponse response;

	public DAOResponse getResponse() {
		return response;
	}
}
