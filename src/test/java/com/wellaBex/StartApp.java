package com.wellaBex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellaBex.activity.MainActivity;
import com.wellaBex.web_service.RetrofitBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.ApiStandIn;

/**
 * The start command, left out of the test run: mvn test -Dtest=StartApp. Starts the API stand-in,
 * signs in the accounts file's first account, launches the app and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStandIn api = ApiStandIn.start(AppRun.ACCOUNTS);
        RetrofitBuilder.baseUrl = api.baseUrl();
        AppRun.signIn(0);
        MainActivity main = AppRun.launch();
        AppRun.awaitAnswer();
        System.out.println("title: " + main.getTitle());
        print(main.findViewById(R.id.container));
        api.stop();
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            String name = view.getId() == View.NO_ID ? "label" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(name + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
