// Stand-in for Google Mobile Ads' RewardItem: the reward handed to onRewarded (never, since no
// rewarded video ever plays).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
