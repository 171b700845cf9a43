// Stand-in for the Alipay demo's RSA signer: SHA1withRSA with the JDK over a Base64 PKCS#8 private key, Base64 result.
package com.alipay.android.app.a;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

public class e {

	public static String a(String content, String privateKey) throws Exception {
		PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey));
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(spec));
		signature.update(content.getBytes("utf-8"));
		return Base64.getEncoder().encodeToString(signature.sign());
	}
}
