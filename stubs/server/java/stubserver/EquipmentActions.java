/*
 * Stand-in server: the equipment shop (categories, sub-categories, products with stock, price and
 * offer), the doctor's cart, order keys, and the payment gateway's checksum service.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Registers shop, cart, order-key and checksum handlers that work on the server's shared JSON
 * tables. Product rows go out through product(), which turns stock into an in-stock flag and the
 * discount percent into a discounted price and offer text: a price of 200 with discount 15 gives
 * 170 and "15% off". Carts are filtered by the body's doctorid, and a product already in that cart
 * is refused. Order keys are 100000 plus the next orders id. The checksum handler hashes the query
 * parameters sorted by name and records a PENDING transaction. The verify and save handlers report
 * success only for a transaction whose status is TXN_SUCCESS.
 */
class EquipmentActions {

    /** The merchant key the checksums are made with; only this server knows it. */
    private static final String MERCHANT_KEY = "stand-in merchant key";

    static void register(StubServer s) {
        s.on("user/GetEquipmentCategory", (body, q) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("categories")) {
                JsonObject category = e.getAsJsonObject().deepCopy();
                category.add("subcatArry", subcategories(s, category.get("maincatID").getAsString()));
                out.add(category);
            }
            return StubServer.json("category", out);
        });
        s.on("user/GetSubCategory", (body, q) -> StubServer.json("subcat", subcategories(s, StubServer.text(body, "mainCatId"))));
        s.on("user/GetProductList", (body, q) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("products")) {
                if (StubServer.text(e.getAsJsonObject(), "subcatid").equals(StubServer.text(body, "subcatid"))) {
                    out.add(product(e.getAsJsonObject()));
                }
            }
            return StubServer.json("product", out);
        });
        s.on("User/GetProductInfo", (body, q) -> {
            JsonObject product = product(s.find("products", "productid", StubServer.text(body, "productid")));
            return StubServer.json("productinfo", StubServer.json("productname", product.get("productname"),
                    "productdescription", product.get("productdescription"), "offer", product.get("offer"), "instock", product.get("instock"),
                    "discountedprize", product.get("discountedPrice").getAsDouble(), "productprize", product.get("price").getAsDouble(),
                    "productImage", product.get("productImage"), "cart_count", cart(s, body).size()));
        });
        s.on("user/AddToCart", (body, q) -> {
            for (JsonElement e : cart(s, body)) {
                if (StubServer.text(e.getAsJsonObject(), "productid").equals(StubServer.text(body, "productid"))) {
                    return StubServer.json("result", "fail to add cart");
                }
            }
            if (s.find("products", "productid", StubServer.text(body, "productid")) == null || body.get("prodquantity").getAsInt() < 1) {
                return StubServer.json("result", false);
            }
            s.table("cart").add(StubServer.json("cartid", s.nextId("cart", "cartid"), "did", body.get("doctorid"), "productid", body.get("productid"),
                    "quentity", body.get("prodquantity"), "totalPrice", body.get("totalPrice"), "date", StubServer.dateAfter(0, "dd/MM/yyyy")));
            return StubServer.json("result", true, "cart_count", StubServer.json("cart_count", cart(s, body).size()));
        });
        s.on("user/GetCartList", (body, q) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : cart(s, body)) {
                JsonObject row = product(s.find("products", "productid", e.getAsJsonObject().get("productid")));
                for (String key : new String[]{"cartid", "quentity", "date"}) {
                    row.add(key, e.getAsJsonObject().get(key));
                }
                out.add(row);
            }
            return StubServer.json("cart", out);
        });
        s.on("user/RemovefromCart", (body, q) -> {
            JsonObject row = s.find("cart", "cartid", StubServer.text(body, "cartid"));
            return StubServer.json("result", row != null && s.table("cart").remove(row));
        });
        s.on("user/GenerateUniquekey", (body, q) -> {
            int key = 100000 + s.nextId("orders", "id");
            s.table("orders").add(StubServer.json("id", key - 100000, "orderid", body.get("orderid"), "uniquekey", String.valueOf(key)));
            return StubServer.json("uniquekey", StubServer.json("uniquekey", String.valueOf(key)));
        });
        s.on("Checksum/GenerateChecksum.aspx", (body, q) -> {
            String checksum = checksum(new TreeMap<>(q));
            s.table("transactions").add(StubServer.json("ORDERID", q.get("ORDER_ID"), "TXN_AMOUNT", q.get("TXN_AMOUNT"), "CHECKSUMHASH", checksum, "STATUS", "PENDING"));
            return new JsonPrimitive(checksum);
        });
        s.on("Checksum/checksumverify.aspx", (body, q) -> {
            JsonObject transaction = s.find("transactions", "ORDERID", String.valueOf(q.get("ORDERID")));
            JsonArray data = new JsonArray();
            data.add(StubServer.json("result", transaction != null && "TXN_SUCCESS".equals(StubServer.text(transaction, "STATUS"))));
            return StubServer.json("data", data);
        });
        s.on("user/SaveTransactionId", (body, q) -> {
            JsonObject transaction = s.find("transactions", "ORDERID", StubServer.text(body, "ORDERID"));
            return StubServer.json("result", transaction != null && "TXN_SUCCESS".equals(StubServer.text(transaction, "STATUS")));
        });
    }

    private static JsonArray subcategories(StubServer s, String maincatID) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("subcategories")) {
            if (StubServer.text(e.getAsJsonObject(), "maincatID").equals(maincatID)) {
                out.add(e);
            }
        }
        return out;
    }

    /** A product as the lists show it: in stock while any are left, the offer's price worked out. */
    private static JsonObject product(JsonObject stored) {
        double price = stored.get("price").getAsDouble();
        double discount = stored.get("discount").getAsDouble();
        return StubServer.json("productid", stored.get("productid"), "productname", stored.get("productname"),
                "productdescription", stored.get("productdescription"), "productImage", "", "instock", stored.get("stock").getAsInt() > 0,
                "price", price, "discountedPrice", price * (100 - discount) / 100, "offer", discount > 0 ? (int) discount + "% off" : "");
    }

    private static JsonArray cart(StubServer s, JsonObject body) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("cart")) {
            if (StubServer.text(e.getAsJsonObject(), "did").equals(StubServer.text(body, "doctorid"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** SHA-256 over the parameters in name order and the merchant key, in hex. */
    private static String checksum(Map<String, String> params) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (Map.Entry<String, String> p : params.entrySet()) {
                digest.update((p.getKey() + "=" + p.getValue() + "|").getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(MERCHANT_KEY.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
