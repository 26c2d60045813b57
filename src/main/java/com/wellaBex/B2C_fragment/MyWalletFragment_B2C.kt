/*
 * Shows the wallet screen: the balance held in AppController, a locked balance fetched from the
 * server, and three cards that hand navigation back to the hosting MainActivity. onCreateView
 * inflates the layout, caches the host and wires the views. Each onResume then posts a
 * GetLockedBalance request through Retrofit while a progress dialog is shown. The asynchronous
 * callback dismisses the dialog and either fills the locked-balance text or shows the server's
 * message in a snackbar.
 */
package com.wellaBex.B2C_fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.wellaBex.R
import com.wellaBex.activity.MainActivity
import com.wellaBex.controller.AppController
import com.wellaBex.utils.Utitlity
import com.wellaBex.web_service.APIService
import com.wellaBex.web_service.RetrofitBuilder
import com.wellaBex.web_service.model.GetLockedBalanceResponseBean

import java.util.HashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyWalletFragment_B2C : Fragment(), View.OnClickListener {
    lateinit var myFundRequestCard: CardView
    lateinit var Raise_dispute_card: CardView
    lateinit var addfundviagatewayCard: CardView
    lateinit var progressDialog: ProgressDialog
    lateinit var walletBalanceTv: TextView
    lateinit var locakedBalanceTv: TextView
    /**
     * Set in onCreateView by casting the host, so attaching this fragment to any other activity
     * type throws ClassCastException there.
     */
    lateinit var mainActivity: MainActivity

    companion object {
        fun newInstance(): MyWalletFragment_B2C {
            return MyWalletFragment_B2C()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_mywallet_b2c, container, false)
        mainActivity = activity as MainActivity
        initView(view)
        return view
    }

    private fun initView(view: View) {
        walletBalanceTv = view.findViewById(R.id.walletBalanceTv)
        myFundRequestCard = view.findViewById(R.id.my_fund_requestCard)
        Raise_dispute_card = view.findViewById(R.id.Raise_dispute_card)
        addfundviagatewayCard = view.findViewById(R.id.add_fund_gateway_requestCard)
        locakedBalanceTv = view.findViewById(R.id.locakedBalanceTv)
        myFundRequestCard.setOnClickListener(this)
        Raise_dispute_card.setOnClickListener(this)
        addfundviagatewayCard.setOnClickListener(this)
        // Created here so it already exists when onResume calls show, since onCreateView runs
        // before onResume.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait")
        // Read once when the view is built; later resumes refresh only the locked balance, not
        // this value.
        walletBalanceTv.setText(resources.getString(R.string.rs) + AppController.balance)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the locked balance is reloaded each time the
        // screen becomes visible.
        callAPILockedBalanc()
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against the three cached cards; any other view
        // falls through and does nothing.
        when {
            v == myFundRequestCard -> {
                mainActivity.fundRequestIntent(107)
            }
            v == Raise_dispute_card -> {
                mainActivity.RaiseDisputeIntent(111)
            }
            v == addfundviagatewayCard -> {
                mainActivity.CallIntentWebView3(166)
            }
        }
    }

    private fun callAPILockedBalanc() {
        try {
            progressDialog.show()
            val map = HashMap<String, String>()

            val jsonObject = JSONObject()
            jsonObject.put("ActionName", "GetLockedBalance")
            jsonObject.put("LoginPassword", AppController.loginPassword)
            jsonObject.put("LoginID", AppController.loginId)
            jsonObject.put("AppType", AppController.appType)

            // The whole request travels as one JSON string stored under the single map key
            // RequestJson.
            map.put("RequestJson", jsonObject.toString())

            val apiInterface = RetrofitBuilder.getRetrofitInstance().create(APIService::class.java)
            apiInterface.getGetLockedBalance(map).enqueue(object : Callback<GetLockedBalanceResponseBean?> {
                override fun onResponse(call: Call<GetLockedBalanceResponseBean?>, response: Response<GetLockedBalanceResponseBean?>) {
                    // Dismissed first so the dialog closes whether the body is null, an error or a
                    // success.
                    progressDialog.dismiss()
                    val body = response.body()
                    if (null != body) {
                        // Only statusCode "0", compared ignoring case, counts as success; any
                        // other code shows body.message instead.
                        if (!body.statusCode.equals("0", true)) {
                            try {
                                Utitlity.getInstance().showSnackBar(body.message, activity);
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {

                            if (body.data != null) {
                                // Only the first row is used; an empty list leaves the previous
                                // text on screen.
                                if (body.data.size > 0)
                                    locakedBalanceTv.text = resources.getString(R.string.rs) + body.data.get(0).lockedBalance
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<GetLockedBalanceResponseBean?>, t: Throwable) {
                    // On a network or parsing failure the throwable's message is shown, mirroring
                    // the error branch above.
                    progressDialog.dismiss()
                    Utitlity.getInstance().showSnackBar(t.message, activity)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
