/*
 * Shows one server-rendered page inside a WebView, choosing the page from the integer "Frag_Type"
 * extra of the starting intent. onCreate runs bindView first, which loads the layout views, the
 * PrefManager and the type. It then runs handleFragment, which builds a query URL from the AppType
 * in PrefManager and static AppController fields, sets the title and requests the load, and only
 * after that runs initWebView to attach the page, touch and chrome handlers. The mUploadMessage
 * field carries a web file-upload request across the chrome client, the permission result and the
 * activity result until one of them answers it.
 */
package com.wellaBex.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wellaBex.R;
import com.wellaBex.controller.AppController;
import com.wellaBex.utils.PrefManager;

import java.net.URLEncoder;

/**
 * The web page is the whole screen: back, the up button and failed loads all act on the single
 * webView field, and the extras are read once in onCreate.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Request code for the storage permission; onRequestPermissionsResult reacts only to this
     * code, so requests sent with code 0 elsewhere in the class get no handling there.
     */
    private static final int STORAGE_PERMISSION_CODE = 123;
    private WebView webView;
    /**
     * Stays 0 when the intent has no "Frag_Type" extra; 0 matches no branch in handleFragment, so
     * the placeholder page is shown.
     */
    private int fragmentType = 0;
    /**
     * Empty string means no page was chosen: handleFragment tests isEmpty after its branches, and
     * the two custom-tab branches (14 and 128) build their URL in a local, so this stays empty for
     * them too.
     */
    private String url = "";
    /**
     * Created in bindView; handleFragment reads getAppType from it for almost every URL, so
     * bindView must run first.
     */
    public PrefManager prefManager;
    /**
     * Extra read in onCreate and used only by type 174, as both a query value and the title; it
     * may be null when the extra is missing.
     */
    String Demoservicename;

    /**
     * Text view that receives the connection message when a main-frame load fails; nothing in this
     * class clears it afterwards.
     */
    TextView msg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindView, because findViewById returns views only from the
        // content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Order matters: bindView fills webView, prefManager and fragmentType, which
        // handleFragment reads on its next call.
        bindView();

        Bundle extras = getIntent().getExtras();
        // A null extras bundle leaves the name null rather than throwing; type 174 handles that
        // null when it builds its query.
        Demoservicename = extras != null ? extras.getString("Demoservicename") : null;


        // Builds the URL, sets the title and starts the load before the clients below exist.
        handleFragment();

        try {
            // Attaches the WebView clients and touch filter; any exception here is only logged,
            // leaving the page without those handlers.
            initWebView();

        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }


    }

    /*Touch position and pending file chooser callback*/
    private float m_downX;
    /**
     * Callback handed over by onShowFileChooser; it must be answered once, with an array or null,
     * and then cleared, which happens either on permission denial or in onActivityResult.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Request code for the chooser intent; onActivityResult only answers the web callback for this
     * code.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;

    /**
     * Binds the views and reads the page type; called once from onCreate before anything touches
     * webView.
     */
    private void bindView() {
        webView = findViewById(R.id.webView);
        prefManager = new PrefManager(getApplicationContext());
        msg = findViewById(R.id.txtmsg);
        // The action bar setup and the extras read share one try block, so if getSupportActionBar
        // returned null the exception would also skip reading Frag_Type, leaving fragmentType at
        // 0.
        try {
            ActionBar actionBar = getSupportActionBar();
            // Enables the up arrow whose clicks arrive in onOptionsItemSelected as
            // android.R.id.home.
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                // containsKey keeps the default of 0 when the extra is absent instead of relying
                // on getInt's own default.
                if (bundle.containsKey("Frag_Type")) {
                    fragmentType = bundle.getInt("Frag_Type");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps fragmentType to a page: each branch sets a type value (and sometimes a ServiceTypeId)
     * in the query, appends the reseller number, and for most types also LoginID and the encoded
     * password, then sets the screen title.
     */
    private void handleFragment() {
        try {
            // The branches are checked in order and at most one matches; any value without a
            // branch falls through with url still empty.
            if (fragmentType == 112) {

                setTitleBar("FAQ's");

                // The query is built in two steps; with AppType "A" and reseller number "7" this
                // branch ends with "?AppType=A&type=FAQ&ResellerMsrNo=7".
                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=FAQ&ResellerMsrNo=";


                // FAQ, terms and the few other public pages add only the reseller number, with no
                // login fields.
                url = url + AppController.resellerMsrNo;

            } else if (fragmentType == 113) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=TermsAndConditions&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo;

                setTitleBar("Terms & Conditions");

            } else if (fragmentType == 114) {


                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=DMT&ResellerMsrNo=";


                // The one-argument URLEncoder.encode uses the platform default charset; it turns
                // characters such as '&' and '=' into percent escapes so the password cannot split
                // the query, e.g. "a&b" becomes "a%26b".
                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);

                setTitleBar("Domestic Money Transfer(2)");

            } else if (fragmentType == 123) {


                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=AboutUs&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);
                setTitleBar("About Us");

            } else if (fragmentType == 14) {

                // Built in a local rather than in url, so the web view itself later falls to the
                // placeholder page.
                String aepsUrl = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=AEPS&ServiceTypeId=14&ResellerMsrNo=";


                aepsUrl = aepsUrl + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);

                // Opened in a custom tab; the web view keeps its own url
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                // Opens the page in a Custom Tab over this activity; closing the tab returns to
                // the placeholder web view.
                customTabsIntent.launchUrl(this, Uri.parse(aepsUrl));
                // The title is set after the launch, so it belongs to the activity left underneath
                // the tab.
                setTitleBar("AePS 2");

            } else if (fragmentType == 120) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=DMT_Terms&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo;

                setTitleBar("Terms and Conditions");

            } else if (fragmentType == 145) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=FORGOT&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo;

                setTitleBar("Forgot Password/TPIN");

            } else if (fragmentType == 154) {

                String tpe = "BecomeMember";

                // Exact, case-sensitive match: only "B2C" gives the customer sign-up type, any
                // other value the member one; a null appType throws and the outer catch skips the
                // load entirely.
                if (AppController.appType.equals("B2C")) {

                    tpe = "BecomeCustomer";
                } else {
                    tpe = "BecomeMember";
                }
                // tpe is one of the two literals chosen above, so the query type is either
                // BecomeCustomer or BecomeMember.
                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=" + tpe.trim() + "&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo;

                setTitleBar("Create New Account");

            } else if (fragmentType == 143) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=PartnerTermsAndConditions&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo;

                setTitleBar("Terms and Conditions");

            } else if (fragmentType == 121) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=NewsAndEvents&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);

                setTitleBar("News & Events");

            } else if (fragmentType == 122) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=HelpAndSupport&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Help & Support");

            } else if (fragmentType == 124) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=ContactUs&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);

                setTitleBar("Contact Us");

            } else if (fragmentType == 125) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=Feedback&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);

                setTitleBar("Feedback");

            } else if (fragmentType == 126) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=Offline&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Other Services");

            } else if (fragmentType == 127) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=BBPS&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Brand Vouchers");

            } else if (fragmentType == 128) {

                // Like type 14, this URL goes only to the Custom Tab, and url is left empty.
                String panUrl = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=PANUTI&ResellerMsrNo=";


                panUrl = panUrl + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);

                // Opened in a custom tab; the web view keeps its own url
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(this, Uri.parse(panUrl));

                setTitleBar("Pancard (UTI)");

            } else if (fragmentType == 129) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=PANNSDL&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Pancard (NSDL)");

            } else if (fragmentType == 130) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=DSC&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Digital Signature");

            } else if (fragmentType == 131) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=BUS&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Bus");

            } else if (fragmentType == 132) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=Flight&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Flight");

            } else if (fragmentType == 133) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=HOTEL&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Hotel");

            } else if (fragmentType == 135) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=Grievance&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Grievance");

            } else if (fragmentType == 134) {

                // Same type value as branch 113 but this one adds the login fields; the two are
                // told apart only by fragmentType.
                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=TermsAndConditions&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Terms & Conditions");

            } else if (fragmentType == 136) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=PrivacyPolicy&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Privacy Policy");

            } else if (fragmentType == 137) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=CancellationAndRefund&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Cancellation & Refund");

            } else if (fragmentType == 139) {
                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=MyMember&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("My Member");

            } else if (fragmentType == 138) {
                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=MyPackage&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("My Package");

            } else if (fragmentType == 140) {
                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=MyBankAccount&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("My Bank Account");

            } else if (fragmentType == 141) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=MyKYC&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("My KYC");

            } else if (fragmentType == 142) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=DownlineBalance&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Downline Balance");

            } else if (fragmentType == 166) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=AddMoneyViaGateway&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Add Money via Gateway");

            } else if (fragmentType == 144) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=ProfitReport&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Profit Report");

            } else if (fragmentType == 146) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=MyOutlet&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("My Outlet");

            } else if (fragmentType == 147) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=2StepVerification&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("2-Step Verification");

            } else if (fragmentType == 148) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=DTHConnection&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("DTH Connection");

            } else if (fragmentType == 149) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=mPOS&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Micro ATM & mPOS");

            } else if (fragmentType == 150) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=Shopping&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Shopping");

            } else if (fragmentType == 153) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=FASTag&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("FASTag Toll Payments");

            } else if (fragmentType == 151) {

                // Types 151 and 173 send the same type value and title and differ only in
                // ServiceTypeId, 13 here and 27 in branch 173.
                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=DMT_Charges&ServiceTypeId=13&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);

                setTitleBar("Rates & Charges");

            }
            else if (fragmentType == 173) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=DMT_Charges&ServiceTypeId=27&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);

                setTitleBar("Rates & Charges");

            }
            else if (fragmentType == 152) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=DMTprofitReport&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar(" DMT Profit Report");

            } else if (fragmentType == 156) {

                // Branches 156 to 160 and 168 use ServiceTypeId 26, while 161 to 165 repeat the
                // same type values with ServiceTypeId 14.
                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=AePS_Charges&ServiceTypeId=26&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Rates & Commission");

            }
            else if (fragmentType == 157) {

                // Like the other terms pages, this branch adds no login fields after the reseller
                // number.
                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=Aeps_Terms&ServiceTypeId=26&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo;


                setTitleBar("Terms and Conditions");

            } else if (fragmentType == 158) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=AePSProfitReport&ServiceTypeId=26&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("AePS Profit Report");

            } else if (fragmentType == 159) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=AePS_AgentRegistration&ServiceTypeId=26&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Agent Registration");

            } else if (fragmentType == 160) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=AePSSettlement&ServiceTypeId=26&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("AePS Settlement");

            } else if (fragmentType == 168) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=AePSWithdrawalReport&ServiceTypeId=26&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("AePS Withdrawal Report");

            }
            else if (fragmentType == 161) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=AePS_Charges&ServiceTypeId=14&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Rates & Commission");

            }
            else if (fragmentType == 162) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=Aeps_Terms&ServiceTypeId=14&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo;


                setTitleBar("Terms and Conditions");

            } else if (fragmentType == 163) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=AePSProfitReport&ServiceTypeId=14&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("AePS Profit Report");

            } else if (fragmentType == 164) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=AePS_AgentRegistration&ServiceTypeId=14&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Agent Registration");

            } else if (fragmentType == 165) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=AePSSettlement&ServiceTypeId=14&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Move To Bank");

            }
            else if (fragmentType == 167) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=creditWalletReport&ServiceTypeId=14&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Credit Wallet Report");

            }
            else if (fragmentType == 169) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=ConsultationService&ServiceTypeId=28&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Consultation Services");

            }
            else if (fragmentType == 174) {

                // Unlike the other branches this query has no AppType parameter and begins with
                // the type value.
                url = "https://www.service-portal.example//ApiServices/Mobile/App_Content.aspx?type=CONSULTATIONSERVICE&ResellerMsrNo=";


                // A null service name is sent as an empty ConsultationServiceName; otherwise it is
                // URL-encoded like the password.
                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword) + "&ConsultationServiceName=" + (Demoservicename == null ? "" : URLEncoder.encode(Demoservicename));


                // The title is the service name itself, so it follows whatever the caller passed
                // in the extra.
                setTitleBar(Demoservicename);

            }
            else if (fragmentType == 175) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=ShoppingHistory&ServiceTypeId=24&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("My Shopping History");

            }
            else if (fragmentType == 176) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=ADDMONEYUPI&ServiceTypeId=0&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("Add Money Using UPI");

            }
            else if (fragmentType == 170) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=MyReferalHistory&ServiceTypeId=14&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("My Referal History");

            }
            else if (fragmentType == 171) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=MyRedeemHistory&ServiceTypeId=14&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("My Redeem History");

            }
            else if (fragmentType == 172) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=MyRefferandEarn&ServiceTypeId=14&ResellerMsrNo=";


                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);


                setTitleBar("My Reffer & Earn");

            }
            else if (fragmentType == 107) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=FundRequest&ResellerMsrNo=";

                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);

                setTitleBar("My Fund Request");

            }
            else if (fragmentType == 109) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=DownlineFundRequest&ResellerMsrNo=";

                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);

                setTitleBar("Downline Fund Request");

            }
            else if (fragmentType == 110) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=DownlineFundTransfer&ResellerMsrNo=";

                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);

                setTitleBar("Downline Fund Transfer");

            }
            else if (fragmentType == 111) {

                url = "https://www.service-portal.example/ApiServices/Mobile/App_Content.aspx?AppType=" + prefManager.getAppType() + "&type=RaiseDispute&ResellerMsrNo=";

                url = url + AppController.resellerMsrNo + "&LoginID=" + AppController.loginId +
                        "&LoginPassword=" + URLEncoder.encode(AppController.loginPassword);

                setTitleBar("Raise Dispute");

            }

            // Single load point for every web-view branch; the two custom-tab branches and
            // unmatched types take the else path.
            if (!url.isEmpty()) {

                // JavaScript is switched on right after the load is requested, and initWebView
                // switches it on again.
                webView.loadUrl(url);
                webView.getSettings().setJavaScriptEnabled(true);

            } else {

                // about:blank is followed at once by inline HTML containing the literal "Hello";
                // the second request replaces the first.
                webView.loadUrl("about:blank");
                webView.loadDataWithBaseURL(null, "Hello", "text/html", "UTF-8",
                        null);

            }
        } catch (Exception e) {
            // Any exception while building a URL (for example a null field passed to
            // URLEncoder.encode) skips the load, and the web view stays empty.
            e.printStackTrace();
        }
    }

    /**
     * Single place for titles; setTitle shows the text in the support action bar set up in
     * bindView.
     */
    private void setTitleBar(String title) {

        setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow calls the superclass back handler directly, which bypasses the web-history
        // check in onBackPressed and leaves the activity even when pages could go back.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        } else {
            // Other menu items go to the default handling; the home case returns true to mark the
            // click as consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /*Request storage permission to open file explorer for user*/
    private void requestStoragePermission() {

        if (ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            openFileExplorer();
        } else {
            requestStoragePermissionPopup();
        }
    }

    private void requestStoragePermissionPopup() {

        ActivityCompat.shouldShowRequestPermissionRationale(WebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // The answer arrives in onRequestPermissionsResult with STORAGE_PERMISSION_CODE.
        ActivityCompat.requestPermissions(WebViewActivity.this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                STORAGE_PERMISSION_CODE);
    }

    /**
     * Finishes the storage request started for a web upload; only the first entry of grantResults
     * is checked, since a single permission was asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        if (requestCode == STORAGE_PERMISSION_CODE) {
            // An empty grantResults array, which comes with a cancelled request, counts as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFileExplorer();

            } else if (mUploadMessage != null) {
                // Answering with null cancels the web upload, so the page can ask for a file
                // again; without it the pending request would stay open.
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    /*Open file explorer to user*/
    private void openFileExplorer() {

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The chooser result comes back to onActivityResult under FILECHOOSER_RESULTCODE.
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    /**
     * Turns the picker result into the answer the web page waits for.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no pending web callback the result is dropped, for example when the picker was
            // opened after a grant that had no upload request waiting.
            if (null == this.mUploadMessage) {
                return;
            }
            // A cancelled picker (resultCode not RESULT_OK) or a missing intent both give null,
            // which the page treats as no file chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (result == null) {
                mUploadMessage.onReceiveValue(null);

            } else {
                // Only getData is read, so a single file is returned as a one-element array.
                mUploadMessage.onReceiveValue(new Uri[] { result });
            }
            // Clearing the field ends this upload; the next onShowFileChooser call stores a fresh
            // callback.
            mUploadMessage = null;

        }
    }

    /**
     * Asks for camera and storage writing together with request code 0, but only when the camera
     * is not yet granted; onRequestPermissionsResult does not react to code 0.
     */
    public void requestCameraPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's own history, and only leaves the activity once there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        }

        else {

            super.onBackPressed();
        }
    }
    /**
     * Installs the handlers; it runs after handleFragment, so the load already requested is made
     * before these clients are attached.
     */
    private void initWebView() {
        // The chrome client carries file-upload requests from the page into mUploadMessage.
        webView.setWebChromeClient(new MyWebChromeClient(this));

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recomputes the options menu whenever a page starts or finishes loading.
                invalidateOptionsMenu();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {

                // isNetworkUrl accepts only http and https; other schemes such as "tel:123" are
                // handed to another app through ACTION_VIEW.
                if (!URLUtil.isNetworkUrl(urls)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls)));
                        // Returning true tells the web view not to load the link itself because
                        // another app took it.
                        return true;
                    } catch (ActivityNotFoundException e) {
                        // When no app handles the scheme the exception is only logged, and the
                        // code goes on to load the link in the web view.
                        e.printStackTrace();
                    }
                }
                // Network links are loaded explicitly and true is returned, so every navigation
                // goes through this web view rather than an external browser.
                webView.loadUrl(urls);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                invalidateOptionsMenu();

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other subresources are ignored; only the main
                // document triggers the error page.
                if (!request.isForMainFrame()) {
                    return;
                }
                try {
                    // Errors thrown here are swallowed so the fallback steps below still run.
                    invalidateOptionsMenu();
                    webView.stopLoading();
                } catch (Exception e) {

                }
                // When there is history, the view steps back before the blank page is loaded over
                // it.
                if (webView.canGoBack()) {
                    webView.goBack();

                }

                // Clears the failed page and puts the text in msg in its place.
                webView.loadUrl("about:blank");
                msg.setText("Check your internet connection and try again.");
                super.onReceivedError(view, request, error);
            }
        });
        // Passing true also drops the disk cache, and clearHistory empties the back list, so
        // onBackPressed leaves the activity on the first back press until new pages are visited.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        // Hides the horizontal scroll bar; the touch listener below also stops horizontal
        // movement.
        webView.setHorizontalScrollBarEnabled(false);

        // Block multi-touch and horizontal dragging
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Events with more than one pointer are consumed here, so pinch zoom never reaches
                // the web view.
                if (ev.getPointerCount() > 1) {
                    return true;
                }
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records where the finger went down; every later event of the gesture is
                        // pinned to this x.
                        m_downX = ev.getX();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                        // Rewrites x before the web view sees the event: down at x=100, then a
                        // move to (160, 300) arrives as (100, 300), so only vertical scrolling
                        // remains.
                        ev.setLocation(m_downX, ev.getY());
                        break;
                }

                // Returning false lets the web view handle the event after the rewrite.
                return false;
            }

        });


    }

    //  this WebChromeClient will handle for our Android 5+ file upload
    private class MyWebChromeClient extends WebChromeClient {
        Context context;

        /**
         * Keeps the context it was built with; the upload path uses the outer activity's fields
         * and methods.
         */
        public MyWebChromeClient(Context context) {
            this.context = context;
        }

        /**
         * Stores the page's callback and then runs the permission check, which either opens the
         * picker or waits for the user's answer; the page's own accept types in fileChooserParams
         * are not read.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            //call android file chooser intent over here
            mUploadMessage = filePathCallback;
            requestStoragePermission();
            // Returning true tells the web view the callback will be answered later, by
            // onRequestPermissionsResult or onActivityResult.
            return true;

        }
    }

    /**
     * Goes back one page only when history exists, so calling it on the first page does nothing.
     */
    private void back() {
        if (webView.canGoBack())
            webView.goBack();
    }

    /**
     * Mirrors back, moving forward only when a later page exists in history.
     */
    private void forward() {
        if (webView.canGoForward())
            webView.goForward();
    }

    /**
     * Requests location with code 0, which onRequestPermissionsResult does not handle, and
     * replaces the chrome client, which removes the file-chooser handler set in initWebView.
     */
    private void locationallow() {
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }, 0);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to every origin that asks; the false argument means the grant
                // is not kept for later requests.
                callback.invoke(origin, true, false);
            }
        });


    }
    /**
     * Only passes the change to the superclass; the web view is not reloaded here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
