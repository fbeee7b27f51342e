/*
 * valueOr gives a Success's value, or the default for any Failure, dropping its error.
 */
package unnamed

/** The outcome of a request to the account server: its value, or the error that stopped it. */
sealed class RequestResult<out T> {
    class Success<T>(val value: T) : RequestResult<T>()
    class Failure(val error: Throwable) : RequestResult<Nothing>()

    fun valueOr(default: @UnsafeVariance T): T = if (this is Success) value else default
}
