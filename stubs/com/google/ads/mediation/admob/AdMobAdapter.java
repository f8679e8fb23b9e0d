// Stand-in for Google Mobile Ads' AdMobAdapter: the key under which network extras travel with a request.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
