// Stand-in for the Sigmob ad SDK (not served): called members only; loads report no fill or an error.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
}
