package a.x;

import android.util.Base64;

import app.core.AppContext;
import app.core.task.ForceQueueHandler;
import app.core.task.QueueCapacity;
import app.core.task.RejectingQueue;

import common.io.StreamUtils;

import java.io.Closeable;
import java.io.File;
import java.security.PublicKey;
import java.security.Signature;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's own static helpers: base path, folders, quiet close, thread pool and the purchase
 * signature check.
 */
public class v {

    /**
     * The app's base path, ending in "/"; start-up keeps db/flightcrash.db under it.
     */
    public static String getBasePath() {
        // The trailing separator lets callers append a relative path such as db/flightcrash.db
        // straight onto this.
        return AppContext.getInstance().application.getFilesDir().getAbsolutePath() + File.separator;
    }

    /**
     * Makes the folder and its parents; true when it exists afterwards.
     */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // isDirectory is checked first because mkdirs returns false when the folder already
        // exists. A plain file at the path gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static void closeQuietly(Closeable closeable) {
        StreamUtils.closeQuietly(closeable);
    }

    /**
     * A pool that starts threads up to max before it queues: RejectingQueue refuses every offer,
     * so the executor adds threads, and ForceQueueHandler queues what is left once all max run.
     */
    public static ThreadPoolExecutor newThreadPool(int core, int max, long keepAlive, TimeUnit unit) {
        return new ThreadPoolExecutor(core, max, keepAlive, unit,
                new RejectingQueue<Runnable>(new QueueCapacity()), new ForceQueueHandler("app"));
    }

    /**
     * True only when signature (base64) is a valid SHA1withRSA signature of signedData by
     * publicKey; false on any error.
     */
    public static boolean j1(PublicKey publicKey, String signedData, String signature) {
        // Any null argument counts as not verified rather than throwing.
        if (publicKey == null || signedData == null || signature == null) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // The signature covers the UTF-8 bytes of signedData, so the string must be passed
            // exactly as it was signed.
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
