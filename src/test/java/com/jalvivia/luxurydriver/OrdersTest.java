/*
 * Drives the driver's order screens end to end against the API server in AppTest's server field.
 * Each test signs in, waits for the home list to fill, and checks its row types, texts, styles and
 * counts for pickups and deliveries. Rows are then opened into the pickup or delivery detail
 * activities, and their contact and status-toggle actions are checked. After a toggle, the server
 * is queried through call() to confirm the status it left behind. The small helpers wrap the
 * repeated steps of waiting for a list, finding a row's view and reading a text.
 */
package com.jalvivia.luxurydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalvivia.luxurydriver.Activity.HomeActivity;
import com.jalvivia.luxurydriver.Fragments.LDDeliveryOrderDetails;
import com.jalvivia.luxurydriver.Fragments.LDOrderDetails;
import com.jalvivia.luxurydriver.Fragments.LDProfile;
import com.jalvivia.luxurydriver.Fragments.LDTodaysDelivery;
import com.jalvivia.luxurydriver.Helper.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.LocalDate;

public class OrdersTest extends AppTest {

    /**
     * Blocks until the list is shown, has an adapter and has laid out at least one child, so later
     * findViewHolderForAdapterPosition calls find bound rows instead of null.
     */
    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> list.isShown() && list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Only laid-out positions have a holder; a position that is off screen or out of range
        // gives null, and this line then throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Checks the count first, then each position's view type, so a list with an extra or missing
     * row fails on the count. In these lists, type 1 rows carry header text ids and type 2 rows
     * carry item ids, so 1, 2, 2 reads as one header followed by two orders.
     */
    private static void assertRows(RecyclerView list, int... viewTypes) {
        assertEquals(viewTypes.length, list.getAdapter().getItemCount());
        for (int i = 0; i < viewTypes.length; i++) {
            assertEquals("row " + i, viewTypes[i], list.getAdapter().getItemViewType(i));
        }
    }

    /**
     * Clicks the home screen's delivery tab and waits for the delivery fragment. The list it shows
     * uses the same view id as the pickup list, which is why callers pass
     * fragment_today_pickup_RCV for deliveries too.
     */
    private static HomeActivity deliveries(HomeActivity home) {
        home.findViewById(R.id.layout_home_delivery_RLY).performClick();
        waitUntil(() -> home.getVisibleFragment() instanceof LDTodaysDelivery);
        return home;
    }

    /** Opens the details screen that tapping the given row of the home screen's list starts. */
    private static <T extends Activity> T openRow(HomeActivity home, int position, Class<T> screen) {
        // nextStarted takes the intent that the click started. Building the activity from that
        // same intent carries its extras, such as LIST_ID, into the details screen.
        row(list(home, R.id.fragment_today_pickup_RCV), position).performClick();
        Intent details = nextStarted(home);
        assertEquals(screen.getName(), details.getComponent().getClassName());
        return Robolectric.buildActivity(screen, details).setup().get();
    }

    /**
     * Reads an order's status as the server now holds it, so a test can check what a tap changed
     * on the server and not only on screen.
     */
    private static String orderStatus(String listId) {
        return call(api -> api.orderDetails(form("driver_id", "1", "list_id", listId)))
                .getData().getOrder_details().getStatus();
    }

    @Test
    public void pickupsShowATimeSlotHeaderBeforeItsOrders() {
        HomeActivity home = signIn("sam.carter@example.com", "Carter2026");
        RecyclerView pickups = list(home, R.id.fragment_today_pickup_RCV);
        // Two time slots with two orders each: header, order, order, header, order, order.
        assertRows(pickups, 1, 2, 2, 1, 2, 2);
        assertEquals("09:00 - 11:00", text(row(pickups, 0), R.id.layout_inflate_order_list_header_time_TXT));
        // The header date is today's date passed through convertTime, so the expected text is
        // built the same way rather than fixed.
        assertEquals(Utility.getInstance().convertTime(LocalDate.now().toString()),
                text(row(pickups, 0), R.id.layout_inflate_order_list_header_date_TXT));
        assertEquals("ORD-5002", text(row(pickups, 2), R.id.layout_inflate_order_list_item_order_id_TXT));
        assertEquals("13:00 - 15:00", text(row(pickups, 3), R.id.layout_inflate_order_list_header_time_TXT));
        // A day-first date converts to an empty string, unlike the year-first form from
        // LocalDate.toString(); SessionStorageTest shows that form turning 2024-03-05 into Mar
        // 05,2024.
        assertEquals("", Utility.getInstance().convertTime("18/12/2026"));
    }

    @Test
    public void deliveriesListTheDeliveryOrders() {
        HomeActivity home = deliveries(signIn("sam.carter@example.com", "Carter2026"));
        RecyclerView deliveries = list(home, R.id.fragment_today_pickup_RCV);
        // One slot holding one order, then a second slot holding two.
        assertRows(deliveries, 1, 2, 1, 2, 2);
        assertEquals("ORD-6001", text(row(deliveries, 1), R.id.layout_inflate_order_list_item_order_id_TXT));
        assertEquals("16:00 - 18:00", text(row(deliveries, 2), R.id.layout_inflate_order_list_header_time_TXT));
        assertEquals("1", ((TextView) home.findViewById(R.id.layout_home_delivery_count_TXT)).getText().toString());
    }

