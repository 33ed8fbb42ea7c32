/*
 * Runs the buy-now-pay-later screen for a payment passed in as JSON, letting the user pay on
 * credit or subscribe first. onCreate posts a check-enable request, and its listener fills the
 * credit gauge, expiry and due bill and decides whether the confirm button is enabled. An inactive
 * or expired subscription opens a prompt whose Yes posts a subscription request. Pressing the
 * button asks Yes/No and then posts a transaction request. Success reports to the SDK's static
 * transaction listener, sets RESULT_OK and closes the screen. All three requests send the same
 * vendor credentials and session key, and they share the inherited progress dialog.
 */
package com.torriren.sslcommerzlibrary.view.activity;

import core.SdkSessionUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.torriren.sslcommerzlibrary.R;
import com.torriren.sslcommerzlibrary.model.response.SSLCConfirmBNPLServiceResponse;
import com.torriren.sslcommerzlibrary.model.response.SSLCPayLaterResponse;
import com.torriren.sslcommerzlibrary.model.response.SSLCSdkMainResponseModel;
import com.torriren.sslcommerzlibrary.model.response.SSLCTransactionInfoModel;
import com.torriren.sslcommerzlibrary.model.util.SSLCEnums;
import com.torriren.sslcommerzlibrary.view.custom.SSLCCustomTextView;
import com.torriren.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz;
import com.torriren.sslcommerzlibrary.viewmodel.listener.SSLCConfirmBNPLServiceListener;
import com.torriren.sslcommerzlibrary.viewmodel.listener.SSLCPayLaterListener;

