// Stand-in for the Xiaomi ad mediation SDK's granted reward (ad service, not rebuilt).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
