/*
 * Exposes trust managers and a hostname verifier that defer to the platform defaults. The inner
 * manager takes the system's X509 trust manager from a TrustManagerFactory and forwards every
 * certificate check and issuer query to it unchanged.
 */
package com.alnonia.tracker;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SslTrust {
  static public TrustManager[] trustManagers = new TrustManager[] { new PlatformTrustManager() };
  static public HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
  
  final static class PlatformTrustManager implements X509TrustManager {

	  /**
	   * Resolved when an instance is built; because trustManagers creates one statically, a lookup
	   * failure surfaces while SslTrust's static fields initialise.
	   */
	  private final X509TrustManager delegate = platformTrustManager();

	  private static X509TrustManager platformTrustManager() {
		  try {
			  TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			  // A null KeyStore makes the factory load the system's default trust store.
			  tmf.init((KeyStore) null);
			  // The first X509 manager found is used, and further ones are ignored.
			  for (TrustManager tm : tmf.getTrustManagers()) {
				  if (tm instanceof X509TrustManager) {
					  return (X509TrustManager) tm;
				  }
			  }
		  } catch (GeneralSecurityException e) {
			  throw new IllegalStateException(e);
		  }
		  throw new IllegalStateException("No X509TrustManager available");
	  }

	  @Override
	  public void checkClientTrusted(X509Certificate[] chain, String authType)
			  throws CertificateException {		
		  delegate.checkClientTrusted(chain, authType);
	  } 	  
	  
	  @Override
	  public void checkServerTrusted(X509Certificate[] chain, String authType)
			  throws CertificateException {
		  delegate.checkServerTrusted(chain, authType);
	  }
	  
	  @Override
	  public X509Certificate[] getAcceptedIssuers() {    
		  return delegate.getAcceptedIssuers();
	  }
  }
}
