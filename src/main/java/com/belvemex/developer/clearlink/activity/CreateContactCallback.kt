package com.belvemex.developer.clearlink.activity

import com.belvemex.developer.clearlink.model.UserList
import com.belvemex.developer.clearlink.utility.Util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateContactCallback : Callback<UserList> {
    /**
     * Retrofit calls this for every HTTP reply, error codes included; the status is checked, the body goes unread.
     */
    override fun onResponse(call: Call<UserList>, response: Response<UserList>) {
        if (!response.isSuccessful) {
            Util.loggingInfo("CRASH ACTIVITY", "GENIUS ==== SEND CREATE CONTACT FAILED : " + response.code())
            return
        }
        Util.loggingInfo("CRASH ACTIVITY", "GENIUS ==== SEND CREATE CONTACT SUCCESS : SEND")
    }

    override fun onFailure(call: Call<UserList>, t: Throwable) {
        t.printStackTrace()
    }
}
