package com.elnorix.eshopee;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.eshopee.module.cart.MyCartActivity;
import com.elnorix.eshopee.module.category.CategoryListActivity;
import com.elnorix.eshopee.module.myOrders.MyOrdersActivity;
import com.elnorix.eshopee.module.myOrders.details.OrderDetailsActivity;
import com.elnorix.eshopee.module.product.ProductListActivity;
import com.elnorix.eshopee.module.summary.CartSummaryActivity;
import com.elnorix.ralberen.modules.dashboard.BookingSuccessActivity;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.elnorix.info.ScreenSupport;
import com.jainteerthmathura.myprayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import ralberen.utils.DateUtils2;
import standin.backend.ShopRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * E-shop against the stand-in: browse the categories, add two products, change a
 * quantity and remove one in the cart, place the order and pay it through PaymentActivity and the
 * gateway page, then find it in My orders with its details.
 */
public class ShopScreensTest extends ScreenSupport {

    @Before
    public void freshShop() {
        ShopRoutes.INSTANCE.reset();
    }

    /** The categories as the Dashboard's shop cell opens them. */
    private CategoryListActivity categories(Dashboard dashboard) {
        return Robolectric.buildActivity(CategoryListActivity.class,
                openCell(dashboard, dashboard.getString(R.string.dashboard_facilities_eshop))).setup().get();
    }

    /** The products of the sub-category with this name, as its row opens them. */
    private static ProductListActivity products(CategoryListActivity categories, String subCategory) {
        waitForRow(categories, R.id.recyclerCategories, subCategory).performClick();
        Intent productsIntent = nextScreen(categories);
        assertEquals(ProductListActivity.class.getName(), productsIntent.getComponent().getClassName());
        return Robolectric.buildActivity(ProductListActivity.class, productsIntent).setup().get();
    }

    /** The cart as the product list's cart icon opens it. */
    private static MyCartActivity cart(ProductListActivity products) {
        shadowOf(products).clickMenuItem(R.id.menu_product_cart);
        Intent cartIntent = nextScreen(products);
        assertEquals(MyCartActivity.class.getName(), cartIntent.getComponent().getClassName());
        return Robolectric.buildActivity(MyCartActivity.class, cartIntent).setup().get();
    }

    /** The stand-in's cart lines: product id to quantity. */
    private static Map<Integer, Integer> cart() {
        java.util.HashMap<Integer, Integer> lines = new java.util.HashMap<>();
        synchronized (ShopRoutes.INSTANCE) {
            for (java.util.LinkedHashMap<Integer, ShopRoutes.CartLine> c : ShopRoutes.INSTANCE.getCarts().values()) {
                for (ShopRoutes.CartLine line : c.values()) lines.put(line.getProductId(), line.getQuantity());
            }
        }
        return lines;
    }

