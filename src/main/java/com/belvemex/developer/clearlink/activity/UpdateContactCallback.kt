package com.belvemex.developer.clearlink.activity

import com.belvemex.developer.clearlink.model.UserList
import com.belvemex.developer.clearlink.utility.Util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateContactCallback : Callback<UserList> {
    /**
     * Runs for any HTTP reply, including error statuses; the status is checked, the returned UserList is ignored.
     */
    override fun onResponse(call: Call<UserList>, response: Response<UserList>) {
        if (!response.isSuccessful) {
            Util.loggingInfo("CRASH ACTIVITY", "GENIUS ==== SEND UPDATE CONTACT FAILED : " + response.code())
            return
        }
        Util.loggingInfo("CRASH ACTIVITY", "GENIUS ==== SEND UPDATE CONTACT SUCCESS : SEND")
    }

    override fun onFailure(call: Call<UserList>, t: Throwable) {
        t.printStackTrace()
    }
}
