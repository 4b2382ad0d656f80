// Stand-in for the AMap SDK (not served): the answer to an address-to-point query (never asked here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
