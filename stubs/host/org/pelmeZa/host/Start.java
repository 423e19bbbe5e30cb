// The start (not a test): Robolectric creates ebActivity as Android does, then the calls in the -D
// property "calls" are made in order, as the game's native code makes them, e.g.
//   -Dcalls='ebPaymentDelegate.canMakePayments ebActivity.showDialog(Hello, A message)'
// Each names Class.method of org.pelmeZa.lib (a static entry point, or a method of the running
// ebActivity) with its arguments between brackets, split at commas. After each call the game's clock
// runs on one second. It prints each return value, the native callbacks, the log, the views added to or
// removed from the window, and the text of a dialog or toast that shows. A -D property
// place=latitude,longitude,name gives the geocoding stand-in a place, where the device's GPS then is.
package org.pelmeZa.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelmeZa.lib.ebActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		String place = System.getProperty("place");
		Location here = null;
		if (place != null) {
			String[] parts = place.split(",", 3);
			Address address = new Address(Locale.getDefault());
			address.setLatitude(Double.parseDouble(parts[0].trim()));
			address.setLongitude(Double.parseDouble(parts[1].trim()));
			address.setAddressLine(0, parts[2].trim());
			Geocoding.places.add(address);
			here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(address.getLatitude());
			here.setLongitude(address.getLongitude());
		}
		ebActivity activity = Device.start();
		LocationManager gps = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		AlertDialog dialog = null;
		Toast toast = null;
		Matcher call = Pattern.compile("(\\w+)\\.(\\w+)(?:\\(([^)]*)\\))?").matcher(System.getProperty("calls", ""));
		while (call.find()) {
			String[] args = call.group(3) == null || call.group(3).isBlank() ? new String[0] : call.group(3).split(",");
			System.out.println("> " + call.group());
			try {
				Method method = find(Class.forName("org.pelmeZa.lib." + call.group(1)), call.group(2), args.length);
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++)
					values[i] = value(method.getParameterTypes()[i], args[i].trim());
				Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : activity, values);
				if (method.getReturnType() != void.class)
					System.out.println("= " + result);
			} catch (InvocationTargetException e) {
				System.out.println("threw " + e.getCause());
			} catch (ReflectiveOperationException | IllegalArgumentException e) {
				System.out.println("cannot call: " + e);
			}
			if (here != null)
				shadowOf(gps).simulateLocation(here);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
				dialog = ShadowAlertDialog.getLatestAlertDialog();
				View field = shadowOf(dialog).getView();
				System.out.println("dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage()
						+ (field instanceof TextView ? " | field: " + ((TextView) field).getText() : ""));
			}
			if (ShadowToast.getLatestToast() != toast) {
				toast = ShadowToast.getLatestToast();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}

	private static Method find(Class<?> type, String name, int count) throws NoSuchMethodException {
		for (Method method : type.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == count)
				return method;
		}
		throw new NoSuchMethodException(type.getSimpleName() + "." + name + " with " + count + " arguments");
	}

	private static Object value(Class<?> type, String text) {
		if (type == int.class)
			return Integer.parseInt(text);
		if (type == float.class)
			return Float.parseFloat(text);
		if (type == double.class)
			return Double.parseDouble(text);
		if (type == boolean.class)
			return Boolean.parseBoolean(text);
		return text;
	}
}
