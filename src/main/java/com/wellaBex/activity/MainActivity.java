package com.wellaBex.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wellaBex.B2C_fragment.MyWalletFragment_B2C;
import com.wellaBex.R;
import com.wellaBex.controller.AppController;
import com.wellaBex.fragment.MyWalletFragment;

/** The launcher: hosts the wallet screen and opens the pages its cards ask for. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Fragment fragment = "B2C".equals(AppController.appType)
                ? MyWalletFragment_B2C.Companion.newInstance()
                : MyWalletFragment.Companion.newInstance();
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** Fund requests and transfers are portal pages in WebViewActivity. */
    public void fundRequestIntent(int fragType) {
        CallIntentWebView3(fragType);
    }

    /** Disputes are raised on a portal page in WebViewActivity. */
    public void RaiseDisputeIntent(int fragType) {
        CallIntentWebView3(fragType);
    }

    public void CallIntentWebView3(int fragType) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Frag_Type", fragType);
        startActivity(intent);
    }
}
