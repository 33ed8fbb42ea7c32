/*
 * Drives the pay-later screen under Robolectric against a GatewayStandIn server whose URL reaches
 * ApiClient through the "gateway.url" system property. The tests cover the status display, the
 * branches that disable paying, the subscription dialog and the payment flow. Each screen is
 * opened with PayLaterExample.open, which waits for the status answer. After a click that sends a
 * request, waitFor runs the main looper until a toast or a finishing screen shows that the answer
 * was handed over.
 */
package com.torriren.sslcommerzlibrary;

import static com.torriren.sslcommerzlibrary.PayLaterExample.open;
import static com.torriren.sslcommerzlibrary.PayLaterExample.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.torriren.sslcommerzlibrary.model.response.SSLCTransactionInfoModel;
import com.torriren.sslcommerzlibrary.view.activity.SSLPayLaterActivitySSLC;
import com.torriren.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz;

import gateway.GatewayStandIn;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 1 to 4 through the screen as a host app opens it, against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayLaterActivityTest {

    private GatewayStandIn gateway;
    private GatewayStandIn.Account account;
    /**
     * Set by the host listener installed in setUp; it stays null unless a payment succeeds.
     */
    private SSLCTransactionInfoModel hostGot;

    @Before
    public void setUp() throws Exception {
        gateway = new GatewayStandIn();
        // addAccount starts the balance at the limit, so the next line lowers it to 2500, a
        // quarter of 10000, which showsPayLaterStatus checks as progress 25.
        account = gateway.addAccount("01711000000", "vendor-token", 10000);
        account.balance = 2500;
        account.subscribedUntil = LocalDate.of(2099, 3, 5);
        gateway.addSession("s1", 500);
        // Must be set before any screen opens, because ApiClient reads the property when each
        // request is sent.
        System.setProperty("gateway.url", gateway.url());
        // The gateway looks the account up by this phone and accepts it only if the token matches
        // too.
        PayLaterExample.signIn("01711000000", "vendor-token");
        IntegrateSSLCommerz.sslcTransactionResponseListener = info -> hostGot = info;
    }

    @After
    public void tearDown() {
        gateway.stop();
        // Cleared so that a later test class does not send requests to a server that has already
        // stopped.
        System.clearProperty("gateway.url");
    }

    @Test
    public void showsPayLaterStatus() throws Exception {
        SSLPayLaterActivitySSLC screen = open("s1", "500");

        // The account is subscribed until 2099, so the subscription dialog is not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2500.00", screen.remainingCreditView.getText().toString());
        assertEquals("10000.00", screen.totalCreditView.getText().toString());
        // Balance 2500 of limit 10000 gives 2500 / 10000 = 25 percent.
        assertEquals(25, screen.progressBar.getProgress());
        // The gateway sends the date as "2099-03-05", and the screen is expected to show it in
        // this form.
        assertEquals("Subscription will expire on: 05 Mar 2099", screen.expiryDateView.getText().toString());
        // The intent's amount "500" is expected as "500.0", the text of the double 500.0.
        assertEquals("500.0", screen.payLaterAmountView.getText().toString());
        // The account has no due bill, so the due section stays hidden.
        assertEquals(View.GONE, screen.payLaterLayout.getVisibility());
        assertTrue(screen.confirmButton.isEnabled());

        // Without an active colour the button takes colorPrimary.
        screen = Robolectric.buildActivity(SSLPayLaterActivitySSLC.class, new Intent(RuntimeEnvironment.getApplication(),
                SSLPayLaterActivitySSLC.class).putExtra("main_response", "{\"amount\":\"500\",\"sessionkey\":\"s1\"}")).setup().get();
        // This screen is built directly with no "activeColor" key, and without
        // PayLaterExample.open's wait.
        assertEquals(screen.getColor(R.color.colorPrimary), ((ColorDrawable) screen.confirmButton.getBackground()).getColor());
    }

    @Test
    public void statusBranches() throws Exception {
        // 3000 is above the 2500 balance, so the gateway answers isAllowTrans "no" with
        // "transaction_amount_more".
        gateway.addSession("big", 3000);
        SSLPayLaterActivitySSLC screen = open("big", "3000");
        assertEquals(text(R.string.sorry_your_cart_amount_exceeds), screen.statusTextView.getText().toString());
        assertFalse(screen.confirmButton.isEnabled());

        // A due bill past its date is shown and blocks paying.
        account.due = 800;
        // A due of 800 with a date in the past makes the account overdue, which gives
        // "due_expired" even though 500 fits the balance.
        account.payBefore = LocalDate.of(2020, 1, 31);
        screen = open("s1", "500");
        assertEquals(text(R.string.ssl_sorry_due_expired), screen.statusTextView.getText().toString());
        assertEquals(View.VISIBLE, screen.payLaterLayout.getVisibility());
        assertEquals("800.00", screen.dueAmountView.getText().toString());
        assertEquals("Pay before: 2020-01-31", screen.payBeforeView.getText().toString());
        assertFalse(screen.confirmButton.isEnabled());

        // The stored token no longer matches the account's, so the gateway answers "failed" with
        // this reason, which the screen shows as a toast.
        PayLaterExample.signIn("01711000000", "stolen-token");
        screen = open("s1", "500");
        assertEquals("Invalid vendor credentials", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.confirmButton.isEnabled());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isNetworkAvailable gives false; open's wait ends at once because
        // the button is already disabled.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screen = open("s1", "500");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.confirmButton.isEnabled());
    }

    @Test
    public void subscribes() throws Exception {
        // With no subscription the gateway reports "no_active", and the screen is expected to show
        // the subscription dialog.
        account.subscribedUntil = null;
        open("s1", "500");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // tvYes sends the subscription request; the toast count tells when the answer has been
        // handled.
        dialog.findViewById(R.id.tvYes).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // The gateway sets the subscription to one year from today and builds the message with
        // LocalDate.toString, for example "2099-03-05".
        LocalDate inAYear = LocalDate.now().plusYears(1);
        assertEquals("Pay later is active until " + inAYear, ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(inAYear, account.subscribedUntil);
    }

    @Test
    public void subscriptionRefusedOrDeclined() throws Exception {
        account.subscribedUntil = null;
        SSLPayLaterActivitySSLC screen = open("s1", "500");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The token is revoked after the screen has loaded, so the status check passes but the
        // subscription request is refused.
        account.token = "revoked";
        dialog.findViewById(R.id.tvYes).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Invalid vendor credentials", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(account.subscribedUntil);

        // Declining with tvNo is expected to finish the screen.
        dialog.findViewById(R.id.tvNo).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void paysLater() throws Exception {
        SSLPayLaterActivitySSLC screen = open("s1", "500");
        // The confirm button first asks a question; only its positive button sends the
        // transaction.
        screen.confirmButton.performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.ssl_do_you_want_to_proceed), shadowOf(question).getMessage().toString());
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);

        assertEquals("500", hostGot.getAmount());
        // open builds the tranId as "T-" plus the session key.
        assertEquals("T-s1", hostGot.getTranId());
        assertEquals("success", hostGot.getStatus());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
        // The toast uses a custom view, and the message goes on with "; pay before" and a date 30
        // days ahead, hence startsWith.
        assertTrue(toastText.getText().toString().startsWith("Paid 500.00 with pay later"));
        // 2500 minus the 500 session amount leaves 2000.
        assertEquals(2000, account.balance, 0);
    }

    @Test
    public void paymentRefusedOrCancelled() throws Exception {
        // An expired subscription still passes the status check, where allowance depends only on
        // balance and due, but the transaction endpoint refuses it.
        account.subscribedUntil = LocalDate.of(2020, 1, 1);
        SSLPayLaterActivitySSLC screen = open("s1", "500");
        screen.confirmButton.performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses the dialog; idling the looper lets the dismissal
        // happen.
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing());

        screen.confirmButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Pay-later subscription is not active", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // A refused payment neither calls the host listener nor changes the balance.
        assertNull(hostGot);
        assertEquals(2500, account.balance, 0);
    }

    @Test
    public void upButtonLeaves() throws Exception {
        SSLPayLaterActivitySSLC screen = open("s1", "500");
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals(text(R.string.ssl_sdk_pay_later), toolbar.getTitle().toString());

        // The up button is the toolbar's ImageButton child, so the loop finds it and clicks it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
