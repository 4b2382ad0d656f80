// Stand-in for the AMap SDK (not served): a bus route answer; this stand-in plans walking routes only.
package com.amap.api.services.route;

public class BusRouteResult {
}
