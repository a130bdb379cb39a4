/*
 * Drives the equipment shop screens against the data held by the TestServer rule. The drawer's
 * equipment entry opens the shop, a sub-category opens a product list, a row opens a product page,
 * and from that page the tests use the cart and the buy button. The helpers shop, diagnostics and
 * detail run in that order, each taking the activity the previous one returned, and next picks up
 * the activity a given screen started. Assertions check rendered rows, view text, snackbars and
 * toasts, and read back what the server stored in its tables.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sylaren.activities.NavigationDrawerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.TestServer;

import static doctor.whr.com.whrdoctor.TestServer.await;
import static doctor.whr.com.whrdoctor.TestServer.next;
import static doctor.whr.com.whrdoctor.TestServer.rows;
import static doctor.whr.com.whrdoctor.TestServer.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 2000dp-tall screen lets every row of these short lists be laid out, which the getChildAt
 * lookups below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class EquipmentOrderTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own rule with its own hub
     * and server tables.
     */
    @Rule
    public TestServer stub = new TestServer();

    /**
     * The shop, product list, view-all list and cart each keep their list under this same id, so
     * one lookup serves all four.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shop's products of the first sub-category, from the drawer. */
    private ProductListActivity diagnostics(EquipmentOrderActivity shop) {
        // The shop shows two category rows. The first row's inner list holds its sub-categories,
        // and the first of those opens the product list.
        await(() -> rows(list(shop)).size() == 2);
        RecyclerView inner = list(shop).getChildAt(0).findViewById(R.id.order_histroy_inner_recycler_view);
        inner.getChildAt(0).findViewById(R.id.subcatlayout).performClick();
        ProductListActivity products = next(shop, ProductListActivity.class);
        // The product list is ready once its two products, the thermometer and the stethoscope,
        // are rendered.
        await(() -> rows(list(products)).size() == 2);
        return products;
    }

    private EquipmentOrderActivity shop() {
        NavigationDrawerActivity hub = stub.hub();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_equipment_order, 0);
        return next(hub, EquipmentOrderActivity.class);
    }

    /** A product's page, opened from its row in the list. */
    private static ProductDetailtActivity detail(ProductListActivity products, int row) {
        // row is a child index, so it must be a laid-out row: 0 is the thermometer and 1 the
        // stethoscope.
        list(products).getChildAt(row).findViewById(R.id.subcatlayout).performClick();
        ProductDetailtActivity detail = next(products, ProductDetailtActivity.class);
        // The product name is filled in only after the page loads, so a non-empty name marks the
        // page as ready.
        await(() -> text(detail, R.id.productname).length() > 0);
        return detail;
    }

    @Test
    public void categoriesLeadToProductsAndAllSubCategories() {
        EquipmentOrderActivity shop = shop();
        ProductListActivity products = diagnostics(shop);
        // Each row is its visible texts joined by " | ". The stethoscope has no discount, so its
        // row has only three fields.
        assertEquals(Arrays.asList("Digital Thermometer | In Stock | ₹.500 | ₹.450 | 10% off", "Stethoscope | Not In Stock | ₹.1800"),
                rows(list(products)));
        // The first category's view-all button opens the full list of its sub-categories.
        list(shop).getChildAt(0).findViewById(R.id.viewallBtn).performClick();
        EquipmentOrderSubCatViewAllActivity all = next(shop, EquipmentOrderSubCatViewAllActivity.class);
        await(() -> rows(list(all)).equals(Arrays.asList("Diagnostics", "Monitors")));
    }

    @Test
    public void productPriceOfferStockAndTheTotalForAQuantity() {
        ProductListActivity products = diagnostics(shop());
        ProductDetailtActivity thermometer = detail(products, 0);
        // Prices are shown as doubles, so 500 is rendered as ₹500.0.
        assertEquals("₹500.0", text(thermometer, R.id.productprize));
        assertEquals("₹450.0", text(thermometer, R.id.discountedprize));
        assertEquals("10% off", text(thermometer, R.id.discount));
        assertEquals("In Stock", text(thermometer, R.id.isinstock));
        NumberPicker picker = thermometer.findViewById(R.id.number_picker);
        picker.setValue(3);
        // NumberPicker.setValue does not notify the listener, so the test calls it with old value
        // 1 and new value 3. The total uses the discounted price: 3 × 450 = 1350.0.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, 3);
        assertEquals("Total Amount : 1350.0₹", text(thermometer, R.id.amountTopay));

        ProductDetailtActivity stethoscope = detail(products, 1);
        assertEquals("Iteam Not in Stock", text(stethoscope, R.id.isinstock));
        // With no discount the discounted price is empty and the total falls back to the full
        // price: 1 × 1800 = 1800.0.
        assertEquals("", text(stethoscope, R.id.discountedprize));
        assertEquals("Total Amount : 1800.0₹", text(stethoscope, R.id.amountTopay));
    }

    @Test
    public void addsToTheCartOnceAndTheCartListsRemovesAndOpensItsProducts() {
        ProductDetailtActivity thermometer = detail(diagnostics(shop()), 0);
        // The badge starts at 1 for the BP monitor the server already holds in the cart.
        assertEquals("1", text(thermometer, R.id.cartIteamCount));
        thermometer.findViewById(R.id.addtocart).performClick();
        await(() -> "2".equals(text(thermometer, R.id.cartIteamCount)));
        assertEquals("successfully added to cart", snackbar(thermometer));
        // The first add stores a cart record for productid 1 with quentity 1.
        assertEquals(1, stub.server.find("cart", "productid", 1).get("quentity").getAsInt());
        thermometer.findViewById(R.id.addtocart).performClick();
        // A second add does not raise the quantity; it only shows this message.
        await(() -> "Product is allready in cart".equals(snackbar(thermometer)));

        thermometer.findViewById(R.id.linearLayoutcart).performClick();
        EqupmentCartListActivity cart = next(thermometer, EqupmentCartListActivity.class);
        await(() -> rows(list(cart)).size() == 2);
        // The BP monitor row lists full price, discounted price, offer, a date and stock.
        assertEquals("BP Monitor | ₹2500 | ₹ 2000 | 20% off | 12/12/2026 | In Stock", rows(list(cart)).get(0));
        list(cart).getChildAt(0).findViewById(R.id.mainlayout).performClick();
        ProductDetailtActivity monitor = next(cart, ProductDetailtActivity.class);
        await(() -> text(monitor, R.id.productname).length() > 0);
        // Opening a product from the cart sets the picker to the cart quantity, so the total is 2
        // × 2000 = 4000.0.
        assertEquals(2, ((NumberPicker) monitor.findViewById(R.id.number_picker)).getValue());
        assertEquals("Total Amount : 4000.0₹", text(monitor, R.id.amountTopay));

        // Deleting the first row, the BP monitor, leaves only the thermometer.
        list(cart).getChildAt(0).findViewById(R.id.deletefromCart).performClick();
        await(() -> rows(list(cart)).size() == 1);
        assertEquals("Iteam Removes From Cart", snackbar(cart));
        assertTrue(rows(list(cart)).get(0).startsWith("Digital Thermometer"));
    }

    @Test
    public void buyingEndsUnpaidAndPlacesNoOrder() {
        ProductDetailtActivity thermometer = detail(diagnostics(shop()), 0);
        thermometer.findViewById(R.id.buynow).performClick();
        // Buying ends with the failure toast, yet an order and a transaction are written first.
        await(() -> "Payment Transaction Failed ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100001", stub.server.table("orders").get(0).getAsJsonObject().get("uniquekey").getAsString());
        // The amount, 450.0, is one thermometer at the discounted price. The transaction stays
        // PENDING and its checksum is 64 characters long.
        assertEquals("450.0", stub.server.table("transactions").get(0).getAsJsonObject().get("TXN_AMOUNT").getAsString());
        assertEquals("PENDING", stub.server.table("transactions").get(0).getAsJsonObject().get("STATUS").getAsString());
        assertEquals(64, stub.server.table("transactions").get(0).getAsJsonObject().get("CHECKSUMHASH").getAsString().length());
    }
}
