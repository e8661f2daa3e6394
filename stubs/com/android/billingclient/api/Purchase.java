// Stand-in for Google Play Billing's Purchase: one purchase as the store's JSON and its signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    public final String json;
    public final String signature;
    public final JSONObject data;

    public Purchase(String json, String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        this.data = new JSONObject(json);
    }

    /** Order id. */
    public String a() {
        return data.optString("orderId");
    }

    /** The JSON the signature covers. */
    public String b() {
        return json;
    }

    /** Purchase state: 1 purchased, 2 pending. */
    public int c() {
        // Raw state here; the library maps 4 to pending (2), others to purchased (1).
        return data.optInt("purchaseState", 1);
    }

    /** Purchase token. */
    public String d() {
        return data.optString("purchaseToken");
    }

    public String e() {
        return signature;
    }

    /** Product id. */
    public String f() {
        return data.optString("productId");
    }

    /** Acknowledged. */
    public boolean g() {
        return data.optBoolean("acknowledged");
    }

    /** The result of a purchases query: the purchases (null on failure) and the billing result. */
    public static class a_2 {
        public final List<Purchase> a;
        public final e.b.a.a.g_2 b;

        public a_2(e.b.a.a.g_2 result, List<Purchase> purchases) {
            this.a = purchases;
            this.b = result;
        }
    }
}
