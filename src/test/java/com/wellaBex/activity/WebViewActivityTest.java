/*
 * Robolectric tests of WebViewActivity opened as the app opens it, by an intent with a Frag_Type
 * extra, with a B2B session set before each test. They check the title and URL loaded per page
 * type: which pages add the login and the form-encoded password, and how an AppType kept in
 * preferences wins over the session. They also cover the AePS page going out as a view intent,
 * link and UPI handling, back and up navigation, and load errors. The rest covers file upload with
 * and without the storage permission, and touch filtering. The WebView's clients and touch
 * listener are taken from ShadowWebView and called directly.
 */
package com.wellaBex.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellaBex.R;
import com.wellaBex.controller.AppController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** WebViewActivity as the app opens it: an intent with Frag_Type. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * Prefix of the content page URLs, except the consultation page's, which is spelled out in
     * full.
     */
    private static final String PAGE = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=";
    /**
     * Query tail of signed-in pages: the @, space and # of the password set in signIn appear as
     * %40, + and %23, as form encoding writes them.
     */
    private static final String SIGNED_IN = "&ResellerMsrNo=MSR7&LoginID=9876500001&LoginPassword=Demo%40123+%231";

    @Before
    public void signIn() {
        // Static session fields whose values the expected URLs carry; each test starts from this
        // B2B session.
        AppController.resellerMsrNo = "MSR7";
        AppController.loginId = "9876500001";
        AppController.loginPassword = "Demo@123 #1";
        AppController.appType = "B2B";
    }

    private static WebViewActivity open(Intent intent) {
        // setup() runs create, start and resume, so by return the page has loaded its URL or
        // started its intent.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebViewActivity open(int fragType) {
        // Builds the intent as MainActivity.CallIntentWebView3 does: the component plus the
        // Frag_Type extra.
        return open(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("Frag_Type", fragType));
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    private static String loaded(Activity activity) {
        // ShadowWebView records the last URL passed to loadUrl; nothing is fetched.
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    @Test
    public void publicPageTakesTheKeptAppTypeAndTheReseller() {
        // commit() writes at once, so the kept B2C is in place before the activity reads it, while
        // the session still says B2B.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.wellaBex", Context.MODE_PRIVATE)
                .edit().putString("AppType", "B2C").commit();
        WebViewActivity activity = open(112);
        assertEquals("FAQ's", activity.getTitle().toString());
        // Type 112 is a public page: only ResellerMsrNo follows the type, with no login or
        // password, and AppType is the kept B2C.
        assertEquals(PAGE + "B2C&type=FAQ&ResellerMsrNo=MSR7", loaded(activity));
    }

    @Test
    public void signedInPageCarriesTheLoginAndTheEncodedPassword() {
        WebViewActivity activity = open(121);
        assertEquals("News & Events", activity.getTitle().toString());
        // Type 121 is a signed-in page, so the login id and encoded password follow the reseller.
        assertEquals(PAGE + "B2B&type=NewsAndEvents" + SIGNED_IN, loaded(activity));
    }

    @Test
    public void newAccountPageAsksForACustomerOnB2CElseAMember() {
        WebViewActivity member = open(154);
        assertEquals("Create New Account", member.getTitle().toString());
        assertEquals(PAGE + "B2B&type=BecomeMember&ResellerMsrNo=MSR7", loaded(member));
        // Robolectric clears preferences between tests, so no AppType is kept here and the session
        // value decides, turning BecomeMember into BecomeCustomer.
        AppController.appType = "B2C";
        assertEquals(PAGE + "B2C&type=BecomeCustomer&ResellerMsrNo=MSR7", loaded(open(154)));
    }

    @Test
    public void consultationPageTakesItsNameFromTheIntent() {
        // Type 174 also reads Demoservicename, which becomes both the title and the
        // ConsultationServiceName parameter.
        WebViewActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("Frag_Type", 174).putExtra("Demoservicename", "Yoga"));
        assertEquals("Yoga", activity.getTitle().toString());
        // Unlike PAGE, this URL has no AppType and puts the type first.
        assertEquals("https://www.service-portal.example//ApiServices/Mobile/App_Content.aspx?type=CONSULTATIONSERVICE"
                + SIGNED_IN + "&ConsultationServiceName=Yoga", loaded(activity));
    }

    @Test
    public void aepsOpensItsPageInACustomTab() {
        WebViewActivity activity = open(14);
        assertEquals("AePS 2", activity.getTitle().toString());
        // Type 14 loads nothing into the WebView; the page goes out as an ACTION_VIEW intent with
        // ServiceTypeId=14 and the signed-in tail.
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(PAGE + "B2B&type=AEPS&ServiceTypeId=14" + SIGNED_IN, tab.getDataString());
    }

    @Test
    public void aLinkLoadsInTheSameViewBackGoesBackThenClosesAndUpCloses() {
        WebViewActivity activity = open(112);
        WebView webView = webView(activity);
        String page = loaded(activity);
        String link = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?type=Next";
        // True means the client handled the URL itself, here by loading it into the same WebView,
        // so the last loaded URL becomes the link.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, loaded(activity));
        // a payment link goes to the app that takes it
        String upi = "upi://pay?pa=shop@bank&am=10.00";
        // A upi: URL is also handled, but as an ACTION_VIEW intent, leaving the WebView on the
        // link.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, upi));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(upi, pay.getDataString());
        assertEquals(link, loaded(activity));
        // the history that the engine keeps as the two pages show
        shadowOf(webView).pushEntryToHistory(page);
        shadowOf(webView).pushEntryToHistory(link);
        // With an earlier entry in history, back returns to it and the activity stays open; with
        // none left, the second back finishes it.
        activity.onBackPressed();
        assertEquals(page, webView.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        WebViewActivity up = open(112);
        // clickMenuItem passes the home (up) item to the activity; true means it was consumed.
        assertTrue(shadowOf(up).clickMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Dynamic proxy as a WebResourceRequest: every boolean method, isForMainFrame included,
        // returns mainFrame, getUrl returns the parsed URL, and every other method returns null.
        return (WebResourceRequest) Proxy.newProxyInstance(WebViewActivityTest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? (Object) mainFrame : method.getName().equals("getUrl")
                                ? Uri.parse(url) : null);
    }

    @Test
    public void aLoadErrorBlanksThePageAndAsksToCheckTheConnectionButAMissingImageDoesNot() {
        WebViewActivity activity = open(112);
        String page = loaded(activity);
        // A host-lookup failure, as when the name cannot be resolved.
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() {
                return android.webkit.WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        TextView msg = activity.findViewById(R.id.txtmsg);
        // A failed sub-resource request (mainFrame false) leaves both the page and the message
        // untouched.
        shadowOf(webView(activity)).getWebViewClient().onReceivedError(webView(activity),
                request("https://www.service-portal.example/favicon.ico", false), error);
        assertEquals(page, loaded(activity));
        assertEquals("", msg.getText().toString());

        WebResourceRequest request = request(page, true);
        // The same error on the main frame replaces the page with about:blank and shows the
        // connection message in txtmsg.
        shadowOf(webView(activity)).getWebViewClient().onReceivedError(webView(activity), request, error);
        assertEquals("about:blank", loaded(activity));
        assertEquals("Check your internet connection and try again.", msg.getText().toString());
    }

    @Test
    public void fileUploadWithThePermissionHandsThePickedFileOrNullToThePage() {
        // With the permission already granted, the chooser opens at once without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebViewActivity activity = open(112);
        ShadowActivity shadow = shadowOf(activity);
        WebChromeClient chrome = shadowOf(webView(activity)).getWebChromeClient();
        List<Uri[]> received = new ArrayList<>();

        // Each answer the page would get is appended to received; true says the activity took
        // charge of calling back.
        assertTrue(chrome.onShowFileChooser(webView(activity), received::add, null));
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a GET_CONTENT intent limited to images.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // receiveResult delivers the result under the chooser's request code; the picked Uri
        // reaches the callback as a one-element array.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, received.get(0));

        chrome.onShowFileChooser(webView(activity), received::add, null);
        // A cancelled pick still answers the callback, with null, rather than skipping it, so a
        // second entry appears.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, received.size());
        assertNull(received.get(1));
    }

    @Test
    public void fileUploadWithoutThePermissionAsksForItAnswersNullIfDeniedAndOpensTheChooserOnceGranted() {
        WebViewActivity activity = open(112);
        ShadowActivity shadow = shadowOf(activity);
        WebChromeClient chrome = shadowOf(webView(activity)).getWebChromeClient();
        List<Uri[]> received = new ArrayList<>();
        // Without the permission the chooser waits and the activity asks for READ_EXTERNAL_STORAGE
        // instead.
        chrome.onShowFileChooser(webView(activity), received::add, null);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // The permission request is recorded among the started-for-result intents under the same
        // request code, and taking it off here keeps it out of the null check below.
        assertEquals(asked.requestCode, shadow.getNextStartedActivityForResult().requestCode);
        // A denial answers the waiting callback with null and opens no chooser.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivityForResult());
        assertEquals(1, received.size());
        assertNull(received.get(0));

        chrome.onShowFileChooser(webView(activity), received::add, null);
        // Discards the intent that this second permission request records.
        shadow.getNextStartedActivityForResult();
        // The same request code again; a grant now opens the chooser for the waiting callback.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void multiTouchIsSwallowedAndADragKeepsTheDownX() {
        WebView webView = webView(open(112));
        // The touch listener the activity set on the WebView.
        View.OnTouchListener touch = shadowOf(webView).getOnTouchListener();
        // A one-finger down returns false, so the WebView still handles it.
        assertFalse(touch.onTouch(webView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40f, 100f, 0)));
        MotionEvent drag = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 90f, 160f, 0);
        assertFalse(touch.onTouch(webView, drag));
        // On a one-finger drag the listener sets x back to the last down's 40 and keeps y at 160,
        // still returning false so the WebView gets the changed event.
        assertEquals(40f, drag.getX(), 0f);
        assertEquals(160f, drag.getY(), 0f);

        // Two pointers, ids 0 and 1, at x 90 and 200, form a pinch.
        MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pointers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 90f;
        at[1].x = 200f;
        MotionEvent pinch = MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 2, pointers, at, 0, 0, 1f, 1f, 0, 0, 0, 0);
        // An event with more than one pointer returns true, consumed before the WebView sees it,
        // and its x stays at pointer 0's 90.
        assertTrue(touch.onTouch(webView, pinch));
        assertEquals(90f, pinch.getX(), 0f);
    }
}
