// Stand-in for the CJ mobile ad SDK (not served): called members only; loads report no fill or an error.
package cj.mobile.ad.supply.reward;

public class SupplyVideoActivity {
}