import request.BnplSubscriptionRequest;
import request.PayLaterRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class SSLPayLaterActivitySSLC extends SSLCBaseActivity {

    /**
     * View references bound in onCreate; the check-enable listener writes to them, so they must be
     * bound before any request is sent.
     */
    public TextView remainingCreditView;
    public TextView totalCreditView;
    public TextView expiryDateView;
    public TextView payLaterAmountView;
    public TextView dueAmountView;
    public TextView confirmButton;
    public TextView statusTextView;
    public ProgressBar progressBar;
    public TextView payBeforeView;
    public View divider;
    public LinearLayout payLaterLayout;

    /**
     * Payment model decoded from the "main_response" extra; its amount, transaction id, session
     * key and active colour feed every request and result on this screen.
     */
    public SSLCSdkMainResponseModel mainResponse;


    /**
     * Binds views, shows a non-cancelable loading dialog, decodes the payment and fires the
     * check-enable request; the dialog covers the screen until a callback dismisses it.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sslpay_later_sslc);
        remainingCreditView = findViewById(R.id.tvRemainingCredit);
        totalCreditView = findViewById(R.id.tvTotalCredit);
        expiryDateView = findViewById(R.id.tvExpiryDate);


        // layout4 and divider form the due-bill block, shown or hidden by the response's isDue
        // flag.
        payLaterLayout = findViewById(R.id.layout4);
        payLaterAmountView = findViewById(R.id.tvPayLaterAmount);
        dueAmountView = findViewById(R.id.tvDueAmount);
        payBeforeView = findViewById(R.id.tvPayBefore);
        // Without a network, payLaterFail runs synchronously inside onCreate and disables
        // confirmButton, so the button has to be bound here first.
        confirmButton = findViewById(R.id.btnConfirmPayLater);
        progressBar = findViewById(R.id.progressBar);
        statusTextView = findViewById(R.id.textView8);
        divider = findViewById(R.id.divider);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // This dialog is shared with processTransaction, which reuses it with a different message
        // instead of creating a second one.
        if(progressDialog==null)
        {
            progressDialog= new ProgressDialog(context,R.style.alertDialogStyle);
            progressDialog.setProgress(0);
        }
        progressDialog.setMessage("Loading...");
        if (progressDialog != null && !progressDialog.isShowing()) {
            // Non-cancelable, so back or an outside tap cannot hide it while the check is pending.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        TextView termsAndConditions = findViewById(R.id.textView16);
        // Make the terms and conditions text clickable
        termsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());

        Bundle extras = getIntent().getExtras();
        // Every later step reads mainResponse (colour, amount, session key, transaction id), so
        // the launching intent has to carry this JSON extra.
        if (getIntent().hasExtra("main_response")) {
            mainResponse = new SSLCSdkMainResponseModel();
            mainResponse = mainResponse.fromJSON(extras.getString("main_response"));
        }

        // getActiveColor() is a hex string without '#'; without one the button falls back to
        // colorPrimary, as in the due-bill branch.
        if(mainResponse.getActiveColor()!=null && !mainResponse.getActiveColor().isEmpty())
        {
            this.confirmButton.setBackgroundColor(Color.parseColor("#"+mainResponse.getActiveColor()));
        }else
        {
            this.confirmButton.setBackgroundColor(ContextCompat.getColor(SSLPayLaterActivitySSLC.this, R.color.colorPrimary));
        }


        // The listener is assigned before sendRequest, which receives the request object that
        // carries it along with its context and API client.
        PayLaterRequest payLaterRequest =new PayLaterRequest(SSLPayLaterActivitySSLC.this);

        payLaterRequest.listener = new SSLCPayLaterListener() {

            @Override
            public void payLaterSuccess(SSLCPayLaterResponse sslcPayLaterResponse) {

                // The isFinishing guard keeps the callback from touching the dialog's window once
                // the screen is closing.
                if (!isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                // The status is compared case-insensitively with the lowercased enum name
                // "success", so "SUCCESS" or "Success" pass too.
                if(sslcPayLaterResponse.getData().getStatus().equalsIgnoreCase(SSLCEnums.StatusType.SUCCESS.name().toLowerCase())) {

                    // Share of credit still available, truncated by the int cast: 750 of 1000
                    // gives 75, and 333.3 of 1000 gives 33. A limit of 0 makes the division yield
                    // Infinity or NaN, which cast to Integer.MAX_VALUE or 0. A non-numeric string
                    // throws NumberFormatException out of the callback.
                    int percentage = (int) ((Double.parseDouble(sslcPayLaterResponse.getData().getData().getAvailableBalance())/Double.parseDouble(sslcPayLaterResponse.getData().getData().getCreditLimit())) * 100);

                    // ProgressBar.setProgress clamps values outside the bar's range, so
                    // Integer.MAX_VALUE shows as a full bar.
                    progressBar.setProgress(percentage); //set percentage

                    // The raw response strings are shown here, not the parsed doubles, so the
                    // server's formatting is kept.
                    remainingCreditView.setText(sslcPayLaterResponse.getData().getData().getAvailableBalance());
                    totalCreditView.setText(sslcPayLaterResponse.getData().getData().getCreditLimit());


                    // The expiry arrives as yyyy-MM-dd and is shown as a two-digit day, a short
                    // month name and the year; month names follow the device's default locale.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");

                    String inputDateStr = sslcPayLaterResponse.getData().getData().getSubscriptionExiryDt();
                    String outputDateStr = "";

                    // A null expiry leaves the expiry view untouched. An unparseable one still
                    // sets the label, followed by an empty date, because outputDateStr stays
                    // empty.
                    if(sslcPayLaterResponse.getData().getData().getSubscriptionExiryDt()!=null)
                    {
                        try {
                            Date date = inputFormat.parse(inputDateStr);
                            outputDateStr = outputFormat.format(date);
                            System.out.println("Formatted Date: " + outputDateStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        expiryDateView.setText("Subscription will expire on: " +outputDateStr);

                    }

                    // The cart amount comes from the payment model, not from the response;
                    // String.valueOf turns parseAmount's result into text.
                    payLaterAmountView.setText(String.valueOf(SdkSessionUtils.parseAmount(mainResponse.getAmount())));

                    // An inactive or expired subscription opens the subscription prompt, but the
                    // rest of this handler still runs, so the limits, status and button are set
                    // behind the dialog.
                    if(sslcPayLaterResponse.getData().getData().getBnplStatus().equals("no_active") || sslcPayLaterResponse.getData().getData().getBnplStatus().equals("subscription_expired"))
                    {
                        showConfirmDialog();
                    }

                    // Any value other than exactly "yes" (case-sensitive, unlike the status check)
                    // blocks payment. The message separates an over-limit cart from every other
                    // reason, and all other reasons get the expired-due text.
                    if(!sslcPayLaterResponse.getData().getData().getIsAllowTrans().equals("yes"))
                    {
                        if(sslcPayLaterResponse.getData().getData().getTransNotPossible().equals("transaction_amount_more"))
                        {
                            statusTextView.setText(R.string.sorry_your_cart_amount_exceeds);
                        }else
                        {
                            statusTextView.setText(R.string.ssl_sorry_due_expired);
                        }

                        statusTextView.setTextColor(Color.RED);
                        // A disabled view does not fire its click listener, so the confirmation
                        // prompt cannot open from here.
                        confirmButton.setEnabled(false);
                        confirmButton.setBackgroundColor(Color.GRAY);
                        confirmButton.setTextColor(Color.BLACK);
                    }

                    // A due bill shows its amount and date; the button is enabled again only when
                    // the server allows the transaction, so the block above is not overridden.
                    if(sslcPayLaterResponse.getData().getData().getIsDue().equals("yes")){
                        divider.setVisibility(View.VISIBLE);
                        payLaterLayout.setVisibility(View.VISIBLE);

                        dueAmountView.setText(sslcPayLaterResponse.getData().getData().getDueBillAmt());
                        payBeforeView.setText("Pay before: " +sslcPayLaterResponse.getData().getData().getDueDateToPay());

                        if(sslcPayLaterResponse.getData().getData().getIsAllowTrans().equals("yes"))
                        {
                            confirmButton.setEnabled(true);

                            if(mainResponse.getActiveColor()!=null && !mainResponse.getActiveColor().isEmpty())
                            {
                                confirmButton.setBackgroundColor(Color.parseColor("#"+mainResponse.getActiveColor()));
                            }else
                            {
                                confirmButton.setBackgroundColor(ContextCompat.getColor(SSLPayLaterActivitySSLC.this, R.color.colorPrimary));
                            }

                            confirmButton.setTextColor(Color.WHITE);
                        }

                    }else {
                        // With no due bill, GONE hides the block and frees its layout space.
                        divider.setVisibility(View.GONE);
                        payLaterLayout.setVisibility(View.GONE);
                    }



                }else
                {
                    // A rejected check shows the server's reason and disables the button, so no
                    // payment can be confirmed without a successful check.
                    Toast.makeText(getApplicationContext(), sslcPayLaterResponse.getData().getReason(),Toast.LENGTH_SHORT).show();

                    confirmButton.setEnabled(false);
                    confirmButton.setBackgroundColor(Color.GRAY);
                    confirmButton.setTextColor(Color.BLACK);
                }

            }

            @Override
            public void payLaterFail(String message) {

                if (!isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                Toast.makeText(getApplicationContext(), message,Toast.LENGTH_SHORT).show();
                confirmButton.setEnabled(false);
                confirmButton.setBackgroundColor(Color.GRAY);
                confirmButton.setTextColor(Color.BLACK);
            }
        };

        // All three requests in this class send the same six fields: vendor phone, reg id,
        // encryption key, token, gateway session key and language.
        String vendor_phone = SdkSessionUtils.getPhone(getApplicationContext());
        String vendor_reg_id = SdkSessionUtils.getRegId(getApplicationContext());
        String vendor_enc_key = SdkSessionUtils.getEncKey(getApplicationContext());
        String vendor_token = SdkSessionUtils.getToken(getApplicationContext());
        String sessionkey = mainResponse.getSessionkey();

        HashMap map = new HashMap<>();
        map.put("phone", vendor_phone);
        map.put("reg_id", vendor_reg_id);
        map.put("enc_key", vendor_enc_key);
        map.put("token", vendor_token);
        map.put("gw_session_key", sessionkey);
        map.put("lang", SdkSessionUtils.getLanguage(payLaterRequest.context));
        // Without a network the request is not sent; the failure callback runs directly with the
        // no-connection string.
        if (SdkSessionUtils.isNetworkAvailable(payLaterRequest.context)) {
            // An SDK type of exactly "LIVE" selects the live host, and any other value selects the
            // sandbox host; the endpoint is the BNPL eligibility check.
            payLaterRequest.apiClient.sendRequest(payLaterRequest.context, SdkSessionUtils.getSdkType(payLaterRequest.context).equals("LIVE") ? "https://api-epay.sslcommerz.com/securepay/api.php/"
                    : "https://sandbox.sslcommerz.com/securepay/api.php/", "sslbnpl/check-enable", "POST", map, payLaterRequest);
        } else {
            payLaterRequest.listener.payLaterFail(payLaterRequest.context.getResources().getString(R.string.ssl_internet_connection));
        }


    }

    @Override
    public final void setupToolbarAndClicks() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.ssl_sdk_pay_later));
        }
        // Clicks reach this listener only while the button is enabled, and the check-enable
        // callbacks control that state.
        confirmButton.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(SSLPayLaterActivitySSLC.this);
            builder.setMessage(R.string.ssl_do_you_want_to_proceed);
            // Cancelable, so back or an outside tap closes the prompt without posting anything.
            builder.setCancelable(true);

            builder.setPositiveButton(
                    R.string.ssl_yes,
                    (dialog, id) -> processTransaction(dialog, id));

            builder.setNegativeButton(
                    R.string.ssl_no,
                    (dialog, id) -> dialog.cancel());

            AlertDialog alert = builder.create();
            alert.show();

        });
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes without setResult, so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            // Handle the back button click here
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Subscription prompt: tvYes subscribes and tvNo closes the screen.
     */
    public final void showConfirmDialog() {
        // A plain Dialog with a custom layout; both buttons are looked up in the dialog's own view
        // tree, not the activity's.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_confirm_bnpl_service);
        SSLCCustomTextView btnYes = dialog.findViewById(R.id.tvYes);
        SSLCCustomTextView btnNo = dialog.findViewById(R.id.tvNo);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity.
                dialog.dismiss();
                finish();
            }
        });

        // Yes does not close the prompt here; subscribeBnpl closes it only after a successful
        // subscription, so after a failure the user can try again or press No.
        btnYes.setOnClickListener(v -> subscribeBnpl(dialog, v));
        dialog.show();
    }

    /**
     * Posts the subscription request with the same credentials and session key as the check. The
     * prompt dialog is passed in so that success can dismiss it.
     */
    private void subscribeBnpl(Dialog dialog,View v) {
        BnplSubscriptionRequest bnplSubscriptionRequest = new BnplSubscriptionRequest(getApplicationContext());

        bnplSubscriptionRequest.listener = new SSLCConfirmBNPLServiceListener() {

            @Override
            public void confirmBnplServiceSuccess(SSLCConfirmBNPLServiceResponse sslcConfirmBNPLServiceModel) {

                // getData() is null-checked before its status is read. Success shows the server's
                // message and closes the prompt, and the credit views keep what the check-enable
                // response put in them.
                if(sslcConfirmBNPLServiceModel.getData()!=null && sslcConfirmBNPLServiceModel.getData().getStatus().equalsIgnoreCase(SSLCEnums.StatusType.SUCCESS.name().toLowerCase()))
                {
                    Toast.makeText(getApplicationContext(), sslcConfirmBNPLServiceModel.getData().getMsgToDisplay(),Toast.LENGTH_SHORT).show();

                    dialog.dismiss();

                }else
                if(sslcConfirmBNPLServiceModel.getData()!=null && sslcConfirmBNPLServiceModel.getData().getReason()!=null)
                {
                    Toast.makeText(getApplicationContext(), sslcConfirmBNPLServiceModel.getData().getReason(),Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), getString(R.string.ssl_something_wrong),Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void confirmBnplServiceFail(String errorMessage) {

                Toast.makeText(getApplicationContext(), errorMessage,Toast.LENGTH_SHORT).show();
            }
        };

        String vendor_phone = SdkSessionUtils.getPhone(getApplicationContext());
        String vendor_reg_id = SdkSessionUtils.getRegId(getApplicationContext());
        String vendor_enc_key = SdkSessionUtils.getEncKey(getApplicationContext());
        String vendor_token = SdkSessionUtils.getToken(getApplicationContext());
        String sessionkey = mainResponse.getSessionkey();

        HashMap map = new HashMap<>();
        map.put("phone", vendor_phone);
        map.put("reg_id", vendor_reg_id);
        map.put("enc_key", vendor_enc_key);
        map.put("token", vendor_token);
        map.put("gw_session_key", sessionkey);
        map.put("lang", SdkSessionUtils.getLanguage(bnplSubscriptionRequest.context));
        if (SdkSessionUtils.isNetworkAvailable(bnplSubscriptionRequest.context)) {
            // Endpoint sslbnpl/subscription, with the host chosen by the same LIVE/sandbox rule.
            bnplSubscriptionRequest.apiClient.sendRequest(bnplSubscriptionRequest.context, SdkSessionUtils.getSdkType(bnplSubscriptionRequest.context).equals("LIVE") ? "https://api-epay.sslcommerz.com/securepay/api.php/"
                    : "https://sandbox.sslcommerz.com/securepay/api.php/", "sslbnpl/subscription", "POST", map, bnplSubscriptionRequest);
        } else {
            bnplSubscriptionRequest.listener.confirmBnplServiceFail(bnplSubscriptionRequest.context.getResources().getString(R.string.ssl_internet_connection));
        }
    }

    /**
     * Runs after Yes on the confirm prompt: it closes that prompt, shows the shared progress
     * dialog with a new message and posts the transaction.
     */
    private void processTransaction(final DialogInterface dialog, final int id) {
        dialog.cancel();

        // onCreate has normally created the dialog already, so usually only the message changes.
        if(progressDialog==null)
        {
            progressDialog= new ProgressDialog(context,R.style.alertDialogStyle);
            progressDialog.setProgress(0);
        }
        progressDialog.setMessage("Processing...");
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        PayLaterRequest payLaterRequest =new PayLaterRequest(getApplicationContext());

        payLaterRequest.listener = new SSLCPayLaterListener() {

            @Override
            public void payLaterSuccess(SSLCPayLaterResponse sslcPayLaterResponse) {
                // The same case-insensitive "success" comparison as the check-enable handler.
                if(sslcPayLaterResponse.getData().getStatus().equalsIgnoreCase(SSLCEnums.StatusType.SUCCESS.name().toLowerCase()))
                {
                    String msg = sslcPayLaterResponse.getData().getData().getMsgToDisplay();
                    // Long toast using the SDK's custom layout
                    Context applicationContext = getApplicationContext();
                    // A long toast with the SDK's own layout, inflated without a parent and built
                    // on the application context.
                    Toast toast = new Toast(applicationContext);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View toastView = ((LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.custom_toast_layout_sslc, null);
                    ((TextView) toastView.findViewById(R.id.toastText)).setText(msg);
                    toast.setView(toastView);
                    toast.show();

                    // The merchant's result takes the amount and transaction id from the original
                    // payment model, and the status string as the server sent it.
                    SSLCTransactionInfoModel sslcTransactionInfoModel = new SSLCTransactionInfoModel();
                    sslcTransactionInfoModel.setAmount(mainResponse.getAmount());
                    sslcTransactionInfoModel.setTranId(mainResponse.getTranId());
                    sslcTransactionInfoModel.setStatus(sslcPayLaterResponse.getData().getStatus());
                    // The static listener on IntegrateSSLCommerz must be registered before a
                    // transaction succeeds; it is notified before this screen closes.
                    IntegrateSSLCommerz.sslcTransactionResponseListener.transactionSuccess(sslcTransactionInfoModel);


                    if (!isFinishing()) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    // Returns the launching intent unchanged with RESULT_OK. finish comes after
                    // the dismiss so the dialog is not left on a destroyed window.
                    setResult(RESULT_OK, getIntent());
                    finish();

                }else
                {
                    String defaultMsg = getString(R.string.ssl_transaction_failed);
                    // A non-empty server reason wins over the default failure text. The screen
                    // stays open with the button still enabled, so the user can confirm again.
                    String msgToDisplay = (sslcPayLaterResponse.getData().getReason()!=null && !sslcPayLaterResponse.getData().getReason().isEmpty()) ? sslcPayLaterResponse.getData().getReason() : defaultMsg;
                    Toast.makeText(getApplicationContext(), msgToDisplay,Toast.LENGTH_SHORT).show();

                    if (!isFinishing()) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public void payLaterFail(String message) {

                // Long toast using the SDK's custom layout
                Context applicationContext = getApplicationContext();
                Toast toast = new Toast(applicationContext);
                toast.setDuration(Toast.LENGTH_LONG);
                View toastView = ((LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.custom_toast_layout_sslc, null);
                ((TextView) toastView.findViewById(R.id.toastText)).setText(message);
                toast.setView(toastView);
                toast.show();

                if (!isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        };

        String vendor_phone = SdkSessionUtils.getPhone(getApplicationContext());
        String vendor_reg_id = SdkSessionUtils.getRegId(getApplicationContext());
        String vendor_enc_key = SdkSessionUtils.getEncKey(getApplicationContext());
        String vendor_token = SdkSessionUtils.getToken(getApplicationContext());
        // The session key again comes from mainResponse, which ties the transaction to the same
        // gateway session as the check.
        String sessionkey = mainResponse.getSessionkey();

        HashMap map = new HashMap<>();
        map.put("phone", vendor_phone);
        map.put("reg_id", vendor_reg_id);
        map.put("enc_key", vendor_enc_key);
        map.put("token", vendor_token);
        map.put("gw_session_key", sessionkey);
        map.put("lang", SdkSessionUtils.getLanguage(payLaterRequest.context));
        if (SdkSessionUtils.isNetworkAvailable(payLaterRequest.context)) {
            // Endpoint sslbnpl/transaction, with the host chosen by the same LIVE/sandbox rule as
            // the other two requests.
            payLaterRequest.apiClient.sendRequest(payLaterRequest.context, SdkSessionUtils.getSdkType(payLaterRequest.context).equals("LIVE") ? "https://api-epay.sslcommerz.com/securepay/api.php/"
                    : "https://sandbox.sslcommerz.com/securepay/api.php/", "sslbnpl/transaction", "POST", map, payLaterRequest);
        } else {
            payLaterRequest.listener.payLaterFail(payLaterRequest.context.getResources().getString(R.string.ssl_internet_connection));
        }

    }
}
