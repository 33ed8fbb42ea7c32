package com.torriren.sslcommerzlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torriren.sslcommerzlibrary.view.activity.SSLPayLaterActivitySSLC;
import com.torriren.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz;

import core.SdkSessionUtils;
import gateway.GatewayStandIn;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library's example: plays the host app that opens the pay-later screen at checkout, against
 * the gateway stand-in, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PayLaterExample {

    @Test
    public void main() throws Exception {
        GatewayStandIn gateway = new GatewayStandIn();
        GatewayStandIn.Account account = gateway.addAccount("01711000000", "vendor-token", 10000);
        // 7200 of 10000 left gives 72% on the progress bar.
        account.balance = 7200;
        // An expiry eight months ahead keeps the subscription active whenever the example runs.
        account.subscribedUntil = LocalDate.now().plusMonths(8);
        // 1250 fits within the 7200 balance, so confirm should be enabled.
        gateway.addSession("checkout-1", 1250);
        System.setProperty("gateway.url", gateway.url());

        signIn("01711000000", "vendor-token");
        IntegrateSSLCommerz.sslcTransactionResponseListener = info ->
                System.out.println("Host got: " + info.getAmount() + " " + info.getTranId() + " " + info.getStatus());
        SSLPayLaterActivitySSLC screen = open("checkout-1", "1250");

        System.out.println("Remaining credit: " + screen.remainingCreditView.getText());
        System.out.println("Total credit: " + screen.totalCreditView.getText() + " (" + screen.progressBar.getProgress() + "% left)");
        System.out.println(screen.expiryDateView.getText());
        System.out.println("Pay later amount: " + screen.payLaterAmountView.getText());
        System.out.println("Status: " + screen.statusTextView.getText());
        System.out.println("Confirm enabled: " + screen.confirmButton.isEnabled());
        gateway.stop();
    }

    /** Writes the vendor session that the library's sign-up step keeps. */
    static void signIn(String phone, String token) {
        // apply() updates the in-memory preferences at once, so the screen reads these values even
        // before the disk write ends.
        RuntimeEnvironment.getApplication().getSharedPreferences(SdkSessionUtils.PREFS, Context.MODE_PRIVATE).edit()
                .putString("phone", phone).putString("token", token).putString("lang", "en").apply();
    }

    /** Starts the screen as a host app does at checkout, and waits until the status has come. */
    static SSLPayLaterActivitySSLC open(String sessionKey, String amount) throws InterruptedException {
        // activeColor is hex without '#'. tranId is "T-" plus the session key, which the tests
        // check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SSLPayLaterActivitySSLC.class)
                .putExtra("main_response", "{\"activeColor\":\"1565C0\",\"amount\":\"" + amount
                        + "\",\"sessionkey\":\"" + sessionKey + "\",\"tranId\":\"T-" + sessionKey + "\"}");
        SSLPayLaterActivitySSLC screen = Robolectric.buildActivity(SSLPayLaterActivitySSLC.class, intent).setup().get();
        // Either condition ends the wait, so a failed status returns without waiting out the full
        // timeout.
        waitFor(() -> screen.payLaterAmountView.length() > 0 || !screen.confirmButton.isEnabled());
        return screen;
    }

    /** Runs the main looper until the gateway's answer has been handed to the screen. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms, about five seconds. On timeout it returns
        // silently and the caller's asserts report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs what the worker thread posted, because Robolectric's paused main looper
            // does not run it on its own.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