    @Test
    public void theListShowsUnavailableNoOrdersOrOrders() throws Exception {
        // This account starts unavailable, so the list is replaced by the unavailable panel with
        // its profile button, and the pickup badge reads 0.
        HomeActivity home = signIn("alex.morgan@example.com", "Morgan2026");
        View unavailable = home.findViewById(R.id.fragment_today_pickup_driver_unavailable_RLY);
        waitUntil(() -> unavailable.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.fragment_today_pickup_RCV).getVisibility());
        assertEquals("0", ((TextView) home.findViewById(R.id.layout_home_pickup_count_TXT)).getText().toString());
        home.findViewById(R.id.fragment_today_pickup_unavailable_profile_BTN).performClick();
        waitUntil(() -> home.getVisibleFragment() instanceof LDProfile);

        // Going back to pickups rebuilds the fragment, so the panel is looked up again inside the
        // wait instead of reusing the earlier reference.
        home.findViewById(R.id.layout_home_pickup_RLY).performClick();
        waitUntil(() -> home.findViewById(R.id.fragment_today_pickup_driver_unavailable_RLY) != null
                && home.findViewById(R.id.fragment_today_pickup_driver_unavailable_RLY).isShown());
        // Makes driver 2 available on the server directly, not through the UI, so only the refresh
        // below can bring the change on screen.
        call(api -> api.driverStatus(form("driver_id", "2", "status", "1")));
        SwipeRefreshLayout swipe = home.findViewById(R.id.fragment_today_pickup_SWRL);
        // SwipeRefreshLayout offers no public getter for its listener, so the private mListener
        // field is fetched by reflection and called the way a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertRows(list(home, R.id.fragment_today_pickup_RCV), 1, 2);
        assertEquals(View.GONE, home.findViewById(R.id.fragment_today_pickup_driver_unavailable_RLY).getVisibility());