    /** The list row (a direct child of the list) that shows this text, or null. */
    private static View row(Activity activity, int listId, String text) {
        layOut(activity);
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static View waitForRow(Activity activity, int listId, String text) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = row(activity, listId, text)) != null);
        return found[0];
    }

    @Test
    public void browseBuyPayAndSeeTheOrder() throws Exception {
        Dashboard dashboard = dashboardWithAddress();

        // Categories, each followed by its sub-categories; a sub-category opens its products.
        CategoryListActivity categories = categories(dashboard);
        waitForRow(categories, R.id.recyclerCategories, "Books");
        assertNotNull(waitForRow(categories, R.id.recyclerCategories, "Lamps"));

        // Products of the sub-category: add one Bhagavad Gita, then two of the Ramayana.
        ProductListActivity products = products(categories, "Scriptures");
        View gita = waitForRow(products, R.id.recyclerProducts, "Bhagavad Gita");
        // Its picture opens the product's images.
        gita.findViewById(R.id.imgProduct).performClick();
        Activity viewer = Robolectric.buildActivity(com.elnorix.gallery.modules.media.ImageViewerActivity.class, nextScreen(products)).setup().get();
        androidx.viewpager.widget.ViewPager pictures = viewer.findViewById(R.id.pagerGallery);
        waitUntil(() -> pictures.getAdapter() != null);
        assertEquals(2, pictures.getAdapter().getCount());
        View sutras = waitForRow(products, R.id.recyclerProducts, "Jain Sutras");
        assertEquals(View.VISIBLE, sutras.findViewById(R.id.txtOutOfStock).getVisibility());
        gita.findViewById(R.id.btnAddToCart).performClick();
        waitUntil(() -> Integer.valueOf(1).equals(cart().get(101)));
        waitUntil(() -> row(products, R.id.recyclerProducts, "Bhagavad Gita").findViewById(R.id.lytAlreadyInCart).getVisibility() == View.VISIBLE);

        row(products, R.id.recyclerProducts, "Ramayana").findViewById(R.id.btnQtyAdd).performClick();
        waitUntil(() -> "2".equals(text(row(products, R.id.recyclerProducts, "Ramayana"), R.id.txtProductQty)));
        row(products, R.id.recyclerProducts, "Ramayana").findViewById(R.id.btnAddToCart).performClick();
        waitUntil(() -> Integer.valueOf(2).equals(cart().get(102)));

        // The cart icon opens the cart.
        MyCartActivity cartScreen = cart(products);
        waitForRow(cartScreen, R.id.recyclerCart, "Ramayana");

        // One more Bhagavad Gita (the stand-in agrees, the row shows 2), then remove the Ramayana.
        waitForRow(cartScreen, R.id.recyclerCart, "Bhagavad Gita").findViewById(R.id.btnQtyAdd).performClick();
        waitUntil(() -> Integer.valueOf(2).equals(cart().get(101)));
        waitUntil(() -> "2".equals(text(row(cartScreen, R.id.recyclerCart, "Bhagavad Gita"), R.id.txtProductQty)));
        row(cartScreen, R.id.recyclerCart, "Ramayana").findViewById(R.id.btnRemoveFromCart).performClick();
        waitUntil(() -> !cart().containsKey(102) && row(cartScreen, R.id.recyclerCart, "Ramayana") == null);

        // Proceed: validated, then the summary with the profile's address and the totals.
        cartScreen.findViewById(R.id.btnCartProceed).performClick();
        Intent summaryIntent = nextScreen(cartScreen);
        assertEquals(CartSummaryActivity.class.getName(), summaryIntent.getComponent().getClassName());
        // The summary is turned once: the kept view model counts the items once.
        CartSummaryActivity summary = Robolectric.buildActivity(CartSummaryActivity.class, summaryIntent).setup().recreate().get();
        layOut(summary);
        // 2 x 250 less 10% = 450, plus 5% tax on it = 472.50
        assertEquals(DateUtils2.formatPrice(500.0), ((TextView) summary.findViewById(R.id.txtBasePrice)).getText().toString());
        assertEquals(DateUtils2.formatPrice(472.5), ((TextView) summary.findViewById(R.id.txtTotal)).getText().toString());
        assertTrue(((TextView) summary.findViewById(R.id.etxtAddress)).getText().toString().startsWith("12 Temple Road"));
        waitUntil(() -> summary.findViewById(R.id.btnProceed).isEnabled());

        // Place the order: the payment screen opens on the gateway.
        summary.findViewById(R.id.btnProceed).performClick();
        Intent payIntent = nextScreen(summary);
        assertEquals("Payment pending", ShopRoutes.INSTANCE.getOrders().get("SO-00001").getStatus());
        payOnGateway(summary, payIntent);
        assertEquals("Confirmed", ShopRoutes.INSTANCE.getOrders().get("SO-00001").getStatus());
        assertTrue(cart().isEmpty());
        assertTrue(summary.isFinishing());
        BookingSuccessActivity success = successScreen(nextScreen(summary));
        waitForText(success, success.getString(R.string.success_eshop_title));
        waitForText(success, "Order ID: SO-00001");
        waitForText(success, "Transaction ID: TXN00001");

        // My orders (from the drawer) lists it; its row opens the details.
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class, openDrawerItem(dashboard, R.id.nav_menu_orders)).setup().get();
        View order = waitForRow(orders, R.id.recyclerOrders, "Order ID: SO-00001");
        assertEquals("Confirmed", text(order, R.id.txtStatus));
        assertEquals("Total: " + DateUtils2.formatAmount(472.5), text(order, R.id.txtOrderPrice));
        order.performClick();
        Intent detailsIntent = nextScreen(orders);
        assertEquals(OrderDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, detailsIntent).setup().get();
        waitForText(details, "Transaction ID: TXN00001");
        assertNotNull(shownText(details, "Order ID: SO-00001"));
        assertNotNull(shownText(details, "Asha Verma"));
        assertNotNull(shownText(details, "Qty: 2"));
        View line = waitForRow(details, R.id.recProducts, "Bhagavad Gita");
        assertEquals(DateUtils2.formatPrice(500.0), text(line, R.id.txtPrice));
        assertEquals(DateUtils2.formatPrice(472.5), ((TextView) details.findViewById(R.id.txtTotal)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.txtAddress)).getText().toString().startsWith("12 Temple Road"));
    }

    @Test
    public void addingPastTheStockIsRefused() {
        ProductListActivity products = products(categories(dashboard("9876543210")), "Lamps");
        // Brass diya: 6 in stock, at most 4 a sale; the row stops at 4.
        View diya = waitForRow(products, R.id.recyclerProducts, "Brass diya");
        for (int i = 0; i < 5; i++) {
            row(products, R.id.recyclerProducts, "Brass diya").findViewById(R.id.btnQtyAdd).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("4", text(row(products, R.id.recyclerProducts, "Brass diya"), R.id.txtProductQty));
        row(products, R.id.recyclerProducts, "Brass diya").findViewById(R.id.btnAddToCart).performClick();
        waitUntil(() -> Integer.valueOf(4).equals(cart().get(301)));
        // The stock runs short elsewhere: the cart's proceed shows the stand-in's refusal on the row.
        synchronized (ShopRoutes.INSTANCE) {
            for (ShopRoutes.Product p : ShopRoutes.INSTANCE.getProducts()) if (p.getId() == 301) p.setStock(3);
        }
        MyCartActivity cartScreen = cart(products);
        waitForRow(cartScreen, R.id.recyclerCart, "Brass diya");
        cartScreen.findViewById(R.id.btnCartProceed).performClick();
        waitUntil(() -> row(cartScreen, R.id.recyclerCart, "Only 3 of Brass diya can be bought") != null);
        assertNull(shadowOf(cartScreen).peekNextStartedActivity());
        assertFalse(cart().isEmpty());
    }
}
