// Stand-in for the device's reverse geocoding service (none is reachable here): a Robolectric shadow of
// android.location.Geocoder that answers every instance from the places given to it (Addresses with
// their coordinates, set by a test or the start): nearest first, at most max, none farther than 1 km.
package org.pelmeZa.host;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class Geocoding {
	public static final List<Address> places = new ArrayList<Address>();

	/**
	 * Unlike Android's Geocoder, which asks a platform backend and can throw IOException, this
	 * answers only from places and never throws.
	 */
	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		return places.stream()
				.filter(place -> distance(place, latitude, longitude) <= 1000)
				.sorted(Comparator.comparingDouble(place -> distance(place, latitude, longitude)))
				.limit(maxResults)
				.collect(Collectors.toList());
	}

	private static float distance(Address place, double latitude, double longitude) {
		float[] meters = new float[1];
		Location.distanceBetween(latitude, longitude, place.getLatitude(), place.getLongitude(), meters);
		return meters[0];
	}
}
