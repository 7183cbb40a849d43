/*
 * Runnable that stores a context, an ad unit id, an AdRequest and a RewardedAdCallback when it is
 * constructed. When run, it converts the request with toRequestData and passes all of them to
 * Dp.d.
 */
package app.ads.reward;

import android.content.Context;

import com.google.android.gms.internal.ads.Dp;
import com.google.android.gms.internal.ads.ao;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAdLoader implements Runnable {

    public final Context context;

    public final String adUnitId;

    public final AdRequest adRequest;

    public final RewardedAdCallback callback;

    public RewardedAdLoader(Context context, String adUnitId, AdRequest adRequest, RewardedAdCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            new Dp(context, adUnitId).d(adRequest.toRequestData(), callback);
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught here; it goes to the reporting call with the
            // label "RewardedAd.load", and any other exception still escapes run.
            ao.c(context).b(e, "RewardedAd.load");
        }
    }
}
