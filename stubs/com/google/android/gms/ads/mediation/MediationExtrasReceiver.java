// Stand-in for Google Mobile Ads' MediationExtrasReceiver: marks an adapter class that takes extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
