package logging

import timber.log.Timber

object Logger {

    fun log(message: String) {
        Timber.i(message)
    }

    fun d(message: String) {
        Timber.d(message)
    }

    fun e(message: String) {
        Timber.e(message)
    }

    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }
}
