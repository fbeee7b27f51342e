/*
 * Wraps NumeraWebApi calls so that every account request returns a RequestResult instead of
 * throwing. Each public method runs its call inside request, which logs any Exception and turns it
 * into a Failure. Most calls pass the raw answer through checkResponse, which turns a non-OK
 * status into a ServiceError that request then catches. Calls that act on the current account take
 * the user token from AppUtils at call time.
 */
package com.torvodor.app.network

import android.app.Activity
import android.content.Context
import com.torvodor.app.core.App
import kotlinx.coroutines.CoroutineScope
import unnamed.AppLogger
import unnamed.AppUtils
import unnamed.MultiFunctionCallbacks
import unnamed.RequestResult
import unnamed.ServiceError

/** The app's client of the account server: each request's answer checked and turned into a result. */
open class NumeraAccountClient(context: Context) : NetworkApi {
    /**
     * applicationContext can be null early in a component's life, so the given context is the
     * fallback; otherwise the client holds no activity.
     */
    private val context: Context = context.applicationContext ?: context
    private val api = NumeraWebApi()

    /**
     * Example: an OK status returns response.result as it is, and any other status throws with the
     * code from ServiceError.Code.fromStatus and the given message.
     */
    fun <T> checkResponse(response: NumeraWebApi.NumeraResponse<T>, message: String?): T {
        if (response.status != NumeraWebApi.OK) {
            throw ServiceError(ServiceError.Code.fromStatus(response.status), message)
        }
        return response.result
    }

    /**
     * Catches Exception but not Error; the name only labels the log line.
     */
    private fun <T> request(name: String, call: () -> T): RequestResult<T> = try {
        RequestResult.Success(call())
    } catch (e: Exception) {
        AppLogger.info("$name failed: $e")
        RequestResult.Failure(e)
    }

    suspend fun register(
        scope: CoroutineScope, activity: Activity, firstName: String?, lastName: String?, emailAddress: String?,
        mobileNumber: String?, username: String?, password: String?, dateOfBirth: String?, countryCode: String?,
        optedInToDataSharing: Boolean
    ): RequestResult<Boolean> = request("register") {
        // A null password is sent as an empty string, while the other nullable fields pass through
        // unchanged.
        checkResponse(api.register(firstName, lastName, emailAddress, mobileNumber, username, password ?: "",
            dateOfBirth, countryCode, optedInToDataSharing), null)
    }

    /** Signs in and starts the session with the token that the server hands out. */
    fun signIn(login: String, password: String): RequestResult<AccountResult.UserDetails> = request("signIn") {
        // Unlike the other calls this one does not go through checkResponse; an exception from the
        // conversion, the cast or the session start still ends as a Failure.
        val response = api.authenticate(login, password)
        val details = MultiFunctionCallbacks(3, this).apply(response) as AccountResult.UserDetails
        // The session uses the email the server returned, falling back to the typed login when
        // that email is null.
        App.sessionManager.signIn(response.result.userToken, details.email ?: login)
        details
    }

    override fun resetPassword(email: String): RequestResult<Boolean> =
        request("resetPassword") { checkResponse(api.requestPasswordReset(email), null) }

    fun checkPassword(password: String): RequestResult<Boolean> =
        request("checkPassword") { checkResponse(api.checkPassword(AppUtils.getUserToken(context), password), null) }

    fun deleteAccount(password: String): RequestResult<Boolean> =
        request("deleteAccount") { checkResponse(api.deleteAccount(AppUtils.getUserToken(context), password), null) }

    fun checkVersion(versionCode: Int): RequestResult<Boolean> =
        request("checkVersion") { checkResponse(api.checkVersion(versionCode), null) }
}
