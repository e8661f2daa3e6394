package a.x;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckTest {

    @Test
    public void onlyAValidSignatureOfTheSameDataPasses() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update("{\"productId\":\"p\"}".getBytes("UTF-8"));
        String signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);

        assertTrue(v.j1(keys.getPublic(), "{\"productId\":\"p\"}", signature));
        assertFalse(v.j1(keys.getPublic(), "{\"productId\":\"q\"}", signature));
        assertFalse(v.j1(keys.getPublic(), "{\"productId\":\"p\"}", "not base64!"));
        assertFalse(v.j1(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic(),
                "{\"productId\":\"p\"}", signature));
    }
}
