// Stand-in for the Google Mobile Ads SDK's AdListener: only what MainActivity overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** Called once a shown ad has been dismissed. */
	public void onAdClosed() {
	}
}
