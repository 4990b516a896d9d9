/*
 * Models the driver_order_details reply as nested classes. Data wraps one OrderDetails, which
 * holds the order's id, status, address and a list of OrderItems. Each OrderItems is a main
 * category with its Items, and each Item is a sub category with its quantity. Every value stays a
 * string, just as the reply sends it, and the field names must match the reply's keys because the
 * fields are filled by name.
 */
package com.jalvivia.luxurydriver.Model;

import java.util.List;

/**
 * Reply of driver_order_details: one order with its status, address and items grouped by main
 * category.
 */
public class DAOOrderDetails {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private OrderDetails order_details;

		public OrderDetails getOrder_details() {
			return order_details;
		}
	}

	public static class OrderDetails {
		private String order_id;
		private String status;
		private Address address;
		private List<OrderItems> order_items;

		public String getOrder_id() {
			return order_id;
		}

		public String getStatus() {
			return status;
		}

		public Address getAddress() {
			return address;
		}

		public List<OrderItems> getOrder_items() {
			return order_items;
		}
	}

	public static class Address {
		private String postcode;
		private String contact_name;
		private String text_address;
		private String contact_number;

		public String getPostcode() {
			return postcode;
		}

		public String getContact_name() {
			return contact_name;
		}

		public String getText_address() {
			return text_address;
		}

		public String getContact_number() {
			return contact_number;
		}
	}

	/**
	 * One main category group. Its items are the rows that sit under that category's header.
	 */
	public static class OrderItems {
		private String main_category;
		private List<Item> items;

		public String getMain_category() {
			return main_category;
		}

		public List<Item> getItems() {
			return items;
		}
	}

	public static class Item {
		private String sub_category;
		/**
		 * The quantity is kept as a String, so any arithmetic needs parsing first.
		 */
		private String item_quantity;

		public String getSub_category() {
			return sub_category;
		}

		public String getItem_quantity() {
			return item_quantity;
		}
	}
}
