/*
 * Covers ebActivity's static location and file helpers under Robolectric. GPS fixes are fed
 * through the shadow LocationManager and read back as NativeGame calls. Reverse geocoding answers
 * from the Geocoding places list, and the file calls run on a JUnit temporary folder.
 */
package org.pelmeZa.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.pelmeZa.host.Geocoding;
import org.pelmeZa.host.NativeGame;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

public class LocationTest extends GameTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Needs start() first, because it reads the service from activity.
	 */
	private ShadowLocationManager gps() {
		return shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
	}

	private static Location fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	@Test
	public void fixesReachTheGameUntilStopped() {
		start();
		// Cleared after start, so only calls caused by the fix are listed.
		NativeGame.calls.clear();
		ebActivity.startLocation();
		assertEquals("GPS已成功启动", ShadowToast.getTextOfLatestToast());
		gps().simulateLocation(fix(55.75, 37.62));
		idle(0);
		assertEquals(Arrays.asList("onGetLocationCoordinate2D(55.75, 37.62)"), NativeGame.calls);
		ebActivity.stopLocation();
		// The second fix comes 20 s after stopLocation and must not add a call, so the list stays
		// at the first fix.
		idle(20000);
		gps().simulateLocation(fix(56.75, 37.62));
		idle(0);
		assertEquals(1, NativeGame.calls.size());
	}

	@Test
	public void gpsOffStillRequestsUpdatesAndConfigTakesEffectAtNextStart() {
		start();
		gps().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// The second number becomes the request's minimum distance in meters, as the asserts show;
		// the first is not checked here.
		ebActivity.setLocationConfig(0, 500);
		ebActivity.startLocation();
		// Even with GPS off, a request is still registered, as the next line checks.
		assertEquals("GPS被禁用，请到设置界面开启。", ShadowToast.getTextOfLatestToast());
		assertEquals(500f, gps().getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getMinUpdateDistanceMeters(), 0);
		ebActivity.setLocationConfig(0, 25);
		// A new config does not change a request that has already been made.
		assertEquals(500f, gps().getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getMinUpdateDistanceMeters(), 0);
		ebActivity.startLocation();
		// Only the next startLocation picks up the new distance of 25.
		assertEquals(25f, gps().getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getMinUpdateDistanceMeters(), 0);
	}

	@Test
	public void placemarkNearAKnownPlaceAndFarFromAll() {
		Address place = new Address(Locale.US);
		place.setLatitude(55.7539);
		place.setLongitude(37.6208);
		place.setAddressLine(0, "Red Square");
		place.setAddressLine(1, "Moscow");
		place.setCountryName("Russia");
		place.setCountryCode("RU");
		Geocoding.places.clear();
		Geocoding.places.add(place);
		start();
		// The fix is about 68 m from the place, well within 1 km. The name joins the address
		// lines, each followed by a space. Unset fields print as null, while ocean and inland
		// water print empty.
		assertEquals("[address]\nname=Red Square Moscow \ncountry=Russia\npostalCode=null\nISOcountryCode=RU\nocean=\ninlandWater=\n"
				+ "administrativeArea=null\nsubAdministrativeArea=null\nlocality=null\nsubLocality=null\nthoroughfare=null\n"
				+ "subThoroughfare=null\n", ebActivity.getPlacemark(55.7545, 37.6210));
		// 50, 30 is hundreds of kilometres from every place, so only the header comes back.
		assertEquals("[address]\n", ebActivity.getPlacemark(50, 30));
	}

	@Test
	public void listFilesReportsEachFileAndEntersFoldersOnlyWhenAsked() throws Exception {
		File a = folder.newFile("a.txt");
		File b = new File(folder.newFolder("sub"), "b.txt");
		b.createNewFile();
		new File(folder.newFolder(".hidden"), "c.txt").createNewFile();
		start();
		NativeGame.calls.clear();
		// Folders are not reported and, with the third argument false, not entered. The second
		// argument comes back as getFileName's second value.
		ebActivity.getListFiles(folder.getRoot().getPath(), true, false);
		assertEquals(Arrays.asList("getFileName(" + a + ", true)"), NativeGame.calls);
		NativeGame.calls.clear();
		// With the third argument true, sub is entered but .hidden is skipped, so c.txt never
		// appears.
		ebActivity.getListFiles(folder.getRoot().getPath(), false, true);
		// Sorted because the order in which files are listed is not fixed.
		Collections.sort(NativeGame.calls);
		assertEquals(Arrays.asList("getFileName(" + a + ", false)", "getFileName(" + b + ", false)"), NativeGame.calls);
	}

	@Test
	public void createFolderAndRemoveFile() throws Exception {
		File file = folder.newFile("file");
		File made = new File(folder.getRoot(), "made");
		// No start() is needed, since these static calls only touch the file system. A path that
		// already holds a file gives true.
		assertTrue(ebActivity.createFolder(file.getPath()));
		// A missing parent gives false, so parent folders are not created.
		assertFalse(ebActivity.createFolder(new File(folder.getRoot(), "no/parent").getPath()));
		assertTrue(ebActivity.createFolder(made.getPath()));
		assertTrue(made.isDirectory());
		new File(made, "inside").createNewFile();
		// A folder that still holds a file is not removed, and a missing path also gives false.
		assertFalse(ebActivity.removeFile(made.getPath()));
		assertFalse(ebActivity.removeFile(new File(folder.getRoot(), "missing").getPath()));
		assertTrue(ebActivity.removeFile(file.getPath()));
		assertFalse(file.exists());
	}
}
