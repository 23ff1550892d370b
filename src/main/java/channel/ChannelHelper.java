/*
 * Reads the installed build's version name and its manifest channel from the package manager, and
 * tells whether that channel is one of the paid ones. It also hands out random indexes from one
 * shared generator. Every method is static and queries the package manager again on each call.
 */
package channel;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Facts about the installed build: its version and the channel it was published on.
 */
public class ChannelHelper {
	/** The manifest meta-data that names the channel. */
	static final String CHANNEL_KEY = "UMENG_CHANNEL";
	/** Channels on which the shop and the offer-wall points are offered. */
	static final List<String> PAID_CHANNELS = Arrays.asList("official", "wandoujia");

	private static final Random random = new Random();

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getChannelId(Context context) {
		try {
			return String.valueOf(context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.get(CHANNEL_KEY));
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * This is an exact, case-sensitive match against the list, so any channel missing from it
	 * counts as unpaid.
	 */
	public static boolean isPaidChannel(Context context) {
		return PAID_CHANNELS.contains(getChannelId(context));
	}

	/** A random index below n. */
	public static int randomInt(int n) {
		// n must be positive, because Random.nextInt throws otherwise; the result runs from 0 to n
		// - 1.
		return random.nextInt(n);
	}
}
