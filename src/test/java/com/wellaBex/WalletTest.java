/*
 * Robolectric tests of the wallet screen the launcher opens, run against a local API server that
 * is started before each test and stopped after it. Each test signs in one account of the accounts
 * file through AppRun and launches the app. It then checks the balance text, that each card tap
 * starts WebViewActivity with the right Frag_Type, title and page URL, and the locked balance. It
 * also checks the refused-login and unreachable-server messages, for both the B2B and B2C screens.
 */
package com.wellaBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.wellaBex.activity.MainActivity;
import com.wellaBex.activity.WebViewActivity;
import com.wellaBex.controller.AppController;
import com.wellaBex.web_service.RetrofitBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import portal.ApiStandIn;

/** The wallet screen that the launcher opens: balance, cards, locked balance. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Prefix of each card page's URL; the session's app type and then the page type follow it.
     */
    private static final String PAGE = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=";
    /**
     * Account indexes into the accounts file, also used below to index the expected locked
     * balances.
     */
    private static final int B2B = 0, B2C = 1;

    private ApiStandIn api;

    @Before
    public void startApi() throws Exception {
        api = ApiStandIn.start(AppRun.ACCOUNTS);
        // Any Retrofit instance built after this points at the local server, whose port differs
        // per run because it binds a free one.
        RetrofitBuilder.baseUrl = api.baseUrl();
    }

    @After
    public void stopApi() {
        // Runs even when a test fails, so no server outlives its test.
        api.stop();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Each row: card, code, title, page type. A tap opens WebViewActivity on that page. */
    private static void assertCardsOpen(MainActivity main, Object[][] cards) {
        for (Object[] card : cards) {
            // performClick returns true only if the card has a click listener, so an unwired card
            // fails here.
            assertTrue(main.findViewById((Integer) card[0]).performClick());
            // Robolectric records started intents instead of launching them, and this takes the
            // oldest one, so each row must start exactly one activity.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            // 0 is the fallback for a missing extra, which no row expects.
            assertEquals(card[1], intent.getIntExtra("Frag_Type", 0));
            // The page is built from the recorded intent, as the system would start it.
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(card[2], page.getTitle().toString());
            ShadowWebView webView = shadowOf(page.<android.webkit.WebView>findViewById(R.id.webView));
            // Only the text up to the page type and the following & is checked; the query after it
            // is left to WebViewActivityTest.
            assertTrue(webView.getLastLoadedUrl(), webView.getLastLoadedUrl().startsWith(
                    PAGE + AppController.appType + "&type=" + card[3] + "&"));
        }
    }

    @Test
    public void b2bScreenShowsTheBalanceAndItsSevenCardsOpenTheirPages() throws Exception {
        AppRun.signIn(B2B);
        MainActivity main = AppRun.launch();
        assertEquals("₹1500.00", text(main, R.id.walletBalanceTv));
        assertCardsOpen(main, new Object[][] {
                {R.id.my_fund_requestCard, 107, "My Fund Request", "FundRequest"},
                {R.id.downline_fund_requestCard, 109, "Downline Fund Request", "DownlineFundRequest"},
                {R.id.downline_fund_transferCard, 110, "Downline Fund Transfer", "DownlineFundTransfer"},
                {R.id.Raise_dispute_card, 111, "Raise Dispute", "RaiseDispute"},
                {R.id.downline_balanceCard, 142, "Downline Balance", "DownlineBalance"},
                {R.id.add_fund_gateway_requestCard, 166, "Add Money via Gateway", "AddMoneyViaGateway"},
                {R.id.Card_credit_wallet_report, 167, "Credit Wallet Report", "creditWalletReport"}});
    }

    @Test
    public void b2cScreenShowsTheBalanceAndItsThreeCardsOpenTheirPages() throws Exception {
        AppRun.signIn(B2C);
        MainActivity main = AppRun.launch();
        assertEquals("₹320.50", text(main, R.id.walletBalanceTv));
        // The B2C layout has no downline cards at all, so the lookup gives null rather than a
        // hidden view.
        assertNull(main.findViewById(R.id.downline_balanceCard));
        assertCardsOpen(main, new Object[][] {
                {R.id.my_fund_requestCard, 107, "My Fund Request", "FundRequest"},
                {R.id.Raise_dispute_card, 111, "Raise Dispute", "RaiseDispute"},
                {R.id.add_fund_gateway_requestCard, 166, "Add Money via Gateway", "AddMoneyViaGateway"}});
    }

    @Test
    public void lockedBalanceShowsForASignedInAccountOnBothScreens() throws Exception {
        // Indexed by account: [0] is the B2B account's locked balance and [1] the B2C one's, as
        // the server answers from the accounts file.
        String[] locked = {"₹250.00", "₹75.25"};
        // Each pass overwrites the static session and launches a fresh activity.
        for (int account : new int[] {B2B, B2C}) {
            AppRun.signIn(account);
            MainActivity main = AppRun.launch();
            // awaitAnswer idles the main looper until the progress dialog closes; a dialog still
            // showing after ten seconds means no reply was handled.
            assertFalse(AppRun.awaitAnswer().isShowing());
            assertEquals(locked[account], text(main, R.id.locakedBalanceTv));
        }
    }

    @Test
    public void refusedLoginShowsTheServersMessageOnBothScreens() throws Exception {
        for (int account : new int[] {B2B, B2C}) {
            // Clearing the recorded toasts keeps the B2B pass's toast from satisfying the B2C
            // check.
            ShadowToast.reset();
            AppRun.signIn(account);
            // The server matches both login id and password, so a wrong password gets statusCode 2
            // and the message checked below.
            AppController.loginPassword = "not the password";
            MainActivity main = AppRun.launch();
            assertFalse(AppRun.awaitAnswer().isShowing());
            assertEquals("Invalid LoginID or LoginPassword", ShadowToast.getTextOfLatestToast());
            // On refusal the locked balance text stays empty.
            assertEquals("", text(main, R.id.locakedBalanceTv));
        }
    }

    @Test
    public void unreachableServerShowsTheErrorOnBothScreens() throws Exception {
        // Stopping before launch leaves the port closed, so the request fails to connect.
        api.stop();
        // The port is read from the server's base URL; the failure's text, shown as a toast, is
        // expected to contain it.
        String port = String.valueOf(java.net.URI.create(api.baseUrl()).getPort());
        for (int account : new int[] {B2B, B2C}) {
            ShadowToast.reset();
            AppRun.signIn(account);
            AppRun.launch();
            assertFalse(AppRun.awaitAnswer().isShowing());
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(port));
        }
    }
}
