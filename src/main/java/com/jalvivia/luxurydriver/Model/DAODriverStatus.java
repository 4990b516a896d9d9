package com.jalvivia.luxurydriver.Model;

/**
 * Reply of driver_update_availability_status: the status the server now holds for the driver.
 */
public class DAODriverStatus {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String driver_status;

		public String getDriver_status() {
			return driver_status;
		}
	}
}
