// Stand-in for the AMap SDK (not served): a ride route answer; this stand-in plans walking routes only.
package com.amap.api.services.route;

public class RideRouteResult {
}
