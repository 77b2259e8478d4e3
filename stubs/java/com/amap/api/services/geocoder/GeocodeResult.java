// Stand-in for the search SDK's GeocodeResult: the answer to an address-to-point search. The app only
// names it in OnGeocodeSearchListener.onGeocodeSearched and never starts such a search, so it is empty.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
