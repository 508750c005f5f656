package com.elnorix.eshopee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.eshopee.module.cart.MyCartActivity;
import com.elnorix.eshopee.module.category.CategoryListActivity;
import com.elnorix.eshopee.module.myOrders.MyOrdersActivity;
import com.elnorix.eshopee.module.myOrders.details.OrderDetailsActivity;
import com.elnorix.eshopee.module.product.ProductListActivity;
import com.elnorix.eshopee.module.summary.CartSummaryActivity;
import com.elnorix.payment.module.PaymentActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elnorix.info.ScreenSupport;
import com.jainteerthmathura.myprayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import ralberen.contact.LaunchConfig;
import ralberen.prefs.SessionStore;
import ralberen.utils.DateUtils2;
import standin.backend.ShopRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * E-shop (J34-J39) against the stand-in: browse the categories, add two products, change a
 * quantity and remove one in the cart, place the order and pay it through PaymentActivity and the
 * gateway page, then find it in My orders with its details.
 */
public class ShopScreensTest extends ScreenSupport {

    @Before
    public void freshShop() {
        ShopRoutes.INSTANCE.reset();
    }

    /** Signed in at location 1, as a user whose profile holds a complete address. */
    private Context shopper() {
        Context context = signedIn();
        // The success screen the summary opens after payment: the launcher sets the app's factory
        // (BookingSuccessFactory, not compiled yet); here one that names what it was given.
        LaunchConfig.setIntentFactory((ctx, category, title, message, orderNumber, transactionId) ->
                new Intent("success").putExtra("category", category.name()).putExtra("orderNumber", orderNumber)
                        .putExtra("transactionId", transactionId));
        SessionStore.storeUser(context, new Gson().fromJson("{\"id\":7,\"firstName\":\"Asha\",\"lastName\":\"Verma\","
                + "\"address\":{\"addressLine1\":\"12 Temple Road\",\"district\":\"Mathura\",\"city\":\"Mathura\","
                + "\"state\":\"Uttar Pradesh\",\"country\":\"India\",\"pinCode\":\"281001\"}}", JsonObject.class));
        return context;
    }

