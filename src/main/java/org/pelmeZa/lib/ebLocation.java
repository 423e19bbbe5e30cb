package org.pelmeZa.lib;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Bridges the platform location service to native code. GPS fixes go to onGetLocationCoordinate2D,
 * and reverse geocoding returns a key=value text block.
 */
public class ebLocation
{
	private Activity mActivity;
	private LocationManager locationManager;
	private LocationListener locationListener;

	public ebLocation(Activity context)
	{
		mActivity = context;
		locationManager = (LocationManager) context.getApplication().getSystemService(Context.LOCATION_SERVICE);
		locationListener = new LocationListener() {

			@Override
			public void onLocationChanged(Location location) {
				// Every fix goes to native code as latitude and longitude. The callback runs on
				// the looper of the thread that called startLocation.
				ebLocation.onGetLocationCoordinate2D(location.getLatitude(), location.getLongitude());
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
			
		};
	}
	
	private int mDesiredAccuracy = 0;
	private double mDistanceFilter = 10; //in meter, min distance before update location

	/**
	 * Takes effect only on the next startLocation call, where distanceFilter is narrowed to float
	 * meters.
	 */
	public void setLocateConfig(int desiredAccuracy, double distanceFilter) {
		mDesiredAccuracy = desiredAccuracy;
		mDistanceFilter = distanceFilter;
	}
	
	// Asks the settings widget provider to switch GPS on
	private void toggleGPS() {
	    Intent gpsIntent = new Intent();
	    gpsIntent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
	    gpsIntent.addCategory("android.intent.category.ALTERNATIVE");
	    gpsIntent.setData(Uri.parse("custom:3"));

	    // A failed send is only printed, so startLocation goes on to request updates either way.
	    try {
	        PendingIntent.getBroadcast(mActivity, 0, gpsIntent, 0).send();
	    } catch (PendingIntent.CanceledException e) {
	        e.printStackTrace();
	    }
	}
	
	public void startLocation() {
	    boolean isGpsOn = locationManager.isProviderEnabled (LocationManager.GPS_PROVIDER);
	    if (!isGpsOn)
	    {
	        toggleGPS();
	        
	        Toast.makeText(mActivity, "GPS被禁用，请到设置界面开启。", Toast.LENGTH_SHORT).show();
	    }else
	        Toast.makeText(mActivity, "GPS已成功启动", Toast.LENGTH_SHORT).show() ;
	     
	    // Updates are requested even when GPS is off, so fixes arrive if it is switched on later.
	    // Fixes come at most every 10000 ms (10 s) and only after moving mDistanceFilter meters.
	    // Calling again with the same listener replaces the earlier request.
	    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, (float)mDistanceFilter, locationListener);
	}

	
	public void stopLocation() {
		locationManager.removeUpdates(locationListener);
	}

	/**
	 * Reverse-geocodes one point into a block headed "[address]". With no match or an IOException,
	 * only that header line is returned. Only the first of up to 10 results is used.
	 */
	public String getPlacemarkFromLocation(double lat, double lng) {
	    String placemark = "[address]\n";
	    Geocoder geocoder = new Geocoder(mActivity, Locale.getDefault());
	    try
	    {
	        List<Address> addresses = geocoder.getFromLocation(lat, lng, /*You can specify the maximum number of results to return.*/10);
	        if (addresses.size() > 0){
	            Address address = addresses.get(0);
	            String addressString = "";
	            // getMaxAddressLineIndex is inclusive, hence <=, and is -1 when there are no
	            // lines. Each line gets a trailing space, e.g. "A B ".
	            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
	                addressString += address.getAddressLine(i) + ' ';
	            }

	            placemark += "name=" + addressString + '\n';
	            // A missing field comes out as the literal text "null" through string
	            // concatenation.
	            placemark += "country=" + address.getCountryName() + '\n';
	            placemark += "postalCode=" + address.getPostalCode() + '\n';
	            placemark += "ISOcountryCode=" + address.getCountryCode() + '\n';
	            // ocean and inlandWater are always empty, as Address has no such fields.
	            placemark += "ocean=\n";/*@ 大洋,*/
	            placemark += "inlandWater=\n"; /*@ 内陆水,*/
	            placemark += "administrativeArea=" + address.getAdminArea() + '\n';
	            placemark += "subAdministrativeArea=" + address.getSubAdminArea() + '\n';
	            placemark += "locality=" + address.getLocality() + '\n';
	            placemark += "subLocality=" + address.getSubLocality() + '\n';
	            placemark += "thoroughfare=" + address.getThoroughfare() + '\n';
	            placemark += "subThoroughfare=" + address.getSubThoroughfare() + '\n';
	        }
	    }
	    catch (IOException e) {
	    }
	     
		return placemark;
	}
	
	public static native void onGetLocationCoordinate2D(double lat, double lng);
}
