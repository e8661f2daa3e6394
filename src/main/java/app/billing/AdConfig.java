package app.billing;

import com.syvevio.safevault.app.AppApplication;

import java.io.IOException;

/**
 * Store settings (the subscription's sku and the store's licence key) and the billing manager
 * built from them.
 */
public class AdConfig {

    /**
     * This is also sku's default. The tests build purchases and sku details under this id.
     */
    public static final String PRO_SKU = "hqidaqab_nfc_52_a";

    /** The sku that the next purchase() buys; callers set it first. */
    public static String sku = PRO_SKU;

    /** Folder of the launch screen's plane images. */
    public static final String imagePath = "plane/";

    /**
     * The store's licence key (base64 RSA public key) that purchases are verified with. The owner
     * puts the app's key from the store's console here. Until then this is the public half of a
     * key pair whose private half was never kept, so no purchase verifies.
     */
    public static final String LICENSE_KEY = "MIIBIjANBgkqhkiG9w0ULJKHEICFOC6GPWPOOkXVYJMDt992bKf/ckKm6YOa3SYY8v356pJA60Sj6YHtSUPt57i5CzeE0pAmjUi/6he/xkDCWxmqt3ehPZHioNViU2C0J/gOcZeTq8v3oAzM/HBQLlXWibUuPqDNPmrktycwQ36dbsI5DTKavl2f+upHkMzDNN93tT2yQAY9jcJCGzwfyRVU8fBMo3xAzeMjs5AsUe1NbJA2hYdc/aa2xchHvJifZsNIpXCU1UTsYliih4qbXDPM/nMIaISqcMJfoP1JG/cI7ExEVPwLbYZQAHvamRmSp4CE5N+9tN3HjFj7vqfnRapHpMrLouTqHpnndYG/BHGzMmPoOKnZyZQpxSMn0hFPnZJZUUIB";

    public static AdConfig instance;

    public static AdConfig getInstance() {
        // This is checked again inside the lock, so two threads racing here construct only one
        // AdConfig.
        if (instance == null) {
            synchronized (AdConfig.class) {
                if (instance == null) {
                    instance = new AdConfig();
                }
            }
        }
        return instance;
    }

    /**
     * The billing manager; the first call builds it, and it starts connecting to the store.
     */
    public static BillingManager getManager() {
        try {
            return BillingManager.getInstance(AppApplication.instance, LICENSE_KEY);
        } catch (IOException e) {
            // The checked IOException becomes unchecked, so load() and checkSubscription() need no
            // handling.
            throw new IllegalStateException(e);
        }
    }

    /**
     * At start-up: builds the billing manager so the store connects early.
     */
    public void load() {
        // The result is dropped; only building the manager matters here.
        getManager();
    }

    /**
     * On every resume: queries the purchases again once the 15-minute cache has run out.
     */
    public void checkSubscription() {
        // The tests show a second false query within the 15 minutes completes at once from the
        // cache.
        getManager().queryAllPurchases(false);
    }
}
