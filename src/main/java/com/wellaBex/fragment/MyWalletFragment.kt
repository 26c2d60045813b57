/*
 * Shows the user's wallet balance and locked balance, and opens wallet screens on the host
 * MainActivity when a card is tapped. onCreateView inflates the layout and calls initView, which
 * binds the cards, registers this fragment as their click listener, builds the progress dialog and
 * writes the cached balance. Each onResume then fetches the locked balance through Retrofit and
 * writes it when the response arrives. initView must run before onResume, because the lateinit
 * dialog and text view are used by the request and its callback.
 */
package com.wellaBex.fragment

import android.app.Activity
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

class MyWalletFragment : Fragment(), View.OnClickListener {
    lateinit var mainActivity: MainActivity
    lateinit var walletBalanceTv: TextView
    lateinit var downlineFundRequestCard: CardView
    lateinit var downlineFundTransferCard: CardView
    lateinit var downlineBalanceCard: CardView
    lateinit var myFundRequestCard: CardView
    lateinit var Raise_dispute_card: CardView
    lateinit var Card_credit_wallet_report: CardView
    lateinit var addfundviagatewayCard: CardView
    lateinit var locakedBalanceTv: TextView
    lateinit var progressDialog: ProgressDialog
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
            val view = inflater.inflate(R.layout.fragment_mywallet, container, false)

        // The host must be a MainActivity, or this cast throws; onClick routes every card tap
        // through this reference.
        mainActivity = activity as MainActivity

        initView(view)
        return view
    }

    private fun initView(view: View?) {
        // The inflated view must be non-null here, or the non-null assertion throws before any
        // field is bound.
        walletBalanceTv = view!!.findViewById(R.id.walletBalanceTv);
        downlineFundRequestCard = view.findViewById(R.id.downline_fund_requestCard);
        downlineFundTransferCard = view.findViewById(R.id.downline_fund_transferCard);
        downlineBalanceCard = view.findViewById(R.id.downline_balanceCard);
        myFundRequestCard = view.findViewById(R.id.my_fund_requestCard);
        Raise_dispute_card = view.findViewById(R.id.Raise_dispute_card);
        Card_credit_wallet_report = view.findViewById(R.id.Card_credit_wallet_report);
        addfundviagatewayCard = view.findViewById(R.id.add_fund_gateway_requestCard);
        locakedBalanceTv = view.findViewById(R.id.locakedBalanceTv);


        // Every card shares this fragment as its listener, so onClick tells them apart by
        // comparing the clicked view with the bound fields.
        downlineFundRequestCard.setOnClickListener(this);
        downlineFundTransferCard.setOnClickListener(this);
        downlineBalanceCard.setOnClickListener(this);
        myFundRequestCard.setOnClickListener(this);
        Raise_dispute_card.setOnClickListener(this);
        Card_credit_wallet_report.setOnClickListener(this);
        addfundviagatewayCard.setOnClickListener(this);

        // One dialog is built per inflated view and reused by every locked-balance request.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait")
        // The balance is read from AppController once, when the view is built, and prefixed with
        // the currency string; onResume does not refresh it.
        walletBalanceTv.text = (resources.getString(R.string.rs) + AppController.balance)
    }


    companion object {
        fun newInstance(): MyWalletFragment {
            return MyWalletFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment becomes visible, so the locked balance is fetched again
        // after returning from any screen opened in onClick.
        callAPILockedBalanc()
    }


    /**
     * Each card maps to one MainActivity method and a fixed number. fundRequestIntent gets 109,
     * 110 or 107, CallIntentWebView3 gets 142, 167 or 166, and RaiseDisputeIntent gets 111. A view
     * matching no card does nothing.
     */
    override fun onClick(v: View?) {
        if (v==downlineFundRequestCard){
            mainActivity.fundRequestIntent(109);
        }
        else if (v==downlineFundTransferCard){
            mainActivity.fundRequestIntent(110);
        }
            else if (v==downlineBalanceCard){
            mainActivity.CallIntentWebView3(142);
        }
        else if (v==myFundRequestCard){
            mainActivity.fundRequestIntent(107);
        }

        else if (v==Raise_dispute_card){
            mainActivity.RaiseDisputeIntent(111);
        }
        else if (v==Card_credit_wallet_report){
            mainActivity.CallIntentWebView3(167);
        }
        else if (v==addfundviagatewayCard){
            mainActivity.CallIntentWebView3(166);
        }

    }




    /**
     * Serialises the action name and stored login values into one JSON string, sent as the single
     * "RequestJson" form field.
     */
    private fun callAPILockedBalanc() {
        try {
            progressDialog.show()
            val hashMap = HashMap<String, String>()
            val jsonObject = JSONObject()
            jsonObject.put("ActionName", "GetLockedBalance")
            jsonObject.put("LoginPassword", AppController.loginPassword)
            jsonObject.put("LoginID", AppController.loginId)
            jsonObject.put("AppType", AppController.appType)
            hashMap.put("RequestJson", jsonObject.toString())
            val call = RetrofitBuilder.getRetrofitInstance().create(APIService::class.java).getGetLockedBalance(hashMap)
            // The call runs asynchronously; on Android, Retrofit delivers these callbacks on the
            // main thread, so views can be updated directly.
            call.enqueue(object : Callback<GetLockedBalanceResponseBean?>{
                override fun onResponse(call: Call<GetLockedBalanceResponseBean?>, response: Response<GetLockedBalanceResponseBean?>) {
                    // The dialog is dismissed first, so it closes on every response, including one
                    // with a null body.
                    progressDialog.dismiss()
                    val getLockedBalanceResponseBean = response.body()
                    if (getLockedBalanceResponseBean != null) {
                        // Only a status code of "0", in any case, counts as success; any other
                        // value shows the server's message instead.
                        if (getLockedBalanceResponseBean.statusCode.equals("0", ignoreCase = true)) {
                            if (getLockedBalanceResponseBean.data != null) {
                                // Only the first entry is used, and an empty list leaves the
                                // previous locked-balance text unchanged.
                                if (getLockedBalanceResponseBean.data.size > 0) {
                                    val data: GetLockedBalanceResponseBean.DataBean = getLockedBalanceResponseBean.data[0]
                                    locakedBalanceTv.text = resources.getString(R.string.rs) + data.lockedBalance
                                }
                            }
                        } else {
                            try {
                                // The activity is null once the fragment is detached, so this cast
                                // can throw; the catch keeps that from crashing.
                                Utitlity.getInstance().showSnackBar(getLockedBalanceResponseBean.message, activity as Activity)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<GetLockedBalanceResponseBean?>, t: Throwable) {
                    progressDialog.dismiss()
                    Utitlity.getInstance().showSnackBar(t.message, activity as Activity)

                }
            })
        } catch (e: java.lang.Exception) {
            // Catches exceptions thrown while building or enqueueing the request; failures after
            // enqueueing arrive in onFailure instead.
            e.printStackTrace()
        }
    }

}
