package com.jalvivia.luxurydriver.Model;

import java.util.List;

/**
 * Reply of driver_notification_interest_list: the push interests this driver subscribes to.
 */
public class DAONotifications {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<String> notification_interest_list;

		public List<String> getNotification_interest_list() {
			return notification_interest_list;
		}
	}
}