    /**
     * A started screen after its first frame, which makes the toolbar's menu: the stand-in holds
     * its answers until then, as a phone's network is slower than its first frame.
     */
    private static <T extends Activity> T shown(ActivityController<T> controller) {
        CountDownLatch gate = new CountDownLatch(1);
        ShopRoutes.INSTANCE.setGate(gate);
        try {
            T activity = controller.setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return activity;
        } finally {
            ShopRoutes.INSTANCE.setGate(null);
            gate.countDown();
        }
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
            if (holds(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static View waitForRow(Activity activity, int listId, String text) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = row(activity, listId, text)) != null);
        return found[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void browseBuyPayAndSeeTheOrder() throws Exception {
        Context context = shopper();

        // Categories, each followed by its sub-categories; a sub-category opens its products.
        CategoryListActivity categories = shown(Robolectric.buildActivity(CategoryListActivity.class,
                CategoryListActivity.Companion.createIntent(context)));
        waitForRow(categories, R.id.recyclerCategories, "Books");
        assertNotNull(waitForRow(categories, R.id.recyclerCategories, "Lamps"));
        waitForRow(categories, R.id.recyclerCategories, "Scriptures").performClick();
        Intent productsIntent = nextScreen(categories);
        assertEquals(ProductListActivity.class.getName(), productsIntent.getComponent().getClassName());

        // Products of the sub-category: add one Bhagavad Gita, then two of the Ramayana.
        ProductListActivity products = shown(Robolectric.buildActivity(ProductListActivity.class, productsIntent));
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
        shadowOf(products).clickMenuItem(R.id.menu_product_cart);
        Intent cartIntent = nextScreen(products);
        assertEquals(MyCartActivity.class.getName(), cartIntent.getComponent().getClassName());
        MyCartActivity cartScreen = shown(Robolectric.buildActivity(MyCartActivity.class, cartIntent));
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
        CartSummaryActivity summary = shown(Robolectric.buildActivity(CartSummaryActivity.class, summaryIntent));
        layOut(summary);
        // 2 x 250 less 10% = 450, plus 5% tax on it = 472.50
        assertEquals(DateUtils2.formatPrice(500.0), ((TextView) summary.findViewById(R.id.txtBasePrice)).getText().toString());
        assertEquals(DateUtils2.formatPrice(472.5), ((TextView) summary.findViewById(R.id.txtTotal)).getText().toString());
        assertTrue(((TextView) summary.findViewById(R.id.etxtAddress)).getText().toString().startsWith("12 Temple Road"));
        waitUntil(() -> summary.findViewById(R.id.btnProceed).isEnabled());

        // Place the order: the payment screen opens on the gateway.
        summary.findViewById(R.id.btnProceed).performClick();
        Intent payIntent = nextScreen(summary);
        assertEquals(PaymentActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals("Payment pending", ShopRoutes.INSTANCE.getOrders().get("SO-00001").getStatus());
        PaymentActivity payment = shown(Robolectric.buildActivity(PaymentActivity.class, payIntent));
        WebView web = payment.findViewById(R.id.webViewPayment);
        String back = gatewayReturn(payIntent.getStringExtra("paymentUrl"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        Intent result = shadowOf(payment).getResultIntent();
        assertTrue(result.getBooleanExtra("isSuccess", false));
        assertEquals("Confirmed", ShopRoutes.INSTANCE.getOrders().get("SO-00001").getStatus());
        assertTrue(cart().isEmpty());
        shadowOf(summary).receiveResult(payIntent, Activity.RESULT_OK, result);
        Intent success = nextScreen(summary);
        assertEquals("success", success.getAction());
        assertEquals("E_SHOP", success.getStringExtra("category"));
        assertEquals("SO-00001", success.getStringExtra("orderNumber"));
        assertEquals("TXN00001", success.getStringExtra("transactionId"));
        assertTrue(summary.isFinishing());

        // My orders (from the drawer) lists it; its row opens the details.
        MyOrdersActivity orders = shown(Robolectric.buildActivity(MyOrdersActivity.class,
                MyOrdersActivity.Companion.createIntent(context)));
        View order = waitForRow(orders, R.id.recyclerOrders, "Order ID: SO-00001");
        assertEquals("Confirmed", text(order, R.id.txtStatus));
        assertEquals("Total: " + DateUtils2.formatAmount(472.5), text(order, R.id.txtOrderPrice));
        order.performClick();
        Intent detailsIntent = nextScreen(orders);
        assertEquals(OrderDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        OrderDetailsActivity details = shown(Robolectric.buildActivity(OrderDetailsActivity.class, detailsIntent));
        waitForText(details, "Transaction ID: TXN00001");
        assertNotNull(shownText(details, "Order ID: SO-00001"));
        // Ordered by: the account the stand-in took the order from (this test signs in on the phone only).
        assertNotNull(shownText(details, ShopRoutes.INSTANCE.getOrders().get("SO-00001").getUserName()));
        assertNotNull(shownText(details, "Qty: 2"));
        View line = waitForRow(details, R.id.recProducts, "Bhagavad Gita");
        assertEquals(DateUtils2.formatPrice(500.0), text(line, R.id.txtPrice));
        assertEquals(DateUtils2.formatPrice(472.5), ((TextView) details.findViewById(R.id.txtTotal)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.txtAddress)).getText().toString().startsWith("12 Temple Road"));
    }

    @Test
    public void addingPastTheStockIsRefused() {
        Context context = shopper();
        Intent productsIntent = ProductListActivity.Launcher.createIntent(context,
                new ralberen.order.CategoryObject(21, "Lamps", "", null, 2));
        ProductListActivity products = shown(Robolectric.buildActivity(ProductListActivity.class, productsIntent));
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
        MyCartActivity cartScreen = shown(Robolectric.buildActivity(MyCartActivity.class, MyCartActivity.Companion.createIntent(context)));
        waitForRow(cartScreen, R.id.recyclerCart, "Brass diya");
        cartScreen.findViewById(R.id.btnCartProceed).performClick();
        waitUntil(() -> row(cartScreen, R.id.recyclerCart, "Only 3 of Brass diya can be bought") != null);
        assertNull(shadowOf(cartScreen).peekNextStartedActivity());
        assertFalse(cart().isEmpty());
    }
}
