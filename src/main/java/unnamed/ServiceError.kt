/*
 * Carries a fixed code for each known answer of the server.
 */
package unnamed

import com.torvodor.app.network.NumeraWebApi

/** An error answered by the account server, or met on the way to it. */
class ServiceError(val code: Code, message: String? = null) : Exception(message ?: code.name) {
    enum class Code {
        NS_ACCOUNT_EXISTS, NS_BAD_CREDENTIALS, NS_UNKNOWN_ACCOUNT, NS_INVALID_TOKEN, NS_INVALID_VERSION, SYS_UNEXPECTED;

        companion object {
            @JvmStatic
            fun fromStatus(status: Int): Code = when (status) {
                NumeraWebApi.ACCOUNT_EXISTS -> NS_ACCOUNT_EXISTS
                NumeraWebApi.BAD_CREDENTIALS -> NS_BAD_CREDENTIALS
                NumeraWebApi.UNKNOWN_ACCOUNT -> NS_UNKNOWN_ACCOUNT
                NumeraWebApi.INVALID_TOKEN -> NS_INVALID_TOKEN
                NumeraWebApi.INVALID_VERSION -> NS_INVALID_VERSION
                else -> SYS_UNEXPECTED
            }
        }
    }

    companion object {
        /**
         * Anything that is not a ServiceError, null included, counts as SYS_UNEXPECTED.
         */
        fun fromThrowable(throwable: Throwable?): Code = (throwable as? ServiceError)?.code ?: Code.SYS_UNEXPECTED
    }
}
