/*
 * Models the list_drivers_order reply. It holds a response block with the success code, and a Data
 * block with the date, the counts of today's inactive pickups and deliveries, and order_list.
 * order_list is a list of TimeSlot groups, and each group carries its own list of Order entries.
 * The counts arrive as strings, so they can go into a text view unchanged.
 */
package com.jalvivia.luxurydriver.Model;

import java.util.List;

/**
 * Reply of list_drivers_order: today's date, the counts for the footer and the driver's orders
 * grouped by time slot.
 */
public class DAOUpdatedOrderList {

	private DAOResponse response;
	private Data data;

	public DAOResponse getResponse() {
		return response;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private String date;
		private String todays_inactive_pickup_count;
		private String todays_inactive_delivery_count;
		private List<TimeSlot> order_list;

		public String getDate() {
			return date;
		}

		public String getTodays_inactive_pickup_count() {
			return todays_inactive_pickup_count;
		}

		public String getTodays_inactive_delivery_count() {
			return todays_inactive_delivery_count;
		}

		public List<TimeSlot> getOrder_list() {
			return order_list;
		}
	}

	public static class TimeSlot {
		private String time_slot;
		/**
		 * This field's JSON key is also data, so each time slot has its own list under that name,
		 * separate from the reply's top-level data block.
		 */
		private List<Order> data;

		public String getTime_slot() {
			return time_slot;
		}

		public List<Order> getData() {
			return data;
		}
	}

	/**
	 * One order inside a time slot. It holds both a list_id and an order_id, with the postcode and
	 * status shown for it.
	 */
	public static class Order {
		private String list_id;
		private String order_id;
		private String postcode;
		private String status;

		public String getList_id() {
			return list_id;
		}

		public String getOrder_id() {
			return order_id;
		}

		public String getPostcode() {
			return postcode;
		}

		public String getStatus() {
			return status;
		}
	}
}
