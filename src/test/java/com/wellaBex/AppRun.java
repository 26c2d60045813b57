package com.wellaBex;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellaBex.activity.MainActivity;
import com.wellaBex.controller.AppController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app as a phone does: the session that sign-in leaves, the launcher's start. */
final class AppRun {
    static final Path ACCOUNTS = Paths.get("stubs/accounts.json");

    /** Sets the session that sign-in would leave for one account of the stand-in's accounts file. */
    static void signIn(int account) throws Exception {
        JsonObject signedIn = JsonParser.parseString(Files.readString(ACCOUNTS)).getAsJsonArray()
                .get(account).getAsJsonObject();
        AppController.loginId = signedIn.get("LoginID").getAsString();
        AppController.loginPassword = signedIn.get("LoginPassword").getAsString();
        AppController.resellerMsrNo = signedIn.get("ResellerMsrNo").getAsString();
        AppController.appType = signedIn.get("AppType").getAsString();
        AppController.balance = signedIn.get("balance").getAsString();
    }

    /** Starts the activity that the launcher's intent names. */
    @SuppressWarnings("unchecked")
    static MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        return (MainActivity) Robolectric.buildActivity(activity, launcher).setup().get();
    }

    /** Idles the main looper until the progress dialog closes, ten seconds at the most. */
    static Dialog awaitAnswer() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500 && dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return dialog;
    }
}
