/*
 * Each getter reads one key from the private "sslc_sdk_session" preferences, which the test writes
 * through PayLaterExample.signIn. isNetworkAvailable asks ConnectivityManager for the active
 * network. parseAmount turns gateway or intent amounts into doubles.
 */
package core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the vendor session that the library keeps in its preferences, and the device's network
 * state.
 */
public final class SdkSessionUtils {

    /** Preferences that the library's sign-up step writes and the screens read. */
    public static final String PREFS = "sslc_sdk_session";

    private SdkSessionUtils() {
    }

    public static String getPhone(Context context) {
        return get(context, "phone");
    }

    public static String getRegId(Context context) {
        return get(context, "reg_id");
    }

    public static String getEncKey(Context context) {
        return get(context, "enc_key");
    }

    public static String getToken(Context context) {
        return get(context, "token");
    }

    public static String getLanguage(Context context) {
        return get(context, "lang");
    }

    public static String getSdkType(Context context) {
        return get(context, "sdk_type");
    }

    /**
     * Gives false when there is no active network at all, which is the case the test sets with
     * setActiveNetworkInfo(null), or when the network is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * For example, "500" gives 500.0; text that is not a number throws NumberFormatException, and
     * null throws NullPointerException.
     */
    public static double parseAmount(String amount) {
        return Double.parseDouble(amount);
    }

    /**
     * A key that was never written comes back as "", so callers cannot tell it apart from a stored
     * empty value.
     */
    private static String get(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