        // This driver has no deliveries, so the no-orders panel shows in place of the list.
        deliveries(home);
        waitUntil(() -> home.findViewById(R.id.fragment_today_pickup_no_orders_RLY).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.fragment_today_pickup_RCV).getVisibility());
    }

    @Test
    public void rowsTakeTheirStatusStyleAndOnlyRowOneStartsAnInactiveOrder() {
        HomeActivity home = deliveries(signIn("sam.carter@example.com", "Carter2026"));
        RecyclerView deliveries = list(home, R.id.fragment_today_pickup_RCV);
        // Positions 0 and 2 are time-slot headers, so only the three order rows are listed, and
        // only position 1 shows its start button.
        int[][] expected = {
                // position, card colour, text colour, start button
                {1, R.color.bg_light_gray, R.color.color_gray_disabled, View.VISIBLE},
                {3, R.color.clr_app_base_color, R.color.white, View.GONE},
                {4, R.color.white, R.color.black, View.GONE},
        };
        for (int[] row : expected) {
            View item = row(deliveries, row[0]);
            // getColor turns the resource id into the packed colour int, which is compared with
            // the card's default background colour.
            assertEquals(home.getColor(row[1]), ((CardView) item.findViewById(R.id.layout_inflate_order_list_itme_CDV))
                    .getCardBackgroundColor().getDefaultColor());
            assertEquals(home.getColor(row[2]), ((TextView) item.findViewById(R.id.layout_inflate_order_list_item_order_id_TXT))
                    .getCurrentTextColor());
            assertEquals(row[3], item.findViewById(R.id.layout_inflate_order_list_item_start_BTN).getVisibility());
        }
        // Tapping the body of a row that still shows its start button raises this alert instead of
        // opening the details.
        row(deliveries, 1).performClick();
        assertEquals("Please click on the start button to procees this order!!", alertMessage());

        // The start button opens the delivery details with the row's list id, and afterwards the
        // server holds status 1 for that order.
        row(deliveries, 1).findViewById(R.id.layout_inflate_order_list_item_start_BTN).performClick();
        Intent details = nextStarted(home);
        assertEquals(LDDeliveryOrderDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("201", details.getStringExtra("LIST_ID"));
        assertEquals("1", orderStatus("201"));
    }

    @Test
    public void pickupDetailsShowTheOrderAndTheToggleCompletesIt() {
        HomeActivity home = signIn("sam.carter@example.com", "Carter2026");
        // Position 1 is the first pickup order, under the first time-slot header.
        LDOrderDetails details = openRow(home, 1, LDOrderDetails.class);
        View screen = details.getWindow().getDecorView();
        RecyclerView items = list(details, R.id.layout_order_details_RCV);
        assertEquals("Pickup Details", text(screen, R.id.layout_order_details_header_TXT));
        assertEquals("Order ID: ORD-5001", text(screen, R.id.layout_inflate_order_list_item_order_id_TXT));
        assertEquals("SW1A 1AA", text(screen, R.id.layout_inflate_order_list_item_postal_code_TXT));
        assertEquals("Jane Doe", text(screen, R.id.layout_order_details_address_name_TXT));
        assertEquals("12 High Street,\nWestminster,\nLondon", text(screen, R.id.layout_order_details_address_address_TXT));
        assertEquals("020 7946 0101", text(screen, R.id.layout_order_details_contact_number_TXT));
        // A category header is followed by its items: Shirts with two items, then a second
        // category with one item.
        assertRows(items, 1, 2, 2, 1, 2);
        assertEquals("Shirts", text(row(items, 0), R.id.layout_inflate_order_details_main_category_TXT));
        assertEquals("Polo shirt", text(row(items, 2), R.id.layout_inflate_order_details_sub_category_TXT));
        assertEquals("1", text(row(items, 4), R.id.layout_inflate_order_details_count_TXT));

        details.findViewById(R.id.layout_order_details_contact_client_RLY).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The spaces in the number are percent-encoded as %20 in the tel: URI's data string.
        assertEquals("tel:020%207946%200101", dial.getDataString());

        // The toggle completes the order: the screen closes once the request finishes, and the
        // server then reports status 3.
        details.findViewById(R.id.fragment_profile_driver_status_TGBTN).performClick();
        waitUntil(details::isFinishing);
        assertEquals("3", orderStatus("101"));
    }

    @Test
    public void deliveryDetailsLockACompletedOrder() {
        HomeActivity home = deliveries(signIn("sam.carter@example.com", "Carter2026"));
        // Position 4 is the second order under the second delivery slot. It is already completed,
        // so the toggle loads checked and cannot be clicked.
        LDDeliveryOrderDetails details = openRow(home, 4, LDDeliveryOrderDetails.class);
        ToggleButton toggle = details.findViewById(R.id.fragment_profile_driver_status_TGBTN);
        waitUntil(toggle::isChecked);
        assertEquals("Delivery Details", text(details.getWindow().getDecorView(), R.id.layout_order_details_header_TXT));
        assertFalse(toggle.isClickable());
        assertEquals(View.GONE, details.findViewById(R.id.layout_order_details_order_status_desc_TXT).getVisibility());
        details.findViewById(R.id.layout_delivery_order_details_contact_client_RLY).performClick();
        assertEquals("tel:020%207946%200203", shadowOf(details).getNextStartedActivity().getDataString());
        details.findViewById(R.id.layout_order_details_header_back_IMG).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void withoutTheServerDeliveryDetailsDialNothing() {
        HomeActivity home = deliveries(signIn("sam.carter@example.com", "Carter2026"));
        list(home, R.id.fragment_today_pickup_RCV);
        // The list is loaded before the server stops, so the row can still be tapped while the
        // details screen's own request fails, leaving no number to dial.
        server.stop();
        LDDeliveryOrderDetails details = openRow(home, 3, LDDeliveryOrderDetails.class);
        details.findViewById(R.id.layout_delivery_order_details_contact_client_RLY).performClick();
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void anOrderWithoutANumberHidesTheCardAndAlertsOnContact() {
        HomeActivity home = signIn("sam.carter@example.com", "Carter2026");
        // Position 4 is the last pickup order, whose record has no contact number.
        LDOrderDetails details = openRow(home, 4, LDOrderDetails.class);
        list(details, R.id.layout_order_details_RCV);
        assertEquals(View.GONE, details.findViewById(R.id.layout_order_details_contact_number_CLY).getVisibility());
        details.findViewById(R.id.layout_order_details_contact_client_RLY).performClick();
        assertEquals(details.getString(R.string.label_no_contact_number), alertMessage());
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void aRefusedStatusChangeShowsTheServersMessage() {
        signIn("sam.carter@example.com", "Carter2026");
        // The final check reads list id 301 as driver 2's order, so this signed-in driver's status
        // change is refused and the alert shows the server's message text.
        Intent othersOrder = new Intent().putExtra("LIST_ID", "301");
        LDOrderDetails details = Robolectric.buildActivity(LDOrderDetails.class, othersOrder).setup().get();
        ToggleButton toggle = details.findViewById(R.id.fragment_profile_driver_status_TGBTN);
        toggle.performClick();
        assertEquals("This order is not one of yours.", alertMessage());
        assertFalse(details.isFinishing());
        // After the refusal the toggle is set back to off and the screen stays open, and the
        // server still reports status 2.
        assertFalse(toggle.isChecked());
        details.findViewById(R.id.layout_order_details_contact_client_RLY).performClick();
        assertEquals(null, shadowOf(details).getNextStartedActivity());
        assertEquals("2", call(api -> api.orderDetails(form("driver_id", "2", "list_id", "301")))
                .getData().getOrder_details().getStatus());
    }
}
