package gateway;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the gateway's pay-later API, which can't be reached from here: an HTTP server on
 * 127.0.0.1 that keeps accounts and checkout sessions and computes each answer from them.
 */
public final class GatewayStandIn {

    /** A vendor's pay-later account; subscribedUntil is null when it never subscribed. */
    public static final class Account {
        public String token;
        public double creditLimit;
        public double balance;
        public LocalDate subscribedUntil;
        public double due;
        public LocalDate payBefore;
    }

    /** A checkout session waiting to be paid. */
    public static final class Session {
        public double amount;
        public boolean paid;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final HttpServer server;

    public GatewayStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL that the system property "gateway.url" takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Account addAccount(String phone, String token, double creditLimit) {
        Account account = new Account();
        account.token = token;
        account.creditLimit = creditLimit;
        account.balance = creditLimit;
        accounts.put(phone, account);
        return account;
    }

    public synchronized Session addSession(String sessionKey, double amount) {
        Session session = new Session();
        session.amount = amount;
        sessions.put(sessionKey, session);
        return session;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        Map<String, Object> data;
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/sslbnpl/check-enable")) {
            data = checkEnable(form);
        } else if (path.endsWith("/sslbnpl/subscription")) {
            data = subscribe(form);
        } else if (path.endsWith("/sslbnpl/transaction")) {
            data = transaction(form);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = new Gson().toJson(Map.of("data", data)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> checkEnable(Map<String, String> form) {
        Account account = account(form);
        Session session = sessions.get(form.get("gw_session_key"));
        if (account == null) return failed("Invalid vendor credentials");
        if (session == null) return failed("Unknown session");
        boolean overBalance = session.amount > account.balance;
        boolean allowed = !overBalance && !overdue(account);
        Map<String, Object> details = new HashMap<>();
        details.put("availableBalance", money(account.balance));
        details.put("creditLimit", money(account.creditLimit));
        details.put("subscriptionExiryDt", account.subscribedUntil == null ? null : account.subscribedUntil.toString());
        details.put("bnplStatus", account.subscribedUntil == null ? "no_active"
                : account.subscribedUntil.isBefore(LocalDate.now()) ? "subscription_expired" : "active");
        details.put("isAllowTrans", allowed ? "yes" : "no");
        details.put("transNotPossible", allowed ? "" : overBalance ? "transaction_amount_more" : "due_expired");
        details.put("isDue", account.due > 0 ? "yes" : "no");
        details.put("dueBillAmt", money(account.due));
        details.put("dueDateToPay", account.payBefore == null ? "" : account.payBefore.toString());
        return success(details);
    }

    private Map<String, Object> subscribe(Map<String, String> form) {
        Account account = account(form);
        if (account == null) return failed("Invalid vendor credentials");
        account.subscribedUntil = LocalDate.now().plusYears(1);
        Map<String, Object> data = success(null);
        data.put("msgToDisplay", "Pay later is active until " + account.subscribedUntil);
        return data;
    }

    private Map<String, Object> transaction(Map<String, String> form) {
        Account account = account(form);
        Session session = sessions.get(form.get("gw_session_key"));
        if (account == null) return failed("Invalid vendor credentials");
        if (session == null) return failed("Unknown session");
        if (account.subscribedUntil == null || account.subscribedUntil.isBefore(LocalDate.now())) {
            return failed("Pay-later subscription is not active");
        }
        if (session.amount > account.balance) return failed("Cart amount exceeds the remaining credit");
        if (overdue(account)) return failed("Due bill is past its date");
        if (session.paid) return failed("Session is already paid");
        account.balance -= session.amount;
        if (account.due == 0) account.payBefore = LocalDate.now().plusDays(30);
        account.due += session.amount;
        session.paid = true;
        Map<String, Object> details = new HashMap<>();
        details.put("msgToDisplay", "Paid " + money(session.amount) + " with pay later; pay before " + account.payBefore);
        return success(details);
    }

    private Account account(Map<String, String> form) {
        Account account = accounts.get(form.get("phone"));
        return account != null && account.token.equals(form.get("token")) ? account : null;
    }

    private static boolean overdue(Account account) {
        return account.due > 0 && account.payBefore.isBefore(LocalDate.now());
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static Map<String, Object> success(Map<String, Object> details) {
        Map<String, Object> data = new HashMap<>();
        data.put("status", "success");
        data.put("data", details);
        return data;
    }

    private static Map<String, Object> failed(String reason) {
        Map<String, Object> data = new HashMap<>();
        data.put("status", "failed");
        data.put("reason", reason);
        return data;
    }
}
